/*
 * Stand-in for the server's dynamic module: the feeds, a post's detail, likes and comments.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

import static backend.Store.check;
import static backend.Store.fmt;
import static backend.Store.now;
import static backend.Store.o;
import static backend.Store.one;
import static backend.Store.page;

class DynamicApi {

    static Object call(String m, Req r, Store s) {
        String me = r.uid(s);
        switch (m) {
            case "getDynamicNew":
                return page(feed(r, s, me, d -> d.getLongValue("t")), r.page());
            case "getDynamicRecom":
                return page(feed(r, s, me, d -> heat(s, d)), r.page());
            case "getDynamicDetail":
                return one(bean(s, s.get("dynamics", r.need("id"), "动态"), me));
            case "setLike": {
                String id = s.get("dynamics", r.need("id"), "动态").getString("id");
                boolean on = s.toggle("likes", me, id);
                return one(o("islike", on ? 1 : 0, "likes", String.valueOf(s.count("likes", "touid", id))));
            }
            case "getCommentList": {
                String id = s.get("dynamics", r.need("id"), "动态").getString("id");
                return page(s.where("comments", c -> c.getString("did").equals(id)).stream().map(c -> {
                    JSONObject a = s.user(c.getString("uid"));
                    return o("id", c.getString("id"), "uid", a.getString("id"), "user_nickname", a.getString("user_nickname"),
                            "avatar", a.getString("avatar"), "content", c.getString("content"), "addtime", fmt(c.getLongValue("t")));
                }).collect(Collectors.toList()), r.page());
            }
            case "addComment": {
                String id = s.get("dynamics", r.need("id"), "动态").getString("id"), text = r.param("content");
                check(!text.isEmpty(), "请输入评论内容");
                s.add("comments", o("did", id, "uid", me, "content", text, "t", now()));
                return one(o("comments", String.valueOf(s.count("comments", "did", id))));
            }
            default:
                throw new Store.Fail("接口不存在");
        }
    }

    static long heat(Store s, JSONObject d) {
        return d.getLongValue("heat") + s.count("likes", "touid", d.getString("id")) + 2 * s.count("comments", "did", d.getString("id"));
    }

    /** Posts whose author matches sex, age ("a-b" or n) and skill (empty or "0" = any), highest key first. */
    private static List<JSONObject> feed(Req r, Store s, String me, ToLongFunction<JSONObject> key) {
        String sex = r.param("sex"), age = r.param("age"), skill = r.param("skill");
        int[] range = {0, 999};
        if (!age.isEmpty() && !age.equals("0")) {
            String[] ages = age.split("-");
            try {
                range[0] = Integer.parseInt(ages[0].trim());
                range[1] = Integer.parseInt(ages[ages.length - 1].trim());
            } catch (NumberFormatException e) {
                throw new Store.Fail("参数错误 age");
            }
        }
        return s.all("dynamics").stream().filter(d -> {
            JSONObject a = s.user(d.getString("uid"));
            int years = a.getIntValue("age");
            return (sex.isEmpty() || sex.equals("0") || sex.equals(a.getString("sex"))) && years >= range[0] && years <= range[1]
                    && (skill.isEmpty() || skill.equals("0") || a.getString("skill").contains(skill));
        }).sorted(Comparator.comparingLong(key).reversed()).map(d -> bean(s, d, me)).collect(Collectors.toList());
    }

    static JSONObject bean(Store s, JSONObject d, String me) {
        JSONObject a = s.user(d.getString("uid"));
        String id = d.getString("id");
        return o("id", id, "uid", a.getString("id"), "user_nickname", a.getString("user_nickname"), "avatar", a.getString("avatar"),
                "sex", a.getString("sex"), "age", a.getString("age"), "content", d.getString("content"), "type", d.getIntValue("type"),
                "thumb", d.getJSONArray("thumb"), "video", d.getString("video"), "video_t", d.getString("video_t"),
                "voice", d.getString("voice"), "voice_l", d.getString("voice_l"), "likes", String.valueOf(s.count("likes", "touid", id)),
                "islike", s.has("likes", me, id) ? 1 : 0, "comments", String.valueOf(s.count("comments", "did", id)),
                "isattent", s.has("follows", me, a.getString("id")) ? 1 : 0, "heat", String.valueOf(heat(s, d)),
                "addtime", fmt(d.getLongValue("t")));
    }
}
