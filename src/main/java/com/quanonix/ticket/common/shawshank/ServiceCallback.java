package com.quanonix.ticket.common.shawshank;

/**
 * Result of one service call, delivered on the main thread. onStart runs when the request is sent.
 * A failure carries no list: the ServiceListCallback's extra is left out.
 */
public abstract class ServiceCallback<T> extends ServiceListCallback<T, Object> {

    @Override
    public abstract void onSuccess(T result);

    /**
     * resultCode is the kind of failure (see ShawshankClient), clientCode the server's own code,
     * msg the server's text (null when there was no answer).
     */
    public abstract void onFailure(int resultCode, int clientCode, String msg);

    @Override
    public final void onFailure(int resultCode, int clientCode, String msg, Object extra) {
        onFailure(resultCode, clientCode, msg);
    }
}
