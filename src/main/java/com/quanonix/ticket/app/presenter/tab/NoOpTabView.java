/*
 * A TabView in which every method does nothing. It can be used wherever a TabView is required, so
 * callers such as LocationPresenter can call onResume or selectTab without a null check and
 * nothing happens.
 */
package com.quanonix.ticket.app.presenter.tab;

import android.content.Intent;
import android.widget.LinearLayout;

import com.quanonix.ticket.common.base.TicketBaseActivity;

public class NoOpTabView implements TabView {

    @Override
    public void setActivity(TicketBaseActivity activity) {

    }

    @Override
    public void setContainer(LinearLayout tabBar) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void selectTab(int position) {

    }

    @Override
    public void setStatusColorRes(int colorRes) {

    }

    @Override
    public void setStatusColor(int color) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
