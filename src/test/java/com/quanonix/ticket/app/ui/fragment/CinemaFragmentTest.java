/*
 * Tests the cinema tab of the main screen against a stub ticket server that each test starts
 * afresh. Before each test, the city and position are stored in preferences, the main activity is
 * launched and its second tab is opened. Setup waits until three cinemas are listed. The tests
 * check the ordering by distance, the banner, the district and hall filters, search, and
 * navigation from a row and from the city button. They also check recovery after a failed load.
 * Helpers open and read the filter popup, compare the listed names and advance the main looper in
 * small steps.
 */
package com.quanonix.ticket.app.ui.fragment;

import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.activity.SelectCityActivity;
import com.quanonix.ticket.app.ui.activity.WebViewActivity;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.widget.banner.BannerView;
import com.quanonix.ticket.databinding.PopupScreenCinemaListBinding;
import com.quanonix.ticket.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The cinema tab of the main screen, in 北京 at the AMap stand-in's default position.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private TicketServer server;
    /**
     * The controller is kept so a test can pause and resume the activity to make the tab reload.
     */
    private ActivityController<NewMainActivity> controller;
    private NewMainActivity main;
    private ListView list;

    @Before
    public void openCinemaTab() throws Exception {
        server = TestServer.start();
        // The city and position are stored before the activity is built, because the tab reads
        // them when it first loads.
        PreferenceUtil.putString(context, "selectCityCode", "110100");
        PreferenceUtil.putString(context, "selectCityName ", "北京");
        PreferenceUtil.putString(context, "latitude", "39.9087");
        PreferenceUtil.putString(context, "longitude", "116.3975");
        controller = Robolectric.buildActivity(NewMainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        main = controller.get();
        ((LinearLayout) main.findViewById(R.id.layout_tab_bar)).getChildAt(1).performClick();
        list = (ListView) main.findViewById(R.id.listview_cinema);
        // Setup waits until exactly three cinemas are listed, so each test begins from the full
        // city list.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }

    @After
    public void stopServer() {
        // Lets the debounced buttons enable again before the next test.
        idle();
        // Each test starts its own server in setup, so it is stopped here.
        server.stop();
    }

    @Test
    public void listsTheCityCinemasNearestFirst() {
        assertEquals("北京", ((TextView) main.findViewById(R.id.btn_location)).getText().toString());
        assertNames("长安影城", "王府井影城", "中关村影城");
        // Each distance is read by removing "km" and parsing the rest, so "1.5km" gives 1.5. Each
        // value must be at least the one before it, so the list runs nearest first.
        double last = 0;
        for (int i = 0; i < 3; i++) {
            double km = Double.parseDouble(((CinemaVo) list.getAdapter().getItem(i)).getDistance().replace("km", ""));
            assertTrue(km >= last);
            last = km;
        }
    }

    @Test
    public void aBannerOpensItsPage() throws Exception {
        final BannerView banner = (BannerView) main.findViewById(R.id.banner_view);
        idleUntil(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        assertEquals(2, banner.getAdapter().getCount());

        // Clicking the first banner page must start WebViewActivity with that banner's asset page
        // as the link extra.
        banner.getChildAt(0).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/banner1.html", page.getStringExtra("webviewLinkUrl"));
    }

    @Test
    public void eachFilterNarrowsTheListAndAllShowsEveryCinema() throws Exception {
        // The filter button stays disabled until the filter data has loaded, so it is only clicked
        // once enabled.
        idleUntil(() -> main.findViewById(R.id.btn_cinema_screen).isEnabled());
        main.findViewById(R.id.btn_cinema_screen).performClick();
        // The popup's binding is taken from the content view of the latest popup window, which
        // gives access to both of its lists.
        PopupScreenCinemaListBinding popup = DataBindingUtil.getBinding(
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        idle();

        // 行政区: 全部, 东城区, 西城区, 海淀区
        assertEquals(4, popup.screenList.getAdapter().getCount());
        // Position 2 of the district list is 西城区, which leaves only 长安影城.
        popup.screenList.performItemClick(null, 2, 2);
        assertNames("长安影城");

        // 特色影厅: 全部, IMAX, 4D
        popup.cinemaList.performItemClick(null, 1, 1);
        // Position 1 of the left list switches the right list to hall types, and the idle lets it
        // refill before its count is checked.
        idle();
        assertEquals(3, popup.screenList.getAdapter().getCount());
        // Position 2 of the hall types is 4D, which leaves only 王府井影城. Tapping that row shows that
        // 1001 is its link id.
        popup.screenList.performItemClick(null, 2, 2);
        assertNames("王府井影城");
        list.performItemClick(null, 0, 0);
        assertEquals("1001", ((CinemaVo) shadowOf(main).getNextStartedActivity().getSerializableExtra("selectCinema")).getCinemaLinkId());
        // Position 1 is IMAX, which leaves two cinemas; position 0, 全部, then brings back all three
        // in the original order.
        popup.screenList.performItemClick(null, 1, 1);
        assertNames("长安影城", "王府井影城");

        popup.screenList.performItemClick(null, 0, 0);
        assertNames("长安影城", "王府井影城", "中关村影城");
    }

    @Test
    public void searchFindsACinemaByName() {
        main.findViewById(R.id.btn_cinema_search).performClick();
        // The search button opens a dialog whose view is the text field; the idle after confirming
        // lets the filtered list settle.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("中关村");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertNames("中关村影城");
    }

    @Test
    public void aRowOpensItsShowListAndTheCityButtonTheCityScreen() {
        // Row 1 of the unfiltered list is 王府井影城, so its show-list intent carries cinema 1001.
        list.performItemClick(null, 1, 1);
        Intent shows = shadowOf(main).getNextStartedActivity();
        assertEquals("com.quanonix.ticket.app.ui.activity.SelectCinemaShowListActivity", shows.getComponent().getClassName());
        assertEquals("1001", ((CinemaVo) shows.getSerializableExtra("selectCinema")).getCinemaLinkId());

        main.findViewById(R.id.layout_location).performClick();
        assertEquals(SelectCityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelAndRefreshLoadsAgainWithItsFilters() throws Exception {
        idleUntil(() -> main.findViewById(R.id.btn_cinema_screen).isEnabled());
        // The port is kept so that the restarted server listens where the app already points.
        int port = server.getPort();
        server.stop();
        // 上海 is chosen while the server is down.
        PreferenceUtil.putString(context, "selectCityCode", "310100");
        // The pause and resume make the tab reload for the new city 310100 while nothing answers,
        // so the error panel shows and the list is hidden.
        controller.pause().resume();
        final View panel = main.findViewById(R.id.ifr_refresh_layout);
        idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.layout_cinema_list).getVisibility());

        // The server is restarted on the same port; the refresh button on the panel then loads 上海
        // again, which lists only 人民广场影城.
        server = TicketServer.start(port);
        idle();
        main.findViewById(R.id.ifr_refresh_bt).performClick();
        idleUntil(() -> panel.getVisibility() == View.GONE);
        assertNames("人民广场影城");
        // 行政区: 全部, 黄浦区, once the city's filters have come
        idleUntil(() -> districts() == 2);
    }

    /** How many districts the filter button offers now: its popup is opened, read and closed. */
    private int districts() {
        // The popup is opened and read, then dismissed, so that the next call can open it again;
        // the idle lets its lists fill.
        main.findViewById(R.id.btn_cinema_screen).performClick();
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        idle();
        int count = ((PopupScreenCinemaListBinding) DataBindingUtil.getBinding(shown.getContentView())).screenList.getAdapter().getCount();
        shown.dismiss();
        return count;
    }

    /**
     * The names are compared by position and the count must match, so both extra cinemas and a
     * wrong order fail.
     */
    private void assertNames(String... names) {
        ListAdapter adapter = list.getAdapter();
        assertEquals(names.length, adapter.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((CinemaVo) adapter.getItem(i)).getName());
        }
    }

    private static void idle() {
        // The looper clock moves 20 ms and runs any tasks that come due, which also runs work that
        // is posted with a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
