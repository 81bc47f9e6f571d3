package com.pelbelia.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pelbelia.common.R;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

/**
 * The answer of a "raw info" request, on the main thread: info is the JSON text of the
 * envelope's info (an object, or "[]" for none; "" when absent).
 */
public abstract class HttpNewCallback extends StringCallback {

    public abstract void onSuccess(int code, String msg, String info);

    public void onError() {
        ToastUtil.show(WordUtil.getString(R.string.load_failure));
    }

    @Override
    public void onSuccess(Response<String> response) {
        int code;
        String msg;
        String info;
        try {
            JSONObject body = JSON.parseObject(response.body());
            code = body.getIntValue("code");
            msg = body.getString("msg");
            info = body.containsKey("info") ? JSON.toJSONString(body.get("info")) : "";
        } catch (RuntimeException e) {
            onError();
            return;
        }
        onSuccess(code, msg, info);
    }

    @Override
    public void onError(Response<String> response) {
        onError();
    }
}
