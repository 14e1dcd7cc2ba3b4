/*
 * Defines a data-binding MVP contract for a cinema map screen. The view is an Observable whose
 * @Bindable getters expose the header view model, the cinema list and the selected and tab
 * indices, and it is handed the map and list widgets it shows. The presenter loads cinemas,
 * handles selection and activity results, and has a release call. View and presenter reference
 * each other through paired getters and setters.
 */
package com.quanonix.ticket.app.presenter.view;

import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.widget.ListView;

import com.amap.api.maps2d.MapView;
import com.quanonix.mvp.BasePresenter;
import com.quanonix.mvp.BaseView;
import com.quanonix.ticket.app.presenter.coupon.StatusViewModel;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.List;

public interface CinemaMapContract {

    /**
     * M-V-P 的V层的抽象
     */
    public interface CinemaMapView extends Observable, BaseView {

        StatusViewModel getEmptyState();

        /**
         * The header is itself a bindable TicketInfoView, so the header section binds to a nested
         * view model.
         */
        @Bindable
        TicketInfoContract.TicketInfoView getHeaderViewModel();

        @Bindable
        List<CinemaVo> getCinemas();

        void showCinemas(List<CinemaVo> cinemas);

        @Bindable
        int getSelectedIndex();

        @Bindable
        int getTabIndex();

        /**
         * Supplies the item layout binding for the cinema list adapter.
         */
        me.tatarka.bindingcollectionadapter.ItemView getItemBinding();

        void showMap();

        void setMapView(MapView mapView);

        void setListView(ListView listView);

        void setPresenter(CinemaMapPresenter presenter);

        CinemaMapPresenter getPresenter();

    }

    /**
     * M-V-P 的 P层的抽象
     */
    public interface CinemaMapPresenter extends BasePresenter {

        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void loadCinemas();

        void selectCinema(CinemaVo cinema);

        CinemaMapView getView();

        void setView(CinemaMapView view);

        void release();
    }
}
