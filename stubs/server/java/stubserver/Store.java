package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务端的全部状态：种子数据（data.json）加上运行中产生的用户、令牌、验证码、订单、话题等。
 * 处理请求时整个 Store 上锁，一次只处理一个请求。
 */
final class Store {
    static final String RESOURCE = "/stubserver/data.json";
    static final String WORKDIR_FILE = "stubs/server/data.json";
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    final JsonObject data;
    final JsonObject app;
    /** 启动时刻：数据里的时间偏移（分钟）都以它为准。 */
    final long t0 = System.currentTimeMillis();
    final SecureRandom rnd = new SecureRandom();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    /** 旧版（ui 与 CP）的令牌 → 用户，与主版本的 tokens 分开。 */
    final Map<String, User> uiTokens = new HashMap<>();
    /** 验证码："手机号#类型" → {验证码, 过期时刻}。 */
    private final Map<String, Object[]> codes = new HashMap<>();
    /** 全站每道题被做错的次数（错题排行）。 */
    final Map<Integer, Integer> wrongCounts = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> topics;
    final List<JsonObject> feedbacks = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JsonObject> classes;
    final List<JsonObject> invitations;
    /** 分类（mold 0）：id → 节点、id → 父 id。 */
    final Map<Integer, JsonObject> types = new HashMap<>();
    final Map<Integer, Integer> parentOf = new HashMap<>();
    private int nextId = 10000;

    Store(JsonObject data) {
        this.data = data;
        this.app = data.getAsJsonObject("app");
        indexTypes(data.getAsJsonArray("categories"), null);
        topics = Api.list(data.getAsJsonArray("topics"));
        classes = Api.list(data.getAsJsonArray("classes"));
        invitations = Api.list(data.getAsJsonArray("invitations"));
        for (JsonObject u : Api.list(data.getAsJsonArray("users"))) users.put(Api.integer(u, "id"), seedUser(u));
        for (JsonObject u : Api.list(data.getAsJsonArray("users"))) seedActivity(u, users.get(Api.integer(u, "id")));
        for (JsonObject o : Api.list(data.getAsJsonArray("orders"))) {
            PersonalApi.newOrder(this, Api.string(o, "tradeNo"), Api.integer(o, "userId"), Api.integer(o, "goodType"), Api.integer(o, "goodsId"), Api.string(o, "gmtCreate"));
        }
    }

