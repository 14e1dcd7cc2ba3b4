/*
 * Defines the Mosby MVP contract for the order screen. The view covers progress, refresh,
 * messages, activity results, follow, like and favorite state, dialogs, the content, empty and
 * error states, and lists of articles, member cards and goods. The abstract presenter holds a
 * Context, the discovery info, the cinema and the backing lists. It declares loading, login
 * checks, activity-result handling, refresh, state restore and selection of goods, articles and
 * member cards.
 */
package com.quanonix.ticket.app.presenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.biz.model.DiscoveryInfoMo;

import java.util.ArrayList;
import java.util.List;

public interface OrderContract {
    public interface OrderView extends MvpView {
        void showProgress();
        void setRefreshing(boolean refreshing);
        void showMessage(String message);
        void showResult(int requestCode, int resultCode, Intent data);
        void setFollowed(boolean followed);
        void setLiked(boolean like);
        void setFavorite(boolean favorite);
        void dismissDialog();
        void showContent();
        void showEmpty();
        void showError();

        void hideLoading();

        void showSuccess();

        void showArticles(List<ArticleVo> articles);

        void showMemberCards(List<MemberCardVo> memberCards);

        void showGoods(List<GoodVo> goods);

        void showEmptyView();


    }

    public static abstract class OrderPresenter extends MvpBasePresenter<OrderView> {
        public static final int REQUEST_CODE = 1;
        /**
         * Set only by the constructor.
         */
        protected Context context;

        /**
         * This field is public, so code outside the presenter can read and replace it directly.
         */
        public DiscoveryInfoMo discoveryInfo;
        protected CinemaVo cinema;

        /**
         * Declared as ArrayList, so the lists keep list order and allow duplicates; subclasses own
         * and fill them.
         */
        protected ArrayList<ArticleVo> articles;
        protected ArrayList<MemberCardVo> memberCards;
        protected ArrayList<GoodVo> goods;

        public OrderPresenter(Context context) {
            this.context = context;
        }
        public abstract void loadData();
        public abstract boolean isLoggedIn();
        public abstract CinemaVo getCinema();

        public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);
        public abstract void setRefreshing(boolean refreshing);
        public abstract void selectGood(GoodVo good);

        public abstract void restoreState(Bundle savedInstanceState);

        public abstract void selectArticle(ArticleVo articleVo);

        public abstract void selectMemberCard(MemberCardVo memberCardVo);
    }
}
