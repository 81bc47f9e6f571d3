/* Stand-in for OkGo 3.x Callback (not served here): convertResponse runs on the HTTP thread,
 * onStart on the caller's thread, onSuccess/onError then onFinish on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}
