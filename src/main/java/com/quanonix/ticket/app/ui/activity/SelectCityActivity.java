package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * The city screen.
 * placeholder: owned by issue 3
 */
public class SelectCityActivity extends TicketBaseActivity {
}
