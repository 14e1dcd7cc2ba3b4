package com.quanonix.ticket.common.util;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

/**
 * The placeholder shows at once; a picture that cannot be had gives way to the error drawable on
 * the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private final Drawable placeholder = new ColorDrawable(Color.GRAY);
    private final Drawable error = new ColorDrawable(Color.RED);

    @Test
    public void placeholderThenErrorWhenNothingAnswers() throws Exception {
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());

        ImageLoader.getInstance().request().load("http://127.0.0.1:" + closedPort() + "/poster.png")
                .error(error).placeholder(placeholder).into(imageView);

        assertSame(placeholder, imageView.getDrawable());
        long deadline = System.currentTimeMillis() + 10000;
        while (imageView.getDrawable() != error && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(error, imageView.getDrawable());
    }

    @Test
    public void errorAtOnceWithoutUrl() {
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());

        ImageLoader.getInstance().request().load(null).error(error).placeholder(placeholder).into(imageView);

        assertSame(error, imageView.getDrawable());
    }

    /** A loopback port that nobody listens on. */
    private static int closedPort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }
}
