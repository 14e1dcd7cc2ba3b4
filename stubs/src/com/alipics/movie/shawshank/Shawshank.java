// Stand-in for the "Shawshank" gateway library (its request call); not the library itself.
// It talks to the ticket server stand-in (com.quanonix.stub.server) over plain HTTP.
package com.alipics.movie.shawshank;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request object (its API_NAME, VERSION, NEED_LOGIN and fields, as JSON) by POST to the
 * server's base URL on a background thread, and delivers the answer on the main thread. The server
 * answers {"success":true,"data":...} or {"success":false,"code":N,"msg":"...","data":...}.
 */
public final class Shawshank {

    /** No usable answer: the server could not be reached or did not answer JSON. */
    public static final int RESULT_NETWORK_ERROR = 1;
    /** The server answered an error with its own code and message. */
    public static final int RESULT_SERVER_ERROR = 2;

    private static final Gson GSON = new Gson();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /** Requests sent and not yet delivered; cancel removes them, so their answers are dropped. */
    private static final List<Call> PENDING = new ArrayList<>();

    private Shawshank() {
    }

    /**
     * Posts request to baseUrl and delivers the "data" of the answer parsed into resultType, or
     * the failure, to listener on the main thread, unless cancel(requestId) comes first.
     */
    public static <T> void request(final String baseUrl, int requestId, Object request, final Type resultType,
                                   final ShawshankListener<T> listener) {
        final Call call = new Call(requestId);
        synchronized (PENDING) {
            PENDING.add(call);
        }
        final String body = GSON.toJson(request);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                int resultCode = 0;
                int code = 0;
                String msg = null;
                String dataJson = null;
                try {
                    JsonObject answer = JsonParser.parseString(post(baseUrl, body)).getAsJsonObject();
                    if (answer.has("success") && answer.get("success").getAsBoolean()) {
                        result = GSON.fromJson(answer.get("data"), resultType);
                    } else {
                        resultCode = RESULT_SERVER_ERROR;
                        code = answer.has("code") ? answer.get("code").getAsInt() : 0;
                        msg = answer.has("msg") && !answer.get("msg").isJsonNull() ? answer.get("msg").getAsString() : null;
                        JsonElement data = answer.get("data");
                        dataJson = data == null || data.isJsonNull() ? null : data.toString();
                    }
                } catch (IOException | RuntimeException e) {
                    // No answer, or one that is not the JSON the caller expects.
                    resultCode = RESULT_NETWORK_ERROR;
                    code = 0;
                    msg = null;
                    dataJson = null;
                }
                deliver(call, listener, resultCode, code, msg, dataJson, result);
            }
        });
    }

    /**
     * Drops every request with this id that has not been delivered yet.
     */
    public static void cancel(int requestId) {
        synchronized (PENDING) {
            for (Iterator<Call> it = PENDING.iterator(); it.hasNext(); ) {
                if (it.next().requestId == requestId) {
                    it.remove();
                }
            }
        }
    }

    /**
     * resultCode 0 means success (result); otherwise the failure is delivered.
     */
    private static <T> void deliver(final Call call, final ShawshankListener<T> listener, final int resultCode,
                                    final int code, final String msg, final String data, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (PENDING) {
                    if (!PENDING.remove(call)) {
                        return;
                    }
                }
                if (resultCode == 0) {
                    listener.onSuccess(result);
                } else {
                    listener.onFailure(resultCode, code, msg, data);
                }
            }
        });
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** One sent request; compared by identity, so two requests with the same id stay apart. */
    private static final class Call {
        final int requestId;

        Call(int requestId) {
            this.requestId = requestId;
        }
    }
}
