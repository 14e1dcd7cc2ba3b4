package com.quanonix.ticket.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The ticket server stand-in on a free loopback port with the app pointed at it (as a rule, for one
 * test, with the chosen city set); and a bounded wait for its answers on the main looper.
 */
public class TestServer extends ExternalResource {

    private final String cityCode;
    private TicketServer server;

    public TestServer(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    protected void before() throws Exception {
        server = start();
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "selectCityCode", cityCode);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Starts the server on a free port and points the app at it. */
    public static TicketServer start() throws Exception {
        enableClicks();
        TicketServer server = TicketServer.start(0);
        pointAt(server.getPort());
        return server;
    }

    /**
     * ButterKnife's debounce keeps a static "clicks enabled" flag that a posted runnable sets back;
     * a test that ended right after a click leaves it off, as the looper is reset.
     */
    public static void enableClicks() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public static void pointAt(int port) {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), ShawshankClient.BASE_URL_KEY,
                "http://127.0.0.1:" + port + "/");
    }

    /** Points the app at a loopback port where nothing listens. */
    public static void pointAtNothing() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        pointAt(socket.getLocalPort());
    }

    /** A tap, then the main looper runs (as between two taps on a device). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (time moving on by 10 ms steps) until done holds, at most about 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }
}
