/*
 * The dynamics (posts) requests: each posts to {HOST}/api/dynamic/{method name} through
 * CommonHttpUtil, tagged with its own name. Filters: sex, age ("a-b" or n) and skill, "" for none.
 */
package com.pelbelia.dynamic.http;

import com.lzy.okgo.model.HttpParams;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.dynamic.bean.MyDynamicBean;

import java.util.List;

import io.reactivex.Observable;

public class DynamicHttpUtil {

    private static HttpParams filter(String sex, String age, String skill, int page) {
        HttpParams params = new HttpParams();
        params.put("sex", sex);
        params.put("age", age);
        params.put("skill", skill);
        params.put("p", page);
        return params;
    }

    /** Newest posts first. */
    public static Observable<List<MyDynamicBean>> getDynamicNew(String sex, String age, String skill, int page) {
        return CommonHttpUtil.get("dynamic/getDynamicNew", filter(sex, age, skill, page), MyDynamicBean.class);
    }

    /** Posts by heat. */
    public static Observable<List<MyDynamicBean>> getDynamicRecom(String sex, String age, String skill, int page) {
        return CommonHttpUtil.get("dynamic/getDynamicRecom", filter(sex, age, skill, page), MyDynamicBean.class);
    }

    /** One post: info[0]. */
    public static void getDynamicDetail(String id, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        CommonHttpUtil.request("dynamic/getDynamicDetail", params, "getDynamicDetail", callback);
    }

    /** Toggles the like: info[0] = {islike, likes}. */
    public static void setLike(String id, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        CommonHttpUtil.request("dynamic/setLike", params, "setLike", callback);
    }

    public static void getCommentList(String id, int page, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("p", page);
        CommonHttpUtil.request("dynamic/getCommentList", params, "getCommentList", callback);
    }

    /** Adds a comment: info[0] = {comments} (the new count). */
    public static void addComment(String id, String content, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("content", content);
        CommonHttpUtil.request("dynamic/addComment", params, "addComment", callback);
    }
}
