package com.pelbelia.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pelbelia.common.R;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

/**
 * The answer of an "info array" request, on the main thread: onSuccess(code, msg, info) with
 * each element of info as its JSON text (never null), also for a non-zero code; onError() only
 * when the request or the parse fails.
 */
public abstract class HttpCallback extends StringCallback {

    public abstract void onSuccess(int code, String msg, String[] info);

    /**
     * Transport or parse failure: toasts a network error.
     */
    public void onError() {
        ToastUtil.show(WordUtil.getString(R.string.load_failure));
    }

    @Override
    public void onSuccess(Response<String> response) {
        int code;
        String msg;
        String[] info;
        try {
            JSONObject body = JSON.parseObject(response.body());
            code = body.getIntValue("code");
            msg = body.getString("msg");
            info = toArray(body.get("info"));
        } catch (RuntimeException e) {
            onError();
            return;
        }
        onSuccess(code, msg, info);
    }

    /**
     * The elements of an info array as JSON texts; a single object becomes one element, anything
     * else none.
     */
    static String[] toArray(Object info) {
        if (info instanceof JSONObject) {
            return new String[]{((JSONObject) info).toJSONString()};
        }
        if (!(info instanceof JSONArray)) {
            return new String[0];
        }
        JSONArray array = (JSONArray) info;
        String[] result = new String[array.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.getString(i);
        }
        return result;
    }

    @Override
    public void onError(Response<String> response) {
        onError();
    }
}
