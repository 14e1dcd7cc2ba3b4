package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * placeholder: owned by issue 6 (the goods-only confirm screen, opened with selectCinema and the
 * goods extras).
 */
public class ConfirmGoodOrderActivity extends TicketBaseActivity {
}
