package com.quanonix.ticket.app.presenter.view;

import android.content.Intent;

import com.c.a.a.a.d;
import com.c.a.a.a_2;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.List;

public interface CinemaListContract {
    public interface CinemaListView extends d {

        void showCinemas(List<CinemaVo> cinemas);
    }

    public static abstract class CinemaListPresenter extends a_2<CinemaListView> {

        public abstract void handleIntent(Intent intent);

    }
}
