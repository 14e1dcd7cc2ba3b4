package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * The main screen.
 * placeholder: owned by issue 3
 */
public class NewMainActivity extends TicketBaseActivity {
    String pushType;
}
