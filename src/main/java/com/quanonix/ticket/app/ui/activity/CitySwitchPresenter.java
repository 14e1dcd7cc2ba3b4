/*
 * Offers the user a one-time prompt to switch to the city stored under the cityName preference,
 * and applies the switch when the user confirms. start builds a dialog whose confirm button calls
 * switchCity through CitySwitchConfirmListener and whose cancel button only closes it. switchCity
 * copies the stored city code and name into the selection preferences and then asks
 * AppStateManager to refresh. setView must be called before start, because both methods
 * dereference view.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.AlertDialog;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.view.NavigationContract.NavigationPresenter;
import com.quanonix.ticket.app.presenter.view.NavigationContract.NavigationView;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.event.AppStateManager;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.util.CollectionUtils;

public class CitySwitchPresenter implements NavigationPresenter {
    NavigationView view;
    /**
     * Set on the first start call and never cleared, so any later start on this instance shows
     * nothing.
     */
    boolean hasShown;

    @Override
    public void setView(NavigationView view) {
        this.view = view;
    }

    @Override
    public NavigationView getView() {
        return view;
    }

    @Override
    public void start() {
        if (!hasShown) {
            hasShown = true;
            String cityName = PreferenceUtil.getString(view.getActivity(), "cityName");
            String message = TicketBaseApplication.getFormattedString(R.string.switch_city_tips, cityName);
            String confirm = TicketBaseApplication.getFormattedString(R.string.switch_city_to, cityName);
            AlertDialog dialog = new AlertDialog.Builder(view.getActivity())
                    .setTitle(R.string.switch_city)
                    .setMessage(message)
                    .setPositiveButton(confirm, new CitySwitchConfirmListener(this))
                    .setNegativeButton(R.string.cancel, new CitySwitchCancelListener(this))
                    .create();
            // With both flags off, neither the back key nor an outside touch closes the dialog, so
            // only its two buttons can close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    void switchCity() {
        String cityName = PreferenceUtil.getString(view.getActivity(), "cityName");
        String cityCode = PreferenceUtil.getString(view.getActivity(), "cityCode");
        CollectionUtils collectionUtils = CollectionUtils.getInstance();
        // Nothing is written or refreshed unless both stored values are non-empty.
        if (!collectionUtils.isEmpty(cityCode) && !collectionUtils.isEmpty(cityName)) {
            PreferenceUtil.putString(view.getActivity(), "selectCityCode", cityCode);
            PreferenceUtil.putString(view.getActivity(), "selectCityName ", cityName);
            AppStateManager.getInstance().refresh();
        }
    }

    @Override
    public void stop() {

    }
}
