package com.quanonix.ticket.common.base;

import android.support.v4.app.Fragment;

/**
 * 所有 Fragment 的基类：support 版 Fragment，由 TicketBaseActivity 的 support FragmentManager 管理。
 */
public class TicketBaseFragment extends Fragment {
}
