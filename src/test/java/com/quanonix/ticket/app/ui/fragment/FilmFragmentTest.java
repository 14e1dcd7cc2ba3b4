/*
 * Tests the film fragment in a bare TicketBaseActivity, against a stub server that a JUnit rule
 * runs for city 310100. openTab() adds the fragment and finds its list. resumeUntil() pauses and
 * resumes the activity and waits until the fragment's films, joined with names(), match an
 * expected string. The tests cover the city's films and opening a film's shows, narrowing the
 * films by a cinema picked on the map screen, and a reload on resume after a failed load.
 */
package com.quanonix.ticket.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.activity.CinemaMapActivity;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.shawshank.ShawshankClient;
import com.quanonix.ticket.testing.TestServer;
import com.quanonix.ticket.app.ui.activity.SelectCinemaShowListActivity;
import com.quanonix.ticket.common.base.TicketBaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The film tab lists the films shown in the chosen city (上海: only 长街灯火; 北京: three), or in
 * the cinema picked there, and a film opens its cinemas and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmFragmentTest {

    @Rule
    public TestServer server = new TestServer("310100");

    private ActivityController<TicketBaseActivity> controller;
    private FilmFragment fragment;
    private ListView list;

    private void openTab() {
        controller = Robolectric.buildActivity(TicketBaseActivity.class).setup();
        fragment = new FilmFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        controller.get().getSupportFragmentManager().executePendingTransactions();
        // The film list is found once the fragment's view exists, so openTab() must run before any
        // wait on the list.
        list = (ListView) fragment.getView().findViewById(R.id.listview_film);
    }

    /** The tab comes back, as after another screen, and lists these films. */
    private void resumeUntil(String films) {
        // A pause and resume is how the tab is brought back, which makes it load its films again.
        controller.pause().resume();
        TestServer.idleUntil(() -> names().equals(films));
    }

    private String names() {
        List<String> names = new ArrayList<>();
        for (FilmSimpleVo film : fragment.films) {
            names.add(film.getFilmName());
        }
        // The names are joined in List.toString form, such as "[星河远航]", so whole lists can be
        // compared as one string.
        return names.toString();
    }

    @Test
    public void listsTheCitysFilmsAndOpensAFilmsShows() throws Exception {
        openTab();
        TestServer.idleUntil(() -> list.getAdapter().getCount() > 0);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("长街灯火", fragment.films.get(0).getFilmName());
        assertNotNull(list.getChildAt(0));
        // The row's view is passed because the click handler may read it; the intent carries film
        // f102 for 长街灯火.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SelectCinemaShowListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("f102", intent.getStringExtra("filmId"));
    }

    @Test
    public void aCinemaPickedInTheCityNarrowsItsFilms() throws Exception {
        // The city is set to 110100 before the tab opens, so the first load lists the three films
        // of 北京.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "selectCityCode", "110100");
        openTab();
        TestServer.idleUntil(() -> names().equals("[星河远航, 长街灯火, 雪山来信]"));

        fragment.cinemaButton.performClick();
        Intent toPicker = shadowOf(controller.get()).getNextStartedActivity();
        CinemaMapActivity picker = Robolectric.buildActivity(CinemaMapActivity.class, toPicker).setup().get();
        final ListView cinemas = (ListView) picker.findViewById(R.id.listview_cinema_map);
        // The cinema picker lists three cinemas; row 1 is 长安影城, and picking it narrows the films
        // to 星河远航 on resume.
        TestServer.idleUntil(() -> cinemas.getChildCount() == 3);
        cinemas.performItemClick(cinemas.getChildAt(1), 1, 1);
        resumeUntil("[星河远航]");
        assertEquals("长安影城", fragment.cinemaButton.getText().toString());

        // In another city the cinema picked in 北京 narrows nothing.
        PreferenceUtil.putString(controller.get(), "selectCityCode", "310100");
        // Changing only the city code back to 310100 makes the next resume list 长街灯火 again,
        // although the button keeps the picked cinema.
        resumeUntil("[长街灯火]");
    }

    @Test
    public void aFailedLoadIsTriedAgainOnTheNextResume() throws Exception {
        // The base URL is saved so it can be restored once the failed load has been seen.
        String url = PreferenceUtil.getString(RuntimeEnvironment.getApplication(), ShawshankClient.BASE_URL_KEY);
        TestServer.pointAtNothing();
        openTab();
        final TextView empty = (TextView) fragment.getView().findViewById(R.id.tv_film_empty);
        // After the failed load, the empty text shows 加载失败 and no films are listed.
        TestServer.idleUntil(() -> empty.getText().toString().equals("加载失败"));

        // With the URL restored, the next resume loads the films again without the tab being
        // opened anew.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), ShawshankClient.BASE_URL_KEY, url);
        resumeUntil("[长街灯火]");
    }
}
