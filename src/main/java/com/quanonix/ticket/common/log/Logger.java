package com.quanonix.ticket.common.log;

import android.util.Log;

/**
 * The app's log, over android.util.Log.
 */
public final class Logger {

    private Logger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
