package com.quanonix.ticket.common.shawshank;

/**
 * Result of one gateway request, delivered on the main thread. onRequestStart runs when the
 * request is sent. onCacheResult is for a cached result; the gateway keeps no cache, so
 * ShawshankClient never calls it.
 */
public interface ShawshankCallback<T> {

    void onRequestStart();

    void onCacheResult(boolean isCache, T result);

    void onSuccess(T result);

    /**
     * errorCode is the kind of failure (see ShawshankClient), subErrorCode the server's own code,
     * errorMsg the server's text (null when there was no answer).
     */
    void onFailure(int errorCode, int subErrorCode, String errorMsg);
}
