/*
 * Dialog listener for the lock-timeout prompt. Confirming reopens seat selection for the same
 * cinema and schedule and finishes the goods screen; cancelling does nothing.
 */
package com.quanonix.ticket.app.presenter.goods;

import android.content.Intent;

import com.quanonix.ticket.app.ui.activity.SeatActivity;
import com.quanonix.ticket.app.ui.widget.dialog.OnDialogClickListener;

class SeatRedirectListener implements OnDialogClickListener {
    final GoodsListPresenter presenter;

    SeatRedirectListener(GoodsListPresenter presenter) {this.presenter = presenter;}

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(presenter.activity, SeatActivity.class);
        intent.putExtra("selectCinema", presenter.view.cinema);
        intent.putExtra("schudele", presenter.view.schedule);
        // CLEAR_TOP closes the activities above an existing SeatActivity rather than stacking a
        // new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        presenter.activity.startActivity(intent);
        presenter.activity.finish();
    }
}
