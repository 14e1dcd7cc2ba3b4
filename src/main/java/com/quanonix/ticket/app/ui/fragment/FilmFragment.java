package com.quanonix.ticket.app.ui.fragment;

/**
 * The film tab. Minimal version: its content comes with the film issue (issue 4), whose version
 * replaces this one.
 */
public class FilmFragment extends BaseFragment {
}
