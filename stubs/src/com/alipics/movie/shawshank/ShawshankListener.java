// Stand-in for the "Shawshank" gateway library (its result listener); not the library itself.
package com.alipics.movie.shawshank;

/**
 * Receives the outcome of one Shawshank request on the main thread.
 */
public interface ShawshankListener<T> {

    void onSuccess(T result);

    /**
     * resultCode is Shawshank.RESULT_NETWORK_ERROR or RESULT_SERVER_ERROR; code and msg are the
     * server's (0 and null when no answer came); data is the error's "data" as JSON, or null.
     */
    void onFailure(int resultCode, int code, String msg, String data);
}
