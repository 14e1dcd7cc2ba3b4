/*
 * Keeps the Application in a static field set in onCreate, so static helpers can read string
 * resources without a Context; every helper reads through that field.
 */
package com.quanonix.ticket.common.base;

import android.app.Application;

/**
 * 应用基类。onCreate 后以单例保存自身，供没有 Context 的类取字符串资源。
 */
public class TicketBaseApplication extends Application {

    private static TicketBaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate(); until then instance is null, and each string helper below
        // throws NullPointerException.
        instance = this;
    }

    /**
     * 当前应用；onCreate 之前为 null。
     */
    public static TicketBaseApplication getInstance() {
        return instance;
    }

    /**
     * 取字符串资源。
     */
    public static String getResString(int resId) {
        return instance.getString(resId);
    }

    /**
     * 同 getResString。
     */
    public static String getStr(int resId) {
        return getResString(resId);
    }

    /**
     * 取字符串资源并以 args 填入其中的格式占位符。
     */
    public static String getFormattedString(int resId, Object... args) {
        return instance.getString(resId, args);
    }

    /**
     * 同 getFormattedString。
     */
    public static String getStr(int resId, Object... args) {
        // getStr(id) with no further arguments resolves to the one-argument overload, because Java
        // tries fixed arity before varargs, while getStr(id, 3) formats.
        return getFormattedString(resId, args);
    }
}
