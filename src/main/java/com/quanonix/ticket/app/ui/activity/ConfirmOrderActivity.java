package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * placeholder: owned by issue 6 (the ticket confirm screen, opened with selectCinema, schudele,
 * lockSeatBack and the goods extras).
 */
public class ConfirmOrderActivity extends TicketBaseActivity {
}
