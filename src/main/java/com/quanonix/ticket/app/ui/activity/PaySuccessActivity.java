package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * placeholder: owned by issue 6
 */
public class PaySuccessActivity extends TicketBaseActivity {
}
