/*
 * Defines a Mosby MVP contract for member cards. The presenter loads the card info and the card
 * list, reads its input from an Intent and exposes the current cinema. The view shows loading,
 * card info, a single card, a list or empty state, points and a badge status.
 */
package com.quanonix.ticket.app.presenter.view;

import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardInfoVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

public interface MemberCardContract {
    public static abstract class MemberCardPresenter extends MvpBasePresenter<MemberCardView> {
        public abstract void handleIntent(Intent intent);

        public abstract void loadMemberCardInfo();

        public abstract void loadMemberCards();

        public abstract CinemaVo getCinema();
    }

    public interface MemberCardView extends MvpView {
        void showLoading();

        void hideLoading();

        void showCardInfo(MemberCardInfoVo cardVo);

        void showCard(MemberCardVo card);

        void showEmptyView();

        void showCardList();

        void showPoints(int points);

        /**
         * The badge text and its visibility are passed together.
         */
        void showStatus(String badge, boolean badgeVisible);
    }
}
