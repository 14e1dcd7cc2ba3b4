/*
 * presenter exists only between onCreateView and onDestroyView. A refresh outside that span is
 * deferred with pendingRefresh, and the next onCreateView runs it. The presenter reports back
 * through showLoading, hideLoading, showArticles and showEmptyView, which switch between the list
 * and the empty view while the loading view is shown or hidden on its own. Row taps hand the
 * tapped article to presenter.handleArticle.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.impl.ArticleListPresenterImpl;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.view.ArticleListContract;
import com.quanonix.ticket.app.ui.adapter.ArticleListAdapter;

import java.util.List;

/**
 * The discovery tab: the articles. MainTabPresenter calls refresh() each time the tab is chosen
 * and hands it the main screen's activity results.
 */
public class DiscoveryFragment extends BaseFragment implements ArticleListContract.ArticleListView {

    /**
     * Null before onCreateView and after onDestroyView, and refresh and handleActivityResult test
     * it for that.
     */
    private ArticleListPresenterImpl presenter;
    private ArticleListAdapter adapter;
    private ListView listView;
    private View emptyView;
    private View loadingView;

    /** refresh() came before the view was made: the articles load once it is. */
    private boolean pendingRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discovery, container, false);
        listView = (ListView) rootView.findViewById(R.id.discovery_list);
        emptyView = rootView.findViewById(R.id.discovery_empty);
        loadingView = rootView.findViewById(R.id.discovery_loading);
        adapter = new ArticleListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight to adapter items because the list has no header rows.
                presenter.handleArticle(adapter.getItem(position));
            }
        });

        // The presenter is attached before the deferred load below, so that load's results can
        // reach this view.
        presenter = new ArticleListPresenterImpl(getActivity());
        presenter.attachView(this);
        if (pendingRefresh) {
            // The flag is reset before loading, so a deferred refresh runs only once.
            pendingRefresh = false;
            presenter.loadArticles();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(false);
        // Nulling the presenter marks the view as gone, so later refresh calls are deferred and
        // later activity results are ignored.
        presenter = null;
    }

    /**
     * Loads the articles again.
     */
    public void refresh() {
        if (presenter == null) {
            // A refresh made while the view does not exist is kept until onCreateView runs.
            pendingRefresh = true;
            return;
        }
        presenter.loadArticles();
    }

    /**
     * The main screen's activity results; the article screen's goes to the presenter.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives while the view is gone is dropped, not deferred like refresh;
        // cancelled results and other request codes are ignored as well.
        if (requestCode == ArticleListPresenterImpl.REQUEST_CODE && resultCode == Activity.RESULT_OK && presenter != null) {
            presenter.handleIntent(data);
        }
    }

    @Override
    public void showArticles(List<ArticleVo> articles) {
        // The empty view is hidden first, so a previous empty state does not stay over new
        // articles.
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.setArticles(articles);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        // This mirrors showArticles, so exactly one of the list and the empty view is visible.
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
