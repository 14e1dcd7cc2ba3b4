package com.quanonix.ticket.common.shawshank;

/**
 * Like ServiceCallback, but a failure also carries a list the server sends with the error (for
 * example the member cards whose password was refused). Subclasses call super.onSuccess first.
 */
public abstract class ServiceListCallback<T, L> {

    public void onStart() {
    }

    public void onSuccess(T result) {
    }

    /**
     * resultCode and clientCode as in ServiceCallback; extra is the error's data, or null.
     */
    public abstract void onFailure(int resultCode, int clientCode, String msg, L extra);
}
