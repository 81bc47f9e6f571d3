/*
 * Stand-in for the server's common module: login, config, follow, blacklist, upload, avatar.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import static backend.Store.check;
import static backend.Store.o;
import static backend.Store.one;

class CommonApi {

    static Object call(String m, Req r, Store s) {
        if (m.equals("login")) {
            JSONObject u = s.userBean(s.mDb.getString("me"), s.mDb.getString("me"));
            u.put("token", "token" + u.getString("id"));
            return one(u);
        }
        if (m.equals("getConfig")) return one(s.mDb.getJSONObject("config"));
        String me = r.uid(s);
        switch (m) {
            case "setAttention": {
                String to = other(r, s, me);
                boolean on = s.toggle("follows", me, to);
                r.mMsg = on ? "关注成功" : "已取消关注";
                return one(o("isattent", on ? 1 : 0));
            }
            case "setBlack": {
                String to = other(r, s, me);
                boolean on = s.toggle("blacks", me, to);
                r.mMsg = on ? "拉黑成功" : "已取消拉黑";
                return one(o("isblack", on ? 1 : 0));
            }
            case "upload": {
                check(r.mFiles.containsKey("file"), "请选择文件");
                return one(o("url", s.saveFile(r.mFiles.get("file"), r.mFileNames.get("file"))));
            }
            case "updateAvatar": {
                String avatar = r.need("avatar");
                s.user(me).put("avatar", avatar);
                return one(o("avatar", avatar));
            }
            default:
                throw new Store.Fail("接口不存在");
        }
    }

    /** touid: a known user other than the caller. */
    static String other(Req r, Store s, String me) {
        String to = s.user(r.need("touid")).getString("id");
        check(!to.equals(me), "不能对自己操作");
        return to;
    }
}
