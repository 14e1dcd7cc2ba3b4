/*
 * Pairs a Mosby MVP view that shows one article, with loading, title and content calls, with an
 * abstract presenter that takes its input from an Intent.
 */
package com.quanonix.ticket.app.presenter.view;

import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;

public interface ArticleContract {
    public interface ArticleView extends MvpView {
        void showLoading();

        void hideLoading();

        void showTitle(String title);

        void showArticle(ArticleVo article);
    }

    public static abstract class ArticlePresenter extends MvpBasePresenter<ArticleView> {
        public abstract void handleIntent(Intent intent);
    }
}
