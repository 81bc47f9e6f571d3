/* Stand-in for OkGo 3.x request base (not served here): url, tag and params, sent through the shared
 * okhttp3 client; execute(callback) is asynchronous with results posted to the main looper,
 * execute() is the blocking form. Calls cancelled by OkGo.cancelTag deliver nothing. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected String mUrl;
    protected Object mTag;
    protected HttpParams mParams = new HttpParams();

    protected Request(String url) {
        mUrl = url;
    }

    protected abstract okhttp3.Request generateRequest();

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        mTag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                mParams.urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                mParams.fileParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
        return (R) this;
    }

    /** Blocking call on the current thread. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).execute();
    }

    public void execute(final Callback<T> callback) {
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A failure is delivered at once here, whereas OkGo first retries a socket timeout
                // up to its retry count.
                deliver(call, callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    // Any status outside 200 to 299 becomes an error here without converting the
                    // body; OkGo reports an error only for 404 or 500 and above and converts the
                    // rest.
                    if (!raw.isSuccessful()) {
                        result = Response.error(new IOException("HTTP " + raw.code()));
                    } else {
                        result = Response.success(callback.convertResponse(raw));
                    }
                } catch (Throwable t) {
                    result = Response.error(t);
                } finally {
                    raw.close();
                }
                deliver(call, callback, result);
            }
        });
    }

    private void deliver(final Call call, final Callback<T> callback, final Response<T> result) {
        if (call.isCanceled()) {
            return;
        }
        MAIN.post(() -> {
            if (call.isCanceled()) {
                return;
            }
            if (result.isSuccessful()) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
        });
    }
}
