/* BackendServer endpoints (stand-in for the app's server; the table below is what the *HttpUtil classes call).
 * Run: cd <repo root> && java -cp <test-classes dir>:<fastjson-1.2.83.jar> backend.BackendServer 8090
 *   (seed: stubs/server/seed.json read from the working dir; tests: BackendServer.start(0), url(), reset(), stop()).
 * Wire: POST or GET /api/{module}/{method}; form (urlencoded or multipart) or query parameters; every call except
 * common/login and common/getConfig needs `uid` (the caller; `token` is accepted, not checked).
 * Answer: HTTP 200 {"code":0,"msg":"","info":[...]}; a refusal (unknown id, missing field, too few coins, no right,
 * seat taken...) is code 1 with a readable msg and info []. Lists page by `p` (or `page`), 1-based, 20 a page, [] past
 * the end. Image/file/page paths ("/img/x.png", "/files/n", "/h5/x") are stored relative and go out as HOST + path;
 * this server's own URLs sent in are stored relative again.
 * [new] = HttpNewCallback endpoint: info is a bare object, or [] for none. All others: info is an array of objects.
 * Shapes:
 * U = UserBean {id,user_nickname,userNiceName,avatar,avatar_thumb,sex:int,age,coin:"int",auth,mAuth (1 = certified),
 *   isFollow:int (viewer follows),signature,city,level,boss_count,noble_id,noble_name,noble_end_time,fans,follows,user_shop:S}
 * S = userShopBean {headwear_url/_name,medal_url/_name,chat_bubble_url/_name,chat_bubble_ios_url,chat_bg_url/_name,
 *   home_page_url/_name,car_url,badge_url/_name,mike_url/_name,level,level_coin,noble_level,noble_level_coin,colors,
 *   vip_color} from the worn backpack items (category 3 headwear, 1 medal, 4 bubble, 5 chat bg = img_bg, 2 home page,
 *   7 car) and the running noble tier (name, noble_img, vip_color "#RRGGBB"); "" when none.
 * M = McvInfoBean / ApplyBean.ListBean {id(=user_id),voice_id,voice_room_id,user_id,user_nickname,avatar,sex,location
 *   (wheat id text, "-1" any seat),status ("1" seated,"0" pending),is_ban_voice ("0"/"1"),gift_earnings (coins received
 *   in the room),the_gift_earnings,addtime,endtime,audio_status,user_shop:S}
 * R = room card (RecommendBean) {room_type,title,voice_title,group_id,id,user_id,type_id (= host uid),is_dispatch
 *   ("1" open order),online_number,avatar_voice,user_nickname,uid,avatar_thumb}
 * D = MyDynamicBean {id,uid,user_nickname,avatar,sex,age,content,type:int (0 text,1 images,2 video,3 voice),thumb:[url],
 *   video,video_t,voice,voice_l,likes,islike:int,comments,isattent:int,heat,addtime}
 * O = LiveOrderBean {id,voice_id,uid (creator),game_id,thumb,game_name,level_name,sex ("0" any,"1" male,"2" female),des,
 *   status:int (0 open,1 boss picked,2 confirmed; 3 closed = no longer returned),players:[uid],boss,t}
 * Rooms: voice.id == voice.user_id == host uid; group_id "@TGS#<uid>"; seats by room_type: "1" -> 2, "2" -> 10 (2 = guest
 * seat), "3" -> 9. "manager" = the room owner, the room's hosts (is_host) or its admins.
 *
 * module/method              | params                                   | info                                       | state change
 * common/login               | -                                        | [U of the seed's current user + token]     | -
 * common/getConfig           | -                                        | [{auth_agreement,esports_voice,income}]    | -
 * common/setAttention        | touid                                    | [{isattent:1|0}], msg                      | toggles follow uid->touid
 * common/setBlack            | touid                                    | [{isblack:1|0}], msg                       | toggles blacklist uid->touid
 * common/upload              | file (multipart)                         | [{url}] (HOST/files/<n>[.ext])             | stores the bytes, served at /files/<n>
 * common/updateAvatar        | avatar (an uploaded file's URL)          | [{avatar}]                                 | sets my avatar
 * main/getUserInfo           | -                                        | [U of uid]                                 | -
 * main/getUserHome           | touid                                    | [U of touid]                               | records a visit uid->touid (not to self)
 * main/getCloundList         | -                                        | [{uid,user_nickname}] online users, max 20 | -
 * main/getTabList            | -                                        | [{id,name}] (never "0"/"1")                | -
 * main/getDistributeRoom     | -                                        | [{group_id,id,voice_id}] busiest type-2 room; refused if none | -
 * main/getRecommendList      | p                                        | [R busiest first, then dynamic cards newest first: room_type "",
 *                            |                                          |  id,type_id (= dynamic id),uid,user_nickname,avatar_thumb,content,
 *                            |                                          |  dynamic_type,thumbs,video,video_t,voice,voice_l,comments,heat] | -
 * main/getRoomList           | p, type ("1" = party rooms, else a tab id)| [R]                                       | -
 * main/getNobleList          | -                                        | [NobleTabBean]                             | -
 * main/getNobleDetails       | id                                       | [NobleDetailBean: noble_id/_name/_end_time mine ("" if none),
 *                            |                                          |  noble_info = tier id, privilege = all, status "1" if in the tier] | -
 * main/getNobleBuy           | id                                       | [], msg                                    | pays coin (renew_coin when it is my running tier),
 *                            |                                          |                                            |  + return_coin, end = (renew ? end : now) + noble_time days
 * main/getDressUp            | type (category)                          | [BackpackRightBean {id (backpack id),name,icon,ios_icon,img_bg,v_bg,
 *                            |                                          |  colors,status "1" worn,endtime}] unexpired | -
 * main/getDressStatus        | id (backpack id)                         | [], msg                                    | toggles worn; wearing takes off the category's others
 * main/getDressBanner        | type ("5" = shop)                        | [{image,url}]                              | -
 * main/getShopIndex          | -                                        | [DressUpHomeBean: 6 lists, 3 items each]   | -
 * main/getShopList           | p, type                                  | [DressUpDetailBean {id,type,name,icon,img_bg,colors,coin_list:[{id,coin,valid_time}]}] | -
 * main/getShopBuy            | id, coin_id                              | [], msg                                    | pays the option's coin; backpack end = max(now,end) + valid_time days
 * main/getUnionList          | p                                        | [UnionListBean] (status "1" = I applied)   | -
 * main/getUnionDetails       | id                                       | [UnionInformationBean]                     | -
 * main/getMyUnion            | -                                        | [UnionInformationBean + is_mine (1 member, 2 applied)]; refused if none | -
 * main/ApplyJoin             | id                                       | []                                         | pending join (refused: member, applied, full)
 * main/ApplyQuit             | id                                       | []                                         | leaves the union (refused if not a member)
 * main/getBossList           | p                                        | [BossBean {id,avatar,user_nickname,online,sex,age}] | -
 * main/useBossCount          | -                                        | [{boss_count}], msg "剩余…次"              | boss_count - 1 (refused at 0)
 * main/getBottleList         | p                                        | [BottleBean {id,uid,bind_uid,status,sex,city,content,addtime}] others', not taken by others | -
 * main/lookBottle            | id                                       | [BottleBean]                               | status 1, bind_uid = uid (refused: mine, taken by another)
 * main/getVisitList          | p                                        | [{uid,userinfo{id,user_nickname,age,sex:int,avatar},nums,datetime,user_shop:S}] who visited me | -
 * main/getFootList           | p                                        | same shape; userinfo = the user I visited  | -
 * main/getCardList           | type ("1"-"4"), p                        | [CardBean {id,uid,card_type,day,card_status (1 usable,2 used,3 expired),valid_time,create_time}] | -
 * main/useCard               | id                                       | [CardBean], msg                            | card_status 2; type 4 adds `day` to boss_count
 * main/searchUser            | keyword (an id, or part of a nickname)   | [{id,user_nickname,avatar}]                | -
 * main/setReport             | touid, reason, content                   | []                                         | records the report
 * dynamic/getDynamicNew      | sex, age ("a-b" or "n"), skill, p        | [D] newest first                           | - (empty or "0" = no filter)
 * dynamic/getDynamicRecom    | sex, age, skill, p                       | [D] by heat (seed heat + likes + 2*comments)| -
 * dynamic/getDynamicDetail   | id                                       | [D]                                        | -
 * dynamic/setLike            | id                                       | [{islike,likes}]                           | toggles my like
 * dynamic/getCommentList     | id, p                                    | [{id,uid,user_nickname,avatar,content,addtime}] oldest first | -
 * dynamic/addComment         | id, content                              | [{comments}]                               | adds a comment
 * live/getVoiceInfo          | voice_id                                 | [RoomInfoBean {user{id,is_host},voice{id,user_id,group_id,room_type,
 *                            |                                          |  title,announcement,voice_avatar,avatar,voice_bg_image,luck,
 *                            |                                          |  user_nickname,sex,wheat_type[{wheat_id,type 1 open|2 locked}]},
 *                            |                                          |  even_wheat[{user_id,location}]}]          | join: uid into the online list (refused: no room, blacklisted by owner)
 * live/getVoiceInfo [new]    | - (no voice_id)                          | StartVoiceInfoBean of my room; refused if I have none | -
 * live/createLive [new]      | title, announcement, avatar, voice_type, voice_bg, lat, lon (city optional) | {id,user_id,group_id,room_type} | creates/updates my room; room_type from the theme
 * live/getVoiceBg            | -                                        | [{id,image}]                               | -
 * live/getVoiceType          | -                                        | [{id,name}] (themes)                       | -
 * live/getAgoraToken         | voice_id                                 | [{token,channel (= voice_id),uid}]         | -
 * live/addWheatUser          | voice_id, wheat_id ("1" host seat,"2" guest,"-1" any, n) | [M]                        | "1": owner/host seated at 1 (refused if taken); else a pending
 *                            |                                          |                                            |  application (refused: seated, pending, locked, taken; type 2 needs auth 1 except seat 2)
 * live/addWheatUserList      | voice_id, status                         | [ApplyBean {voice_status,voice_count,list:[M]}] | -
 * live/getVoiceEvenList      | voice_id, status ("1" seated,"0" pending,"-1" both) | [M] (msg "暂无申请" when empty, status != 1) | -
 * live/setVoiceUsaer         | voice_id, touid, wheat_id, type (1 agree,2 refuse,3 off) | []                         | 1 seats the applicant (wheat <= 0: seat 2 if asked, else first free);
 *                            |                                          |                                            |  2 drops the application; 3 unseats touid (self or manager)
 * live/getUserBanVoice       | voice_id, touid                          | []                                         | seat is_ban_voice 1 (manager)
 * live/getRemoveUserBanVoice | voice_id, touid                          | []                                         | is_ban_voice 0
 * live/setWheatApply [new]   | voice_id, type (1 unlock,2 lock), wheat_id | []                                       | seat lock (manager; refused on an occupied seat)
 * live/getExitRoom           | voice_id                                 | []                                         | leaves the online list, seat and application
 * live/getVoiceUserList      | id (or voice_id)                         | [RoomUserBean {user_id,user_nickname,sex,avatar,level,age}] | -
 * live/getRecommendList      | voice_id, type ("day" 24 h,"weeks" 7 days), p | [RankingBean {id (= uid),user_id,user_nickname,avatar,sex,age,level,
 *                            |                                          |  total_diamonds (coins sent in the room),user_shop:S}] desc | -
 * live/getRecommendList      | id (no type): the online tab             | [RankingBean] online users, all-time coins | -
 * live/getVoiceRoomUser      | voice_id, touid                          | [RoomUserInfoBean {id,user_nickname,avatar,sex,age,signature,level,addr,orders,online,
 *                            |                                          |  user_shop,attention_fans,is_host,is_admin,is_kick_out (target);
 *                            |                                          |  is_host_own,is_admin_own,focus,is_black (viewer)}] | -
 * live/getAddAdministrato    | voice_id, touid                          | [], msg                                    | adds a room admin (owner only)
 * live/getDelAdministrator   | voice_id, touid                          | [], msg                                    | removes a room admin (owner only)
 * live/getBannedSpeak        | voice_id, touid                          | [], msg                                    | mutes touid in the room, is_kick_out 1 (manager)
 * live/getRemoveBannedSpeak  | voice_id, touid                          | [], msg                                    | unmutes, is_kick_out 0
 * live/getUserHome           | touid                                    | [U of touid]                               | -
 * live/setAnchorCertification| voice (multipart file or text), voice_time | [], msg                                  | records the certification; auth = 1 at once
 * live/getGiftList           | -                                        | [{id,gift_name,gifticon,coin}]             | -
 * live/sendGift              | voice_id, gift_id, touids ("a,b," ok), num | [LiveGiftBean {user{user_id,avatar,user_nickname},to_user_list[{same}],
 *                            |                                          |  gift_id,gift_name,gifticon,gift_num,coin (my balance left)}] | pays coin*num per receiver (refused when short);
 *                            |                                          |                                            |  logged: sender's ranking, receivers' gift_earnings
 * live/getGameList           | -                                        | [{id,name,thumb,price,method,levels:[]}]   | -
 * live/createOrder           | voice_id (empty: busiest type-2 room), game_id, level_name, sex, des | [O]   | opens the room's order (refused: not type 2, one open)
 * live/getRequestDispatch [new] | voice_id                              | O, or [] when none                         | -
 * live/setDispatchPlayer     | voice_id, order_id, uids ("a,b")         | []                                         | order.players (manager; seated at wheat > 2)
 * live/setDispatchBoss       | voice_id, order_id, touid                | []                                         | order.boss, status 1 (needs players; touid online)
 * live/getConfirmOrder       | voice_id, order_id                       | [ConfirmOrderBean {total,list:[{user_id,game_id,user_nickname,sex,avatar,
 *                            |                                          |  method,orders,coin,name,nums,price}]}]    | -
 * live/setConfirmOrder       | voice_id, order_id                       | []                                         | the boss pays total (refused when short, not boss,
 *                            |                                          |                                            |  not status 1); players +price coin, orders + 1; status 2
 * live/getCancelDispatch [new] | voice_id                               | []                                         | closes the room's order (manager; refused if none)
 * Also: GET /img/<name>.png (48x48 solid PNG, colour from the name), /files/<n> (uploads), /h5/<name> (HTML page;
 * /h5/income?uid= lists the coin records), /api/download_api/voice_duwnload?voice_id=&source=&uid= (share page).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

    private static final int[] PALETTE = {0xE57373, 0xF06292, 0xBA68C8, 0x9575CD, 0x7986CB, 0x64B5F6, 0x4DD0E1,
            0x4DB6AC, 0x81C784, 0xDCE775, 0xFFD54F, 0xFFB74D, 0xFF8A65, 0xA1887F, 0x90A4AE};

    private final Store mStore = new Store();
    private HttpServer mServer;

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.mStore.load();
        server.mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.mServer.createContext("/", server::handle);
        server.mServer.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("BackendServer on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void reset() {
        synchronized (mStore) {
            try {
                mStore.load();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req(ex, url());
            String[] p = path.split("/");
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(p[2].hashCode()));
            } else if (path.startsWith("/files/")) {
                String n = p[2].split("\\.")[0];
                byte[] data = null;
                synchronized (mStore) {
                    if (n.matches("\\d{1,6}") && Integer.parseInt(n) <= mStore.mFiles.size() && !n.equals("0")) {
                        data = mStore.mFiles.get(Integer.parseInt(n) - 1);
                    }
                }
                if (data == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, p[2].endsWith(".png") ? "image/png" : "application/octet-stream", data);
            } else if (path.startsWith("/h5/") || path.startsWith("/api/download_api/")) {
                String html;
                synchronized (mStore) {
                    html = page(p[p.length - 1], r);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (p.length == 4 && p[1].equals("api")) {
                send(ex, 200, "application/json; charset=utf-8", api(p[2], p[3], r).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String api(String module, String method, Req r) {
        JSONObject answer;
        synchronized (mStore) {
            try {
                Object info;
                switch (module) {
                    case "common": info = CommonApi.call(method, r, mStore); break;
                    case "main": info = MainApi.call(method, r, mStore); break;
                    case "live": info = LiveApi.call(method, r, mStore); break;
                    case "dynamic": info = DynamicApi.call(method, r, mStore); break;
                    default: throw new Store.Fail("接口不存在");
                }
                answer = Store.o("code", 0, "msg", r.mMsg, "info", info);
            } catch (Store.Fail f) {
                answer = Store.o("code", 1, "msg", f.getMessage(), "info", Store.arr(java.util.List.of()));
            }
        }
        // relative image, file and page paths go out as this server's URLs
        String text = JSON.toJSONString(answer);
        for (String dir : new String[]{"img", "files", "h5"}) text = text.replace("\"/" + dir + "/", "\"" + url() + "/" + dir + "/");
        return text;
    }

    /** The share page (download_api/voice_duwnload) and the H5 pages; "income" lists the caller's coin records. */
    private String page(String name, Req r) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>");
        if (name.equals("voice_duwnload")) {
            JSONObject room = mStore.find("rooms", r.param("voice_id"));
            b.append("<h1>").append(room == null ? "房间不存在" : room.getString("title")).append("</h1><p>房间号 ")
                    .append(r.param("voice_id")).append("</p><p>下载App，进入房间一起玩</p>");
        } else if (name.equals("income")) {
            b.append("<h1>收支明细</h1><table>");
            String uid = r.param("uid").isEmpty() ? mStore.mDb.getString("me") : r.param("uid");
            for (JSONObject c : mStore.where("coin_log", c -> c.getString("uid").equals(uid))) {
                b.append("<tr><td>").append(Store.fmt(c.getLongValue("t"))).append("</td><td>").append(c.getString("what"))
                        .append("</td><td>").append(c.getIntValue("coin")).append("</td></tr>");
            }
            b.append("</table>");
        } else {
            b.append("<h1>").append(name).append("</h1><p>").append(name).append("</p>");
        }
        return b.append("</body></html>").toString();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** A 48x48 solid PNG whose colour comes from the hash. */
    private static byte[] png(int hash) throws IOException {
        int rgb = PALETTE[Math.floorMod(hash, PALETTE.length)];
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 48; y++) {
                deflater.write(0);
                for (int x = 0; x < 48; x++) deflater.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 48, 0, 0, 0, 48, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
