/*
 * Tests for NewMainActivity, run under Robolectric against a fresh ticket stub server for each
 * test. Each test seeds preferences and builds the activity from the launcher intent through
 * launch. It then drives taps and waits, on the main looper or with idleUntil, before it checks
 * views, stored preferences and started intents. A stored "selectCityCode" decides whether launch
 * starts the city screen. fragment looks up the tab fragments by the tags in TAGS, whose order
 * must match the tab bar's.
 */
package com.quanonix.ticket.app.ui.activity;

import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.fragment.BaseFragment;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.router.ActivityRouter;

/**
 * The main screen as the launcher starts it: its tabs, the city check, the located-city switch and
 * the router's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    /**
     * Fragment tags in tab-bar order; fragment indexes this array by tab position, so reordering
     * the tabs means reordering these tags.
     */
    static final String[] TAGS = {"film", "cinema", "discovery", "user"};

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Started before and stopped after every test, so no server data leaks from one test into the
     * next.
     */
    private TicketServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static Intent launcherIntent(Context context) {
        // Resolves the app's own launcher intent, so the activity starts with the action and
        // category the manifest declares for it.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    static NewMainActivity launch(Context context) {
        // setup() runs the create, start and resume steps in order; the idle afterwards drains
        // work the activity posted to the main looper, such as fragment transactions, before any
        // assertion runs.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, launcherIntent(context)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void launchShowsFourTabsWithFilmTabSelected() {
        // With a city code stored, launch does not start the city screen (compare the test that
        // stores no city).
        PreferenceUtil.putString(context, "selectCityCode", "110100");
        NewMainActivity main = launch(context);

        LinearLayout tabBar = (LinearLayout) main.findViewById(R.id.layout_tab_bar);
        assertEquals(4, tabBar.getChildCount());
        String[] titles = {"影片", "影院", "发现", "我的"};
        for (int i = 0; i < 4; i++) {
            // Child 1 of each tab item is its title, and the titles follow the order of TAGS.
            assertTrue(((TextView) ((LinearLayout) tabBar.getChildAt(i)).getChildAt(1)).getText().toString().equals(titles[i]));
            // On launch only tab 0's fragment is shown; the other three are hidden.
            assertEquals(i != 0, fragment(main, i).isHidden());
        }
    }

    @Test
    public void choosingEachTabShowsItsFragmentHidesTheOthersAndColoursTheStatusBar() {
        PreferenceUtil.putString(context, "selectCityCode", "110100");
        NewMainActivity main = launch(context);
        LinearLayout tabBar = (LinearLayout) main.findViewById(R.id.layout_tab_bar);

        // Visits every tab, each time coming from a different previous tab, and ends back on the
        // first, so showing and hiding are checked from several states.
        for (int chosen : new int[]{2, 1, 3, 0}) {
            // Resetting the colour to 0 first means the later assertion only passes if the tap
            // itself set the colour.
            main.getWindow().setStatusBarColor(0);
            tabBar.getChildAt(chosen).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 4; i++) {
                assertEquals(i != chosen, fragment(main, i).isHidden());
            }
            // The status bar takes the chosen fragment's primary colour.
            assertEquals(((BaseFragment) fragment(main, chosen)).getPrimaryColor(), main.getWindow().getStatusBarColor());
        }
    }

    @Test
    public void withoutCityTheCityScreenOpensAndTheChosenCityIsStoredAndShown() throws Exception {
        // No city code is stored here, so launch starts the city screen instead.
        NewMainActivity main = launch(context);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the city screen is built by hand from
        // it.
        final SelectCityActivity cityScreen = Robolectric.buildActivity(SelectCityActivity.class, next).setup().get();
        final ListView cities = (ListView) cityScreen.findViewById(R.id.select_city_list);
        // The list adapter is set only after the server answers, so the test waits for it.
        idleUntil(() -> cities.getAdapter() != null);
        assertEquals("北京", cities.getAdapter().getItem(0));
        assertEquals("上海", cities.getAdapter().getItem(1));

        // Taps row 1, the second city in the list.
        cities.performItemClick(null, 1, 1);

        // Picking the row stores its code and name and finishes the city screen.
        assertEquals("310100", PreferenceUtil.getString(context, "selectCityCode"));
        assertEquals("上海", PreferenceUtil.getString(context, "selectCityName "));
        assertTrue(cityScreen.isFinishing());
        // The cinema tab heard of the change and shows the city.
        assertEquals("上海", ((TextView) main.findViewById(R.id.btn_location)).getText().toString());
    }

    @Test
    public void locatedInAnotherListedCityTheSwitchDialogOffersItAndConfirmingStoresIt() throws Exception {
        PreferenceUtil.putString(context, "selectCityCode", "110100");
        // A cached city list holding both codes, so the located city can be matched to a listed
        // one.
        PreferenceUtil.putString(context, "com.quanonix.data.LAST_CITY_LIST",
                "{\"cities\":[{\"cityCode\":\"110100\",\"cityName\":\"北京\"},{\"cityCode\":\"310100\",\"cityName\":\"上海\"}]}");
        // Seeds the location provider's preferences with a fix in a different city from the
        // selected one.
        context.getSharedPreferences(LocationManagerProxy.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(LocationManagerProxy.KEY_LATITUDE, "31.2304").putString(LocationManagerProxy.KEY_LONGITUDE, "121.4737")
                .putString(LocationManagerProxy.KEY_CITY, "上海市").putString(LocationManagerProxy.KEY_CITY_CODE, "021")
                .putString(LocationManagerProxy.KEY_AD_CODE, "310101").commit();

        NewMainActivity main = launch(context);
        ListView films = (ListView) main.findViewById(R.id.listview_film);
        // The dialog is checked only after the film list for the stored city has loaded its three
        // films.
        idleUntil(() -> films.getCount() == 3);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("系统定位到您在上海市，是否切换到该城市？", shadowOf(dialog).getMessage().toString());
        // Confirming stores the located city: its code comes from the cached list (310100) and its
        // name as the fix reports it (上海市).
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("310100", PreferenceUtil.getString(context, "selectCityCode"));
        assertEquals("上海市", PreferenceUtil.getString(context, "selectCityName "));
        // The film tab, showing under the dialog, follows the switch (上海 shows one film).
        idleUntil(() -> films.getCount() == 1);
    }

    @Test
    public void aFixWithoutAreaCodeStoresNoLocation() throws Exception {
        PreferenceUtil.putString(context, "selectCityCode", "110100");
        context.getSharedPreferences(LocationManagerProxy.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(LocationManagerProxy.KEY_AD_CODE, "").commit();

        NewMainActivity main = launch(context);
        ListView films = (ListView) main.findViewById(R.id.listview_film);
        idleUntil(() -> films.getCount() == 3);

        // No "cityCode" is stored, and the selected city stays as it was.
        assertNull(PreferenceUtil.getString(context, "cityCode"));
        assertEquals("110100", PreferenceUtil.getString(context, "selectCityCode"));
    }

    @Test
    public void theRouterCarriesThePushTypeToTheMainScreenAndTheFlagToTheCityScreen() throws Exception {
        PreferenceUtil.putString(context, "selectCityCode", "110100");
        Activity sender = Robolectric.buildActivity(Activity.class).setup().get();

        // The router's intent carries the push type as an extra, which NewMainActivity exposes as
        // pushType.
        Intent toMain = ActivityRouter.from(sender).navigateToMain().withPushType("order").getIntent();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, toMain).setup().get();
        assertEquals("order", main.pushType);

        // The flag travels to the city screen; startForResult records the intent so that it can be
        // fed to a hand-built screen.
        ActivityRouter.from(main).navigateToSelectCity().setFlag(true).startForResult(1);
        Intent toCity = shadowOf(main).getNextStartedActivityForResult().intent;
        SelectCityActivity cityScreen = Robolectric.buildActivity(SelectCityActivity.class, toCity).setup().get();
        assertTrue(cityScreen.flag);
        final ListView cities = (ListView) cityScreen.findViewById(R.id.select_city_list);
        idleUntil(() -> cities.getAdapter() != null);
        // Choosing the first city on a screen opened for result answers RESULT_OK and leaves a
        // non-empty city list cached.
        cities.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(cityScreen).getResultCode());
        assertFalse(PreferenceUtil.getString(context, "com.quanonix.data.LAST_CITY_LIST").isEmpty());
    }

    static Fragment fragment(NewMainActivity main, int position) {
        // Returns null when no fragment with that tag has been added.
        return main.getSupportFragmentManager().findFragmentByTag(TAGS[position]);
    }
}
