package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * placeholder: owned by issue 5
 */
public class SeatActivity extends TicketBaseActivity {
}