    /** 种子里的学习记录按服务端同样的规则装入：答错的练习题记入错题，交了的考卷现算分数。 */
    private void seedActivity(JsonObject src, User u) {
        for (JsonObject p : Api.list(src.getAsJsonArray("practice"))) {
            Map<Integer, JsonElement> answers = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("answers").entrySet()) {
                int qid = Integer.parseInt(e.getKey());
                answers.put(qid, e.getValue());
                JsonObject q = question(qid);
                if (q != null && Api.integer(q, "type") != 3 && e.getValue().isJsonPrimitive()
                        && !QuestionApi.right(e.getValue().getAsString(), Api.string(q, "answer"))) QuestionApi.wrong(this, u, qid);
            }
            u.practice.put(Api.integer(p, "bankId"), answers);
            u.bankTouched.put(Api.integer(p, "bankId"), Api.string(p, "time"));
        }
        for (JsonObject c : Api.list(src.getAsJsonArray("collects"))) u.collects.put(Api.integer(c, "type") + "#" + Api.integer(c, "id"), c);
        for (JsonObject v : Api.list(src.getAsJsonArray("videoRecords"))) u.videoRecords.put(Api.integer(v, "videoId"), v);
        for (JsonObject x : Api.list(src.getAsJsonArray("examSheets"))) {
            JsonObject exam = byId("exams", Api.integer(x, "examId"));
            long start = at(exam, "startOffsetMinutes");
            JsonObject sheet = Api.object("answers", x.getAsJsonObject("answers"), "startTime", fmt(start + 5 * 60_000L),
                    "committed", x.get("committed").getAsBoolean(), "score", 0, "commitTime", fmt(start + 50 * 60_000L));
            u.exams.put(Api.integer(exam, "id"), sheet);
            if (x.get("committed").getAsBoolean()) QuestionApi.score(this, exam, sheet, u);
        }
    }

    /** 数据文件：系统属性 stubserver.data（文件路径）> 类路径资源 /stubserver/data.json > 工作目录下 stubs/server/data.json。 */
    static Store load() {
        try {
            String prop = System.getProperty("stubserver.data");
            if (prop != null && !prop.isEmpty()) return load(Paths.get(prop));
            InputStream in = Store.class.getResourceAsStream(RESOURCE);
            if (in != null) {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    log("数据文件：类路径 " + RESOURCE);
                    return new Store(JsonParser.parseReader(r).getAsJsonObject());
                }
            }
            return load(Paths.get(WORKDIR_FILE));
        } catch (IOException e) {
            throw new IllegalStateException("读不到数据文件 data.json：" + e.getMessage(), e);
        }
    }

    static Store load(Path file) throws IOException {
        log("数据文件：" + file.toAbsolutePath());
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    static void log(String line) {
        System.out.println("[stubserver " + new SimpleDateFormat("HH:mm:ss").format(new Date()) + "] " + line);
    }

    // ---------- 时间与编号 ----------

    String now() {
        return fmt(System.currentTimeMillis());
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** 数据里“相对启动时刻 n 分钟”的绝对时刻。 */
    long at(JsonObject o, String offsetKey) {
        return t0 + Api.integer(o, offsetKey) * 60_000L;
    }

    int nextId() {
        return ++nextId;
    }

    String random(int len, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
        return sb.toString();
    }

    // ---------- 种子数据 ----------

    JsonArray arr(String key) {
        JsonArray a = data.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    List<JsonObject> all(String key) {
        return Api.list(arr(key));
    }

    JsonObject byId(String key, int id) {
        return find(all(key), "id", id);
    }

    static JsonObject find(List<JsonObject> list, String field, int id) {
        for (JsonObject o : list) if (Api.integer(o, field) == id) return o;
        return null;
    }

    JsonObject course(int id) {
        JsonObject c = byId("courses", id);
        if (c == null) throw Api.fail("课程不存在");
        return c;
    }

    JsonObject bank(int id) {
        JsonObject b = byId("banks", id);
        if (b == null) throw Api.fail("题库不存在");
        return b;
    }

    JsonObject question(int id) {
        return byId("questions", id);
    }

    JsonObject exam(int id) {
        JsonObject e = byId("exams", id);
        if (e == null) throw Api.fail("试卷编号设置错误");
        return e;
    }

    JsonObject klass(int id) {
        JsonObject c = find(classes, "id", id);
        if (c == null) throw Api.fail("班级不存在");
        return c;
    }

    JsonObject classByHx(String hxid) {
        for (JsonObject c : classes) if (Api.string(c, "huanxinid").equals(hxid)) return c;
        throw Api.fail("群组不存在");
    }

    private void indexTypes(JsonArray nodes, Integer parent) {
        if (nodes == null) return;
        for (JsonObject n : Api.list(nodes)) {
            int id = Api.integer(n, "id");
            types.put(id, n);
            if (parent != null) parentOf.put(id, parent);
            indexTypes(n.getAsJsonArray("children"), id);
        }
    }

    /** typeId 等于 ancestor 或在它下面；ancestor 为 null（不筛选）时为真。 */
    boolean under(int typeId, Integer ancestor) {
        if (ancestor == null || ancestor == 0) return true;
        for (Integer t = typeId; t != null; t = parentOf.get(t)) if (t.intValue() == ancestor) return true;
        return false;
    }

    String typeName(int id) {
        JsonObject t = types.get(id);
        return t == null ? "" : Api.string(t, "typeName");
    }

    /** 服务端驱动跳转的 JSON 串（FunctionParamesModel），没有 screen 时为 null。 */
    static String turn(JsonObject item) {
        String screen = Api.string(item, "screen");
        if (screen.isEmpty()) return null;
        String cls = screen.contains(".") ? screen : "com.tortelin.czeducation.activities." + screen;
        JsonArray params = new JsonArray();
        JsonObject p = item.getAsJsonObject("params");
        if (p != null) for (Map.Entry<String, JsonElement> e : p.entrySet()) params.add(Api.object("k", e.getKey(), "v", e.getValue().getAsString()));
        return Api.object("className", cls, "paramsList", params, "bgTransparency", 0, "closeWebActivity", 0).toString();
    }

    // ---------- 用户、密码、令牌 ----------

    private User seedUser(JsonObject u) {
        User x = new User();
        x.id = Api.integer(u, "id");
        nextId = Math.max(nextId, x.id);
        x.telephone = Api.string(u, "telephone");
        x.userName = Api.string(u, "userName");
        x.portraitUrl = Api.string(u, "portraitUrl");
        x.postalCode = Api.string(u, "postalCode");
        x.gender = Api.integer(u, "gender");
        x.email = Api.string(u, "email");
        x.workPlace = Api.string(u, "workPlace");
        x.uuKey = Api.integer(u, "uuKey");
        x.balance = Api.decimal(u, "balance");
        x.wechatOpenid = Api.string(u, "wechatOpenid").isEmpty() ? null : Api.string(u, "wechatOpenid");
        setPassword(x, Api.string(u, "password"));
        x.hobbies.addAll(Api.ints(u, "hobbies"));
        x.welcomeShown = !x.hobbies.isEmpty();
        x.ownedCourses.addAll(Api.ints(u, "ownedCourses"));
        x.ownedBanks.addAll(Api.ints(u, "ownedBanks"));
        x.ownedLives.addAll(Api.ints(u, "ownedLives"));
        for (JsonObject r : Api.list(u.getAsJsonArray("coinRecords"))) x.coinRecords.add(0, r);
        x.certificates.addAll(Api.list(u.getAsJsonArray("certificates")));
        return x;
    }

    User newUser(String telephone, String password) {
        User x = new User();
        x.id = nextId();
        x.telephone = telephone;
        x.userName = telephone.length() == 11 ? "学员" + telephone.substring(7) : "微信用户";
        x.portraitUrl = "@/img/avatar_default.png";
        x.postalCode = "420111";
        x.email = "";
        x.workPlace = "";
        int key;
        do {
            key = 100000 + rnd.nextInt(900000);
        } while (userByInvite(key) != null);
        x.uuKey = key;
        if (password != null) setPassword(x, password);
        users.put(x.id, x);
        return x;
    }

    void setPassword(User u, String password) {
        u.salt = random(16, ALNUM);
        u.pwdHash = hash(u.salt, password);
    }

    boolean checkPassword(User u, String password) {
        return u.pwdHash != null && password != null && MessageDigest.isEqual(
                u.pwdHash.getBytes(StandardCharsets.UTF_8), hash(u.salt, password).getBytes(StandardCharsets.UTF_8));
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] h = md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.telephone.equals(phone)) return u;
        return null;
    }

    User userByInvite(int key) {
        for (User u : users.values()) if (u.uuKey == key) return u;
        return null;
    }

    User userByOpenid(String openid) {
        for (User u : users.values()) if (openid.equals(u.wechatOpenid)) return u;
        return null;
    }

    /** 主版本登录：发新的随机令牌与 16 位 userSecret，旧令牌作废（同一账号在主版本只保留最近一次登录）。 */
    User login(User u, String deviceCode) {
        if (u.token != null) tokens.remove(u.token);
        u.token = random(32, "0123456789abcdef");
        u.userSecret = random(16, ALNUM);
        u.deviceCode = deviceCode;
        tokens.put(u.token, u);
        log("用户 " + u.telephone + " 登录，发放令牌");
        return u;
    }

    /** 旧版（ui、CP）登录：另发一对令牌与 userSecret，只作废旧版的上一次登录，主版本的会话不受影响。 */
    User uiLogin(User u, String deviceCode) {
        if (u.uiToken != null) uiTokens.remove(u.uiToken);
        u.uiToken = random(32, "0123456789abcdef");
        u.uiSecret = random(16, ALNUM);
        u.deviceCode = deviceCode;
        uiTokens.put(u.uiToken, u);
        log("用户 " + u.telephone + " 登录旧版，发放令牌");
        return u;
    }

    /** 令牌作废（测试用：模拟登录过期）。 */
    void expire(String token) {
        User u = tokens.remove(token);
        if (u != null) u.token = null;
        u = uiTokens.remove(token);
        if (u != null) u.uiToken = null;
    }

    // ---------- 验证码（短信网关的替身：把验证码写进日志） ----------

    static String codeKind(int type) {
        switch (type) {
            case 0: return "注册";
            case 1: return "验证码登录";
            case 2: return "找回密码";
            case 3: return "更换手机号";
            case 4: return "绑定手机号";
            default: return "类型" + type;
        }
    }

    /**
     * In this stub no text message is sent: the six-digit code is only stored for the phone and
     * type and written to the server log, where a real SMS gateway would deliver it to the phone.
     * lastCode can then read it back while it is still valid.
     */
    String newCode(String phone, int type) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        long valid = Math.max(1, Api.integer(app, "codeValidMinutes")) * 60_000L;
        codes.put(phone + "#" + type, new Object[]{code, System.currentTimeMillis() + valid});
        log("【短信】发送至 " + phone + "：您的" + codeKind(type) + "验证码为 " + code + "，" + (valid / 60_000) + "分钟内有效。");
        return code;
    }

    /** 最近一次发给该手机号、该类型的有效验证码（测试读取用），没有时为 null。 */
    String lastCode(String phone, int type) {
        Object[] c = codes.get(phone + "#" + type);
        return c == null || (Long) c[1] < System.currentTimeMillis() ? null : (String) c[0];
    }

    /** 校验并用掉验证码。 */
    void useCode(String phone, int type, String code) {
        Object[] c = codes.get(phone + "#" + type);
        if (c == null || code == null) throw Api.fail("请先获取验证码");
        if ((Long) c[1] < System.currentTimeMillis()) {
            codes.remove(phone + "#" + type);
            throw Api.fail("验证码已过期，请重新获取");
        }
        if (!c[0].equals(code.trim())) throw Api.fail("验证码错误");
        codes.remove(phone + "#" + type);
    }
}
