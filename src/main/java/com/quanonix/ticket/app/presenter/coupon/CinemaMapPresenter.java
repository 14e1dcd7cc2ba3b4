/*
 * Backs a cinema map screen through data binding. showCinemas replaces the observable cinemas
 * list, sets a visibility flag and redraws one map marker for each cinema whose coordinates parse.
 * A nested header model supplies the title bar text, and the row layout binding and a lazily built
 * empty-state model are exposed to the view. setMapView must be called before showCinemas, because
 * drawing markers reads the map from mapView.
 */
package com.quanonix.ticket.app.presenter.coupon;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.view.CinemaMapContract;
import com.quanonix.ticket.app.presenter.view.TicketInfoContract;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.common.preference.PreferenceUtil;

import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;

public class CinemaMapPresenter extends BaseObservable implements CinemaMapContract.CinemaMapView {
    CinemaMapPresenter.CinemaMapHeaderViewModel header;
    MapView mapView;
    ListView listView;
    Activity activity;
    StatusViewModel emptyState;
    CinemaMapContract.CinemaMapPresenter presenter;
    /**
     * Header model: the title and button text come from string resources, and the subtitle is the
     * stored city name followed by a resource string. Both colours are 0.
     */
    static class CinemaMapHeaderViewModel extends BaseObservable implements TicketInfoContract.TicketInfoView {
        TicketInfoContract.TicketInfoPresenter presenter;

        void refresh() {
            notifyPropertyChanged(65);
        }

        @Override
        public int getColor() {
            return 0;
        }

        @Override
        public int getTextColor() {
            return 0;
        }

        @Override
        public String getTitle() {
            return TicketApplication.getStr(R.string.iconf_xiangzuojiantou);
        }

        @Override
        public String getSubtitle() {
            // Reads the city name from preferences on every call, so a refresh picks up a newly
            // chosen city.
            return PreferenceUtil.getString(TicketApplication.getInstance(), "selectCityName ") + " " + TicketApplication.getStr(R.string.iconf_xiangxiajiantou);
        }

        @Override
        public String getButtonText() {
            return TicketApplication.getStr(R.string.flag_title_cinema_flag);
        }

        @Override
        public TicketInfoContract.TicketInfoPresenter getPresenter() {
            return presenter;
        }

        @Override
        public void setPresenter(TicketInfoContract.TicketInfoPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Only the header is built here; the map view, list view and presenter are supplied later
     * through their setters.
     */
    public CinemaMapPresenter(Activity activity) {
        this.activity = activity;
        header = new CinemaMapPresenter.CinemaMapHeaderViewModel();
    }
    @Override
    public TicketInfoContract.TicketInfoView getHeaderViewModel() {
        return header;
    }

    @Override
    public void setPresenter(CinemaMapContract.CinemaMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public CinemaMapContract.CinemaMapPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showCinemas(List<CinemaVo> cinemas) {
        // Clearing first means no cinemas from an earlier call remain. A null or empty argument
        // leaves the list empty and sets visibility to GONE.
        this.cinemas.clear();
        if (cinemas != null && cinemas.size() > 0) {
            visibility = View.VISIBLE;
            this.cinemas.addAll(cinemas);
        } else {
            visibility = View.GONE;
        }
        // Markers are drawn from this.cinemas after it is updated, so the map follows the list.
        renderMarkers();
        notifyPropertyChanged(37);
        notifyPropertyChanged(35);
    }

    void renderMarkers() {
        // Clearing the map removes the previous call's markers. mapView must already be set here.
        mapView.getMap().clear();
        if (cinemas != null && cinemas.size() > 0) {
            LatLng latLng;
            for (CinemaVo cinemaVo : cinemas) {
                latLng = toLatLng(cinemaVo);
                // A cinema whose coordinates don't parse gets no marker but stays in the list.
                if (latLng != null) {
                    MarkerOptions options = new MarkerOptions();
                    options.position(latLng)
                            .title(cinemaVo.getName())
                            .snippet(cinemaVo.getDistance())
                            .visible(true);
                    mapView.getMap().addMarker(options);
                }
            }
        }
    }

    /**
     * Parses the latitude and longitude strings. Any exception, such as a null or non-numeric
     * value, is printed and gives null. For example, "31.2" and "121.5" give LatLng(31.2, 121.5).
     */
    LatLng toLatLng(CinemaVo vo) {
        LatLng latLng = null;
        try {
            double latitude = Double.parseDouble(vo.getLatitude());
            double longitude = Double.parseDouble(vo.getLongitude());
            latLng = new LatLng(latitude, longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }

    /**
     * Observable list, so bound adapters see the clear and addAll in showCinemas. getCinemas
     * returns this same instance.
     */
    List<CinemaVo> cinemas=new ObservableArrayList<>();
    ItemView cinemaItemBinding = ItemView.of(67, R.layout.new_cinema_list_item);

    @Override
    public List<CinemaVo> getCinemas() {
        return cinemas;
    }

    @Override
    public void showMap() {
        //更新头部显示
        header.refresh();
    }

    @Override
    public void setListView(ListView mListView) {
        listView = mListView;
    }

    @Override
    public void setMapView(MapView mMapView) {
        mapView = mMapView;
    }

    @Override
    public StatusViewModel getEmptyState() {
        // Built on first request and cached, with its message set to the no-cinema string.
        if (emptyState == null) {
            emptyState = new StatusViewModel();
            emptyState.setMessage(TicketApplication.getStr(R.string.no_found_cinema_list));
        }
        return emptyState;
    }

    /**
     * Starts VISIBLE. showCinemas sets it to GONE for a null or empty list and to VISIBLE
     * otherwise.
     */
    int visibility = View.VISIBLE;

    @Override
    public int getSelectedIndex() {
        return visibility;
    }
    @Override
    public int getTabIndex() {
        return visibility;
    }



    @Override
    public ItemView getItemBinding() {
        return cinemaItemBinding;

    }
}
