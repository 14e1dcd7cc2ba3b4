package com.quanonix.ticket.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.testing.TestServer;
import com.quanonix.ticket.app.ui.activity.SelectCinemaShowListActivity;
import com.quanonix.ticket.common.base.TicketBaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The film tab lists the films shown in the chosen city (上海: only 长街灯火), and a film opens
 * its cinemas and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmFragmentTest {

    @Rule
    public TestServer server = new TestServer("310100");

    @Test
    public void listsTheCitysFilmsAndOpensAFilmsShows() throws Exception {
        TicketBaseActivity activity = Robolectric.buildActivity(TicketBaseActivity.class).setup().get();
        FilmFragment fragment = new FilmFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        final ListView list = (ListView) fragment.getView().findViewById(R.id.listview_film);

        TestServer.idleUntil(() -> list.getAdapter().getCount() > 0);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("长街灯火", fragment.films.get(0).getFilmName());
        assertNotNull(list.getChildAt(0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCinemaShowListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("f102", intent.getStringExtra("filmId"));
    }
}
