/*
 * Loads the discovery tab's article list through ArticleService and opens an article for result.
 * Every request is tagged with this presenter's hashCode, so loadArticles and detachView can
 * cancel it by that tag. The callbacks check isViewAttached before touching the view, since the
 * view may be gone when the answer arrives. The article screen's result comes back through
 * handleIntent, which simply loads the list again.
 */
package com.quanonix.ticket.app.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.view.ArticleListContract;
import com.quanonix.ticket.app.ui.activity.ArticleActivity;
import com.quanonix.ticket.biz.model.ArticleExMo;
import com.quanonix.ticket.biz.service.ArticleService;
import com.quanonix.ticket.biz.service.impl.ArticleServiceImpl;
import com.quanonix.ticket.common.shawshank.ServiceCallback;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The discovery tab's articles. context is the main activity: the article screen is started from
 * it, so that its result reaches the tab (MainTabPresenter.onActivityResult).
 */
public class ArticleListPresenterImpl extends ArticleListContract.ArticleListPresenter {

    /** Request code of the article screen. */
    public static final int REQUEST_CODE = 0x909;

    /**
     * The service is looked up by its interface and implementation class names and cast to
     * ArticleService.
     */
    private final ArticleService articleService = (ArticleService) ShawshankServiceManager
            .getSafeShawshankService(ArticleService.class.getName(), ArticleServiceImpl.class.getName());

    public ArticleListPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Loads the article list again; a load still pending is dropped.
     */
    public void loadArticles() {
        // Cancelling by the same tag first means only the newest request's callback can update the
        // list.
        articleService.cancel(hashCode());
        articleService.getArticles(hashCode(), new ServiceCallback<List<ArticleExMo>>() {
            @Override
            public void onStart() {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(List<ArticleExMo> result) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // An empty result shows the empty view and skips building the list.
                if (CollectionUtils.getInstance().isEmpty(result)) {
                    getView().showEmptyView();
                    return;
                }
                // Each server item is wrapped one to one into an ArticleVo, keeping the server's
                // order.
                List<ArticleVo> articles = new ArrayList<>();
                for (ArticleExMo mo : result) {
                    articles.add(new ArticleVo(mo));
                }
                getView().showArticles(articles);
            }

            @Override
            public void onFailure(int resultCode, int clientCode, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // The server's message is shown when it has text; otherwise the fixed load-failure
                // string is shown.
                CollectionUtils.getInstance().showToast(context, TextUtils.isEmpty(msg) ? context.getString(R.string.article_load_fail) : msg);
            }
        });
    }

    /**
     * Opens the article screen for the article tapped.
     */
    @Override
    public void handleArticle(ArticleVo article) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra(ArticleActivity.EXTRA_ARTICLE_ID, article.getId());
        intent.putExtra(ArticleActivity.EXTRA_ARTICLE_TITLE, article.getTitle());
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The article screen's result (the article read): the list is loaded again to show the
     * server's current entries.
     */
    @Override
    public void handleIntent(Intent intent) {
        // The returned data is not read; whatever the article screen did, the list is fetched
        // again.
        loadArticles();
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // When the instance is retained for a recreated screen, the request keeps running so its
        // answer can reach the new view.
        if (!retainInstance) {
            articleService.cancel(hashCode());
        }
    }
}
