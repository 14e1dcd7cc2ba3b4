package com.quanonix.ticket.app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The ticket server stand-in on a free loopback port for one test, with the chosen city set; and
 * a bounded wait for its answers on the main looper.
 */
public class BrowseTestServer extends ExternalResource {

    private final String cityCode;
    private TicketServer server;

    public BrowseTestServer(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    protected void before() throws Exception {
        server = TicketServer.start(0);
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), ShawshankClient.BASE_URL_KEY,
                "http://127.0.0.1:" + server.getPort() + "/");
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "selectCityCode", cityCode);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("no answer arrived", condition.call());
    }
}
