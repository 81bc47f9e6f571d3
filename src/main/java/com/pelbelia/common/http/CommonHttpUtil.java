package com.pelbelia.common.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.server.entity.BaseResponse;
import com.pelbelia.common.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests to the backend: POST (or GET) {HOST}/api/{url} with the caller's form fields plus the
 * logged-in uid and token. Envelope {"code":0,"msg":"","info":[...]}. Callbacks and Observable
 * results arrive on the main thread; an Observable fails on a non-zero code with msg as message.
 */
public class CommonHttpUtil {

    private static String url(String url) {
        return CommonAppConfig.HOST + "/api/" + url;
    }

    private static HttpParams withSession(HttpParams params) {
        HttpParams p = params == null ? new HttpParams() : params;
        p.put("uid", CommonAppConfig.getInstance().getUid());
        p.put("token", CommonAppConfig.getInstance().getToken());
        return p;
    }

    /**
     * The info-array dialect; tag names the request for OkGo.getInstance().cancelTag(tag).
     */
    public static void request(String url, HttpParams params, String tag, HttpCallback callback) {
        OkGo.<String>post(url(url)).tag(tag).params(withSession(params)).execute(callback);
    }

    /**
     * The raw-info dialect.
     */
    public static void requestNew(String url, HttpParams params, String tag, HttpNewCallback callback) {
        OkGo.<String>post(url(url)).tag(tag).params(withSession(params)).execute(callback);
    }

    /**
     * The current user: info[0] is its UserBean JSON plus token. The server config is fetched
     * alongside into CommonAppConfig.
     */
    public static void login(HttpCallback callback) {
        request("common/getConfig", null, "getConfig", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    CommonAppConfig.getInstance().setConfig(JSON.parseObject(info[0], ConfigBean.class));
                }
            }
        });
        request("common/login", null, "login", callback);
    }

    /**
     * Toggles following toUid; the callback gets the new state (1 following, 0 not).
     */
    public static void setAttention(String toUid, final CommonCallback<Integer> callback) {
        HttpParams params = new HttpParams();
        params.put("touid", toUid);
        request("common/setAttention", params, "setAttention", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    callback.callback(JSON.parseObject(info[0]).getIntValue("isattent"));
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Toggles blacklisting toUid; info[0] is {"isblack": 0|1}.
     */
    public static void setBlack(String toUid, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("touid", toUid);
        request("common/setBlack", params, "setBlack", callback);
    }

    /**
     * Sets the user's avatar to an uploaded image's URL; info[0] is {"avatar": url}.
     */
    public static void updateAvatar(String avatar, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("avatar", avatar);
        request("common/updateAvatar", params, "updateAvatar", callback);
    }

    public static void cancel(String tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    public static <T> Observable<List<T>> get(String url, HttpParams params, Class<T> cls) {
        return rx(() -> list(call(false, url, params), cls));
    }

    /**
     * Like get, for the raw-info dialect: an object info is a one-element list.
     */
    public static <T> Observable<List<T>> getNew(String url, HttpParams params, Class<T> cls) {
        return get(url, params, cls);
    }

    /**
     * Like get, toasting the server's msg.
     */
    public static <T> Observable<List<T>> getAndShowMsg(String url, HttpParams params, Class<T> cls) {
        return rx(() -> {
            JSONObject body = call(false, url, params);
            String msg = body.getString("msg");
            new Handler(Looper.getMainLooper()).post(() -> ToastUtil.show(msg));
            return list(body, cls);
        });
    }

    public static <T> Observable<List<T>> post(String url, HttpParams params, Class<T> cls) {
        return rx(() -> list(call(true, url, params), cls));
    }

    /**
     * Whether the server answered code 0.
     */
    public static Observable<Boolean> postNoReturn(String url, HttpParams params) {
        return rx(() -> call(true, url, params).getIntValue("code") == 0);
    }

    /**
     * The whole envelope, info being the info object or the first element of the info array.
     */
    public static Observable<BaseResponse<JSONObject>> postNormal(String url, HttpParams params) {
        return rx(() -> response(call(true, url, params)));
    }

    /**
     * Like postNormal, for the raw-info dialect (an info object; null for "[]").
     */
    public static Observable<BaseResponse<JSONObject>> postNewNormal(String url, HttpParams params) {
        return postNormal(url, params);
    }

    private static <R> Observable<R> rx(Callable<R> callable) {
        return Observable.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A blocking request, tagged with its url; returns the parsed envelope.
     */
    @SuppressWarnings("unchecked")
    private static JSONObject call(boolean post, String url, HttpParams params) throws IOException {
        Request<String, ?> request = post ? OkGo.<String>post(url(url)) : OkGo.<String>get(url(url));
        request.tag(url).params(withSession(params));
        try (okhttp3.Response raw = request.execute()) {
            if (!raw.isSuccessful() || raw.body() == null) {
                throw new IOException("HTTP " + raw.code());
            }
            JSONObject body = JSON.parseObject(raw.body().string());
            if (body == null) {
                throw new IOException("empty answer");
            }
            return body;
        }
    }

    private static <T> List<T> list(JSONObject body, Class<T> cls) throws IOException {
        if (body.getIntValue("code") != 0) {
            throw new IOException(body.getString("msg"));
        }
        Object info = body.get("info");
        if (info instanceof JSONObject) {
            return Collections.singletonList(((JSONObject) info).toJavaObject(cls));
        }
        return info instanceof JSONArray ? ((JSONArray) info).toJavaList(cls) : new ArrayList<>();
    }

    private static BaseResponse<JSONObject> response(JSONObject body) {
        BaseResponse<JSONObject> r = new BaseResponse<>();
        r.setCode(body.getIntValue("code"));
        r.setMsg(body.getString("msg"));
        Object info = body.get("info");
        if (info instanceof JSONArray && !((JSONArray) info).isEmpty()) {
            info = ((JSONArray) info).get(0);
        }
        r.setInfo(info instanceof JSONObject ? (JSONObject) info : null);
        return r;
    }
}
