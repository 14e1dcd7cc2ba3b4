/*
 * Shows one article that its presenter loads from the starting intent. The presenter is created
 * with this screen, attached, and then given the intent, after which it calls back through the
 * view methods here to toggle the loading indicator, set the title and fill in the article. The
 * layout holds both a picture view and a text view, and only the one that matches the article's
 * kind is made visible.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.impl.ArticlePresenterImpl;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.view.ArticleContract;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.ImageLoader;

/**
 * One article of the discovery tab. Started for a result by the tab with the article's id and
 * title; once the article has loaded, the result (RESULT_OK with the article's id) tells the tab
 * it was read.
 */
public class ArticleActivity extends TicketBaseActivity implements ArticleContract.ArticleView {

    public static final String EXTRA_ARTICLE_ID = "articleId";
    public static final String EXTRA_ARTICLE_TITLE = "articleTitle";

    private ArticlePresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        presenter = new ArticlePresenterImpl(this);
        // Attached before handleIntent so that the view callbacks the presenter makes while
        // handling the intent reach this screen.
        presenter.attachView(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(false);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        findViewById(R.id.article_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.article_loading).setVisibility(View.GONE);
    }

    @Override
    public void showTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showArticle(ArticleVo article) {
        ((TextView) findViewById(R.id.article_title)).setText(article.getTitle());
        ((TextView) findViewById(R.id.article_author)).setText(article.getAuthor());
        ((TextView) findViewById(R.id.article_time)).setText(article.getPublishTime());
        // For a picture article the content string is loaded as the image source, with the same
        // default drawable as placeholder and on error; otherwise the content is set as plain
        // text. The other view keeps its layout visibility.
        if (article.isPicture()) {
            ImageView picture = (ImageView) findViewById(R.id.article_picture);
            picture.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().request().load(article.getContent())
                    .placeholder(getResources().getDrawable(R.drawable.image_default2))
                    .error(getResources().getDrawable(R.drawable.image_default2))
                    .into(picture);
        } else {
            TextView text = (TextView) findViewById(R.id.article_text);
            text.setVisibility(View.VISIBLE);
            text.setText(article.getContent());
        }
        // The film block appears only when a film name is present; an empty name still shows it,
        // and a null description leaves its text empty.
        if (article.getFilmName() != null) {
            findViewById(R.id.article_film_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.article_film_name)).setText(article.getFilmName());
            ((TextView) findViewById(R.id.article_film_desc)).setText(article.getFilmDesc());
        }
        // Set only after the article is shown, so leaving before it loads returns the default
        // canceled result and the tab does not mark the article read.
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ARTICLE_ID, article.getId()));
    }
}
