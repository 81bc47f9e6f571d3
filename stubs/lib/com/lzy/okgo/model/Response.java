/* Stand-in for OkGo 3.x Response (not served here): the converted body, or the failure, of one call. */
package com.lzy.okgo.model;

public class Response<T> {

    private T mBody;
    private Throwable mException;

    public static <T> Response<T> success(T body) {
        Response<T> r = new Response<>();
        r.mBody = body;
        return r;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> r = new Response<>();
        r.mException = exception;
        return r;
    }

    public T body() {
        return mBody;
    }

    public boolean isSuccessful() {
        return mException == null;
    }
}
