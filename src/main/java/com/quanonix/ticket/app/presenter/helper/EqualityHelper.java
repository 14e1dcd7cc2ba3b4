package com.quanonix.ticket.app.presenter.helper;

/**
 * 判等工具。
 */
public class EqualityHelper {

    /**
     * 两者都为 null，或 a.equals(b) 时为 true。
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
