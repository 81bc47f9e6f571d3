/* Stand-in for OkGo 3.x GetRequest (not served here): the params go into the query string. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
        for (Map.Entry<String, List<String>> e : mParams.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                url.addQueryParameter(e.getKey(), value);
            }
        }
        return new okhttp3.Request.Builder().url(url.build()).tag(mTag).get().build();
    }
}
