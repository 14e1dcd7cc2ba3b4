package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * placeholder: owned by issue 3
 */
public class NewMainActivity extends TicketBaseActivity {
}
