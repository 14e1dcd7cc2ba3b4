package com.quanonix.ticket.common.shawshank;

import android.content.Context;
import android.text.TextUtils;

import com.alipics.movie.shawshank.Shawshank;
import com.alipics.movie.shawshank.ShawshankListener;
import com.google.gson.Gson;
import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.preference.PreferenceUtil;

import java.lang.reflect.Type;

/**
 * Sends the app's requests through the Shawshank gateway to the server's base URL and hands the
 * outcome to the app's callbacks on the main thread. The services in biz.service.impl call send
 * with their request id (cancel(id) drops what is still pending) and the type of the answer's data.
 * A failure's first code is Shawshank.RESULT_NETWORK_ERROR or RESULT_SERVER_ERROR.
 */
public final class ShawshankClient {

    /** Preference holding the server's base URL; the URL screen writes it, R.string.base_url is the default. */
    public static final String BASE_URL_KEY = "com.quanonix.data.BASE_URL";

    private ShawshankClient() {
    }

    public static <T> void send(int requestId, BaseRequest request, Type resultType, final ShawshankCallback<T> callback) {
        send(requestId, request, resultType, null, new ServiceListCallback<T, Object>() {
            @Override
            public void onStart() {
                callback.onRequestStart();
            }

            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int resultCode, int clientCode, String msg, Object extra) {
                callback.onFailure(resultCode, clientCode, msg);
            }
        });
    }

    public static <T> void send(int requestId, BaseRequest request, Type resultType, ServiceCallback<T> callback) {
        send(requestId, request, resultType, null, callback);
    }

    /**
     * extraType is the type of the list a failure carries in its data (null when none is read).
     */
    public static <T, L> void send(int requestId, BaseRequest request, Type resultType, final Type extraType,
                                   final ServiceListCallback<T, L> callback) {
        callback.onStart();
        Shawshank.request(getBaseUrl(), requestId, request, resultType, new ShawshankListener<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int resultCode, int code, String msg, String data) {
                L extra = data == null || extraType == null ? null : new Gson().<L>fromJson(data, extraType);
                callback.onFailure(resultCode, code, msg, extra);
            }
        });
    }

    public static void cancel(int requestId) {
        Shawshank.cancel(requestId);
    }

    /**
     * The preference BASE_URL_KEY, or R.string.base_url when it is not set.
     */
    public static String getBaseUrl() {
        Context context = TicketBaseApplication.getInstance().getApplicationContext();
        String url = PreferenceUtil.getString(context, BASE_URL_KEY);
        return TextUtils.isEmpty(url) ? context.getString(R.string.base_url) : url;
    }
}
