/*
 * Shows one article. handleIntent puts the title passed with the intent on screen at once, then
 * requests the article by its id, tagging the request with this presenter's hashCode. On success
 * the server's title replaces the passed one and the body is shown; on failure a toast appears.
 * Nothing cancels an earlier request before a new one; only detachView cancels.
 */
package com.quanonix.ticket.app.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.view.ArticleContract;
import com.quanonix.ticket.app.ui.activity.ArticleActivity;
import com.quanonix.ticket.biz.request.ArticleInfoExMo;
import com.quanonix.ticket.biz.service.ArticleService;
import com.quanonix.ticket.biz.service.impl.ArticleServiceImpl;
import com.quanonix.ticket.common.shawshank.ServiceCallback;
import com.quanonix.ticket.common.util.CollectionUtils;

/**
 * One article: its id and title come from the screen's intent; the article itself from the server.
 */
public class ArticlePresenterImpl extends ArticleContract.ArticlePresenter {

    /**
     * Looked up by interface and implementation class names, like the list presenter's service.
     */
    private final ArticleService articleService = (ArticleService) ShawshankServiceManager
            .getSafeShawshankService(ArticleService.class.getName(), ArticleServiceImpl.class.getName());

    /**
     * Used only for the failure toast and its fallback string.
     */
    private final Context context;

    public ArticlePresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * Shows the title the list gave and loads the article named by the intent.
     */
    @Override
    public void handleIntent(Intent intent) {
        // The title is shown only if the view is attached; the request below is sent either way.
        if (isViewAttached()) {
            getView().showTitle(intent.getStringExtra(ArticleActivity.EXTRA_ARTICLE_TITLE));
        }
        articleService.getArticle(hashCode(), intent.getStringExtra(ArticleActivity.EXTRA_ARTICLE_ID),
                new ServiceCallback<ArticleInfoExMo>() {
                    @Override
                    public void onStart() {
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(ArticleInfoExMo result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        ArticleVo article = new ArticleVo(result);
                        // The server's title overwrites the one taken from the intent.
                        getView().showTitle(article.getTitle());
                        getView().showArticle(article);
                    }

                    @Override
                    public void onFailure(int resultCode, int clientCode, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        // An empty message falls back to the fixed article load-failure string.
                        CollectionUtils.getInstance().showToast(context, TextUtils.isEmpty(msg) ? context.getString(R.string.article_load_fail) : msg);
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Only a final detach cancels; a retained presenter lets the answer reach the recreated
        // view.
        if (!retainInstance) {
            articleService.cancel(hashCode());
        }
    }
}
