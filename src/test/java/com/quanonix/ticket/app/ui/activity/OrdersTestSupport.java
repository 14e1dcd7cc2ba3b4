package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/**
 * The ticket server on a free port for the order screen tests, and waiting for its answers.
 */
final class OrdersTestSupport {

    private OrdersTestSupport() {
    }

    static TicketServer startServer() throws Exception {
        enableClicks();
        TicketServer server = TicketServer.start(0);
        pointAt(server);
        return server;
    }

    /**
     * ButterKnife's debounce keeps a static "clicks enabled" flag that a posted runnable sets back;
     * a test that ended right after a click leaves it off, as the looper is reset.
     */
    static void enableClicks() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static void pointAt(TicketServer server) {
        pointAt(server.getPort());
    }

    /** Points the app at a loopback port where nothing listens. */
    static void pointAtNothing() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        pointAt(socket.getLocalPort());
    }

    private static void pointAt(int port) {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), ShawshankClient.BASE_URL_KEY,
                "http://127.0.0.1:" + port + "/");
    }

    /** A tap, then the main looper runs (as between two taps on a device). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (at most about 10 s). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }
}
