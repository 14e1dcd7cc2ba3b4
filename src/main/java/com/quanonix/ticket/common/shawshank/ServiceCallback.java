package com.quanonix.ticket.common.shawshank;

/**
 * Result of one service call, delivered on the main thread. onStart runs when the request is sent.
 */
public abstract class ServiceCallback<T> {

    public void onStart() {
    }

    public abstract void onSuccess(T result);

    /**
     * resultCode is the kind of failure (see ShawshankClient), clientCode the server's own code,
     * msg the server's text (null when there was no answer).
     */
    public abstract void onFailure(int resultCode, int clientCode, String msg);
}
