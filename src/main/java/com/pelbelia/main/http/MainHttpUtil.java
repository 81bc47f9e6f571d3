/*
 * The main-module requests: each method posts to {HOST}/api/main/{method name} (the flash order's
 * two go to the live module) through CommonHttpUtil, tagged with its own name.
 */
package com.pelbelia.main.http;

import com.lzy.okgo.model.HttpParams;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.bean.RecommendBean;

import java.util.List;

import io.reactivex.Observable;

public class MainHttpUtil {

    /** Users of the home tag cloud: [{uid, user_nickname}]. */
    public static void getCloundList(HttpCallback callback) {
        CommonHttpUtil.request("main/getCloundList", new HttpParams(), "getCloundList", callback);
    }

    /** Room-category tabs after the two fixed ones: [{id, name}]. */
    public static void getTabList(HttpCallback callback) {
        CommonHttpUtil.request("main/getTabList", new HttpParams(), "getTabList", callback);
    }

    /** A dispatch room to enter: info[0] = {group_id, id, voice_id}; code 1 when there is none. */
    public static void getDistributeRoom(HttpCallback callback) {
        CommonHttpUtil.request("main/getDistributeRoom", new HttpParams(), "getDistributeRoom", callback);
    }

    /** The home recommend feed: room cards, then post cards. */
    public static Observable<List<RecommendBean>> getRecommendList(int page) {
        HttpParams params = new HttpParams();
        params.put("p", page);
        return CommonHttpUtil.get("main/getRecommendList", params, RecommendBean.class);
    }

    /** Rooms of one tab ("1" party rooms). */
    public static Observable<List<RecommendBean>> getRoomList(int page, String tabId) {
        HttpParams params = new HttpParams();
        params.put("p", page);
        params.put("type", tabId);
        return CommonHttpUtil.get("main/getRoomList", params, RecommendBean.class);
    }

    /** The logged-in user's own record (UserBean). */
    public static void getUserInfo(HttpCallback callback) {
        CommonHttpUtil.request("main/getUserInfo", new HttpParams(), "getUserInfo", callback);
    }

    /** Another user's record (UserBean); the server notes the visit. */
    public static void getUserHome(String touid, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("touid", touid);
        CommonHttpUtil.request("main/getUserHome", params, "getUserHome", callback);
    }

    /** Users whose nickname contains the keyword or whose id is it: [{id, user_nickname, avatar}]. */
    public static void searchUser(String keyword, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("keyword", keyword);
        CommonHttpUtil.request("main/searchUser", params, "searchUser", callback);
    }

    /** Reports a user (or a room by its host's uid). */
    public static void setReport(String touid, String reason, String content, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("touid", touid);
        params.put("reason", reason);
        params.put("content", content);
        CommonHttpUtil.request("main/setReport", params, "setReport", callback);
    }

    /** The games an order can be placed for: [{id, name, thumb, price, method, levels:[]}]. */
    public static void getGameList(HttpCallback callback) {
        CommonHttpUtil.request("live/getGameList", new HttpParams(), "getGameList", callback);
    }

    /** Opens an order in the given room, or in a dispatch room the server picks when voiceId is "". */
    public static void createOrder(String voiceId, String gameId, String levelName, String sex, String des, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("voice_id", voiceId);
        params.put("game_id", gameId);
        params.put("level_name", levelName);
        params.put("sex", sex);
        params.put("des", des);
        CommonHttpUtil.request("live/createOrder", params, "createOrder", callback);
    }

    /** Buys a decoration item with the chosen price option. */
    public static void getShopBuy(String id, String coinId, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("coin_id", coinId);
        CommonHttpUtil.request("main/getShopBuy", params, "getShopBuy", callback);
    }

    /** Shop banners of one slot ("5" the decoration shop): [{image, url}]. */
    public static void getDressBanner(String type, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        CommonHttpUtil.request("main/getDressBanner", params, "getDressBanner", callback);
    }

    /** Shop home: info[0] = DressUpHomeBean. */
    public static void getShopIndex(HttpCallback callback) {
        CommonHttpUtil.request("main/getShopIndex", new HttpParams(), "getShopIndex", callback);
    }

    /** Shop items of one category, paged. */
    public static void getShopList(int page, String type, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("p", page);
        params.put("type", type);
        CommonHttpUtil.request("main/getShopList", params, "getShopList", callback);
    }

    /** My backpack items of one category. */
    public static void getDressUp(String type, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        CommonHttpUtil.request("main/getDressUp", params, "getDressUp", callback);
    }

    /** Wears or takes off one backpack item. */
    public static void getDressStatus(String id, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        CommonHttpUtil.request("main/getDressStatus", params, "getDressStatus", callback);
    }

    /** Noble tiers. */
    public static void getNobleList(HttpCallback callback) {
        CommonHttpUtil.request("main/getNobleList", new HttpParams(), "getNobleList", callback);
    }

    /** One tier with my noble status: info[0] = NobleDetailBean. */
    public static void getNobleDetails(String id, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        CommonHttpUtil.request("main/getNobleDetails", params, "getNobleDetails", callback);
    }

    /** Buys or renews a tier. */
    public static void getNobleBuy(String id, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        CommonHttpUtil.request("main/getNobleBuy", params, "getNobleBuy", callback);
    }

    /** Unions, paged. */
    public static void getUnionList(int page, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("p", page);
        CommonHttpUtil.request("main/getUnionList", params, "getUnionList", callback);
    }

    /** One union: info[0] = UnionInformationBean. */
    public static void getUnionDetails(String id, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        CommonHttpUtil.request("main/getUnionDetails", params, "getUnionDetails", callback);
    }

    /** Applies to join a union. */
    public static void ApplyJoin(String id, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        CommonHttpUtil.request("main/ApplyJoin", params, "ApplyJoin", callback);
    }

    /** Applies to leave a union. */
    public static void ApplyQuit(String id, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        CommonHttpUtil.request("main/ApplyQuit", params, "ApplyQuit", callback);
    }

    /** My cards of one type ("1".."4"), paged. */
    public static void getCardList(String type, int page, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("p", page);
        CommonHttpUtil.request("main/getCardList", params, "getCardList", callback);
    }

    /** Uses one card. */
    public static void useCard(String id, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        CommonHttpUtil.request("main/useCard", params, "useCard", callback);
    }

    /** Who visited me, paged. */
    public static void getVisitList(int page, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("p", page);
        CommonHttpUtil.request("main/getVisitList", params, "getVisitList", callback);
    }

    /** Whom I visited, paged. */
    public static void getFootList(int page, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("p", page);
        CommonHttpUtil.request("main/getFootList", params, "getFootList", callback);
    }

    /** Bosses to chat with, paged. */
    public static void getBossList(int page, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("p", page);
        CommonHttpUtil.request("main/getBossList", params, "getBossList", callback);
    }

    /** Spends one find-a-boss count. */
    public static void useBossCount(HttpCallback callback) {
        CommonHttpUtil.request("main/useBossCount", new HttpParams(), "useBossCount", callback);
    }

    /** Drift bottles, paged. */
    public static void getBottleList(int page, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("p", page);
        CommonHttpUtil.request("main/getBottleList", params, "getBottleList", callback);
    }

    /** Opens one drift bottle. */
    public static void lookBottle(String id, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        CommonHttpUtil.request("main/lookBottle", params, "lookBottle", callback);
    }
}
