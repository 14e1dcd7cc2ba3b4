package com.quanonix.ticket.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads pictures from URLs into ImageViews:
 * getInstance().request().load(url).error(d).placeholder(d).into(imageView).
 * The placeholder shows at once; the picture is downloaded on a background thread and set on the
 * main thread, or the error drawable when it cannot be had. A view reused for another URL before
 * the download ends keeps only the last one.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private static final int TIMEOUT_MS = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The URL each view waits for (main thread only). */
    private final Map<ImageView, String> pending = new WeakHashMap<>();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public Request request() {
        return new Request(this);
    }

    /**
     * One load: the URL and its drawables, set up in a chain and started by into().
     */
    public static class Request {
        private final ImageLoader loader;
        private String url;
        private Drawable error;
        private Drawable placeholder;

        Request(ImageLoader loader) {
            this.loader = loader;
        }

        public Request load(String url) {
            this.url = url;
            return this;
        }

        public Request error(Drawable error) {
            this.error = error;
            return this;
        }

        public Request placeholder(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public void into(ImageView imageView) {
            imageView.setImageDrawable(placeholder);
            if (TextUtils.isEmpty(url)) {
                loader.pending.remove(imageView);
                if (error != null) {
                    imageView.setImageDrawable(error);
                }
                return;
            }
            loader.pending.put(imageView, url);
            new Thread(new Download(loader, url, error, imageView)).start();
        }
    }

    /**
     * Fetches one picture off the main thread and hands it to the view on the main thread.
     */
    static class Download implements Runnable {
        private final ImageLoader loader;
        private final String url;
        private final Drawable error;
        private final ImageView imageView;

        Download(ImageLoader loader, String url, Drawable error, ImageView imageView) {
            this.loader = loader;
            this.url = url;
            this.error = error;
            this.imageView = imageView;
        }

        @Override
        public void run() {
            final Bitmap bitmap = fetch(url);
            loader.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!url.equals(loader.pending.get(imageView))) {
                        return;
                    }
                    loader.pending.remove(imageView);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else if (error != null) {
                        imageView.setImageDrawable(error);
                    }
                }
            });
        }

        /** The decoded picture, or null when it cannot be read. */
        static Bitmap fetch(String url) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                InputStream in = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
