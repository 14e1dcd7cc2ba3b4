package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.mvvm.BasePresenter;
import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * A data-bound screen driven by one presenter, made in the screen's onCreate: the back key, page
 * results, saved state and the screen's end go to it.
 */
abstract class BaseBindingActivity<P extends BasePresenter> extends TicketBaseActivity {

    P presenter;

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
