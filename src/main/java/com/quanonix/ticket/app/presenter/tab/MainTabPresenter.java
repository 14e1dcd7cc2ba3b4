/*
 * Manages the four tabs of the main screen (film, cinema, discovery, user). refresh inflates one
 * tab-bar item per view model and adds or reuses one fragment per tab in the container. selectTab
 * shows the available fragment, hides the others and sets the status bar color. Index i of
 * tabItems, fragments and fragmentTags refers to the same tab. Taps reach selectTab through
 * TabSelectListener. setActivity must come before refresh, and refresh before selectTab, because
 * selectTab uses the fragments that refresh fills in.
 */
package com.quanonix.ticket.app.presenter.tab;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.coupon.OptionViewModel;
import com.quanonix.ticket.app.ui.fragment.BaseFragment;
import com.quanonix.ticket.app.ui.fragment.CinemaFragment;
import com.quanonix.ticket.app.ui.fragment.DiscoveryFragment;
import com.quanonix.ticket.app.ui.fragment.FilmFragment;
import com.quanonix.ticket.app.ui.fragment.UserFragment;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.StatusBarUtil;
import com.quanonix.ticket.databinding.TabItemBinding;

public class MainTabPresenter implements TabView {

    TicketBaseActivity activity;
    BaseFragment[] fragments;
    LinearLayout tabContainer;
    String[] fragmentTags;
    OptionViewModel[] tabItems;
    /**
     * Every tab fragment is added to this single container and switched by show and hide, not by
     * replace.
     */
    int containerId = R.id.layout_fragment_main;

    public MainTabPresenter() {
        fragments = new BaseFragment[4];
        fragmentTags = new String[]{
                "film",
                "cinema",
                "discovery",
                "user"
        };
        tabItems = new OptionViewModel[4];
        // Tab items are built from resource ids only, so they exist before any activity is
        // attached.
        initTabs();
    }

    void initTabs() {
        TabSelectListener tabSelectListener = new TabSelectListener(this);
        // The fourth argument equals the array index, and only the film item is built with true as
        // the last argument.
        tabItems[0] = new OptionViewModel(R.string.iconf_tabyingpianxuanzhong, R.string.iconf_tabyingpianweixuanzhong, R.string.film, 0, true);
        tabItems[1] = new OptionViewModel(R.string.iconf_tabyingyuanxuanzhong, R.string.iconf_tabyingyuanweixuanzhong, R.string.cinema, 1, false);
        tabItems[2] = new OptionViewModel(R.string.iconf_tabfaxianxuanzhong, R.string.iconf_tabfaxianweixuanzhong, R.string.discovery, 2, false);
        tabItems[3] = new OptionViewModel(R.string.iconf_tabwodexuanzhong, R.string.iconf_tabwodeweixuanzhong, R.string.my, 3, false);
        for (OptionViewModel item : tabItems) {
            // One shared listener sends every item's value change to selectTab.
            item.setPresenter(tabSelectListener);
        }
    }

    @Override
    public void setActivity(TicketBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setContainer(LinearLayout tabBar) {
        this.tabContainer = tabBar;
    }

    @Override
    public void refresh() {
        // Items are inflated only while the container is empty, so calling refresh again adds no
        // duplicates. A weight of 1 on each item splits the remaining width evenly.
        if (null != tabContainer && tabContainer.getChildCount() <= 0) {
            for (OptionViewModel item : tabItems) {
                TabItemBinding binding = TabItemBinding.inflate(activity.getLayoutInflater());
                binding.setItem(item);
                tabContainer.addView(binding.getRoot(), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        fm.popBackStack();
        FragmentTransaction ft = fm.beginTransaction();
        // Fragments the manager already holds under a tag are reused, for example after the
        // activity is recreated. Only missing ones are added, all in one transaction.
        fragments[0] = (FilmFragment) fm.findFragmentByTag(fragmentTags[0]);
        if (null == fragments[0]) {
            fragments[0] = new FilmFragment();
            ft.add(containerId, fragments[0], fragmentTags[0]);
        }
        fragments[1] = (CinemaFragment) fm.findFragmentByTag(fragmentTags[1]);
        if (null == fragments[1]) {
            fragments[1] = new CinemaFragment();
            ft.add(containerId, fragments[1], fragmentTags[1]);
        }
        fragments[2] = (DiscoveryFragment) fm.findFragmentByTag(fragmentTags[2]);
        if (null == fragments[2]) {
            fragments[2] = new DiscoveryFragment();
            ft.add(containerId, fragments[2], fragmentTags[2]);
        }
        fragments[3] = (UserFragment) fm.findFragmentByTag(fragmentTags[3]);
        if (null == fragments[3]) {
            fragments[3] = new UserFragment();
            ft.add(containerId, fragments[3], fragmentTags[3]);
        }
        // Commits even after the activity's state has been saved, instead of throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void selectTab(int position) {
        // Does nothing while the activity is finishing.
        if (activity.isFinishing())
            return;
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.popBackStack();
        FragmentTransaction ft = fm.beginTransaction();

        // For each tab, the enabled flag is set from the position, then isAvailable decides show
        // or hide. For example, selectTab(1) enables only item 1. The status color comes from the
        // last fragment shown.
        for (int i = 0; i < fragments.length; i++) {
            tabItems[i].setEnabled(i == position);
            if (tabItems[i].isAvailable()) {
                ft.show(fragments[i]);
                setStatusColor(fragments[i].getPrimaryColor());
            } else
                ft.hide(fragments[i]);
        }
        ft.commitAllowingStateLoss();
        // The discovery tab reloads each time it is selected, after the transaction is committed.
        if (position == 2)
            ((DiscoveryFragment) fragments[2]).refresh();
    }

    @Override
    public void setStatusColorRes(int colorRes) {
        // Turns the color resource into a color value, then applies it as the status bar color.
        setStatusColor(activity.getResources().getColor(colorRes));
    }

    @Override
    public void setStatusColor(int color) {
        StatusBarUtil.setStatusColor(activity, color);
    }

    @Override
    public void onResume() {

    }

    /**
     * Activity results go only to the discovery fragment, which must already have been created by
     * refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((DiscoveryFragment) fragments[2]).handleActivityResult(requestCode, resultCode, data);
    }
}
