/*
 * Adapts IRequestManager to CommonHttpUtil. Every request method turns the caller's plain Map of
 * parameters into OkGo HttpParams through parse, then hands the url, the params and, where given,
 * the result class straight to the matching CommonHttpUtil call. It returns that call's RxJava
 * Observable unchanged. One shared instance comes from getInstance, and the class keeps no other
 * state.
 */
package com.pelbelia.common.server;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.server.entity.BaseResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

public class OkGoRequestMannger implements IRequestManager {

    /**
     * Created by the first getInstance call that finds it null, then returned by later calls.
     */
    private static volatile OkGoRequestMannger sOkGoRequestMannger;

    /**
     * Private, so callers get an instance through getInstance.
     */
    private OkGoRequestMannger(){
    }

    @Override
    public <T> Observable<List<T>> get(String url, Map<String, Object> params, Class<T> cls){
        return CommonHttpUtil.get(url, parse(params), cls);
    }

    @Override
    public <T> Observable<List<T>> getNew(String url, Map<String, Object> params, Class<T> cls){
        return CommonHttpUtil.getNew(url, parse(params), cls);
    }

    @Override
    public <T> Observable<List<T>> getAndShowMsg(String url, Map<String, Object> params, Class<T> cls){
        return CommonHttpUtil.getAndShowMsg(url, parse(params), cls);
    }

    @Override
    public <T> Observable<List<T>> post(String url, Map<String, Object> params, Class<T> cls){
        return CommonHttpUtil.post(url, parse(params), cls);
    }

    @Override
    public Observable<Boolean> noReturnPost(String url, Map<String, Object> params){
        return CommonHttpUtil.postNoReturn(url, parse(params));
    }

    @Override
    public Observable<BaseResponse<JSONObject>> postNormal(String url, Map<String, Object> params){
        return CommonHttpUtil.postNormal(url, parse(params));
    }

    @Override
    public Observable<BaseResponse<JSONObject>> postNewNormal(String url, Map<String, Object> params){
        return CommonHttpUtil.postNewNormal(url, parse(params));
    }

    /**
     * Passes the tag unchanged to CommonHttpUtil.cancel.
     */
    @Override
    public void cancle(String tag){
        CommonHttpUtil.cancel(tag);
    }


    public static OkGoRequestMannger getInstance() {
        if (sOkGoRequestMannger == null) {
            synchronized (OkGoRequestMannger.class) {
                if (sOkGoRequestMannger == null) {
                    sOkGoRequestMannger = new OkGoRequestMannger();
                }
            }
        }
        return sOkGoRequestMannger;
    }

    /**
     * A null map yields null rather than an empty HttpParams, so the CommonHttpUtil calls receive
     * null in that case.
     */
    public static HttpParams parse(Map<String, Object> params) {
        if (params == null) return null;
        HttpParams httpParams = new HttpParams();
        // Entries are added in the map's keySet iteration order, and entries whose value is null
        // are dropped.
        for (String s : params.keySet()) {
            Object object = params.get(s);
            if (object == null) continue;
            // Each known boxed type goes to the matching HttpParams.put overload, so a File goes
            // to the File overload instead of being turned into text. Any other type falls through
            // to toString; for example, a Short 5 becomes the string "5".
            if (object instanceof Boolean) {
                httpParams.put(s, (Boolean) object);
            } else if (object instanceof Integer) {
                httpParams.put(s, (Integer) object);
            } else if (object instanceof String) {
                httpParams.put(s, (String) object);
            } else if (object instanceof Double) {
                httpParams.put(s, (Double) object);
            } else if (object instanceof Float) {
                httpParams.put(s, (Float) object);
            } else if (object instanceof File) {
                httpParams.put(s, (File) object);
            } else if (object instanceof Long) {
                httpParams.put(s, (Long) object);
            } else if (object instanceof Character) {
                httpParams.put(s, (Character) object);
            } else {
                httpParams.put(s, object.toString());
            }
        }
        return httpParams;
    }

}
