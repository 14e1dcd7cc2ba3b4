/*
 * Tests the cinema picker under Robolectric with a TestServer rule answering its requests. The
 * map's markers and the list must show the same three cinemas in the same order. A list click must
 * store the chosen cinema in preferences, set RESULT_OK and start NewMainActivity. The header
 * buttons must either open the city screen for a result or finish with RESULT_CANCELED.
 */
package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.testing.TestServer;
import com.quanonix.ticket.common.preference.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cinema picker shows the city's cinemas on the map and in the list, and stores the one
 * chosen; its header goes back or to the city screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CinemaMapActivityTest {

    @Rule
    public TestServer server = new TestServer("110100");

    @Test
    public void showsTheCinemasOnTheMapAndStoresTheOneChosen() throws Exception {
        CinemaMapActivity activity = Robolectric.buildActivity(CinemaMapActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview_cinema_map);
        // A ListView creates child views only for rows that fit, so the tall h1000dp screen lets
        // all three rows exist; waiting for three children waits for the cinemas to arrive.
        TestServer.idleUntil(() -> list.getChildCount() == 3);

        List<String> titles = new ArrayList<>();
        for (Marker marker : ((MapView) activity.findViewById(R.id.map_cinema)).getMap().getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        assertEquals("[王府井影城, 长安影城, 中关村影城]", titles.toString());
        // Clicking the row at index 1 chooses the cinema with link id 1002.
        list.performItemClick(list.getChildAt(1), 1, 1);

        // The choice is read back from preferences under this key as a CinemaVo.
        CinemaVo chosen = PreferenceUtil.get(activity, "com.quanonix.data.SELECTED_CINEMA", CinemaVo.class);
        assertEquals("1002", chosen.getCinemaLinkId());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(NewMainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerGoesBackOrToTheCityScreen() throws Exception {
        CinemaMapActivity activity = Robolectric.buildActivity(CinemaMapActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btn_cinema_map_city).performClick();
        ShadowActivity.IntentForResult city = shadow.getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), city.intent.getComponent().getClassName());
        // The city screen is started for a result with request code 1.
        assertEquals(1, city.requestCode);
        activity.findViewById(R.id.btn_cinema_map_back).performClick();
        // Runs what the back click posted before the finish is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    }
}
