/*
 * Tests ShawshankClient.send against a stub ticket server that is started before each test and
 * stopped after it. One test sends a known API name and expects the decoded account fields. The
 * other sends an unknown name and expects the server's error code and message. A recording
 * callback stores what it receives, and whether it ran on the main looper. idleUntil drives the
 * looper until the callback's done flag is set.
 */
package com.quanonix.ticket.common.shawshank;

import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alipics.movie.shawshank.Shawshank;
import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gateway against the ticket server stand-in on a free loopback port: answers and errors reach
 * the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ShawshankClientTest {

    private TicketServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void answerReachesCallbackOnMainThread() {
        RecordingCallback callback = new RecordingCallback();

        // onRequestStart has run by the time send returns, while the answer comes later and needs
        // the looper to be driven.
        ShawshankClient.send(1, new AccountRequest("ykse.user.getUserInfo"), AccountMo.class, callback);

        assertTrue(callback.started);
        idleUntil(() -> callback.done);
        assertNotNull(callback.result);
        assertEquals("影迷小王", callback.result.nickname);
        assertEquals("13800138000", callback.result.mobile);
        // The success callback ran on the main looper, even though the request itself went over
        // the network.
        assertTrue(callback.onMainThread);
        assertFalse(callback.failed);
    }

    @Test
    public void serverErrorReachesCallbackAsCodeAndMessageOnMainThread() {
        RecordingCallback callback = new RecordingCallback();

        // An API name the server does not know comes back as a server-error result. Its sub-code
        // is the server's unknown-API code, and its message names the API.
        ShawshankClient.send(2, new AccountRequest("ykse.no.suchApi"), AccountMo.class, callback);

        idleUntil(() -> callback.done);
        assertTrue(callback.failed);
        assertEquals(Shawshank.RESULT_SERVER_ERROR, callback.errorCode);
        assertEquals(TicketServer.CODE_UNKNOWN_API, callback.subErrorCode);
        assertEquals("接口不存在：ykse.no.suchApi", callback.errorMsg);
        assertTrue(callback.onMainThread);
        assertNull(callback.result);
    }

    static class AccountRequest extends BaseRequest {
        /**
         * Each instance sets the API name, so one request class covers both the known call and the
         * unknown one.
         */
        public String API_NAME;
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;

        AccountRequest(String apiName) {
            API_NAME = apiName;
        }
    }

    static class AccountMo extends BaseMo {
        /**
         * The public fields nickname and mobile receive the fields of the answer with the same
         * names.
         */
        public String nickname;
        public String mobile;
    }

    static class RecordingCallback implements ShawshankCallback<AccountMo> {
        /**
         * done is volatile and is written last in each callback. Under Java's memory model, any
         * thread that reads done as true also sees the fields written before it.
         */
        volatile boolean done;
        boolean started;
        boolean onMainThread;
        AccountMo result;
        boolean failed;
        int errorCode;
        int subErrorCode;
        String errorMsg;

        @Override
        public void onRequestStart() {
            started = true;
        }

        /**
         * The cache result is ignored, because only the network answer or failure ends a test.
         */
        @Override
        public void onCacheResult(boolean isCache, AccountMo result) {
        }

        @Override
        public void onSuccess(AccountMo result) {
            this.result = result;
            // The callback compares the looper of its current thread with the main looper to
            // record whether it ran on the main thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        @Override
        public void onFailure(int errorCode, int subErrorCode, String errorMsg) {
            failed = true;
            this.errorCode = errorCode;
            this.subErrorCode = subErrorCode;
            this.errorMsg = errorMsg;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }
}
