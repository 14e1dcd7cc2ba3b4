package com.quanonix.ticket.app.presenter.view;

import android.content.Intent;

import com.c.a.a.a.d;
import com.c.a.a.a_2;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;

public interface ArticleContract {
    public interface ArticleView extends d {
        void showLoading();

        void hideLoading();

        void showTitle(String title);

        void showArticle(ArticleVo article);
    }

    public static abstract class ArticlePresenter extends a_2<ArticleView> {
        public abstract void handleIntent(Intent intent);
    }
}
