package com.quanonix.ticket.app.presenter.order;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vInterface.AMyOrdersVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;

/**
 * Loads the paid (tab 0) and unpaid (tab 1) orders of the my-orders screen.
 */
public interface MyOrdersPresenter {

    void init(AMyOrdersVInterface view, Bundle savedInstanceState, Intent intent);

    void onViewResume();

    /**
     * Clears or sets the flag that keeps a second load of the paid orders from starting while one
     * is under way.
     */
    void setPaidOrdersLoading(boolean loading);

    void setUnpaidOrdersLoading(boolean loading);

    /**
     * showDialog shows the loading dialog while the list loads (a tab tap); false loads quietly.
     */
    void loadPaidOrders(boolean showDialog);

    void loadUnpaidOrders(boolean showDialog);

    /**
     * The order at position of tab 0 (paid) or 1 (unpaid), or null.
     */
    OrderVo getOrder(int tab, int position);

    void handleOrderClick(OrderVo orderVo);

    void cancelRequests();

    Bundle saveState(Bundle outState);

    /**
     * Once destroyed, answers still arriving no longer reach the view.
     */
    void setDestroyed(boolean destroyed);
}
