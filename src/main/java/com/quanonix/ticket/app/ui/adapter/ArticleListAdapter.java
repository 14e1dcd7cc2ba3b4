/*
 * Keeps its own list of articles and fills item_article rows with each article's title, counts and
 * title image. setArticles copies the given elements into that list, so later changes to the
 * caller's list reach the rows only through another setArticles call. getView reuses a recycled
 * row when the list view offers one.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The discovery tab's article rows (item_article).
 */
public class ArticleListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ArticleVo> articles = new ArrayList<>();

    public ArticleListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setArticles(List<ArticleVo> articles) {
        // Clearing before adding makes the call a replacement: an empty list leaves no rows, and a
        // null list throws from addAll.
        this.articles.clear();
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public ArticleVo getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a different article after setArticles replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is safe to reuse because the title, counts and image are all set again
        // below.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.item_article, parent, false);
        ArticleVo article = getItem(position);
        ((TextView) row.findViewById(R.id.article_item_title)).setText(article.getTitle());
        ((TextView) row.findViewById(R.id.article_item_counts)).setText(article.getCounts());
        ImageView image = (ImageView) row.findViewById(R.id.article_item_img);
        // The same default image shows while the title image loads and stays if the load fails.
        ImageLoader.getInstance().request().load(article.getTitleImg())
                .placeholder(image.getResources().getDrawable(R.drawable.image_default2))
                .error(image.getResources().getDrawable(R.drawable.image_default2))
                .into(image);
        return row;
    }
}
