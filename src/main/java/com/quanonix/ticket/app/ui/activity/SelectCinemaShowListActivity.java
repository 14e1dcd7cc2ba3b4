/*
 * Runs in one of two modes, chosen by the selectCinema extra. With a cinema it loads that cinema's
 * schedules by date; without one it loads the cinemas of the chosen city that show filmId. Both
 * answers are turned into view models for SelectCinemaShowListAdapter. showList then expands every
 * group or shows the empty text, and a failure puts its message in the same text view. openCinema
 * and buyTicket are public entry points that start a cinema-mode copy of this screen or the seat
 * screen.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.DateCinemasVo;
import com.quanonix.ticket.app.presenter.vModel.DateSchedulesVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.adapter.SelectCinemaShowListAdapter;
import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.biz.model.DateSchedulesMo;
import com.quanonix.ticket.biz.service.FilmService;
import com.quanonix.ticket.biz.service.impl.FilmServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.shawshank.ServiceCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The cinemas and their next shows: for one cinema (extra selectCinema, CinemaVo; only one film's
 * shows when filmId is given too) its shows by date, or for a film (extra filmId) the cinemas of
 * the chosen city that show it, by date, each with its nearest shows. A show's buy button opens
 * the seat screen; a cinema that sells goods offers them (卖品) in its header.
 */
public class SelectCinemaShowListActivity extends TicketBaseActivity {

    /**
     * Non-null means cinema mode; it also decides the title, the goods button and the branch taken
     * in loadShows.
     */
    CinemaVo selectCinema;
    /**
     * In film mode this is the film whose cinemas are listed; in cinema mode it narrows the shows
     * to that film when present.
     */
    String filmId;
    ExpandableListView listView;
    TextView emptyView;
    SelectCinemaShowListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cinema_show_list);
        selectCinema = (CinemaVo) getIntent().getSerializableExtra("selectCinema");
        filmId = getIntent().getStringExtra("filmId");
        ((TextView) findViewById(R.id.tv_show_list_title)).setText(selectCinema != null
                ? selectCinema.getName() : getString(R.string.browse_show_list_title));
        findViewById(R.id.btn_show_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Set up only for a cinema that sells goods; film mode has no single cinema, so the button
        // gets no listener.
        if (selectCinema != null && selectCinema.isGoodable()) {
            View goods = findViewById(R.id.tv_show_list_goods);
            goods.setVisibility(View.VISIBLE);
            goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SelectCinemaShowListActivity.this, NewGoodListActivity.class)
                            .putExtra("selectCinema", selectCinema));
                }
            });
        }
        emptyView = (TextView) findViewById(R.id.tv_show_list_empty);
        listView = (ExpandableListView) findViewById(R.id.listview_show);
        adapter = new SelectCinemaShowListAdapter(this, listView);
        listView.setAdapter(adapter);
        loadShows();
    }

    @Override
    protected void onDestroy() {
        // Cancels this screen's requests, tagged with hashCode(), before the base teardown.
        getFilmService().cancel(hashCode());
        super.onDestroy();
    }

    void loadShows() {
        if (selectCinema != null) {
            getFilmService().getSchedulesByCinema(hashCode(), selectCinema.getCinemaLinkId(), filmId,
                    new ServiceCallback<List<DateSchedulesMo>>() {
                        @Override
                        public void onSuccess(List<DateSchedulesMo> result) {
                            // Each server model becomes a view model in the same order; an empty
                            // answer gives no groups and so the empty text.
                            List<DateSchedulesVo> dates = new ArrayList<>();
                            for (DateSchedulesMo mo : result) {
                                dates.add(new DateSchedulesVo(mo));
                            }
                            adapter.setDateSchedules(selectCinema, dates);
                            showList();
                        }

                        @Override
                        public void onFailure(int resultCode, int clientCode, String msg) {
                            showError(msg);
                        }
                    });
        } else {
            // The city the city screen saved under selectCityCode.
            String cityCode = PreferenceUtil.getString(this, "selectCityCode");
            getFilmService().getCinemasByFilm(hashCode(), cityCode, filmId,
                    new ServiceCallback<List<DateCinemasMo>>() {
                        @Override
                        public void onSuccess(List<DateCinemasMo> result) {
                            List<DateCinemasVo> dates = new ArrayList<>();
                            for (DateCinemasMo mo : result) {
                                dates.add(new DateCinemasVo(mo));
                            }
                            adapter.setDateCinemas(dates);
                            showList();
                        }

                        @Override
                        public void onFailure(int resultCode, int clientCode, String msg) {
                            showError(msg);
                        }
                    });
        }
    }

    /**
     * Every group opens with its shows showing.
     */
    void showList() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // The text is set again here because showError may have replaced it with a failure
        // message.
        emptyView.setText(R.string.browse_no_show);
        emptyView.setVisibility(adapter.getGroupCount() == 0 ? View.VISIBLE : View.GONE);
    }

    void showError(String msg) {
        // A null message falls back to the load-failed text.
        emptyView.setText(msg == null ? getString(R.string.browse_load_failed) : msg);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the cinema's own show list (of this film when the list is a film's). A cinema's list
     * is already its own, so there it does nothing.
     */
    public void openCinema(CinemaVo cinema) {
        // In cinema mode the list is already the cinema's own.
        if (selectCinema != null) {
            return;
        }
        Intent intent = new Intent(this, SelectCinemaShowListActivity.class);
        intent.putExtra("selectCinema", cinema);
        // Passing filmId keeps the new list to this film's shows, as cinema mode uses it to narrow
        // the schedules.
        intent.putExtra("filmId", filmId);
        startActivity(intent);
    }

    /**
     * Opens the seat screen for the show.
     */
    public void buyTicket(CinemaVo cinema, ScheduleVo schedule) {
        // The keys match what SeatActivity reads, with the schedule going under schudele.
        Intent intent = new Intent(this, SeatActivity.class);
        intent.putExtra("selectCinema", cinema);
        intent.putExtra("schudele", schedule);
        startActivity(intent);
    }

    /**
     * Looked up by interface and implementation name on each call, and used both to request and to
     * cancel.
     */
    static FilmService getFilmService() {
        return (FilmService) ShawshankServiceManager.getSafeShawshankService(FilmService.class.getName(),
                FilmServiceImpl.class.getName());
    }
}
