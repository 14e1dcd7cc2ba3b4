/*
 * Pairs a Mosby MVP view for an article list, offering loading, list and empty states, with an
 * abstract presenter. The presenter is built with a Context, reads its input from an Intent and
 * handles a chosen article.
 */
package com.quanonix.ticket.app.presenter.view;

import android.content.Context;
import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;

import java.util.List;

public interface ArticleListContract {
    public interface ArticleListView extends MvpView {

        void showArticles(List<ArticleVo> articles);

        void showLoading();

        void hideLoading();

        void showEmptyView();
    }

    public static abstract class ArticleListPresenter extends MvpBasePresenter<ArticleListView> {
        /**
         * Stored by the constructor for use by concrete presenters.
         */
        protected Context context;

        public ArticleListPresenter(Context context) {
            this.context = context;
        }

        public abstract void handleArticle(ArticleVo article);

        public abstract void handleIntent(Intent intent);
    }
}
