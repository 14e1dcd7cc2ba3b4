/*
 * Attached to the hide-summary animation. When that animation ends it sets the owner's summary
 * layer to GONE, so the layer stays drawn while it slides out and takes no space afterwards.
 */
package com.quanonix.ticket.app.presenter.coupon;

import android.view.View;
import android.view.animation.Animation;

class SummaryAnimationListener implements Animation.AnimationListener {
    final GoodsSelectViewModel owner;

    SummaryAnimationListener(GoodsSelectViewModel owner) {
        this.owner=owner;
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.binding.summaryLayer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
