/*
 * Stand-in for the app server's database: the tables of stubs/server/seed.json held as fastjson objects,
 * with typed helpers and the views (user, shop decorations, room card) that several modules share.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Store {

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static final long DAY = 86400000L;
    /** Decoration category -> user_shop key prefix. */
    static final String[] CATS = {"1", "medal", "2", "home_page", "3", "headwear", "4", "chat_bubble", "5", "chat_bg", "7", "car"};
    private static final String[] SHOP_KEYS = {"headwear_url", "headwear_name", "medal_url", "medal_name", "chat_bubble_url",
            "chat_bubble_ios_url", "chat_bubble_name", "chat_bg_url", "chat_bg_name", "home_page_url", "home_page_name", "car_url",
            "badge_url", "badge_name", "mike_url", "mike_name", "level", "level_coin", "noble_level", "noble_level_coin", "colors", "vip_color"};

    JSONObject mDb;
    final List<byte[]> mFiles = new ArrayList<>();

    /** Reads the seed afresh; "[x_]days": n becomes "[x_]end" (now + n days), "ago": m becomes "t" (now - m minutes). */
    void load() throws IOException {
        mDb = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        fix(mDb, now());
        mFiles.clear();
    }

    private static void fix(Object o, long now) {
        if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            for (String k : new ArrayList<>(j.keySet())) {
                if (k.endsWith("days")) j.put(k.substring(0, k.length() - 4) + "end", now + j.getLongValue(k) * DAY);
            }
            if (j.containsKey("ago")) j.put("t", now - j.getLongValue("ago") * 60000L);
            for (Object v : j.values()) fix(v, now);
        } else if (o instanceof JSONArray) {
            for (Object v : (JSONArray) o) fix(v, now);
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(msg);
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONArray arr(List<?> l) {
        return new JSONArray(new ArrayList<>(l));
    }

    static JSONArray one(Object o) {
        return arr(List.of(o));
    }

    /** Page p (1-based) of 20. */
    static JSONArray page(List<?> l, int p) {
        int from = Math.min((p - 1) * 20, l.size());
        return arr(l.subList(from, Math.min(from + 20, l.size())));
    }

    static List<String> ids(String csv) {
        List<String> l = new ArrayList<>();
        for (String s : csv.split(",")) if (!s.trim().isEmpty() && !l.contains(s.trim())) l.add(s.trim());
        return l;
    }

    @SuppressWarnings("unchecked")
    List<JSONObject> all(String table) {
        return (List<JSONObject>) (List<?>) mDb.getJSONArray(table);
    }

    List<JSONObject> where(String table, Predicate<JSONObject> f) {
        return all(table).stream().filter(f).collect(Collectors.toList());
    }

    JSONObject find(String table, String id) {
        for (JSONObject o : all(table)) if (o.getString("id").equals(id)) return o;
        return null;
    }

    JSONObject get(String table, String id, String what) {
        JSONObject o = find(table, id);
        check(o != null, what + "不存在");
        return o;
    }

    JSONObject user(String uid) {
        return get("users", uid, "用户");
    }

    JSONObject add(String table, JSONObject o) {
        int max = 0;
        for (JSONObject e : all(table)) max = Math.max(max, e.getIntValue("id"));
        o.put("id", String.valueOf(max + 1));
        all(table).add(o);
        return o;
    }

    /** Edges {uid, touid} of follows, blacks, likes. */
    boolean has(String table, String uid, String to) {
        return all(table).stream().anyMatch(e -> uid.equals(e.getString("uid")) && to.equals(e.getString("touid")));
    }

    long count(String table, String key, String value) {
        return all(table).stream().filter(e -> value.equals(e.getString(key))).count();
    }

    /** Adds the edge, or removes it when present; true when it is now present. */
    boolean toggle(String table, String uid, String to) {
        if (all(table).removeIf(e -> uid.equals(e.getString("uid")) && to.equals(e.getString("touid")))) return false;
        all(table).add(o("uid", uid, "touid", to, "t", now()));
        return true;
    }

    void credit(JSONObject u, int coin, String what) {
        u.put("coin", u.getIntValue("coin") + coin);
        all("coin_log").add(o("uid", u.getString("id"), "coin", coin, "what", what, "t", now()));
    }

    void pay(JSONObject u, int coin, String what) {
        check(u.getIntValue("coin") >= coin, "余额不足，请先充值");
        credit(u, -coin, what);
    }

    String saveFile(byte[] data, String name) {
        mFiles.add(data);
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return "/files/" + mFiles.size() + (dot < 0 ? "" : name.substring(dot));
    }

    /** The user's noble tier while it runs, else null. */
    JSONObject noble(JSONObject u) {
        return u.getLongValue("noble_end") > now() ? find("nobles", u.getString("noble_id")) : null;
    }

    JSONObject shop(String uid) {
        JSONObject s = o();
        for (String k : SHOP_KEYS) s.put(k, "");
        JSONObject u = user(uid), n = noble(u);
        s.put("level", u.getString("level"));
        s.put("level_coin", "/img/level" + u.getString("level") + ".png");
        if (n != null) {
            s.put("noble_level", n.getString("name"));
            s.put("noble_level_coin", n.getString("noble_img"));
            s.put("colors", n.getString("vip_color"));
            s.put("vip_color", n.getString("vip_color"));
        }
        for (JSONObject b : backpack(uid, null)) {
            if (!"1".equals(b.getString("status"))) continue;
            JSONObject it = find("shop", b.getString("item_id"));
            String type = it.getString("type"), k = cat(type);
            s.put(k + "_url", "5".equals(type) ? it.getString("img_bg") : it.getString("icon"));
            s.put(k + "_name", it.getString("name"));
            if ("4".equals(type)) s.put("chat_bubble_ios_url", it.getString("icon"));
        }
        return s;
    }

    static String cat(String type) {
        for (int i = 0; i < CATS.length; i += 2) if (CATS[i].equals(type)) return CATS[i + 1];
        throw new Fail("分类不存在");
    }

    /** The user's unexpired backpack rows, of one category when type is not null. */
    List<JSONObject> backpack(String uid, String type) {
        return where("backpack", b -> uid.equals(b.getString("uid")) && b.getLongValue("end") > now()
                && (type == null || type.equals(find("shop", b.getString("item_id")).getString("type"))));
    }

    JSONObject userBean(String uid, String viewer) {
        JSONObject u = user(uid), n = noble(u);
        String nick = u.getString("user_nickname");
        return o("id", uid, "user_nickname", nick, "userNiceName", nick, "avatar", u.getString("avatar"),
                "avatar_thumb", u.getString("avatar"), "sex", u.getIntValue("sex"), "age", u.getString("age"),
                "coin", String.valueOf(u.getIntValue("coin")), "auth", u.getIntValue("auth"), "mAuth", u.getIntValue("auth"),
                "isFollow", has("follows", viewer, uid) ? 1 : 0, "signature", u.getString("signature"), "city", u.getString("city"),
                "level", u.getString("level"), "boss_count", u.getIntValue("boss_count"),
                "noble_id", n == null ? "" : n.getString("id"), "noble_name", n == null ? "" : n.getString("name"),
                "noble_end_time", n == null ? "" : fmt(u.getLongValue("noble_end")),
                "fans", count("follows", "touid", uid), "follows", count("follows", "uid", uid), "user_shop", shop(uid));
    }

    // ---- rooms (room id == host uid) ----

    JSONObject room(String id) {
        return get("rooms", id, "房间");
    }

    static int seats(JSONObject room) {
        switch (room.getString("room_type")) {
            case "2": return 10;
            case "3": return 9;
            default: return 2;
        }
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> mics(JSONObject room) {
        return (List<JSONObject>) (List<?>) room.getJSONArray("mics");
    }

    static JSONObject mic(JSONObject room, String uid) {
        for (JSONObject m : mics(room)) if (m.getString("user_id").equals(uid)) return m;
        return null;
    }

    static JSONObject seatAt(JSONObject room, int wheat) {
        for (JSONObject m : mics(room)) if ("1".equals(m.getString("status")) && m.getIntValue("location") == wheat) return m;
        return null;
    }

    static boolean locked(JSONObject room, int wheat) {
        return room.getJSONArray("locked").contains(wheat);
    }

    static boolean manager(JSONObject room, String uid) {
        return room.getString("id").equals(uid) || room.getJSONArray("hosts").contains(uid) || room.getJSONArray("admins").contains(uid);
    }

    /** The room's order that is not closed yet, else null. */
    JSONObject openOrder(String roomId) {
        for (JSONObject o : all("orders")) if (roomId.equals(o.getString("voice_id")) && o.getIntValue("status") < 3) return o;
        return null;
    }

    /** Busiest type-2 room, else null. */
    JSONObject dispatchRoom() {
        return where("rooms", r -> "2".equals(r.getString("room_type"))).stream()
                .max(Comparator.comparingInt(r -> r.getJSONArray("online").size())).orElse(null);
    }

    /** Coins of gifts in a room since t, by sender (key "uid") or receiver (key "touid"). */
    int gifts(String roomId, String key, String uid, long since) {
        return where("gift_log", g -> roomId.equals(g.getString("voice_id")) && uid.equals(g.getString(key))
                && g.getLongValue("t") >= since).stream().mapToInt(g -> g.getIntValue("coin")).sum();
    }

    /** A room as a RecommendBean card. */
    JSONObject roomCard(JSONObject room) {
        String id = room.getString("id");
        JSONObject host = user(id);
        return o("room_type", room.getString("room_type"), "title", room.getString("title"), "voice_title", room.getString("title"),
                "group_id", "@TGS#" + id, "id", id, "user_id", id, "type_id", id, "is_dispatch", openOrder(id) == null ? "0" : "1",
                "online_number", String.valueOf(room.getJSONArray("online").size()), "avatar_voice", room.getString("voice_avatar"),
                "user_nickname", host.getString("user_nickname"), "uid", id, "avatar_thumb", host.getString("avatar"));
    }
}
