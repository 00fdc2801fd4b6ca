package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 主版本的替代后台：POST /restful/...（ApiService 的全部路径），应答信封
 * {resultCode, resultMsg, resultMap, minId, ext}，200 为成功、401 为登录过期；
 * GET /restful/... 提供数据里引用的图片、PDF、音频、视频（按 Range 分段）、安装包与 H5 页面。只监听 127.0.0.1。
 */
public final class ReplacementServer {
    static final String PREFIX = "/restful/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Only a single range fits this pattern: start-end, start- or -suffix, with at most 15 digits
     * per number. A header listing several comma-separated ranges, which HTTP permits, does not
     * match, so send returns the whole body with 200.
     */
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{0,15})-(\\d{0,15})");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api.Router router = new Api.Router();
    private final Resources resources;
    /** 旧版（ui）的接口，路径 /restful/app/…，有自己的信封与 aed 加密。 */
    private final UiApi ui;
    /** 旧版 CP 的接口，路径 /<上下文>/restful/app/…（aed 加密与 ui 相同）。 */
    private final CpApi cp;

    private ReplacementServer(Store store, int port) throws IOException {
        this.store = store;
        for (Api api : new Api[]{new AccountApi(store), new HomeApi(store), new CourseApi(store), new QuestionApi(store),
                new LiveApi(store), new BookApi(store), new NewsApi(store), new ClassApi(store), new PersonalApi(store)}) {
            api.routes(router);
        }
        resources = new Resources(store);
        ui = new UiApi(store);
        cp = new CpApi(store, ui);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** 在 127.0.0.1 上启动；port 为 0 时选一个空闲端口。 */
    public static ReplacementServer start(int port) {
        try {
            ReplacementServer s = new ReplacementServer(Store.load(), port);
            Store.log("已启动：" + s.baseUrl() + "（" + s.router.size() + " 条接口）");
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** 客户端 UrlSet.BASE_URL 应设成的地址，如 http://127.0.0.1:9090/restful/ 。 */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        Store.log("已停止");
    }

    /** 最近一次发给该手机号、该类型（0 注册 1 登录 2 找回密码 3 换手机号）的有效验证码，没有时为 null。 */
    public String lastVerifyCode(String telephone, int codeType) {
        synchronized (store) {
            return store.lastCode(telephone, codeType);
        }
    }

    /** 让一个令牌失效（模拟登录过期）。 */
    public void expireToken(String token) {
        synchronized (store) {
            store.expire(token);
        }
    }

    /** 设置服务器上的最新版本（检查更新用）。 */
    public void setLatestVersion(String versionName, int isForced) {
        synchronized (store) {
            store.app.addProperty("latestVersionName", versionName);
            store.app.addProperty("latestIsForced", isForced);
            store.app.addProperty("apkName", "Pelvizo" + versionName + ".apk");
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
        ReplacementServer s = start(port);
        System.out.println(s.baseUrl());
    }

    // ---------- 请求处理 ----------

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            String cpPath = CpApi.route(rawPath);
            if (cpPath != null) {
                // 旧版 CP：客户端把写死的地址换成本服务器，保留路径 /<上下文>/restful/app/…
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + PREFIX;
                byte[] body = readAll(ex.getRequestBody());
                Object[] res;
                synchronized (store) {
                    res = cp.exchange(method, cpPath, parseQuery(ex.getRequestURI().getRawQuery()), body, base);
                }
                send(ex, (Integer) res[0], (String) res[1], (byte[]) res[2]);
                return;
            }
            if (!(rawPath + "/").startsWith(PREFIX)) {
                // 客户端写死地址的 H5 页面（分享、锤币说明、常见问题……）：路径与代码里的相同
                Object[] page = null;
                if ("GET".equals(method) || "HEAD".equals(method)) {
                    Api.Req req = new Api.Req(parseQuery(ex.getRequestURI().getRawQuery()), new byte[0], null);
                    String host = ex.getRequestHeaders().getFirst("Host");
                    synchronized (store) {
                        req.user = store.tokens.get(Objects.toString(req.opt("token"), ""));
                        page = resources.fixedPage(decode(rawPath), req, "http://" + (host == null ? "127.0.0.1:" + port() : host));
                    }
                }
                if (page == null) send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, (String) page[0], (byte[]) page[1]);
                return;
            }
            String rawRest = rawPath.length() > PREFIX.length() ? rawPath.substring(PREFIX.length()) : "";
            String path = decode(rawRest);
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + PREFIX;
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith(UiApi.PREFIX)) {
                Object[] res;
                synchronized (store) {
                    res = ui.exchange(method, path, query, body, base);
                }
                send(ex, (Integer) res[0], (String) res[1], (byte[]) res[2]);
                return;
            }
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            // 表单请求体里的参数（如登录、注册、重置密码的 pwd / newPwd）与查询参数一样读取
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8)).forEach(query::putIfAbsent);
            }
            Api.Req req = new Api.Req(query, body, contentType);
            if ("GET".equals(method) || "HEAD".equals(method)) {
                Object[] res;
                synchronized (store) {
                    req.user = store.tokens.get(Objects.toString(req.opt("token"), ""));
                    res = resources.get(path, req, base);
                }
                if (res == null) send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, (String) res[0], (byte[]) res[1]);
                return;
            }
            if (!"POST".equals(method)) {
                send(ex, 405, "text/plain; charset=UTF-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Api.Reply reply = call(rawRest, req);
            Store.log("POST " + PREFIX + path + " → " + reply.resultCode + (reply.resultCode == 200 ? "" : " " + reply.resultMsg));
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(envelope(reply, base)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            Store.log("内部错误：" + e);
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", ("internal error: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Api.Reply call(String rawPath, Api.Req req) {
        synchronized (store) {
            Object[] found = router.find(rawPath, req);
            if (found == null) {
                return Api.error(404, "接口不存在：" + decode(rawPath));
            }
            Api.Access access = (Api.Access) found[0];
            String token = req.opt("token");
            if (access != Api.Access.ENTRY && token != null) {
                req.user = store.tokens.get(token);
                if (req.user == null) return unauthorized();
            }
            if (access == Api.Access.LOGIN && req.user == null) return unauthorized();
            try {
                Object out = ((Api.Handler) found[1]).handle(req);
                return out instanceof Api.Reply ? (Api.Reply) out : Api.ok(out);
            } catch (Api.Fail f) {
                return Api.error(f.code, f.getMessage());
            }
        }
    }

    private static Api.Reply unauthorized() {
        return Api.error(401, "您的登录已过期，请重新登录");
    }

    private static JsonObject envelope(Api.Reply r, String base) {
        JsonObject env = new JsonObject();
        env.addProperty("resultCode", r.resultCode);
        env.addProperty("resultMsg", r.resultMsg);
        if (r.resultMap != null && !r.resultMap.isJsonNull()) env.add("resultMap", absolute(r.resultMap, base));
        env.addProperty("minId", r.minId);
        if (r.ext != null && !r.ext.isJsonNull()) env.add("ext", absolute(r.ext, base));
        return env;
    }

    /** 复制一份，把以 "@/" 开头的字符串（以及 JSON 串里引号后的 "@/"，如跳转参数里的网址）换成本服务的绝对地址。 */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (!p.isString()) return p;
            String v = p.getAsString();
            if (v.startsWith("@/")) return new JsonPrimitive(base + v.substring(2));
            return v.contains("\"@/") ? new JsonPrimitive(v.replace("\"@/", "\"" + base)) : p;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, base));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), absolute(m.getValue(), base));
            return o;
        }
        return e;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                q.put(k, v);
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (status == 200 && type.startsWith("video/")) {
            // 视频可分段下载（断点续传）：Range 为 bytes=起-[止] 或 bytes=-末尾字节数时回 206 与 Content-Range，起点越界回 416
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            Matcher m = RANGE.matcher(Objects.toString(ex.getRequestHeaders().getFirst("Range"), ""));
            if (m.matches() && !(m.group(1) + m.group(2)).isEmpty()) {
                long n = bytes.length, from = m.group(1).isEmpty() ? Math.max(0, n - Long.parseLong(m.group(2))) : Long.parseLong(m.group(1));
                long to = m.group(1).isEmpty() || m.group(2).isEmpty() ? n - 1 : Math.min(n - 1, Long.parseLong(m.group(2)));
                status = from <= to ? 206 : 416;
                ex.getResponseHeaders().set("Content-Range", from <= to ? "bytes " + from + "-" + to + "/" + n : "bytes */" + n);
                bytes = from <= to ? Arrays.copyOfRange(bytes, (int) from, (int) to + 1) : new byte[0];
            }
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }
}
