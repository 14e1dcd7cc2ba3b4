package com.quanonix.ticket.app.ui.fragment;

/**
 * The my tab. Minimal version: its content comes with the account issue (issue 8), whose version
 * replaces this one.
 */
public class UserFragment extends BaseFragment {
}
