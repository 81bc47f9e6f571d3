/*
 * Stand-in for the server's main module: user, home lists, nobles, dress-up shop and backpack, unions,
 * bosses, bottles, visitors and footprints, cards.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Store.DAY;
import static backend.Store.arr;
import static backend.Store.check;
import static backend.Store.fmt;
import static backend.Store.now;
import static backend.Store.o;
import static backend.Store.one;
import static backend.Store.page;

class MainApi {

    static Object call(String m, Req r, Store s) {
        String me = r.uid(s);
        JSONObject u = s.user(me);
        switch (m) {
            case "getUserInfo":
                return one(s.userBean(me, me));
            case "getUserHome": {
                String to = s.user(r.need("touid")).getString("id");
                if (!to.equals(me)) visit(s, me, to);
                return one(s.userBean(to, me));
            }
            case "getCloundList":
                return arr(s.where("users", x -> !x.getString("id").equals(me) && "1".equals(x.getString("online"))).stream()
                        .limit(20).map(x -> o("uid", x.getString("id"), "user_nickname", x.getString("user_nickname")))
                        .collect(Collectors.toList()));
            case "getTabList":
                return arr(s.all("tabs").stream().map(t -> o("id", t.getString("id"), "name", t.getString("name")))
                        .collect(Collectors.toList()));
            case "getDistributeRoom": {
                JSONObject room = s.dispatchRoom();
                check(room != null, "暂无派单房间");
                String id = room.getString("id");
                return one(o("group_id", "@TGS#" + id, "id", id, "voice_id", id));
            }
            case "getRecommendList": {
                List<Object> l = new ArrayList<>(rooms(s, null));
                s.all("dynamics").stream().sorted(Comparator.comparingLong((JSONObject d) -> d.getLongValue("t")).reversed())
                        .forEach(d -> l.add(dynamicCard(s, d)));
                return page(l, r.page());
            }
            case "getRoomList": {
                String type = r.need("type");
                return page(rooms(s, type.equals("1") ? "3" : s.get("tabs", type, "分类").getString("room_type")), r.page());
            }
            case "getNobleList":
                return arr(s.all("nobles"));
            case "getNobleDetails": {
                JSONObject tier = s.get("nobles", r.need("id"), "贵族"), mine = s.noble(u);
                List<String> has = Store.ids(tier.getString("privilege_id"));
                JSONArray privileges = new JSONArray();
                for (JSONObject p : s.all("privileges")) {
                    JSONObject c = p.clone();
                    c.put("status", has.contains(p.getString("id")) ? "1" : "0");
                    privileges.add(c);
                }
                return one(o("noble_id", mine == null ? "" : mine.getString("id"), "noble_name", mine == null ? "" : mine.getString("name"),
                        "noble_end_time", mine == null ? "" : fmt(u.getLongValue("noble_end")), "currency_name", "钻石",
                        "noble_info", tier, "privilege", privileges));
            }
            case "getNobleBuy": {
                JSONObject tier = s.get("nobles", r.need("id"), "贵族"), mine = s.noble(u);
                boolean renew = mine != null && mine.getString("id").equals(tier.getString("id"));
                s.pay(u, tier.getIntValue(renew ? "renew_coin" : "coin"), (renew ? "续费" : "开通") + tier.getString("name"));
                if (tier.getIntValue("return_coin") > 0) s.credit(u, tier.getIntValue("return_coin"), "贵族返还");
                u.put("noble_id", tier.getString("id"));
                u.put("noble_end", (renew ? u.getLongValue("noble_end") : now()) + tier.getIntValue("noble_time") * DAY);
                r.mMsg = renew ? "续费成功" : "开通贵族成功";
                return new JSONArray();
            }
            case "getDressUp":
                return arr(s.backpack(me, r.need("type")).stream().map(b -> {
                    JSONObject it = s.find("shop", b.getString("item_id"));
                    return o("id", b.getString("id"), "name", it.getString("name"), "icon", it.getString("icon"), "ios_icon", it.getString("icon"),
                            "img_bg", it.getString("img_bg"), "v_bg", it.getString("img_bg"), "colors", it.getString("colors"),
                            "status", b.getString("status"), "endtime", fmt(b.getLongValue("end")));
                }).collect(Collectors.toList()));
            case "getDressStatus": {
                JSONObject b = s.find("backpack", r.need("id"));
                check(b != null && b.getString("uid").equals(me), "装饰不存在");
                check(b.getLongValue("end") > now(), "装饰已过期");
                if ("1".equals(b.getString("status"))) {
                    b.put("status", "0");
                    r.mMsg = "已取消佩戴";
                } else {
                    for (JSONObject o : s.backpack(me, s.find("shop", b.getString("item_id")).getString("type"))) o.put("status", "0");
                    b.put("status", "1");
                    r.mMsg = "佩戴成功";
                }
                return new JSONArray();
            }
            case "getDressBanner":
                return arr(s.where("banners", b -> b.getString("type").equals(r.param("type"))));
            case "getShopIndex": {
                JSONObject home = o();
                String[] lists = {"1", "medal_list", "2", "home_page_list", "3", "avatar_frame_list", "4", "chat_bubble_list",
                        "5", "chat_bg_list", "7", "car_list"};
                for (int i = 0; i < lists.length; i += 2) {
                    String type = lists[i];
                    home.put(lists[i + 1], arr(s.where("shop", it -> it.getString("type").equals(type)).stream().limit(3)
                            .collect(Collectors.toList())));
                }
                return one(home);
            }
            case "getShopList":
                return page(s.where("shop", it -> it.getString("type").equals(r.param("type"))), r.page());
            case "getShopBuy": {
                JSONObject it = s.get("shop", r.need("id"), "装饰"), option = null;
                for (Object c : it.getJSONArray("coin_list")) {
                    if (((JSONObject) c).getString("id").equals(r.param("coin_id"))) option = (JSONObject) c;
                }
                check(option != null, "价格选项不存在");
                s.pay(u, option.getIntValue("coin"), "购买" + it.getString("name"));
                JSONObject b = null;
                for (JSONObject o : s.all("backpack")) {
                    if (o.getString("uid").equals(me) && o.getString("item_id").equals(it.getString("id"))) b = o;
                }
                if (b == null) b = s.add("backpack", o("uid", me, "item_id", it.getString("id"), "status", "0", "end", 0L));
                b.put("end", Math.max(now(), b.getLongValue("end")) + option.getIntValue("valid_time") * DAY);
                r.mMsg = "装饰购买成功";
                return new JSONArray();
            }
            case "getUnionList":
                return page(s.all("unions").stream().map(x -> union(s, x, me)).collect(Collectors.toList()), r.page());
            case "getUnionDetails":
                return one(union(s, s.get("unions", r.need("id"), "公会"), me));
            case "getMyUnion": {
                for (JSONObject x : s.all("unions")) {
                    if (x.getJSONArray("members").contains(me)) return one(union(s, x, me).fluentPut("is_mine", 1));
                }
                for (JSONObject x : s.all("unions")) {
                    if (applied(s, x, me)) return one(union(s, x, me).fluentPut("is_mine", 2));
                }
                throw new Store.Fail("你还没有加入公会");
            }
            case "ApplyJoin": {
                JSONObject x = s.get("unions", r.need("id"), "公会");
                check(!x.getJSONArray("members").contains(me), "你已是该公会成员");
                check(!applied(s, x, me), "你已申请过该公会，请等待审核");
                check(x.getJSONArray("members").size() < x.getIntValue("max_nums"), "该公会人数已满");
                s.all("union_apply").add(o("uid", me, "union_id", x.getString("id"), "t", now()));
                return new JSONArray();
            }
            case "ApplyQuit": {
                JSONObject x = s.get("unions", r.need("id"), "公会");
                check(x.getJSONArray("members").remove(me), "你不是该公会成员");
                return new JSONArray();
            }
            case "getBossList":
                return page(s.where("users", x -> x.getIntValue("boss") == 1).stream().map(x -> o("id", x.getString("id"),
                        "avatar", x.getString("avatar"), "user_nickname", x.getString("user_nickname"), "online", x.getString("online"),
                        "sex", x.getString("sex"), "age", x.getString("age"))).collect(Collectors.toList()), r.page());
            case "useBossCount": {
                int n = u.getIntValue("boss_count");
                check(n > 0, "发现老板次数已用完");
                u.put("boss_count", n - 1);
                r.mMsg = "剩余发现老板次数" + (n - 1) + "次";
                return one(o("boss_count", n - 1));
            }
            case "getBottleList":
                return page(s.where("bottles", b -> !b.getString("uid").equals(me)
                        && ("0".equals(b.getString("status")) || me.equals(b.getString("bind_uid")))), r.page());
            case "lookBottle": {
                JSONObject b = s.get("bottles", r.need("id"), "漂流瓶");
                check(!b.getString("uid").equals(me), "不能打开自己的漂流瓶");
                check("0".equals(b.getString("status")) || me.equals(b.getString("bind_uid")), "该漂流瓶已被别人捡走了");
                b.put("status", "1");
                b.put("bind_uid", me);
                return one(b);
            }
            case "getVisitList":
                return page(visits(s, "touid", me, "uid"), r.page());
            case "getFootList":
                return page(visits(s, "uid", me, "touid"), r.page());
            case "getCardList":
                return page(s.where("cards", c -> c.getString("uid").equals(me) && c.getString("card_type").equals(r.param("type")))
                        .stream().map(MainApi::card).collect(Collectors.toList()), r.page());
            case "useCard": {
                JSONObject c = s.find("cards", r.need("id"));
                check(c != null && c.getString("uid").equals(me), "卡片不存在");
                String status = card(c).getString("card_status");
                check(!status.equals("2"), "该卡已使用");
                check(!status.equals("3"), "该卡已过期");
                c.put("card_status", "2");
                if (c.getString("card_type").equals("4")) u.put("boss_count", u.getIntValue("boss_count") + c.getIntValue("day"));
                r.mMsg = "使用成功";
                return one(card(c));
            }
            case "searchUser": {
                String key = r.need("keyword");
                return arr(s.where("users", x -> x.getString("id").equals(key) || x.getString("user_nickname").contains(key)).stream()
                        .map(x -> o("id", x.getString("id"), "user_nickname", x.getString("user_nickname"), "avatar", x.getString("avatar")))
                        .collect(Collectors.toList()));
            }
            case "setReport": {
                String to = s.user(r.need("touid")).getString("id");
                s.add("reports", o("uid", me, "touid", to, "reason", r.need("reason"), "content", r.param("content"), "t", now()));
                return new JSONArray();
            }
            default:
                throw new Store.Fail("接口不存在");
        }
    }

    /** Room cards, busiest first, of one room_type when type is not null. */
    static List<JSONObject> rooms(Store s, String type) {
        return s.where("rooms", x -> type == null || type.equals(x.getString("room_type"))).stream()
                .sorted(Comparator.comparingInt((JSONObject x) -> x.getJSONArray("online").size()).reversed())
                .map(s::roomCard).collect(Collectors.toList());
    }

    static JSONObject dynamicCard(Store s, JSONObject d) {
        JSONObject a = s.user(d.getString("uid"));
        return o("room_type", "", "id", d.getString("id"), "type_id", d.getString("id"), "uid", a.getString("id"),
                "user_nickname", a.getString("user_nickname"), "avatar_thumb", a.getString("avatar"), "content", d.getString("content"),
                "dynamic_type", d.getString("type"), "thumbs", d.getJSONArray("thumb"), "video", d.getString("video"),
                "video_t", d.getString("video_t"), "voice", d.getString("voice"), "voice_l", d.getString("voice_l"),
                "comments", String.valueOf(s.count("comments", "did", d.getString("id"))), "heat", String.valueOf(DynamicApi.heat(s, d)));
    }

    static JSONObject union(Store s, JSONObject x, String me) {
        return o("id", x.getString("id"), "logo", x.getString("logo"), "introduce", x.getString("introduce"), "name", x.getString("name"),
                "level", x.getString("level"), "max_nums", x.getString("max_nums"), "join_count", String.valueOf(x.getJSONArray("members").size()),
                "create_time", x.getString("create_time"), "status", applied(s, x, me) ? "1" : "0");
    }

    static boolean applied(Store s, JSONObject x, String me) {
        return s.all("union_apply").stream().anyMatch(a -> a.getString("uid").equals(me) && a.getString("union_id").equals(x.getString("id")));
    }

    static void visit(Store s, String me, String to) {
        for (JSONObject v : s.all("visits")) {
            if (v.getString("uid").equals(me) && v.getString("touid").equals(to)) {
                v.put("nums", v.getIntValue("nums") + 1);
                v.put("t", now());
                return;
            }
        }
        s.all("visits").add(o("uid", me, "touid", to, "nums", 1, "t", now()));
    }

    /** Visits whose `key` is me, newest first, each showing the user on the `other` side. */
    static List<JSONObject> visits(Store s, String key, String me, String other) {
        return s.where("visits", v -> v.getString(key).equals(me)).stream()
                .sorted(Comparator.comparingLong((JSONObject v) -> v.getLongValue("t")).reversed()).map(v -> {
                    JSONObject x = s.user(v.getString(other));
                    return o("uid", x.getString("id"), "userinfo", o("id", x.getString("id"), "user_nickname", x.getString("user_nickname"),
                            "age", x.getString("age"), "sex", x.getIntValue("sex"), "avatar", x.getString("avatar")),
                            "nums", v.getIntValue("nums"), "datetime", fmt(v.getLongValue("t")), "user_shop", s.shop(x.getString("id")));
                }).collect(Collectors.toList());
    }

    /** A card with its shown status: an unused card past its end is expired ("3"). */
    static JSONObject card(JSONObject c) {
        String status = c.getString("card_status");
        if (status.equals("1") && c.getLongValue("end") < now()) status = "3";
        return o("id", c.getString("id"), "uid", c.getString("uid"), "card_type", c.getString("card_type"), "day", c.getString("day"),
                "card_status", status, "valid_time", fmt(c.getLongValue("end")), "create_time", fmt(c.getLongValue("t")));
    }
}
