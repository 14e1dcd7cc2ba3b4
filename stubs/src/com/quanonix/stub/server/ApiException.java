// Part of the ticket server stand-in: a small working replacement for the app's back end.
package com.quanonix.stub.server;

/**
 * An error answer: {"success":false,"code":code,"msg":message,"data":data}.
 */
public class ApiException extends Exception {

    public final int code;
    /** Sent as the answer's "data" when not null (for example a list the app shows with the error). */
    public final Object data;

    public ApiException(int code, String message) {
        this(code, message, null);
    }

    public ApiException(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
