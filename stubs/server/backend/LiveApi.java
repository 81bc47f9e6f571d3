/*
 * Stand-in for the server's live module: rooms, seats, moderation, ranking, gifts, RTC token and the dispatch
 * orders. A room's id is its host's uid.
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
import static backend.Store.locked;
import static backend.Store.manager;
import static backend.Store.mic;
import static backend.Store.mics;
import static backend.Store.now;
import static backend.Store.o;
import static backend.Store.one;
import static backend.Store.page;
import static backend.Store.seatAt;
import static backend.Store.seats;

class LiveApi {

    static Object call(String m, Req r, Store s) {
        String me = r.uid(s);
        switch (m) {
            case "getVoiceInfo":
                return r.param("voice_id").isEmpty() ? settings(s, me) : join(s, room(r, s), me);
            case "createLive":
                return createLive(r, s, me);
            case "getVoiceBg":
                return arr(s.all("backgrounds"));
            case "getVoiceType":
                return arr(s.all("themes").stream().map(t -> o("id", t.getString("id"), "name", t.getString("name"))).collect(Collectors.toList()));
            case "getAgoraToken": {
                String id = room(r, s).getString("id");
                // The token is only the text "rtc-" joined to the room id, a dash and the caller's
                // uid, with no signing step; this differs from an Agora RTC token made with
                // Agora's token builder, which is signed with the project's App ID and App
                // Certificate and carries an expiry time.
                return one(o("token", "rtc-" + id + "-" + me, "channel", id, "uid", me));
            }
            case "addWheatUser":
                return addWheatUser(r, s, me);
            case "addWheatUserList": {
                JSONObject room = room(r, s);
                List<JSONObject> l = list(s, room, r.param("status"));
                return one(o("voice_status", "1", "voice_count", String.valueOf(l.size()), "list", l));
            }
            case "getVoiceEvenList": {
                List<JSONObject> l = list(s, room(r, s), r.param("status"));
                if (l.isEmpty() && !r.param("status").equals("1")) r.mMsg = "暂无申请";
                return arr(l);
            }
            case "setVoiceUsaer":
                return setVoiceUser(r, s, me);
            case "getUserBanVoice":
            case "getRemoveUserBanVoice": {
                JSONObject room = room(r, s), mic = mic(room, r.need("touid"));
                check(manager(room, me), "没有权限");
                check(mic != null && "1".equals(mic.getString("status")), "该用户不在麦上");
                mic.put("is_ban_voice", m.equals("getUserBanVoice") ? "1" : "0");
                return new JSONArray();
            }
            case "setWheatApply": {
                JSONObject room = room(r, s);
                int type = r.intParam("type", 0), wheat = r.intParam("wheat_id", 0);
                check(manager(room, me), "没有权限");
                check(wheat >= 1 && wheat <= seats(room), "麦位不存在");
                check(type == 1 || type == 2, "参数错误 type");
                JSONArray lockedList = room.getJSONArray("locked");
                lockedList.remove((Integer) wheat);
                if (type == 2) {
                    check(seatAt(room, wheat) == null, "麦位上有人，无法锁定");
                    lockedList.add(wheat);
                }
                return new JSONArray();
            }
            case "getExitRoom": {
                JSONObject room = room(r, s);
                room.getJSONArray("online").remove(me);
                mics(room).removeIf(x -> x.getString("user_id").equals(me));
                return new JSONArray();
            }
            case "getVoiceUserList": {
                List<JSONObject> l = new ArrayList<>();
                for (Object id : room(r, s).getJSONArray("online")) {
                    JSONObject x = s.user((String) id);
                    l.add(o("user_id", id, "user_nickname", x.getString("user_nickname"), "sex", x.getString("sex"),
                            "avatar", x.getString("avatar"), "level", x.getString("level"), "age", x.getString("age")));
                }
                return arr(l);
            }
            case "getRecommendList":
                return ranking(r, s);
            case "getVoiceRoomUser": {
                JSONObject room = room(r, s), x = s.user(r.need("touid"));
                String id = room.getString("id"), to = x.getString("id");
                JSONArray hosts = room.getJSONArray("hosts");
                return one(o("id", to, "user_nickname", x.getString("user_nickname"), "avatar", x.getString("avatar"),
                        "avatar_thumb", x.getString("avatar"), "sex", x.getString("sex"), "age", x.getString("age"),
                        "signature", x.getString("signature"), "level", x.getString("level"), "addr", x.getString("city"),
                        "orders", x.getString("orders"), "online", room.getJSONArray("online").contains(to) ? "1" : "0",
                        "user_shop", s.shop(to), "attention_fans", String.valueOf(s.count("follows", "touid", to)),
                        "is_host", to.equals(id) || hosts.contains(to) ? "1" : "0",
                        "is_admin", room.getJSONArray("admins").contains(to) ? "1" : "0",
                        "is_host_own", me.equals(id) || hosts.contains(me) ? "1" : "0",
                        "is_admin_own", room.getJSONArray("admins").contains(me) ? "1" : "0",
                        "is_kick_out", room.getJSONArray("muted").contains(to) ? "1" : "0",
                        "focus", s.has("follows", me, to) ? "1" : "0", "is_black", s.has("blacks", me, to) ? "1" : "0"));
            }
            case "getAddAdministrato":
            case "getDelAdministrator": {
                JSONObject room = room(r, s);
                String to = CommonApi.other(r, s, me);
                boolean add = m.equals("getAddAdministrato");
                check(me.equals(room.getString("id")), "只有房主可以设置管理员");
                check(room.getJSONArray("admins").contains(to) != add, add ? "该用户已是管理员" : "该用户不是管理员");
                if (add) room.getJSONArray("admins").add(to);
                else room.getJSONArray("admins").remove(to);
                r.mMsg = add ? "已设为管理员" : "已取消管理员";
                return new JSONArray();
            }
            case "getBannedSpeak":
            case "getRemoveBannedSpeak": {
                JSONObject room = room(r, s);
                String to = CommonApi.other(r, s, me);
                boolean add = m.equals("getBannedSpeak");
                check(manager(room, me), "没有权限");
                check(!to.equals(room.getString("id")), "不能禁言房主");
                check(room.getJSONArray("muted").contains(to) != add, add ? "该用户已被禁言" : "该用户未被禁言");
                if (add) room.getJSONArray("muted").add(to);
                else room.getJSONArray("muted").remove(to);
                r.mMsg = add ? "禁言成功" : "已解除禁言";
                return new JSONArray();
            }
            case "getUserHome":
                return one(s.userBean(s.user(r.need("touid")).getString("id"), me));
            case "setAnchorCertification": {
                String voice = r.mFiles.containsKey("voice") ? s.saveFile(r.mFiles.get("voice"), r.mFileNames.get("voice")) : r.param("voice");
                check(!voice.isEmpty(), "请先录制语音");
                s.all("certifications").add(o("uid", me, "voice", voice, "voice_time", r.param("voice_time"), "status", "1", "t", now()));
                s.user(me).put("auth", 1);
                r.mMsg = "提交认证信息成功";
                return new JSONArray();
            }
            case "getGiftList":
                return arr(s.all("gifts"));
            case "sendGift":
                return sendGift(r, s, me);
            case "getGameList":
                return arr(s.all("games"));
            case "createOrder":
                return createOrder(r, s, me);
            case "getRequestDispatch": {
                JSONObject order = s.openOrder(room(r, s).getString("id"));
                return order == null ? new JSONArray() : order;
            }
            case "setDispatchPlayer": {
                JSONObject room = room(r, s), order = order(r, s, room, me);
                List<String> uids = Store.ids(r.need("uids"));
                for (String uid : uids) {
                    JSONObject mic = mic(room, uid);
                    check(mic != null && "1".equals(mic.getString("status")) && mic.getIntValue("location") > 2, "所选用户不在陪玩麦位上");
                }
                order.put("players", Store.arr(uids));
                return new JSONArray();
            }
            case "setDispatchBoss": {
                JSONObject room = room(r, s), order = order(r, s, room, me);
                String to = s.user(r.need("touid")).getString("id");
                check(!order.getJSONArray("players").isEmpty(), "请先选择陪玩");
                check(room.getJSONArray("online").contains(to), "该用户不在房间");
                order.put("boss", to);
                order.put("status", 1);
                return new JSONArray();
            }
            case "getConfirmOrder": {
                JSONObject order = s.get("orders", r.need("order_id"), "订单");
                List<JSONObject> l = confirmList(s, order);
                return one(o("total", String.valueOf(l.stream().mapToInt(x -> x.getIntValue("price")).sum()), "list", l));
            }
            case "setConfirmOrder": {
                JSONObject order = s.get("orders", r.need("order_id"), "订单");
                check(order.getIntValue("status") == 1, "订单状态已改变");
                check(me.equals(order.getString("boss")), "你不是该订单的老板");
                List<JSONObject> l = confirmList(s, order);
                s.pay(s.user(me), l.stream().mapToInt(x -> x.getIntValue("price")).sum(), "下单" + order.getString("game_name"));
                for (JSONObject x : l) {
                    JSONObject p = s.user(x.getString("user_id"));
                    p.put("orders", p.getIntValue("orders") + 1);
                    s.credit(p, x.getIntValue("price"), "接单" + order.getString("game_name"));
                }
                order.put("status", 2);
                return new JSONArray();
            }
            case "getCancelDispatch": {
                JSONObject room = room(r, s), order = s.openOrder(room.getString("id"));
                check(manager(room, me), "没有权限");
                check(order != null, "当前没有派单");
                order.put("status", 3);
                return new JSONArray();
            }
            default:
                throw new Store.Fail("接口不存在");
        }
    }

    /** The room named by voice_id, or by id (getVoiceUserList, the online tab). */
    private static JSONObject room(Req r, Store s) {
        return s.room(r.param("voice_id").isEmpty() ? r.need("id") : r.param("voice_id"));
    }

    private static JSONArray join(Store s, JSONObject room, String me) {
        String id = room.getString("id");
        check(!s.has("blacks", id, me), "你已被房主拉黑，无法进入房间");
        if (!room.getJSONArray("online").contains(me)) room.getJSONArray("online").add(me);
        JSONObject host = s.user(id);
        JSONArray wheats = new JSONArray(), even = new JSONArray();
        for (int w = 1; w <= seats(room); w++) wheats.add(o("wheat_id", w, "type", locked(room, w) ? 2 : 1));
        for (JSONObject x : mics(room)) {
            if ("1".equals(x.getString("status"))) even.add(o("user_id", x.getString("user_id"), "location", x.getString("location")));
        }
        JSONObject voice = o("id", id, "user_id", id, "group_id", "@TGS#" + id, "room_type", room.getString("room_type"),
                "title", room.getString("title"), "announcement", room.getString("announcement"),
                "voice_avatar", room.getString("voice_avatar"), "avatar", host.getString("avatar"),
                "voice_bg_image", s.get("backgrounds", room.getString("voice_bg"), "背景").getString("image"),
                "luck", room.getString("luck"), "user_nickname", host.getString("user_nickname"), "sex", host.getString("sex"),
                "wheat_type", wheats);
        return one(o("user", o("id", me, "is_host", room.getJSONArray("hosts").contains(me) ? "1" : "0"),
                "voice", voice, "even_wheat", even));
    }

    private static JSONObject settings(Store s, String me) {
        JSONObject room = s.find("rooms", me);
        check(room != null, "你还没有创建房间");
        return o("title", room.getString("title"), "avatar", room.getString("voice_avatar"), "voice_type", room.getString("voice_type"),
                "voice_type_name", s.get("themes", room.getString("voice_type"), "主题").getString("name"),
                "announcement", room.getString("announcement"), "voice_bg", room.getString("voice_bg"),
                "voice_bg_image", s.get("backgrounds", room.getString("voice_bg"), "背景").getString("image"),
                "lon", room.getString("lon"), "lat", room.getString("lat"), "city", room.getString("city"));
    }

    private static JSONObject createLive(Req r, Store s, String me) {
        String title = r.param("title");
        check(!title.isEmpty(), "请输入房间标题");
        JSONObject theme = s.get("themes", r.need("voice_type"), "主题");
        s.get("backgrounds", r.need("voice_bg"), "背景");
        JSONObject room = s.find("rooms", me);
        if (room == null) {
            room = o("id", me, "luck", "8" + me, "online", new JSONArray(), "hosts", new JSONArray(), "admins", new JSONArray(),
                    "muted", new JSONArray(), "mics", new JSONArray(), "locked", new JSONArray(), "city", "");
            s.all("rooms").add(room);
        }
        if (!theme.getString("room_type").equals(room.getString("room_type"))) {
            mics(room).clear();
            room.getJSONArray("locked").clear();
        }
        String avatar = r.param("avatar");
        room.fluentPut("title", title).fluentPut("announcement", r.param("announcement"))
                .fluentPut("voice_avatar", avatar.isEmpty() ? s.user(me).getString("avatar") : avatar)
                .fluentPut("voice_type", theme.getString("id")).fluentPut("room_type", theme.getString("room_type"))
                .fluentPut("voice_bg", r.param("voice_bg")).fluentPut("lat", r.param("lat")).fluentPut("lon", r.param("lon"));
        if (!r.param("city").isEmpty()) room.put("city", r.param("city"));
        return o("id", me, "user_id", me, "group_id", "@TGS#" + me, "room_type", room.getString("room_type"));
    }

    private static JSONArray addWheatUser(Req r, Store s, String me) {
        JSONObject room = room(r, s), mine = mic(room, me);
        int w = r.intParam("wheat_id", -1);
        if (w == 1) {
            check(me.equals(room.getString("id")) || room.getJSONArray("hosts").contains(me), "只有主持可以上主持位");
            JSONObject at = seatAt(room, 1);
            check(at == null || at.getString("user_id").equals(me), "主持位已有人");
            if (mine != null) mics(room).remove(mine);
        } else {
            check(mine == null || !"1".equals(mine.getString("status")), "你已在麦上");
            check(mine == null, "你已申请过，请等待主持同意");
            if (w > 0) {
                check(w <= seats(room), "麦位不存在");
                check(!locked(room, w), "该麦位已锁定");
                check(seatAt(room, w) == null, "该麦位已有人");
            }
            check(!"2".equals(room.getString("room_type")) || w == 2 || s.user(me).getIntValue("auth") == 1, "请先完成陪玩认证");
        }
        JSONObject mic = o("user_id", me, "location", String.valueOf(w), "status", w == 1 ? "1" : "0", "is_ban_voice", "0", "t", now());
        mics(room).add(mic);
        return one(mcv(s, room, mic));
    }

    private static JSONArray setVoiceUser(Req r, Store s, String me) {
        JSONObject room = room(r, s);
        String to = r.need("touid"), type = r.need("type");
        JSONObject mic = mic(room, to);
        if (type.equals("3")) {
            check(to.equals(me) || manager(room, me), "没有权限");
            check(mic != null && "1".equals(mic.getString("status")), "该用户不在麦上");
            mics(room).remove(mic);
            return new JSONArray();
        }
        check(manager(room, me), "没有权限");
        check(mic != null && "0".equals(mic.getString("status")), "该申请不存在");
        if (type.equals("2")) {
            mics(room).remove(mic);
            return new JSONArray();
        }
        check(type.equals("1"), "参数错误 type");
        int w = r.intParam("wheat_id", -1);
        if (w <= 0) w = mic.getIntValue("location") == 2 ? 2 : firstFree(room);
        check(w > 1 && w <= seats(room), "没有空闲的麦位");
        check(!locked(room, w), "该麦位已锁定");
        check(seatAt(room, w) == null, "该麦位已有人");
        mic.fluentPut("location", String.valueOf(w)).fluentPut("status", "1").fluentPut("is_ban_voice", "0");
        return new JSONArray();
    }

    /** First open free seat after the host's (and the guest seat in type-2 rooms), or -1. */
    private static int firstFree(JSONObject room) {
        for (int w = "2".equals(room.getString("room_type")) ? 3 : 2; w <= seats(room); w++) {
            if (!locked(room, w) && seatAt(room, w) == null) return w;
        }
        return -1;
    }

    /** Seat rows by status: "1" seated (by seat), "0" pending, else pending then seated. */
    private static List<JSONObject> list(Store s, JSONObject room, String status) {
        return mics(room).stream().filter(x -> !status.equals("1") && !status.equals("0") || status.equals(x.getString("status")))
                .sorted(Comparator.comparing((JSONObject x) -> x.getString("status")).thenComparingInt(x -> x.getIntValue("location")))
                .map(x -> mcv(s, room, x)).collect(Collectors.toList());
    }

    private static JSONObject mcv(Store s, JSONObject room, JSONObject mic) {
        String id = room.getString("id"), uid = mic.getString("user_id");
        JSONObject x = s.user(uid);
        String earned = String.valueOf(s.gifts(id, "touid", uid, 0));
        return o("id", uid, "voice_id", id, "voice_room_id", id, "user_id", uid, "user_nickname", x.getString("user_nickname"),
                "avatar", x.getString("avatar"), "sex", x.getString("sex"), "location", mic.getString("location"),
                "status", mic.getString("status"), "is_ban_voice", mic.getString("is_ban_voice"), "gift_earnings", earned,
                "the_gift_earnings", earned, "addtime", fmt(mic.getLongValue("t")), "endtime", "", "audio_status", "1",
                "user_shop", s.shop(uid));
    }

    /** With type ("day" = 24 hours, "weeks" = 7 days): senders by gift coins in the room; without: the online users (all-time coins). */
    private static JSONArray ranking(Req r, Store s) {
        JSONObject room = room(r, s);
        String id = room.getString("id"), type = r.param("type");
        if (type.isEmpty()) {
            List<JSONObject> l = new ArrayList<>();
            for (Object uid : room.getJSONArray("online")) l.add(rankRow(s, (String) uid, s.gifts(id, "uid", (String) uid, 0)));
            return arr(l);
        }
        long since = type.equals("day") ? now() - DAY : type.equals("weeks") ? now() - 7 * DAY : 0;
        List<JSONObject> l = s.where("gift_log", g -> g.getString("voice_id").equals(id)).stream().map(g -> g.getString("uid")).distinct()
                .map(uid -> rankRow(s, uid, s.gifts(id, "uid", uid, since))).filter(x -> x.getIntValue("total_diamonds") > 0)
                .sorted(Comparator.comparingInt((JSONObject x) -> x.getIntValue("total_diamonds")).reversed()).collect(Collectors.toList());
        return page(l, r.page());
    }

    private static JSONObject rankRow(Store s, String uid, int total) {
        JSONObject x = s.user(uid);
        return o("id", uid, "user_id", uid, "user_nickname", x.getString("user_nickname"), "avatar", x.getString("avatar"),
                "sex", x.getString("sex"), "age", x.getString("age"), "level", x.getString("level"),
                "total_diamonds", String.valueOf(total), "user_shop", s.shop(uid));
    }

    private static JSONArray sendGift(Req r, Store s, String me) {
        String id = room(r, s).getString("id");
        JSONObject gift = s.get("gifts", r.need("gift_id"), "礼物"), u = s.user(me);
        int num = r.intParam("num", 1);
        check(num > 0, "参数错误 num");
        List<String> to = Store.ids(r.need("touids"));
        check(!to.isEmpty(), "请选择收礼人");
        to.forEach(s::user);
        int each = gift.getIntValue("coin") * num;
        s.pay(u, each * to.size(), "送出" + gift.getString("gift_name"));
        JSONArray list = new JSONArray();
        for (String t : to) {
            JSONObject x = s.user(t);
            s.all("gift_log").add(o("voice_id", id, "uid", me, "touid", t, "gift_id", gift.getString("id"), "num", num, "coin", each, "t", now()));
            list.add(o("user_id", t, "avatar", x.getString("avatar"), "user_nickname", x.getString("user_nickname")));
        }
        return one(o("user", o("user_id", me, "avatar", u.getString("avatar"), "user_nickname", u.getString("user_nickname")),
                "to_user_list", list, "gift_id", gift.getString("id"), "gift_name", gift.getString("gift_name"),
                "gifticon", gift.getString("gifticon"), "gift_num", String.valueOf(num), "coin", String.valueOf(u.getIntValue("coin"))));
    }

    private static JSONArray createOrder(Req r, Store s, String me) {
        JSONObject room = r.param("voice_id").isEmpty() ? s.dispatchRoom() : s.room(r.param("voice_id"));
        check(room != null && "2".equals(room.getString("room_type")), "该房间不能派单");
        String id = room.getString("id");
        check(s.openOrder(id) == null, "当前房间已有派单");
        JSONObject game = s.get("games", r.need("game_id"), "游戏");
        String level = r.param("level_name").isEmpty() ? game.getJSONArray("levels").getString(0) : r.param("level_name");
        check(game.getJSONArray("levels").contains(level), "段位不存在");
        return one(s.add("orders", o("voice_id", id, "uid", me, "game_id", game.getString("id"), "thumb", game.getString("thumb"),
                "game_name", game.getString("name"), "level_name", level, "sex", r.param("sex").isEmpty() ? "0" : r.param("sex"),
                "des", r.param("des"), "status", 0, "players", new JSONArray(), "boss", "", "t", now())));
    }

    /** The room's open order order_id, for a manager of the room. */
    private static JSONObject order(Req r, Store s, JSONObject room, String me) {
        check(manager(room, me), "没有权限");
        JSONObject order = s.openOrder(room.getString("id"));
        check(order != null && order.getString("id").equals(r.need("order_id")), "派单不存在或已结束");
        return order;
    }

    private static List<JSONObject> confirmList(Store s, JSONObject order) {
        JSONObject game = s.get("games", order.getString("game_id"), "游戏");
        List<JSONObject> l = new ArrayList<>();
        for (Object uid : order.getJSONArray("players")) {
            JSONObject x = s.user((String) uid);
            l.add(o("user_id", uid, "game_id", game.getString("id"), "user_nickname", x.getString("user_nickname"), "sex", x.getString("sex"),
                    "avatar", x.getString("avatar"), "method", game.getString("method"), "orders", String.valueOf(x.getIntValue("orders")),
                    "coin", game.getString("price"), "name", order.getString("game_name") + " " + order.getString("level_name"),
                    "nums", "1", "price", game.getString("price")));
        }
        return l;
    }
}
