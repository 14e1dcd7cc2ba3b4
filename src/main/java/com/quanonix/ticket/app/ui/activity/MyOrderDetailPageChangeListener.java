/*
 * Keeps the activity's code page selection in step with the view pager by forwarding each newly
 * selected page index to selectCodePage.
 */
package com.quanonix.ticket.app.ui.activity;

import android.support.v4.view.ViewPager;

class MyOrderDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MyOrderDetailActivity activity;

    MyOrderDetailPageChangeListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll offsets and scroll state changes are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.selectCodePage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
