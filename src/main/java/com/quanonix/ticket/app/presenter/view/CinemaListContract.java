/*
 * Defines a minimal Mosby MVP contract in which the view shows a list of cinemas and the presenter
 * starts from an Intent.
 */
package com.quanonix.ticket.app.presenter.view;

import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.List;

public interface CinemaListContract {
    public interface CinemaListView extends MvpView {

        void showCinemas(List<CinemaVo> cinemas);
    }

    public static abstract class CinemaListPresenter extends MvpBasePresenter<CinemaListView> {

        public abstract void handleIntent(Intent intent);

    }
}
