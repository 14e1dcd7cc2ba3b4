/*
 * The contract for the main tab bar: attach an activity and container, build with refresh, switch
 * with selectTab, color the status bar, and forward activity results.
 */
package com.quanonix.ticket.app.presenter.tab;

import android.content.Intent;
import android.widget.LinearLayout;

import com.quanonix.ticket.common.base.TicketBaseActivity;

public interface TabView {

    void setActivity(TicketBaseActivity activity);

    void setContainer(LinearLayout tabBar);

    void refresh();

    void selectTab(int position);

    void setStatusColorRes(int colorRes);

    void setStatusColor(int color);

    void onResume();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
