/*
 * Drives the account screens under Robolectric against a ticket server started for each test on a
 * free loopback port. Tests act through the screens' own views and check both what the screens
 * show and what the server returns afterwards. Requests are answered asynchronously, so tests wait
 * with idleUntil on a visible outcome such as a label, a toast or the screen finishing.
 * readAccount fetches the account through the app's service to prove a change reached the server,
 * and showUserTab hosts the my tab fragment in a bare activity.
 */
package com.quanonix.ticket.app.ui.activity;

import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.fragment.UserFragment;
import com.quanonix.ticket.biz.model.AccountMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.service.impl.AccountServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.shawshank.ShawshankClient;
import com.quanonix.ticket.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The my tab and the account screens against the ticket server stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Started before each test and stopped after it; reassigned when a test moves requests to
     * another server.
     */
    private TicketServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        // Runs what the last click posted (ButterKnife's debounce re-enables clicks that way).
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void myTabShowsTheAccount() {
        // Waits for the account to load before reading the mobile label.
        Activity host = showUserTab();
        assertEquals("13800138000", ((TextView) host.findViewById(R.id.tv_user_mobile)).getText().toString());
    }

    @Test
    public void validNicknameIsSavedOnServerAndShownAtOnce() {
        Activity host = showUserTab();
        host.findViewById(R.id.item_user_name).performClick();
        // The click starts the rename screen for a result; its intent carries the current nickname
        // into the screen built next.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        ModifyUserNameActivity screen = Robolectric.buildActivity(ModifyUserNameActivity.class, started.intent).setup().get();
        assertEquals("影迷小王", screen.editUserName.getText().toString());

        // The surrounding spaces are trimmed before saving, as the later asserts show.
        screen.editUserName.setText(" 新昵称_1 ");
        screen.btnHeaderRight.performClick();
        // The screen finishes only once the server has accepted the name.
        idleUntil(screen::isFinishing);
        // Activities built separately do not pass results to each other, so receiveResult hands
        // the screen's code and intent to the host, whose label then changes.
        shadowOf(host).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertEquals("新昵称_1", ((TextView) host.findViewById(R.id.tv_user_nickname)).getText().toString());
        // Reading back from the server proves the name was stored there, not only shown.
        assertEquals("新昵称_1", readAccount().nickname);
    }

    @Test
    public void nicknameChecksShowTheirMessageAndSendNothing() {
        ModifyUserNameActivity screen = Robolectric.buildActivity(ModifyUserNameActivity.class).setup().get();
        // Each row pairs an input with the toast it must raise: only spaces (too short), nine
        // characters (too long), and an inner space (illegal).
        String[][] cases = {
                {"   ", screen.getString(R.string.user_name_length_insufficient)},
                {"一二三四五六七八九", screen.getString(R.string.user_name_length_over)},
                {"影迷 小王", screen.getString(R.string.illegal_user_name)},
        };
        for (String[] c : cases) {
            screen.editUserName.setText(c[0]);
            screen.btnHeaderRight.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The input serves as the failure message, naming the case that broke.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
        }
        // The server still has the old name, so none of the cases sent a request.
        assertEquals("影迷小王", readAccount().nickname);
    }

    @Test
    public void passwordIsChangedThenTheOldOneIsRefused() {
        // The first change succeeds with the current password.
        ModifyPasswordActivity screen = changePassword("123456", "654321");
        idleUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.modify_password_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The old password no longer matches, so the second change is refused and the screen stays
        // open.
        ModifyPasswordActivity again = changePassword("123456", "111111");
        idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void phoneIsBound() {
        ModifyPhoneActivity screen = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        ListView codes = screen.lvCountryCode;
        // Choosing the second country code marks it checked in the list.
        codes.performItemClick(codes.getChildAt(1), 1, 1);
        assertEquals(1, codes.getCheckedItemPosition());
        screen.editPhone.setText("123");
        // The clean button empties the phone field.
        screen.btnClean.performClick();
        assertEquals("", screen.editPhone.getText().toString());

        screen.editPhone.setText("91234567");
        screen.editCode.setText("246810");
        // Runs what entering the texts posted before the ensure click.
        shadowOf(Looper.getMainLooper()).idle();
        screen.btnEnsure.performClick();
        idleUntil(screen::isFinishing);

        // The server now holds the new mobile.
        assertEquals("91234567", readAccount().mobile);
    }

    @Test
    public void urlScreenChangesTheServerOfLaterRequests() throws Exception {
        // Port 0 lets the system pick a free port, which getPort reads back.
        TicketServer other = TicketServer.start(0);
        String otherUrl = "http://127.0.0.1:" + other.getPort() + "/";
        ModifyURLActivity screen = Robolectric.buildActivity(ModifyURLActivity.class).setup().get();
        // The custom URL switch starts checked, so the typed address is the one used.
        assertTrue(screen.switchCustomUrl.isChecked());
        screen.editCustomUrl.setText(otherUrl);
        screen.btnEnsure.performClick();
        // The screen closes at once, without waiting on a request.
        assertTrue(screen.isFinishing());

        server.stop();
        // With the first server stopped, the next read succeeds only if the app now uses the new
        // address; @After then stops the server that is still live.
        server = other;
        assertEquals("影迷小王", readAccount().nickname);

        // A listed address is stored once the switch is off.
        shadowOf(Looper.getMainLooper()).idle();
        ModifyURLActivity listed = Robolectric.buildActivity(ModifyURLActivity.class).setup().get();
        listed.switchCustomUrl.setChecked(false);
        listed.lvUrlList.performItemClick(null, 1, 1);
        listed.btnEnsure.performClick();
        // With the switch off, the listed row at position 1 becomes the client's base URL.
        assertEquals("http://localhost:8765/", ShawshankClient.getBaseUrl());
    }

    private ModifyPasswordActivity changePassword(String oldPassword, String newPassword) {
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        screen.editOldPassword.setText(oldPassword);
        screen.editNewPassword.setText(newPassword);
        // Runs what setting the two fields posted before the click.
        shadowOf(Looper.getMainLooper()).idle();
        screen.btnModifyPassword.performClick();
        return screen;
    }

    /** The my tab in a plain host screen, once the account has arrived. */
    private static Activity showUserTab() {
        TicketBaseActivity host = Robolectric.buildActivity(TicketBaseActivity.class).setup().get();
        // executePendingTransactions attaches the fragment at once so its views can be found.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment(), "user").commit();
        host.getSupportFragmentManager().executePendingTransactions();
        TextView nickname = (TextView) host.findViewById(R.id.tv_user_nickname);
        // The nickname appears only after the account arrives from the server.
        idleUntil(() -> "影迷小王".equals(nickname.getText().toString()));
        return host;
    }

    private static AccountMo readAccount() {
        AccountService service = (AccountService) ShawshankServiceManager.getSafeShawshankService(
                AccountService.class.getName(), AccountServiceImpl.class.getName());
        // A one-element array lets the callback hand back the result, since an anonymous class can
        // only capture effectively final locals.
        AccountMo[] account = new AccountMo[1];
        service.getUserInfo(-1, new ShawshankCallback<AccountMo>() {
            public void onRequestStart() {
            }

            public void onCacheResult(boolean isCache, AccountMo result) {
            }

            public void onSuccess(AccountMo result) {
                account[0] = result;
            }

            public void onFailure(int errorCode, int subErrorCode, String errorMsg) {
                // Any failure reported by the server fails the test.
                throw new AssertionError(errorMsg);
            }
        });
        // Waits until onSuccess has filled the slot.
        idleUntil(() -> account[0] != null);
        return account[0];
    }
}
