package com.quanonix.ticket;

/**
 * Binding variable ids. Only {@code _all} (a change of every property) has a name here: the binding
 * classes and the models use the other ids as plain numbers.
 */
public class BR {
    public static final int _all = 0;
}
