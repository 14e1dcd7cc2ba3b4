/*
 * Butter Knife view binder for CinemaFragment. bind looks up each required view by id in source,
 * casts it into the matching fragment field, and attaches click or item-click listener objects
 * built from this binder and the target. unbind sets the same thirteen fields back to null.
 * findRequiredView throws when an id is not found, and the description string names the field, and
 * any handler method, in that error.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

public class CinemaFragment$$ViewBinder<T extends CinemaFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
            View view;
            // Each findRequiredView result is cast to the declared field type, and castView
            // reports the same description if the cast fails.
            target.btnLocation = finder.castView(finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation'"), R.id.btn_location, "field 'btnLocation'");
            target.tvHeaderName = finder.castView(finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'"), R.id.tv_header_name, "field 'tvHeaderName'");
            // The view is kept in a local variable because it is used twice: stored in the field
            // and given a click listener.
            view = finder.findRequiredView(source, R.id.btn_cinema_search, "field 'btnCinemaSearch' and method 'onClickSearchBtn'");
            target.btnCinemaSearch = finder.castView(view, R.id.btn_cinema_search, "field 'btnCinemaSearch'");
            view.setOnClickListener(new SearchBtnClickListener(this, target));
            target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
            target.ifrErrorMessage = finder.castView(finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'"), R.id.ifr_error_message, "field 'ifrErrorMessage'");
            view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
            target.ifrRefreshBt = finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
            view.setOnClickListener(new RefreshBtnClickListener(this, target));
            target.ifrRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'"), R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
            // The list view is later cast to AdapterView, because item-click listeners are set on
            // AdapterView rather than plain View.
            view = finder.findRequiredView(source, R.id.listview_cinema, "field 'listviewCinema' and method 'onCinemaItemSelected'");
            target.listviewCinema = finder.castView(view, R.id.listview_cinema, "field 'listviewCinema'");
            ((AdapterView<?>) view).setOnItemClickListener(new CinemaItemClickListener(this, target));
            target.layoutCinemaList = finder.castView(finder.findRequiredView(source, R.id.layout_cinema_list, "field 'layoutCinemaList'"), R.id.layout_cinema_list, "field 'layoutCinemaList'");
            view = finder.findRequiredView(source, R.id.layout_location, "field 'layoutLocation' and method 'onClickLocationBtn'");
            target.layoutLocation = finder.castView(view, R.id.layout_location, "field 'layoutLocation'");
            view.setOnClickListener(new LocationBtnClickListener(this, target));
            target.ifrErrorImg = finder.castView(finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'"), R.id.ifr_error_img, "field 'ifrErrorImg'");
            target.bannerView = finder.castView(finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'"), R.id.banner_view, "field 'bannerView'");
            view = finder.findRequiredView(source, R.id.btn_cinema_screen, "field 'btnCinemaScreen' and method 'onClickScreenBtn'");
            target.btnCinemaScreen = finder.castView(view, R.id.btn_cinema_screen, "field 'btnCinemaScreen'");
            view.setOnClickListener(new ScreenBtnClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. Listeners already set on the views are not removed here.
        target.btnLocation = null;
        target.tvHeaderName = null;
        target.btnCinemaSearch = null;
        target.toolbar = null;
        target.ifrErrorMessage = null;
        target.ifrRefreshBt = null;
        target.ifrRefreshLayout = null;
        target.listviewCinema = null;
        target.layoutCinemaList = null;
        target.layoutLocation = null;
        target.ifrErrorImg = null;
        target.bannerView = null;
        target.btnCinemaScreen = null;
    }
}
