/*
 * One request to the backend stand-in: query, urlencoded or multipart parameters, uploaded files, the caller.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Req {

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    final Map<String, String> mParams = new HashMap<>();
    final Map<String, byte[]> mFiles = new HashMap<>();
    final Map<String, String> mFileNames = new HashMap<>();
    private final String mHost;
    /** Message sent with a success answer. */
    String mMsg = "";

    Req(HttpExchange ex, String host) throws IOException {
        mHost = host;
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) put(dec(kv.substring(0, e)), dec(kv.substring(e + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Stores a value; this server's own URLs are kept relative, as the store holds them. */
    private void put(String k, String v) {
        mParams.put(k, v.startsWith(mHost) ? v.substring(mHost.length()) : v);
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || part.length() < h + 6) continue;
            String head = part.substring(0, h);
            byte[] data = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (!n.find()) continue;
            if (f.find()) {
                mFiles.put(n.group(1), data);
                mFileNames.put(n.group(1), f.group(1));
            } else {
                put(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    String param(String k) {
        String v = mParams.get(k);
        return v == null ? "" : v.trim();
    }

    String need(String k) {
        String v = param(k);
        Store.check(!v.isEmpty(), "缺少参数 " + k);
        return v;
    }

    int intParam(String k, int def) {
        try {
            return param(k).isEmpty() ? def : Integer.parseInt(param(k));
        } catch (NumberFormatException e) {
            throw new Store.Fail("参数错误 " + k);
        }
    }

    int page() {
        return Math.max(1, mParams.containsKey("p") ? intParam("p", 1) : intParam("page", 1));
    }

    /** The caller, who must be a known user. */
    String uid(Store s) {
        Store.check(!param("uid").isEmpty(), "请先登录");
        return s.user(param("uid")).getString("id");
    }
}
