/*
 * Builds the cinema picker by creating its presenter and its view object, linking them to each
 * other and handing the view the map and list widgets. The list adapter binds to the view's cinema
 * list, and this screen copies the header texts and the empty state into plain widgets, refreshing
 * them whenever the header or the view reports a property change. The presenter starts only once
 * every callback is in place, so no change made during start is missed.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.coupon.CinemaMapPresenter;
import com.quanonix.ticket.app.presenter.goods.CinemaSelectPresenter;
import com.quanonix.ticket.app.presenter.view.CinemaMapContract;
import com.quanonix.ticket.app.presenter.view.TicketInfoContract;
import com.quanonix.ticket.common.base.TicketBaseActivity;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

/**
 * The cinema picker: the city's cinemas on a map and in a list. Its presenter is
 * CinemaSelectPresenter, its view CinemaMapPresenter; this screen joins them to the views. Choosing
 * a cinema stores it and goes back to the main screen; the header's arrow closes the picker and
 * its city opens the city screen.
 */
public class CinemaMapActivity extends TicketBaseActivity {

    CinemaMapContract.CinemaMapPresenter presenter;
    CinemaMapContract.CinemaMapView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema_map);
        presenter = new CinemaSelectPresenter(this);
        view = new CinemaMapPresenter(this);
        // The two are linked in both directions before the map and list are set on the view.
        presenter.setView(view);
        view.setPresenter(presenter);
        view.setMapView((MapView) findViewById(R.id.map_cinema));
        final ListView listView = (ListView) findViewById(R.id.listview_cinema_map);
        view.setListView(listView);
        // The adapter reads the view's cinema list with the view's item binding; this is the same
        // list the click listener indexes below.
        BindingCollectionAdapters.setAdapter(listView, ItemViewArg.of(view.getItemBinding()), view.getCinemas(),
                null, null, null, null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes getCinemas() directly, which lines up because no header
                // rows are added to the list view here.
                presenter.selectCinema(view.getCinemas().get(position));
            }
        });
        findViewById(R.id.btn_cinema_map_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both header buttons act through the header's presenter rather than this screen's
                // presenter.
                view.getHeaderViewModel().getPresenter().goBack();
            }
        });
        findViewById(R.id.btn_cinema_map_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHeaderViewModel().getPresenter().selectCity();
            }
        });
        // Filled once now, because the callbacks registered next fire only on later changes.
        showHeader();
        showEmptyState();
        // The header is notified when the city changed, the view when its cinemas arrived.
        view.getHeaderViewModel().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any property id redraws all three header texts.
                showHeader();
            }
        });
        view.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showEmptyState();
            }
        });
        presenter.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the presenter.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    void showHeader() {
        TicketInfoContract.TicketInfoView header = view.getHeaderViewModel();
        ((TextView) findViewById(R.id.btn_cinema_map_back)).setText(header.getTitle());
        ((TextView) findViewById(R.id.btn_cinema_map_city)).setText(header.getSubtitle());
        ((TextView) findViewById(R.id.tv_cinema_map_title)).setText(header.getButtonText());
    }

    /**
     * The list shows while there are cinemas (the view's visibility), the empty text otherwise.
     */
    void showEmptyState() {
        int visibility = view.getSelectedIndex();
        findViewById(R.id.listview_cinema_map).setVisibility(visibility);
        TextView emptyView = (TextView) findViewById(R.id.tv_cinema_map_empty);
        emptyView.setText(view.getEmptyState().message);
        // The empty text takes the opposite visibility: with the list GONE or INVISIBLE the
        // message shows, and with it VISIBLE the message is hidden.
        emptyView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
