/*
 * Shows which kind of order was paid and its id. Both its button and the back key lead to the main
 * screen and drop the screens above it.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.OrderPayType;
import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * The paid order (extras orderId and orderType) and the way back to the main screen (its button
 * and the back key).
 */
public class PaySuccessActivity extends TicketBaseActivity {

    @Bind(R.id.pay_success_order_type)
    TextView orderTypeText;
    @Bind(R.id.pay_success_order_id)
    TextView orderIdText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Must come before the texts are set, since binding is what fills orderTypeText and
        // orderIdText.
        ButterKnife.bind(this);
        String orderType = getIntent().getStringExtra("orderType");
        // TICKET_ONLY gives the ticket text and TICKET_WITH_GOODS the ticket-and-goods text; any
        // other value, including a missing extra, gives the goods text.
        int kind = OrderPayType.TICKET_ONLY.equals(orderType) ? R.string.pay_kind_ticket
                : OrderPayType.TICKET_WITH_GOODS.equals(orderType) ? R.string.pay_kind_ticket_goods : R.string.pay_kind_goods;
        orderTypeText.setText(kind);
        orderIdText.setText(getString(R.string.pay_order_id, getIntent().getStringExtra("orderId")));
    }

    @Override
    public void onBackPressed() {
        onClickBackToMain();
    }

    @OnClick(R.id.pay_success_back)
    public void onClickBackToMain() {
        Intent intent = new Intent(this, NewMainActivity.class);
        // With CLEAR_TOP, an existing main screen in the task has every activity above it
        // finished, so back no longer leads into the order flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
