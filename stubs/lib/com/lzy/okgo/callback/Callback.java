/* Stand-in for OkGo 3.x Callback (not served here): convertResponse runs on the HTTP thread,
 * onSuccess or onError on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    T convertResponse(okhttp3.Response response) throws Throwable;
}
