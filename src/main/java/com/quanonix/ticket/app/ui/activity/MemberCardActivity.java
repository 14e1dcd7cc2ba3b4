/*
 * The screen works in one of two modes, and the mode depends on whether the presenter reports a
 * cinema after reading the launching intent. In bind mode it shows the bind form and loads the
 * member card list. Otherwise it shows the recharge form and loads one card's info. onCreate
 * attaches this activity to MemberCardPresenterImpl, and the presenter then drives all output
 * through the MemberCardView callbacks: loading, status badge, points, card info and list rows.
 * finish asks the presenter whether anything changed, so the caller knows to refresh.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.app.presenter.impl.MemberCardPresenterImpl;
import com.quanonix.ticket.app.presenter.vModel.MemberCardInfoVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.view.MemberCardContract;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * Member cards (see MemberCardPresenterImpl), opened to bind a card at a cinema or to recharge a
 * card. When a card was bound or recharged, it returns RESULT_OK with needRefresh.
 */
public class MemberCardActivity extends TicketBaseActivity implements MemberCardContract.MemberCardView {

    /**
     * Package-private, and created in onCreate before any click listener is set. The click
     * handlers and finish all dereference it.
     */
    MemberCardPresenterImpl presenter;
    private TextView statusText;
    private TextView infoText;
    private TextView pointsText;
    private TextView emptyText;
    private LinearLayout listLayout;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card);
        statusText = (TextView) findViewById(R.id.card_status);
        infoText = (TextView) findViewById(R.id.card_info);
        pointsText = (TextView) findViewById(R.id.card_points);
        emptyText = (TextView) findViewById(R.id.card_empty);
        listLayout = (LinearLayout) findViewById(R.id.card_list);
        loadingView = findViewById(R.id.card_loading);
        presenter = new MemberCardPresenterImpl();
        // The view is attached before handleIntent and the loads so that callbacks from the
        // presenter have a view to reach. getCinema is only checked after handleIntent has read
        // the intent.
        presenter.attachView(this);
        presenter.handleIntent(getIntent());
        TextView title = (TextView) findViewById(R.id.card_title);
        if (presenter.getCinema() != null) {
            title.setText(getString(R.string.pay_card_bind_title, presenter.getCinema().getName()));
            findViewById(R.id.card_bind_form).setVisibility(View.VISIBLE);
            findViewById(R.id.card_bind).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both values are trimmed by text(). An empty field arrives as an empty
                    // string, and this screen does no checks of its own.
                    presenter.bindCard(text(R.id.card_number), text(R.id.card_password));
                }
            });
            // Rows come back through showCardList or showEmptyView, which clear the list, followed
            // by one showCard per card.
            presenter.loadMemberCards();
        } else {
            title.setText(R.string.pay_card_recharge);
            findViewById(R.id.card_recharge_form).setVisibility(View.VISIBLE);
            findViewById(R.id.card_recharge).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.recharge(text(R.id.card_amount));
                }
            });
            presenter.loadMemberCardInfo();
        }
    }

    /**
     * Finds the view by id, casts it to EditText and trims its text. An id that is not an EditText
     * throws ClassCastException.
     */
    private String text(int editId) {
        return ((EditText) findViewById(editId)).getText().toString().trim();
    }

    @Override
    public void finish() {
        // Overriding finish covers the back key and programmatic closes alike. With no change, no
        // result is set and the caller gets Android's default RESULT_CANCELED.
        if (presenter.isChanged()) {
            setResult(RESULT_OK, new Intent().putExtra("needRefresh", true));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(false);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showCardInfo(MemberCardInfoVo cardVo) {
        MemberCardMo mo = cardVo.getMo();
        // Uses the same pay_card_row format as the list rows: number, grade description and
        // balance passed through yuan().
        infoText.setText(getString(R.string.pay_card_row, mo.cardNumber, mo.gradeDesc, yuan(mo.balance)));
        infoText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCard(MemberCardVo card) {
        // Each call appends exactly one row. Rows are removed only by showCardList or
        // showEmptyView, so without one of those before a new batch, rows from earlier loads pile
        // up.
        TextView row = new TextView(this);
        // Padding values are raw pixels, not dp.
        row.setPadding(30, 20, 30, 20);
        row.setText(getString(R.string.pay_card_row, card.getCardNumber(), card.getMo().gradeDesc, yuan(card.getBalance())));
        listLayout.addView(row);
    }

    @Override
    public void showEmptyView() {
        // Also clears the rows, so old cards don't remain under the empty text.
        listLayout.removeAllViews();
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCardList() {
        listLayout.removeAllViews();
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void showPoints(int points) {
        pointsText.setText(getString(R.string.pay_card_points, points));
        pointsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStatus(String badge, boolean badgeVisible) {
        statusText.setText(badge);
        // The text is set even when the badge is hidden, so showing it later needs only a
        // visibility change.
        statusText.setVisibility(badgeVisible ? View.VISIBLE : View.GONE);
    }

    private String yuan(String cents) {
        // The string goes unchanged to PriceCalculator.formatDoubleString, and the money resource
        // string is prefixed to whatever it returns.
        return getString(R.string.money) + PriceCalculator.getInstance().formatDoubleString(cents);
    }
}
