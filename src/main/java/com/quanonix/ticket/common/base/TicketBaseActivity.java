package com.quanonix.ticket.common.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有界面的基类：AppCompat 界面，可用 support 版 FragmentManager 与 Toolbar。
 */
public class TicketBaseActivity extends AppCompatActivity {
}
