/*
 * Gives static, typed access to the Application object held by TicketBaseApplication. The cast in
 * getInstance throws if that object is some other Application subclass.
 */
package com.quanonix.ticket.app.base;

import android.content.Context;

import com.quanonix.ticket.common.base.TicketBaseApplication;

/**
 * 本应用的 Application（清单中的 android:name）。
 */
public class TicketApplication extends TicketBaseApplication {

    /**
     * 当前应用；onCreate 之前为 null。
     */
    public static TicketApplication getInstance() {
        return (TicketApplication) TicketBaseApplication.getInstance();
    }

    /**
     * 应用的 Context，即 getInstance()。
     */
    public static Context getContext() {
        return getInstance();
    }
}
