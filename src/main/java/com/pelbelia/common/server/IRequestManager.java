/*
 * Declares request calls as RxJava Observables that take a plain Map of parameters. The
 * list-returning get and post variants take a target class, noReturnPost emits a Boolean, and the
 * postNormal variants emit a whole BaseResponse whose info is a JSONObject. cancle takes a tag.
 */
package com.pelbelia.common.server;

import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.server.entity.BaseResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * A transport-neutral request API; OkGoRequestMannger implements it over CommonHttpUtil.
 */
public interface IRequestManager {

    <T> Observable<List<T>> get(String url, Map<String, Object> params, Class<T> cls);

    <T> Observable<List<T>> getNew(String url, Map<String, Object> params, Class<T> cls);

    <T> Observable<List<T>> getAndShowMsg(String url, Map<String, Object> params, Class<T> cls);

    <T> Observable<List<T>> post(String url, Map<String, Object> params, Class<T> cls);

    Observable<Boolean> noReturnPost(String url, Map<String, Object> params);

    Observable<BaseResponse<JSONObject>> postNormal(String url, Map<String, Object> params);

    Observable<BaseResponse<JSONObject>> postNewNormal(String url, Map<String, Object> params);

    void cancle(String tag);
}
