package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * The seat screen (extras selectCinema and schudele).
 * placeholder: owned by issue 5
 */
public class SeatActivity extends TicketBaseActivity {
}
