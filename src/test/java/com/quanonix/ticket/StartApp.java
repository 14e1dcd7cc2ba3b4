package com.quanonix.ticket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README; not part of the test suite):
 * <pre>mvn -o -q test -Dtest=StartApp [-Dcity=上海] [-Dtab=1] [-Dpng=target/start.png]</pre>
 * Starts the stub server, launches the app through the manifest's launcher intent, chooses the
 * city on the city screen that a first start opens (-Dcity, else the first listed), chooses the
 * tab (-Dtab: 0 影片, 1 影院, 2 发现, 3 我的), prints the texts the screen shows and writes a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TicketServer server = TicketServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtil.putString(context, ShawshankClient.BASE_URL_KEY, "http://127.0.0.1:" + server.getPort() + "/");
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(
                launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        Activity main = controller.get();
        idle(1000);

        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null) {
            // The city screen covers the main screen until a city is chosen, as on a device.
            controller.pause().stop();
            Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            idle(2000);
            print(opened);
            ListView cities = (ListView) opened.findViewById(R.id.select_city_list);
            int chosen = 0;
            for (int i = 0; cities != null && i < cities.getCount(); i++) {
                if (cities.getItemAtPosition(i).equals(System.getProperty("city"))) {
                    chosen = i;
                }
            }
            if (cities != null && cities.getCount() > 0) {
                System.out.println("> 选择 " + cities.getItemAtPosition(chosen));
                cities.performItemClick(null, chosen, chosen);
            }
            controller.restart().resume();
        }
        ((LinearLayout) main.findViewById(R.id.layout_tab_bar)).getChildAt(Integer.getInteger("tab", 0)).performClick();
        idle(2000);
        print(main);

        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog on top (such as the city switch) is part of what the screen shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("== " + dialog.getClass().getSimpleName() + " ==");
            print(window);
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        String png = System.getProperty("png", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("> PNG: " + png);
        server.stop();
    }

    /** Runs the main looper for about this many milliseconds, letting the server's answers in. */
    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
