package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 旧版（ui，客户端 com.tortelin.czeducation.net.Api）的接口，挂在 /restful/app/ 下：
 * <ul>
 * <li>POST app/pub/…：参数是明文表单字段，应答是明文 JSON；</li>
 * <li>POST app/ecp/…：查询参数 token 须是有效的旧版令牌（旧版与主版本的登录分开，否则 HTTP 401）；参数拼成 a=1&amp;b=2 后用该用户的 userSecret 做 AES
 * 加密放在表单字段 aed，应答为 {"aed": AES(json)}（upUserHead、feedback、getDiscount 的参数和应答是明文）；</li>
 * <li>GET app/web/…：文章、课时、知识点、邀请和订单页面；pelvizo/video/<课时 id> 是该课时的视频（支持 Range）。</li>
 * </ul>
 * 应答 JSON：成功 {"resultCode":1,"resultMap":{…}}，提示语放在 resultMap.message；失败 {"resultCode":0,"message":"…"}。
 * 分页：minId 为已取走的条数，应答的 minId 是下一页的起点。用户、课程视频（即课时）、题库、考试、班级、证书、反馈、
 * 上传与主版本共用 Store；旧版自己的分类树、套餐、文章、老师取自数据文件的 "ui" 部分，收藏、地址、订单、留言等存在这里。
 */
final class UiApi {
    static final String PREFIX = "app/";
    private static final int PAGE = 10;
    private static final String ALGORITHM = "AES/CBC/PKCS5Padding";
    private static final String[] TYPE_NAMES = {"判断题", "单选题", "多选题", "解答题"};

    /** 处理一个接口：p 为参数（明文），u 为当前用户（app/pub 时为 null）；返回 resultMap，失败时抛 Api.Fail。 */
    private interface UserHandler {
        Object handle(Map<String, String> p, User u);
    }

    private final Store store;
    private final JsonObject seed;
    private final Map<String, PublicHandler> pub = new HashMap<>();
    private final Map<String, UserHandler> ecp = new HashMap<>();
    /** 这几个 app/ecp 接口的参数与应答是明文（客户端直接解析为 CommonBean / ActivityDiscountModel）。 */
    private final Set<String> plain = new HashSet<>(Arrays.asList("user/upUserHead", "user/feedback", "combo/getDiscount"));
    private final SecureRandom rnd = new SecureRandom();

    /** 旧版分类树：id → 节点、id → 父 id、父 id → 子节点（按数据里的顺序）。 */
    private final Map<Integer, JsonObject> types = new HashMap<>();
    private final Map<Integer, Integer> parentOf = new HashMap<>();
    private final Map<Integer, List<JsonObject>> children = new HashMap<>();

    /** 每个用户旧版独有的资料：realName、city、birthday、registerTime。 */
    private final Map<Integer, JsonObject> profiles = new HashMap<>();
    /** 用户 → 推荐人。 */
    final Map<Integer, Integer> referrers = new HashMap<>();
    /** 用户 → 已购套餐。 */
    private final Map<Integer, Set<Integer>> owned = new HashMap<>();
    /** 收藏：{userId, collectId（记录编号）, type, id（被收藏对象）, title, url, gmtCreate}。 */
    private final List<JsonObject> collects = new ArrayList<>();
    /** 收货地址：{userId, id, realName, telephone, shippingAddress, postCode, isDefault}。 */
    private final List<JsonObject> addresses = new ArrayList<>();
    /** 虚拟商品订单：{outTradeNo, userId, goods[{id, goodsName, imgUrl, price}], price, paid, isTake, gmtCreate}。 */
    private final List<JsonObject> trades = new ArrayList<>();
    /** 在线答疑留言：{id, userId, teacherId, type（0 学员 1 老师）, context, gmtCreate}。 */
    private final List<JsonObject> chats = new ArrayList<>();
    /** 发出的课件邮件与提现申请（只记录）。 */
    private final List<JsonObject> mails = new ArrayList<>();
    private final List<JsonObject> withdrawals = new ArrayList<>();
    private int nextId = 1000;

    UiApi(Store store) {
        this.store = store;
        JsonObject ui = store.data.getAsJsonObject("ui");
        this.seed = ui == null ? new JsonObject() : ui;
        indexTypes(arr("types"), 0);
        for (JsonObject x : Api.list(arr("profiles"))) profile(Api.integer(x, "userId")).addProperty("realName", Api.string(x, "realName"));
        for (JsonObject x : Api.list(arr("profiles"))) {
            JsonObject pr = profile(Api.integer(x, "userId"));
            pr.addProperty("city", Api.string(x, "city"));
            pr.addProperty("birthday", Api.string(x, "birthday"));
        }
        for (JsonObject x : Api.list(arr("referrers"))) referrers.put(Api.integer(x, "userId"), Api.integer(x, "referrerId"));
        for (JsonObject x : Api.list(arr("owners"))) owned(Api.integer(x, "userId")).addAll(Api.ints(x, "combos"));
        for (JsonObject x : Api.list(arr("addresses"))) {
            JsonObject a = x.deepCopy();
            a.addProperty("id", ++nextId);
            addresses.add(a);
        }
        for (JsonObject x : Api.list(arr("chats"))) {
            JsonObject c = x.deepCopy();
            c.addProperty("id", ++nextId);
            chats.add(c);
        }
        routes();
    }

    private void routes() {
        // 账号
        pub.put("user/login", this::login);
        pub.put("user/register", this::register);
        pub.put("user/getCode", p -> sendCode(p, 0));
        pub.put("user/sendCode", p -> sendCode(p, 2));
        pub.put("user/resetPwd", this::resetPwd);
        // 首页、资讯
        pub.put("index/getBanner", p -> banners());
        pub.put("index/getObjectList", this::objectList);
        pub.put("index/getQuickInformationList", p -> page(articles("quick", null), p));
        pub.put("index/searchQuickInformation", this::searchQuick);
        pub.put("news/getNewsList", p -> page(articles("news", req(p, "type")), p));
        pub.put("news/getNoticeFile", p -> page(articles("notice", tag(p)), p));
        pub.put("news/getZcLaw", p -> page(articles("law", tag(p)), p));
        // 分类、免费课时
        pub.put("type/getTypeList", this::typeList);
        pub.put("lesson/getNotChargeLessonList", p -> page(freeLessons(), p));
        // 个人
        ecp.put("user/upUserHead", this::upUserHead);
        ecp.put("user/feedback", this::feedback);
        ecp.put("user/myInfo", this::myInfo);
        ecp.put("user/updateMyInfo", this::updateMyInfo);
        ecp.put("user/myRecommend", (p, u) -> recommend(u));
        ecp.put("user/myCredentialList", (p, u) -> page(u.certificates, p));
        ecp.put("user/shareAppUrl", (p, u) -> Api.object("shareUrl", "@/app/web/invite/" + u.uuKey, "title", "小锤1号：建筑人的学习平台",
                "content", "我的邀请码 " + u.uuKey + "，注册时填写即可成为我的推荐好友"));
        ecp.put("user/outDeviceCode", (p, u) -> {
            u.deviceCode = null;
            return message("解除绑定成功");
        });
        ecp.put("user/tiXian", this::withdraw);
        ecp.put("user/sendEmail", this::sendEmail);
        ecp.put("user/getQuestionsStudyLog", (p, u) -> page(questionLog(member(p, u)), p));
        ecp.put("user/getLessonsStudyLog", (p, u) -> page(lessonLog(member(p, u)), p));
        // 收藏
        ecp.put("collect/addCollect", this::addCollect);
        ecp.put("collect/myCollectList", this::collectList);
        ecp.put("collect/delCollect", this::delCollect);
        // 收货地址
        ecp.put("address/getUserAddressList", (p, u) -> page(addressesOf(u), p));
        ecp.put("address/addUserAddress", this::addAddress);
        ecp.put("address/updateUserAddress", this::updateAddress);
        ecp.put("address/delUserAddress", this::delAddress);
        // 订单
        ecp.put("trade/addVirtualTrade", this::addTrade);
        ecp.put("trade/getVirtualTradeList", this::tradeList);
        ecp.put("trade/getOneTradeGoods", (p, u) -> Api.object("dataList", goodsRows(trade(p, u))));
        ecp.put("trade/updateGoodsIsTake", this::takeGoods);
        // 套餐、课时
        ecp.put("combo/getComboListByTypeId", this::comboList);
        ecp.put("combo/getComboContentList", this::comboContent);
        ecp.put("combo/getLatelyCourse", (p, u) -> Api.object("dataList", recentLessons(u, combosOf(p), id(p, "typeId"))));
        ecp.put("combo/getDiscount", this::discounts);
        ecp.put("lesson/getLessonById", this::lessonDetail);
        ecp.put("lesson/getFirstVideoPlayRecord", (p, u) -> Api.object("dataList", recentLessons(u, allCombos(), id(p, "typeId"))));
        ecp.put("lesson/addVideoPlayRecord", this::playRecord);
        // 习题、考试
        ecp.put("XcExercises/getxcExercisesLatelyRecordList", (p, u) -> Api.object("dataList", recentSets(u, combosOf(p), id(p, "typeId"))));
        ecp.put("XcExercises/getFirstExerciseRecordList", (p, u) -> Api.object("dataList", recentSets(u, allCombos(), id(p, "typeId"))));
        ecp.put("XcExercises/getAllExercisesByQuestionId", this::answer);
        ecp.put("XcExercises/getLastExercises", (p, u) -> {
            JsonObject set = set(num(p, "questionId", 0));
            int pos = num(p, "minId", 0) - 1;
            if (pos < 1) throw fail("已经是第一题了");
            return view(set, u, pos, false);
        });
        ecp.put("XcExercises/submitQuestion", this::submit);
        ecp.put("XcExercises/getNextExercise", (p, u) -> review(p, u, num(p, "minId", 0) + 1));
        ecp.put("XcExercises/getUpExercise", (p, u) -> review(p, u, num(p, "minId", 0) - 1));
        ecp.put("XcExercises/getXcExercisesObject", this::resolve);
        ecp.put("XcExercises/getExercisesList", (p, u) -> page(myExams(u), p));
        ecp.put("XcExercises/getExercisesByLessonId", this::lessonExercises);
        ecp.put("XcExercises/getQuestionByClass", this::classExams);
        ecp.put("XcExercises/getQualified", this::qualified);
        // 在线答疑
        ecp.put("chart/getTeacherList", (p, u) -> {
            JsonObject page = page(Api.list(arr("teachers")), p);
            page.add("teacherList", page.remove("dataList"));
            return page;
        });
        ecp.put("chart/getChartContextList", this::chatList);
        ecp.put("chart/addChartContext", this::addChat);
    }

    // ---------- 请求入口 ----------

    /**
     * path 为 /restful/ 之后、以 app/ 开头的路径；返回 {HTTP 状态, Content-Type, 内容}。调用方已在 Store 上加锁。
     */
    Object[] exchange(String method, String path, Map<String, String> query, byte[] body, String base) {
        String rest = path.substring(PREFIX.length());
        if ("GET".equals(method) || "HEAD".equals(method)) {
            Object[] page = rest.startsWith("web/") ? web(rest.substring(4).split("/"), base) : null;
            return page != null ? page : text(404, "not found");
        }
        if (!"POST".equals(method)) return text(405, "method not allowed");
        Map<String, String> form = ReplacementServer.parseQuery(new String(body, StandardCharsets.UTF_8));
        Map<String, String> p = new HashMap<>(query);
        p.putAll(form);
        if (rest.startsWith("pub/")) {
            PublicHandler h = pub.get(rest.substring(4));
            if (h == null) return json(404, error("接口不存在：" + path), base);
            JsonObject out = run(() -> h.handle(p), path);
            return json(200, out, base);
        }
        if (rest.startsWith("ecp/")) {
            String name = rest.substring(4);
            UserHandler h = ecp.get(name);
            if (h == null) return json(404, error("接口不存在：" + path), base);
            User u = p.get("token") == null ? null : store.uiTokens.get(p.get("token"));
            if (u == null) {
                Store.log("POST /restful/" + path + " → 401");
                return json(401, Api.object("resultCode", 401, "message", "您的登录已过期，请重新登录"), base);
            }
            String aed = form.get("aed");
            if (aed != null && !aed.isEmpty() && !plain.contains(name)) {
                try {
                    p.putAll(params(decrypt(aed, u.uiSecret)));
                } catch (Exception e) {
                    Store.log("POST /restful/" + path + " → 400 参数解密失败");
                    return json(400, error("参数解密失败"), base);
                }
            }
            JsonObject out = run(() -> h.handle(p, u), path);
            return plain.contains(name) ? json(200, out, base) : sealed(out, u, base);
        }
        return json(404, error("接口不存在：" + path), base);
    }

    private interface PublicHandler {
        Object handle(Map<String, String> p);
    }

    private interface Call {
        Object call();
    }

    private static JsonObject run(Call c, String path) {
        JsonObject out;
        try {
            Object r = c.call();
            out = Api.object("resultCode", 1, "resultMap", r == null ? new JsonObject() : Api.element(r));
        } catch (Api.Fail f) {
            out = error(f.getMessage());
        }
        Store.log("POST /restful/" + path + " → " + Api.integer(out, "resultCode") + (Api.integer(out, "resultCode") == 1 ? "" : " " + Api.string(out, "message")));
        return out;
    }

    private static JsonObject error(String msg) {
        return Api.object("resultCode", 0, "message", msg);
    }

    private static Api.Fail fail(String msg) {
        return new Api.Fail(0, msg);
    }

    private static JsonObject message(String msg) {
        return Api.object("message", msg);
    }

    static Object[] json(int status, JsonObject o, String base) {
        byte[] b = ReplacementServer.GSON.toJson(ReplacementServer.absolute(o, base)).getBytes(StandardCharsets.UTF_8);
        return new Object[]{status, "application/json; charset=UTF-8", b};
    }

    /** ecp 的加密应答 {"aed": AES(json)}，用该用户旧版的 userSecret 加密。 */
    Object[] sealed(JsonObject out, User u, String base) {
        JsonObject reply = new JsonObject();
        reply.addProperty("aed", encrypt(ReplacementServer.absolute(out, base).toString(), u.uiSecret));
        return json(200, reply, base);
    }

    static Object[] text(int status, String s) {
        return new Object[]{status, "text/plain; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8)};
    }

    /** 客户端的参数串：k=v&amp;k2=v2，值不做 URL 编码（原样拼接），空段忽略。 */
    static Map<String, String> params(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        return m;
    }

    // ---------- AES（与客户端 AESTool 相同：AES/CBC/PKCS5Padding，随机 16 字节 IV 放在密文前，Base64） ----------

    String encrypt(String plain, String key) {
        try {
            byte[] iv = new byte[16];
            rnd.nextBytes(iv);
            Cipher c = Cipher.getInstance(ALGORITHM);
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] enc = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[16 + enc.length];
            System.arraycopy(iv, 0, all, 0, 16);
            System.arraycopy(enc, 0, all, 16, enc.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            throw new IllegalStateException("AES 加密失败", e);
        }
    }

    static String decrypt(String data, String key) throws Exception {
        byte[] all = Base64.getMimeDecoder().decode(data);
        if (all.length <= 16) throw new IllegalArgumentException("密文过短");
        Cipher c = Cipher.getInstance(ALGORITHM);
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(all, 0, 16));
        return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    // ---------- 参数小工具 ----------

    static String opt(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null) return null;
        v = v.trim();
        return v.isEmpty() || "null".equals(v) ? null : v;
    }

    private static String req(Map<String, String> p, String k) {
        String v = opt(p, k);
        if (v == null) throw fail("参数错误：" + k);
        return v;
    }

    static int num(Map<String, String> p, String k, int def) {
        String v = opt(p, k);
        if (v == null) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int id(Map<String, String> p, String k) {
        return num(p, k, 0);
    }

    /** 通知文件、政策法规的栏目：0 为全部。 */
    private static String tag(Map<String, String> p) {
        int t = num(p, "tag", 0);
        return t == 0 ? null : String.valueOf(t);
    }

    private JsonArray arr(String key) {
        JsonArray a = seed.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    /** 按 minId（已取走的条数）分页，每页 10 条。 */
    private static JsonObject page(List<JsonObject> all, Map<String, String> p) {
        int from = Math.max(0, num(p, "minId", num(p, "minid", 0)));
        int to = Math.min(all.size(), from + PAGE);
        JsonArray part = new JsonArray();
        for (int k = from; k < to; k++) part.add(all.get(k));
        return Api.object("dataList", part, "minId", Math.max(from, to));
    }

    JsonObject profile(int userId) {
        return profiles.computeIfAbsent(userId, k -> new JsonObject());
    }

    Set<Integer> owned(int userId) {
        return owned.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private String realName(User u) {
        String n = Api.string(profile(u.id), "realName");
        return n.isEmpty() ? u.userName : n;
    }

    private static String mask(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    // ---------- 账号 ----------

    private static String phone(Map<String, String> p) {
        String t = opt(p, "telephone");
        if (t == null || !t.matches("1\\d{10}")) throw fail("手机号输入错误");
        return t;
    }

    private static String password(Map<String, String> p) {
        String pwd = opt(p, "password");
        if (pwd == null || pwd.length() < 6 || pwd.length() > 20) throw fail("密码长度应为6-20位");
        return pwd;
    }

    /** 聊天账号（环信，用户名为 userId）的密码：每个用户一个随机串，登录时交给客户端。 */
    private String chatPwd(User u) {
        if (u.chatPwd == null) u.chatPwd = store.random(12, "abcdefghijkmnpqrstuvwxyz23456789");
        return u.chatPwd;
    }

    private Object login(Map<String, String> p) {
        String phone = phone(p);
        User u = store.userByPhone(phone);
        if (u == null) throw fail("该手机号尚未注册");
        if (!store.checkPassword(u, opt(p, "password"))) throw fail("账号或密码错误");
        store.uiLogin(u, opt(p, "deviceCode"));
        JsonObject pr = profile(u.id);
        JsonObject user = Api.object("userId", u.id, "token", u.uiToken, "userSecret", u.uiSecret, "password", chatPwd(u),
                "telephone", u.telephone, "userName", u.userName, "realName", Api.string(pr, "realName"), "portraitUrl", u.portraitUrl,
                "company", u.workPlace, "email", u.email, "gender", String.valueOf(u.gender), "city", Api.string(pr, "city"),
                "birthday", Api.string(pr, "birthday"));
        return Api.object("message", "登录成功", "userLoginResult", user);
    }

    /** 验证码发到手机（短信网关的替身写进日志），应答里不带验证码。type：0 注册、2 找回密码。 */
    private Object sendCode(Map<String, String> p, int type) {
        String phone = phone(p);
        boolean registered = store.userByPhone(phone) != null;
        if (type == 0 && registered) throw fail("该手机号已注册");
        if (type == 2 && !registered) throw fail("该手机号尚未注册");
        store.newCode(phone, type);
        return message("验证码已发送");
    }

    private Object register(Map<String, String> p) {
        String phone = phone(p);
        String pwd = password(p);
        if (store.userByPhone(phone) != null) throw fail("该手机号已注册");
        User inviter = null;
        String invite = opt(p, "invitationCode");
        if (invite != null) {
            try {
                inviter = store.userByInvite(Integer.parseInt(invite));
            } catch (NumberFormatException e) {
                inviter = null;
            }
            if (inviter == null) throw fail("邀请码无效");
        }
        store.useCode(phone, 0, opt(p, "vcode"));
        User u = store.newUser(phone, pwd);
        u.deviceCode = opt(p, "deviceCode");
        profile(u.id).addProperty("registerTime", store.now());
        if (inviter != null) {
            referrers.put(u.id, inviter.id);
            inviter.coins(Api.integer(store.app, "inviteReward"), "邀请好友注册", store.now());
        }
        Store.log("新用户注册（旧版）：" + phone + "（id " + u.id + "）");
        return message("注册成功");
    }

    private Object resetPwd(Map<String, String> p) {
        String phone = phone(p);
        String pwd = password(p);
        User u = store.userByPhone(phone);
        if (u == null) throw fail("该手机号尚未注册");
        store.useCode(phone, 2, opt(p, "vcode"));
        store.setPassword(u, pwd);
        return message("密码修改成功");
    }

    // ---------- 首页、资讯 ----------

    JsonObject article(int id) {
        return Store.find(Api.list(arr("articles")), "id", id);
    }

    private static JsonObject articleRow(JsonObject a) {
        JsonObject o = Api.pick(a, "id", "title", "imgUrl", "createTime", "context");
        o.addProperty("url", "@/app/web/article/" + Api.integer(a, "id"));
        return o;
    }

    /** list 中 kind 相同（kind 为 null 时不限）的文章，新的在前。 */
    private List<JsonObject> articles(String list, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Api.list(arr("articles"))) {
            if (Api.string(a, "list").equals(list) && (kind == null || Api.string(a, "kind").equals(kind))) out.add(articleRow(a));
        }
        out.sort((x, y) -> Api.string(y, "createTime").compareTo(Api.string(x, "createTime")));
        return out;
    }

    private Object banners() {
        JsonArray list = new JsonArray();
        for (JsonObject b : Api.list(arr("banners"))) {
            list.add(Api.object("bannerId", Api.integer(b, "bannerId"), "bannerTitle", Api.string(b, "bannerTitle"), "imageUrl", Api.string(b, "imageUrl"),
                    "linkUrl", "@/app/web/article/" + Api.integer(b, "article")));
        }
        return Api.object("dataList", list, "minId", list.size());
    }

    /** 首页三栏（行业新闻、报名通知、公告发布），带最新一条公告。 */
    private Object objectList(Map<String, String> p) {
        JsonObject page = page(articles("sy", req(p, "type")), p);
        List<JsonObject> notices = articles("sy", "公告发布");
        if (!notices.isEmpty()) page.add("bulletin", Api.pick(notices.get(0), "id", "title", "url"));
        return page;
    }

    private Object searchQuick(Map<String, String> p) {
        String key = opt(p, "searchName");
        if (key == null) throw fail("请输入搜索内容");
        JsonArray list = new JsonArray();
        for (JsonObject a : articles("quick", null)) {
            if (Api.contains(Api.string(a, "title"), key) || Api.contains(Api.string(a, "context"), key)) {
                list.add(Api.object("bannerId", Api.integer(a, "id"), "bannerTitle", Api.string(a, "title"), "imageUrl", Api.string(a, "imgUrl"),
                        "linkUrl", Api.string(a, "url")));
            }
        }
        return Api.object("dataList", list, "minId", list.size());
    }

    // ---------- 分类 ----------

    private void indexTypes(JsonArray nodes, int parent) {
        for (JsonObject n : Api.list(nodes)) {
            int id = Api.integer(n, "id");
            types.put(id, n);
            parentOf.put(id, parent);
            children.computeIfAbsent(parent, k -> new ArrayList<>()).add(n);
            if (n.has("children")) indexTypes(n.getAsJsonArray("children"), id);
        }
    }

    /** typeId 等于 ancestor 或在它下面。 */
    private boolean under(int typeId, int ancestor) {
        if (ancestor == 0) return true;
        for (Integer t = typeId; t != null && t != 0; t = parentOf.get(t)) if (t == ancestor) return true;
        return false;
    }

    /** parentId 的下一级分类；typeName 不为空时只要名字相同的。 */
    private Object typeList(Map<String, String> p) {
        int parent = num(p, "parentId", -1);
        if (parent < 0) throw fail("参数错误：parentId");
        String name = opt(p, "typeName");
        JsonArray list = new JsonArray();
        for (JsonObject n : children.getOrDefault(parent, new ArrayList<>())) {
            if (name != null && !Api.string(n, "typeName").equals(name)) continue;
            list.add(Api.object("id", Api.integer(n, "id"), "typeName", Api.string(n, "typeName"), "tag", Api.string(n, "tag"), "imgUrl",
                    n.has("imgUrl") ? Api.string(n, "imgUrl") : "@/img/ui_type_" + Api.integer(n, "id") + ".png"));
        }
        return Api.object("dataList", list);
    }

    // ---------- 套餐与课时（课时即主版本课程里的视频） ----------

    private JsonObject combo(int id) {
        JsonObject c = Store.find(Api.list(arr("combos")), "id", id);
        if (c == null) throw fail("套餐不存在");
        return c;
    }

    private List<JsonObject> allCombos() {
        return Api.list(arr("combos"));
    }

    /** comboId 指定的套餐；没有 comboId（从分类直接进入）时为全部套餐。 */
    private List<JsonObject> combosOf(Map<String, String> p) {
        int id = id(p, "comboId");
        return id == 0 ? allCombos() : Arrays.asList(combo(id));
    }

    boolean comboBought(User u, JsonObject c) {
        return Api.decimal(c, "price") == 0 || owned(u.id).contains(Api.integer(c, "id"));
    }

    /** 套餐里分类在 typeId 下的内容项的 key（courses / banks / exams）中的 id。 */
    private List<Integer> contents(List<JsonObject> combos, int typeId, String key) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject c : combos) {
            for (JsonObject item : Api.list(c.getAsJsonArray("contents"))) {
                if (!under(Api.integer(item, "typeId"), typeId)) continue;
                for (int id : Api.ints(item, key)) if (!out.contains(id)) out.add(id);
            }
        }
        return out;
    }

    /** {课程, 视频}；没有该课时抛错。 */
    private JsonObject[] lesson(int videoId) {
        for (JsonObject c : store.all("courses")) {
            for (JsonObject ch : Api.list(c.getAsJsonArray("chapters"))) {
                for (JsonObject v : Api.list(ch.getAsJsonArray("videos"))) if (Api.integer(v, "id") == videoId) return new JsonObject[]{c, v};
            }
        }
        throw fail("课时不存在");
    }

    private static List<JsonObject> videos(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : Api.list(course.getAsJsonArray("chapters"))) out.addAll(Api.list(ch.getAsJsonArray("videos")));
        return out;
    }

    private static JsonObject lessonRow(JsonObject course, JsonObject video) {
        return Api.object("id", Api.integer(video, "id"), "lessonName", Api.string(video, "videoName"), "imgUrl", Api.string(course, "imageUrl"),
                "introduction", Api.string(course, "courseName") + " · " + Api.string(video, "videoName"), "typeId", Api.integer(course, "typeId"));
    }

    private List<JsonObject> freeLessons() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.all("courses")) for (JsonObject v : videos(c)) if (Api.integer(v, "isFree") == 1) out.add(lessonRow(c, v));
        return out;
    }

    /** 已购：课程免费、主版本里已拥有，或在已购（或免费）套餐中。 */
    private boolean lessonBought(User u, JsonObject course) {
        if (Api.decimal(course, "price") == 0 || u.ownedCourses.contains(Api.integer(course, "id"))) return true;
        for (JsonObject c : allCombos()) {
            if (comboBought(u, c) && contents(Arrays.asList(c), 0, "courses").contains(Api.integer(course, "id"))) return true;
        }
        return false;
    }

    private Object comboList(Map<String, String> p, User u) {
        int typeId = num(p, "typeId", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : allCombos()) {
            if (Api.integer(c, "typeId") != typeId) continue;
            rows.add(Api.object("id", Api.integer(c, "id"), "comboName", Api.string(c, "comboName"), "imgUrl", Api.string(c, "imgUrl"),
                    "price", Api.decimal(c, "price"), "isBuy", comboBought(u, c) ? 1 : 0));
        }
        return page(rows, p);
    }

    /** type 1：课时；type 2：习题（题库与考试）；考试带考试时间 startOf、endOf 和服务器时间 now（毫秒）。 */
    private Object comboContent(Map<String, String> p, User u) {
        List<JsonObject> combos = combosOf(p);
        int typeId = id(p, "typeId");
        if (num(p, "type", 1) == 1) {
            List<JsonObject> rows = new ArrayList<>();
            for (int cid : contents(combos, typeId, "courses")) {
                JsonObject c = store.byId("courses", cid);
                if (c != null) for (JsonObject v : videos(c)) rows.add(lessonRow(c, v));
            }
            return page(rows, p);
        }
        List<JsonObject> rows = new ArrayList<>();
        JsonObject firstExam = null;
        for (int eid : contents(combos, typeId, "exams")) {
            JsonObject e = store.byId("exams", eid);
            if (e == null) continue;
            if (firstExam == null) firstExam = e;
            rows.add(setRow(e, u));
        }
        for (int bid : contents(combos, typeId, "banks")) {
            JsonObject b = store.byId("banks", bid);
            if (b != null) rows.add(setRow(b, u));
        }
        JsonObject page = page(rows, p);
        if (firstExam != null) {
            page.addProperty("startOf", start(firstExam));
            page.addProperty("endOf", end(firstExam));
            page.addProperty("now", System.currentTimeMillis());
        }
        return page;
    }

    /** 看过的课时（typeId 下、这些套餐里的），最近看的在前。 */
    private List<JsonObject> recentLessons(User u, List<JsonObject> combos, int typeId) {
        List<Integer> courses = contents(combos, typeId, "courses");
        List<JsonObject> recs = new ArrayList<>(u.videoRecords.values());
        recs.sort((x, y) -> Api.string(y, "time").compareTo(Api.string(x, "time")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : recs) {
            if (!courses.contains(Api.integer(r, "courseId"))) continue;
            JsonObject[] cv = lesson(Api.integer(r, "videoId"));
            out.add(lessonRow(cv[0], cv[1]));
        }
        return out;
    }

    private Object lessonDetail(Map<String, String> p, User u) {
        JsonObject[] cv = lesson(id(p, "lessonId"));
        JsonObject c = cv[0], v = cv[1];
        int id = Api.integer(v, "id");
        JsonObject lesson = Api.object("id", id, "lessonName", Api.string(v, "videoName"), "introduction", Api.string(c, "describe"),
                "knowledgePoint", "《" + Api.string(c, "courseName") + "》" + Api.string(v, "videoName") + "的重点与考点",
                "isBuy", lessonBought(u, c) ? 1 : 0, "isCharge", Api.integer(v, "isFree") == 1 ? 0 : 1,
                "price", String.valueOf(Api.decimal(c, "price")), "videoLongUrl", "@/app/web/pelvizo/video/" + id,
                "videoShortUrl", "@/app/web/pelvizo/video/" + id + "?part=short");
        JsonObject rec = u.videoRecords.get(id);
        return Api.object("lessonObject", lesson, "playTime", rec == null ? "0" : String.valueOf(Api.integer(rec, "playTime")),
                "knowledgeUrl", "@/app/web/knowledge/" + id, "lessonUrl", "@/app/web/lesson/" + id);
    }

    /** 播放记录：lessonId，allTime、playTime 为毫秒；与主版本看课进度共用（秒）。 */
    private Object playRecord(Map<String, String> p, User u) {
        JsonObject[] cv = lesson(id(p, "lessonId"));
        int id = Api.integer(cv[1], "id");
        u.videoRecords.remove(id);
        u.videoRecords.put(id, Api.object("courseId", Api.integer(cv[0], "id"), "videoId", id, "playTime", num(p, "playTime", 0) / 1000,
                "allTime", num(p, "allTime", 0) / 1000, "time", store.now()));
        return message("保存成功");
    }

    private Object discounts(Map<String, String> p, User u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : Api.list(arr("discounts"))) {
            int orderId = 0;
            for (JsonObject t : tradesOf(u)) {
                for (JsonObject g : Api.list(t.getAsJsonArray("goods"))) if (Api.integer(g, "id") == Api.integer(d, "combo")) orderId = Api.integer(t, "id");
            }
            rows.add(Api.object("id", Api.integer(d, "id"), "discountName", Api.string(d, "discountName"), "nowPrice", Api.decimal(d, "nowPrice"),
                    "imgUrl", Api.string(d, "imgUrl"), "orderId", orderId));
        }
        return page(rows, p);
    }

    // ---------- 习题与考试（题库、考试、题目与主版本共用，作答写进主版本的练习记录与答卷） ----------

    /** questionId：考试或题库。 */
    private JsonObject set(int id) {
        JsonObject e = store.byId("exams", id);
        if (e != null) return e;
        JsonObject b = store.byId("banks", id);
        if (b == null) throw fail("试题不存在");
        return b;
    }

    private static boolean isExam(JsonObject set) {
        return set.has("startOffsetMinutes");
    }

    private long start(JsonObject exam) {
        return store.at(exam, "startOffsetMinutes");
    }

    private long end(JsonObject exam) {
        return start(exam) + Api.integer(exam, "durationMinutes") * 60_000L;
    }

    private static JsonObject sheet(User u, JsonObject exam) {
        return u.exams.get(Api.integer(exam, "id"));
    }

    private static boolean committed(JsonObject sheet) {
        return sheet != null && sheet.get("committed").getAsBoolean();
    }

    private JsonElement given(User u, JsonObject set, int qid) {
        if (isExam(set)) {
            JsonObject sheet = sheet(u, set);
            return sheet == null ? null : sheet.getAsJsonObject("answers").get(String.valueOf(qid));
        }
        Map<Integer, JsonElement> done = u.practice.get(Api.integer(set, "id"));
        return done == null ? null : done.get(qid);
    }

    /** 作答的文字：选择题为字母，解答题（主版本的案例题）为各小问答案。 */
    private static String givenText(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonArray()) {
            StringBuilder sb = new StringBuilder();
            for (JsonElement x : e.getAsJsonArray()) {
                String v = Api.string(x.getAsJsonObject(), "v");
                if (!v.isEmpty()) sb.append(sb.length() == 0 ? "" : "\n").append(v);
            }
            return sb.toString();
        }
        return e.getAsString();
    }

    /** 记下一题的作答；选择题答错的记入错题本（与主版本规则相同）。 */
    private void record(User u, JsonObject set, JsonObject q, String answer) {
        int qid = Api.integer(q, "id");
        JsonElement value;
        if (Api.integer(q, "type") == 3) {
            List<JsonObject> opts = Api.list(q.getAsJsonArray("option"));
            JsonArray a = new JsonArray();
            a.add(Api.object("k", opts.isEmpty() ? "1" : Api.string(opts.get(0), "k"), "v", answer));
            value = a;
        } else {
            value = new JsonPrimitive(answer.toUpperCase().replaceAll("[^A-E]", ""));
        }
        if (isExam(set)) {
            sheet(u, set).getAsJsonObject("answers").add(String.valueOf(qid), value);
            return;
        }
        int bankId = Api.integer(set, "id");
        u.practice.computeIfAbsent(bankId, k -> new LinkedHashMap<>()).put(qid, value);
        if (Api.integer(q, "type") != 3 && !QuestionApi.right(value.getAsString(), Api.string(q, "answer"))) QuestionApi.wrong(store, u, qid);
        u.bankTouched.remove(bankId);
        u.bankTouched.put(bankId, store.now());
    }

    /** 当前得分：选择题答对的分值之和（解答题人工阅卷，不计）。 */
    private int score(User u, JsonObject set) {
        int score = 0;
        for (int qid : Api.ints(set, "questionIds")) {
            JsonObject q = store.question(qid);
            if (q == null || Api.integer(q, "type") == 3) continue;
            JsonElement g = given(u, set, qid);
            if (g != null && g.isJsonPrimitive() && QuestionApi.right(g.getAsString(), Api.string(q, "answer"))) score += Api.integer(q, "points");
        }
        return score;
    }

    private boolean allAnswered(User u, JsonObject set) {
        for (int qid : Api.ints(set, "questionIds")) if (!QuestionApi.answered(given(u, set, qid))) return false;
        return true;
    }

    /** QuestListBean 的一行：考试交卷后 isSubmit 为 1，题库全部做完为 1。 */
    private JsonObject setRow(JsonObject set, User u) {
        boolean exam = isExam(set);
        JsonObject sheet = exam ? sheet(u, set) : null;
        boolean submitted = exam ? committed(sheet) : allAnswered(u, set);
        String time = exam ? (sheet == null ? Store.fmt(start(set)) : Api.string(sheet, "startTime"))
                : u.bankTouched.getOrDefault(Api.integer(set, "id"), "");
        return Api.object("questionId", Api.integer(set, "id"), "questionName", Api.string(set, "questionName"), "isSubmit", submitted ? 1 : 0,
                "score", exam && submitted ? String.valueOf(Api.integer(sheet, "score")) : (exam ? "" : String.valueOf(score(u, set))),
                "gmtCreate", time);
    }

    /** 做过的题库与参加过的考试（这些套餐里、typeId 下的），最近的在前。 */
    private List<JsonObject> recentSets(User u, List<JsonObject> combos, int typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (int eid : contents(combos, typeId, "exams")) {
            JsonObject e = store.byId("exams", eid);
            if (e != null && sheet(u, e) != null) out.add(setRow(e, u));
        }
        for (int bid : contents(combos, typeId, "banks")) {
            JsonObject b = store.byId("banks", bid);
            if (b != null && u.bankTouched.containsKey(bid)) out.add(setRow(b, u));
        }
        out.sort((x, y) -> Api.string(y, "gmtCreate").compareTo(Api.string(x, "gmtCreate")));
        return out;
    }

    private List<JsonObject> myExams(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> e : u.exams.entrySet()) {
            JsonObject exam = store.byId("exams", e.getKey());
            if (exam != null) out.add(setRow(exam, u));
        }
        out.sort((x, y) -> Api.string(y, "gmtCreate").compareTo(Api.string(x, "gmtCreate")));
        return out;
    }

    private static String typeName(JsonObject q) {
        int t = Api.integer(q, "type");
        return t >= 0 && t < TYPE_NAMES.length ? TYPE_NAMES[t] : "单选题";
    }

    /** 客户端的题目：选项带字母，多选题的正确答案用 ### 隔开，解答题的参考答案按小问列出。 */
    private JsonObject exercise(JsonObject q, int lastId, JsonElement given) {
        int qid = Api.integer(q, "id");
        JsonObject o = Api.object("id", qid, "exercisesId", qid, "lastExerciseId", lastId, "type", typeName(q),
                "analysis", Api.string(q, "analysis"), "answer", givenText(given));
        StringBuilder question = new StringBuilder(Api.string(q, "question"));
        String[] keys = {"optionA", "optionB", "optionC", "optionD", "optionE"};
        List<JsonObject> opts = Api.list(q.getAsJsonArray("option"));
        if (Api.integer(q, "type") == 3) {
            StringBuilder ref = new StringBuilder();
            List<JsonObject> answers = Api.list(q.getAsJsonArray("answers"));
            for (JsonObject opt : opts) question.append("\n").append(Api.string(opt, "k")).append(". ").append(Api.string(opt, "v"));
            for (JsonObject a : answers) ref.append(ref.length() == 0 ? "" : "\n").append(Api.string(a, "k")).append(". ").append(Api.string(a, "v"));
            o.addProperty("correctOption", ref.toString());
        } else {
            for (int k = 0; k < opts.size() && k < keys.length; k++) {
                o.addProperty(keys[k], Api.string(opts.get(k), "k") + "." + Api.string(opts.get(k), "v"));
            }
            String answer = Api.string(q, "answer");
            o.addProperty("correctOption", Api.integer(q, "type") == 2 ? String.join("###", answer.split("")) : answer);
        }
        o.addProperty("question", question.toString());
        return o;
    }

    /** 第 pos 题（从 1 起）：minId 为它的序号，haveLast 表示前面还有题，isDo 表示已作答，result 为当前得分。 */
    private JsonObject view(JsonObject set, User u, int pos, boolean withAnswer) {
        List<Integer> ids = Api.ints(set, "questionIds");
        if (ids.isEmpty()) throw fail("暂无试题");
        pos = Math.max(1, Math.min(pos, ids.size()));
        JsonObject q = store.question(ids.get(pos - 1));
        if (q == null) throw fail("试题不存在");
        JsonElement given = given(u, set, Api.integer(q, "id"));
        JsonObject o = Api.object("minId", pos, "haveLast", pos > 1 ? 1 : 0, "isDo", QuestionApi.answered(given) ? 1 : 0,
                "result", String.valueOf(isExam(set) && committed(sheet(u, set)) ? Api.integer(sheet(u, set), "score") : score(u, set)),
                "exerciseObject", exercise(q, ids.get(ids.size() - 1), given));
        if (q.has("imgUrl") && !Api.string(q, "imgUrl").isEmpty()) o.addProperty("imgUrl", Api.string(q, "imgUrl"));
        if (withAnswer) o.addProperty("answer", givenText(given));
        return o;
    }

    /** 题库要免费、主版本已购，或在已购（或免费）的套餐里。 */
    private boolean bankOpen(User u, JsonObject bank) {
        if (QuestionApi.bankOpen(bank, u)) return true;
        for (JsonObject c : allCombos()) {
            if (comboBought(u, c) && contents(Arrays.asList(c), 0, "banks").contains(Api.integer(bank, "id"))) return true;
        }
        return false;
    }

    /**
     * 做题：第一次（没有 minId）从第一道没做的题开始；之后每次带上当前题（minId、exerciseId、answer），
     * 先记下作答再给下一题。考试只能在考试时间内、交卷前作答，第一次进入时建答卷。
     */
    private Object answer(Map<String, String> p, User u) {
        JsonObject set = set(num(p, "questionId", 0));
        List<Integer> ids = Api.ints(set, "questionIds");
        if (isExam(set)) {
            long now = System.currentTimeMillis();
            if (now < start(set)) throw fail("考试尚未开始");
            if (now >= end(set)) throw fail("考试已结束");
            JsonObject sheet = sheet(u, set);
            if (committed(sheet)) throw fail("您已交卷，不能再作答");
            if (sheet == null) {
                u.exams.put(Api.integer(set, "id"), Api.object("answers", new JsonObject(), "startTime", store.now(), "committed", false,
                        "score", 0, "commitTime", ""));
            }
        } else if (!bankOpen(u, set)) {
            throw fail("购买后才能进行习题练习");
        }
        if (opt(p, "minId") == null) {
            int pos = 1;
            while (pos < ids.size() && QuestionApi.answered(given(u, set, ids.get(pos - 1)))) pos++;
            return view(set, u, pos, false);
        }
        int exerciseId = id(p, "exerciseId");
        String answer = opt(p, "answer");
        if (answer != null && ids.contains(exerciseId)) record(u, set, store.question(exerciseId), answer);
        return view(set, u, num(p, "minId", 0) + 1, false);
    }

    private Object submit(Map<String, String> p, User u) {
        JsonObject set = set(num(p, "questionId", 0));
        if (!isExam(set)) throw fail("练习无需交卷");
        JsonObject sheet = sheet(u, set);
        if (sheet == null) throw fail("您还没有参加该考试");
        if (committed(sheet)) throw fail("试卷已提交，请勿重复提交");
        sheet.addProperty("committed", true);
        sheet.addProperty("commitTime", store.now());
        int score = QuestionApi.score(store, set, sheet, u);
        return message("交卷成功，得分 " + score + " 分");
    }

    /** 查看解析：考试要交卷后才能看；pos 从 1 起。 */
    private Object review(Map<String, String> p, User u, int pos) {
        JsonObject set = set(num(p, "questionId", 0));
        if (isExam(set) && !committed(sheet(u, set))) throw fail("交卷后才能查看解析");
        if (pos < 1) throw fail("已经是第一题了");
        if (pos > Api.ints(set, "questionIds").size()) throw fail("已经是最后一题了");
        return view(set, u, pos, true);
    }

    private Object resolve(Map<String, String> p, User u) {
        JsonObject q = store.question(id(p, "exercisesId"));
        if (q == null) throw fail("试题不存在");
        JsonObject e = exercise(q, Api.integer(q, "id"), null);
        JsonObject o = Api.pick(e, "id", "type", "question", "optionA", "optionB", "optionC", "optionD", "correctOption", "analysis");
        o.addProperty("name", typeName(q) + "解析");
        return Api.object("xcExercisesObject", o);
    }

    /** 课时的随堂练习：该课程分类下的第一个题库，按顺序逐题查看。 */
    private Object lessonExercises(Map<String, String> p, User u) {
        JsonObject course = lesson(id(p, "lessonId"))[0];
        JsonObject bank = null;
        for (JsonObject b : store.all("banks")) if (Api.integer(b, "typeId") == Api.integer(course, "typeId")) bank = bank == null ? b : bank;
        if (bank == null) throw fail("该课时暂无习题");
        int pos = num(p, "minId", 0) + 1;
        if (pos > Api.ints(bank, "questionIds").size()) throw fail("已经是最后一题了");
        return view(bank, u, pos, false);
    }

    private JsonObject klass(int classId, User u) {
        JsonObject c = Store.find(store.classes, "id", classId);
        if (c == null) throw fail("班级不存在");
        if (Store.find(Api.list(c.getAsJsonArray("members")), "userId", u.id) == null) throw fail("您不是该班级成员");
        return c;
    }

    private Object classExams(Map<String, String> p, User u) {
        JsonObject c = klass(id(p, "classId"), u);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : store.all("exams")) if (Api.integer(e, "classId") == Api.integer(c, "id")) rows.add(setRow(e, u));
        return page(rows, p);
    }

    /** 班级考试的成绩统计：交卷人数、合格人数、各分数段（按得分率）与合格率。 */
    private Object qualified(Map<String, String> p, User u) {
        JsonObject exam = store.byId("exams", id(p, "questionId"));
        if (exam == null || Api.integer(exam, "classId") == 0) throw fail("不是班级考试");
        JsonObject c = klass(Api.integer(exam, "classId"), u);
        int total = Math.max(1, Api.integer(exam, "totalPoints")), pass = Api.integer(exam, "passPoints");
        int tested = 0, ok = 0;
        int[] bands = new int[5];
        JsonArray list = new JsonArray();
        for (JsonObject m : Api.list(c.getAsJsonArray("members"))) {
            User member = store.users.get(Api.integer(m, "userId"));
            JsonObject sheet = member == null ? null : sheet(member, exam);
            if (!committed(sheet)) {
                list.add(Api.object("realName", Api.string(m, "studentName"), "score", "未交卷", "isQualified", 0));
                continue;
            }
            int score = Api.integer(sheet, "score");
            tested++;
            if (score >= pass) ok++;
            int rate = score * 100 / total;
            bands[rate >= 90 ? 0 : rate >= 80 ? 1 : rate >= 70 ? 2 : rate >= 60 ? 3 : 4]++;
            list.add(Api.object("realName", Api.string(m, "studentName"), "score", String.valueOf(score), "isQualified", score >= pass ? 1 : 0));
        }
        return Api.object("dataList", list, "allTestCount", tested, "qualifiedCount", ok, "qualified90100Count", bands[0],
                "qualified8090Count", bands[1], "qualified7080Count", bands[2], "qualified6070Count", bands[3],
                "qualified60Count", bands[4], "qualifiedRate", tested == 0 ? "0" : String.valueOf(Math.round(ok * 1000.0 / tested) / 10.0));
    }

    /** 同班学员的学习记录：要求双方都在该班级里。 */
    private User member(Map<String, String> p, User u) {
        JsonObject c = klass(id(p, "classId"), u);
        int userId = num(p, "userId", u.id);
        if (Store.find(Api.list(c.getAsJsonArray("members")), "userId", userId) == null) throw fail("该学员不在此班级");
        User m = store.users.get(userId);
        if (m == null) throw fail("学员不存在");
        return m;
    }

    private List<JsonObject> questionLog(User m) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, String> e : m.bankTouched.entrySet()) {
            JsonObject b = store.byId("banks", e.getKey());
            if (b == null) continue;
            out.add(0, Api.object("name", Api.string(b, "questionName"), "progress", Math.round(QuestionApi.progress(b, m) * 100) + "%",
                    "gmtCreate", e.getValue()));
        }
        return out;
    }

    private List<JsonObject> lessonLog(User m) {
        Map<Integer, String> latest = new LinkedHashMap<>();
        Map<Integer, Integer> watched = new HashMap<>();
        for (JsonObject r : m.videoRecords.values()) {
            int cid = Api.integer(r, "courseId");
            if (Api.string(r, "time").compareTo(latest.getOrDefault(cid, "")) > 0) latest.put(cid, Api.string(r, "time"));
            watched.merge(cid, 1, Integer::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, String> e : latest.entrySet()) {
            JsonObject c = store.byId("courses", e.getKey());
            if (c == null) continue;
            int all = Math.max(1, videos(c).size());
            out.add(Api.object("name", Api.string(c, "courseName"), "progress", watched.get(e.getKey()) * 100 / all + "%", "gmtCreate", e.getValue()));
        }
        out.sort((x, y) -> Api.string(y, "gmtCreate").compareTo(Api.string(x, "gmtCreate")));
        return out;
    }

    // ---------- 个人资料 ----------

    private JsonObject userInfo(User u) {
        JsonObject pr = profile(u.id);
        return Api.object("userId", u.id, "userName", u.userName, "telephone", u.telephone, "realName", Api.string(pr, "realName"),
                "portraitUrl", u.portraitUrl, "company", u.workPlace, "email", u.email, "gender", u.gender,
                "city", Api.string(pr, "city"), "birthday", Api.string(pr, "birthday"));
    }

    /** 自己的资料；看别人的资料要同在一个班级。 */
    private Object myInfo(Map<String, String> p, User u) {
        User target = store.users.get(num(p, "userId", u.id));
        if (target == null) throw fail("用户不存在");
        if (target != u && !classmates(u, target)) throw fail("无权查看该用户资料");
        return Api.object("userInfo", userInfo(target));
    }

    private boolean classmates(User a, User b) {
        for (JsonObject c : store.classes) {
            List<JsonObject> members = Api.list(c.getAsJsonArray("members"));
            if (Store.find(members, "userId", a.id) != null && Store.find(members, "userId", b.id) != null) return true;
        }
        return false;
    }

    private Object updateMyInfo(Map<String, String> p, User u) {
        if (num(p, "userId", u.id) != u.id) throw fail("无权修改他人资料");
        String userName = opt(p, "userName"), email = opt(p, "email"), birthday = opt(p, "birthday");
        if (userName != null && userName.length() > 20) throw fail("昵称不能超过20个字");
        if (email != null && !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw fail("邮箱格式不正确");
        if (birthday != null) birthday = date(birthday);
        int gender = num(p, "gender", u.gender);
        if (gender != 0 && gender != 1) throw fail("性别不正确");
        JsonObject pr = profile(u.id);
        if (userName != null) u.userName = userName;
        if (p.containsKey("email")) u.email = email == null ? "" : email;
        u.gender = gender;
        if (birthday != null) p.put("birthday", birthday);
        if (p.containsKey("company")) u.workPlace = p.get("company").trim();
        for (String k : new String[]{"realName", "city", "birthday"}) if (p.containsKey(k)) pr.addProperty(k, p.get(k).trim());
        return message("编辑成功");
    }

    /** 客户端的日期（如 1990-5-1）规整为 yyyy-MM-dd；不能晚于今天。 */
    private static String date(String s) {
        java.text.SimpleDateFormat in = new java.text.SimpleDateFormat("yyyy-M-d");
        in.setLenient(false);
        try {
            String d = new java.text.SimpleDateFormat("yyyy-MM-dd").format(in.parse(s));
            if (d.compareTo(Store.today()) > 0) throw fail("出生日期不能晚于今天");
            return d;
        } catch (java.text.ParseException e) {
            throw fail("出生日期不正确");
        }
    }

    /** 头像：图片的 Base64（客户端把 / 换成了 -），存进上传文件并写进资料。 */
    private Object upUserHead(Map<String, String> p, User u) {
        if (num(p, "userId", u.id) != u.id) throw fail("无权修改他人头像");
        String img = opt(p, "img");
        byte[] bytes;
        try {
            bytes = img == null ? new byte[0] : Base64.getMimeDecoder().decode(img.replace('-', '/').replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            throw fail("图片格式错误");
        }
        if (bytes.length == 0) throw fail("请选择头像图片");
        String name = "u" + u.id + "_" + store.nextId() + ".jpg";
        store.uploads.put(name, bytes);
        u.portraitUrl = "@/file/upload/" + name;
        return Api.object("portraitUrl", u.portraitUrl, "message", "头像修改成功");
    }

    private Object feedback(Map<String, String> p, User u) {
        if (num(p, "userId", u.id) != u.id) throw fail("用户信息错误");
        String content = opt(p, "content");
        if (content == null) throw fail("请输入反馈内容");
        if (content.length() > 500) throw fail("反馈内容不能超过500字");
        store.feedbacks.add(Api.object("userId", u.id, "type", "ui", "objectId", 0, "text", content, "createTime", store.now()));
        return message("提交成功");
    }

    private Object recommend(User u) {
        JsonArray first = new JsonArray(), second = new JsonArray();
        for (Map.Entry<Integer, Integer> e : referrers.entrySet()) {
            if (e.getValue() != u.id) continue;
            User f = store.users.get(e.getKey());
            if (f == null) continue;
            first.add(person(f));
            for (Map.Entry<Integer, Integer> e2 : referrers.entrySet()) {
                User s = e2.getValue() == f.id ? store.users.get(e2.getKey()) : null;
                if (s != null) second.add(person(s));
            }
        }
        Integer ref = referrers.get(u.id);
        User referrer = ref == null ? null : store.users.get(ref);
        JsonObject o = Api.object("myVirtualMoney", u.balance, "myFirstUserList", first, "mySecondUserList", second);
        if (referrer != null) o.add("myReferrer", person(referrer));
        return o;
    }

    private JsonObject person(User x) {
        return Api.object("realName", realName(x), "telephone", mask(x.telephone), "gmtCreate", Api.string(profile(x.id), "registerTime"));
    }

    /** 提现：核对登录密码与余额，记下申请并从余额中扣除。 */
    private Object withdraw(Map<String, String> p, User u) {
        String account = opt(p, "account");
        if (account == null) throw fail("请输入收款账号");
        double money;
        try {
            money = Double.parseDouble(req(p, "money"));
        } catch (NumberFormatException e) {
            throw fail("提现金额不正确");
        }
        if (money <= 0) throw fail("提现金额不正确");
        if (!store.checkPassword(u, opt(p, "pwd"))) throw fail("密码错误");
        if (money > u.balance) throw fail("可提现余额不足");
        u.coins(-money, "提现申请", store.now());
        withdrawals.add(Api.object("userId", u.id, "account", account, "money", money, "status", "待审核", "createTime", store.now()));
        return message("提现申请已提交");
    }

    /** 课件发到资料里的邮箱（只记录并写日志）；没有邮箱时提示先完善资料。 */
    private Object sendEmail(Map<String, String> p, User u) {
        // No mail is sent in this stub: the request is only added to the in-memory mails list and
        // written to the log, whereas a real mail service would deliver the courseware to the
        // address.
        JsonObject[] cv = lesson(id(p, "lessonId"));
        if (u.email == null || u.email.isEmpty()) throw fail("您还没有填写邮箱，");
        mails.add(Api.object("userId", u.id, "to", u.email, "lessonId", Api.integer(cv[1], "id"), "createTime", store.now()));
        Store.log("【邮件】发送至 " + u.email + "：课件《" + Api.string(cv[1], "videoName") + "》");
        return message("课件已发送至 " + u.email);
    }

    // ---------- 收藏（type：1 行业新闻 2 政策法规 3 通知文件 4 建设资讯 5 公告 6 轮播图 7 知识点） ----------

    private Object addCollect(Map<String, String> p, User u) {
        int type = num(p, "type", 0), id = id(p, "collectId");
        String title, url;
        if (type >= 1 && type <= 5) {
            JsonObject a = article(id);
            if (a == null) throw fail("收藏的内容不存在");
            title = Api.string(a, "title");
            url = "@/app/web/article/" + id;
        } else if (type == 6) {
            JsonObject b = Store.find(Api.list(arr("banners")), "bannerId", id);
            if (b == null) throw fail("收藏的内容不存在");
            title = Api.string(b, "bannerTitle");
            url = "@/app/web/article/" + Api.integer(b, "article");
        } else if (type == 7) {
            JsonObject[] cv = lesson(id);
            title = Api.string(cv[1], "videoName") + " 知识点";
            url = "@/app/web/knowledge/" + id;
        } else {
            throw fail("收藏类型错误");
        }
        for (JsonObject c : collects) {
            if (Api.integer(c, "userId") == u.id && Api.integer(c, "type") == type && Api.integer(c, "id") == id) throw fail("已经收藏过了");
        }
        collects.add(Api.object("userId", u.id, "collectId", ++nextId, "type", type, "id", id, "title", title, "url", url,
                "gmtCreate", store.now()));
        return message("收藏成功");
    }

    /** type 为 1 时是“我的讲义”（收藏的知识点），否则是其余收藏；新的在前。 */
    private Object collectList(Map<String, String> p, User u) {
        boolean notes = num(p, "type", 0) == 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : collects) {
            if (Api.integer(c, "userId") != u.id || (Api.integer(c, "type") == 7) != notes) continue;
            rows.add(0, Api.pick(c, "id", "collectId", "title", "url", "gmtCreate"));
        }
        return page(rows, p);
    }

    private Object delCollect(Map<String, String> p, User u) {
        int id = id(p, "collectId");
        for (JsonObject c : collects) {
            if (Api.integer(c, "collectId") == id && Api.integer(c, "userId") == u.id) {
                collects.remove(c);
                return message("删除成功");
            }
        }
        throw fail("收藏不存在");
    }

    // ---------- 收货地址 ----------

    private List<JsonObject> addressesOf(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : addresses) {
            if (Api.integer(a, "userId") != u.id) continue;
            JsonObject row = Api.pick(a, "id", "realName", "telephone", "shippingAddress", "postCode", "isDefault");
            if (Api.integer(a, "isDefault") == 1) out.add(0, row);
            else out.add(row);
        }
        return out;
    }

    private JsonObject address(Map<String, String> p, User u) {
        JsonObject a = Store.find(addresses, "id", id(p, "addressId"));
        if (a == null || Api.integer(a, "userId") != u.id) throw fail("地址不存在");
        return a;
    }

    private void setDefault(User u, JsonObject a) {
        for (JsonObject x : addresses) if (Api.integer(x, "userId") == u.id) x.addProperty("isDefault", x == a ? 1 : 0);
    }

    private static void checkAddress(JsonObject a) {
        if (Api.string(a, "realName").isEmpty()) throw fail("请填写收货人");
        if (!Api.string(a, "telephone").matches("1\\d{10}")) throw fail("手机号错误");
        if (Api.string(a, "shippingAddress").isEmpty()) throw fail("请填写收货地址");
        if (!Api.string(a, "postCode").matches("\\d{6}")) throw fail("邮编错误");
    }

    private Object addAddress(Map<String, String> p, User u) {
        JsonObject a = Api.object("userId", u.id, "id", ++nextId, "realName", orEmpty(opt(p, "realName")), "telephone", orEmpty(opt(p, "telephone")),
                "shippingAddress", orEmpty(opt(p, "address")), "postCode", orEmpty(opt(p, "postCode")), "isDefault", 0);
        checkAddress(a);
        boolean first = addressesOf(u).isEmpty();
        addresses.add(a);
        if (first || num(p, "isDefault", 0) == 1) setDefault(u, a);
        return message("添加成功");
    }

    /** 只改传来的字段；isDefault 为 1 时设为默认地址。 */
    private Object updateAddress(Map<String, String> p, User u) {
        JsonObject a = address(p, u);
        JsonObject b = a.deepCopy();
        if (opt(p, "realName") != null) b.addProperty("realName", opt(p, "realName"));
        if (opt(p, "telephone") != null) b.addProperty("telephone", opt(p, "telephone"));
        if (opt(p, "address") != null) b.addProperty("shippingAddress", opt(p, "address"));
        if (opt(p, "postCode") != null) b.addProperty("postCode", opt(p, "postCode"));
        checkAddress(b);
        for (String k : new String[]{"realName", "telephone", "shippingAddress", "postCode"}) a.add(k, b.get(k));
        if (num(p, "isDefault", 0) == 1) setDefault(u, a);
        return message("编辑成功");
    }

    private Object delAddress(Map<String, String> p, User u) {
        JsonObject a = address(p, u);
        addresses.remove(a);
        if (Api.integer(a, "isDefault") == 1) {
            for (JsonObject x : addresses) {
                if (Api.integer(x, "userId") == u.id) {
                    setDefault(u, x);
                    break;
                }
            }
        }
        return message("删除成功");
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    // ---------- 订单（下单后未支付；客户端没有在线支付，订单不会被标为已支付） ----------

    List<JsonObject> tradesOf(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trades) if (Api.integer(t, "userId") == u.id) out.add(0, t);
        return out;
    }

    private JsonObject trade(Map<String, String> p, User u) {
        String no = req(p, "outTradeNo");
        for (JsonObject t : trades) if (Api.string(t, "outTradeNo").equals(no) && Api.integer(t, "userId") == u.id) return t;
        throw fail("订单不存在");
    }

    private Object addTrade(Map<String, String> p, User u) {
        JsonArray goods = new JsonArray();
        double price = 0;
        for (String s : req(p, "goodsId").split(",")) {
            JsonObject c;
            try {
                c = combo(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                throw fail("商品不存在");
            }
            if (Api.decimal(c, "price") == 0) throw fail("《" + Api.string(c, "comboName") + "》免费，无需购买");
            if (owned(u.id).contains(Api.integer(c, "id"))) throw fail("您已购买过《" + Api.string(c, "comboName") + "》");
            goods.add(Api.object("id", Api.integer(c, "id"), "goodsName", Api.string(c, "comboName"), "imgUrl", Api.string(c, "imgUrl"), "price", Api.decimal(c, "price")));
            price += Api.decimal(c, "price");
        }
        String no = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + store.random(6, "0123456789");
        trades.add(Api.object("id", ++nextId, "outTradeNo", no, "userId", u.id, "goods", goods, "price", price, "paid", false, "isTake", 0,
                "gmtCreate", store.now()));
        Store.log("旧版订单 " + no + "（用户 " + u.id + "，" + String.format("%.2f", price) + " 元，未支付）");
        return Api.object("goodsPrica", String.format("%.2f", price), "tradeNo", no, "tradeUrl", "@/app/web/trade/" + no);
    }

    /** isTake：0 未领取、1 已领取、2 全部。 */
    private Object tradeList(Map<String, String> p, User u) {
        int isTake = num(p, "isTake", 2);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tradesOf(u)) {
            if (isTake != 2 && Api.integer(t, "isTake") != isTake) continue;
            List<JsonObject> goods = Api.list(t.getAsJsonArray("goods"));
            StringBuilder names = new StringBuilder();
            for (JsonObject g : goods) names.append(names.length() == 0 ? "" : "、").append(Api.string(g, "goodsName"));
            rows.add(Api.object("outTradeNo", Api.string(t, "outTradeNo"), "goodsName", names.toString(),
                    "imgUrl", goods.isEmpty() ? "" : Api.string(goods.get(0), "imgUrl"), "gmtCreate", Api.string(t, "gmtCreate"),
                    "isTake", Api.integer(t, "isTake")));
        }
        return page(rows, p);
    }

    private static JsonArray goodsRows(JsonObject t) {
        JsonArray out = new JsonArray();
        for (JsonObject g : Api.list(t.getAsJsonArray("goods"))) {
            out.add(Api.object("outTradeNo", Api.string(t, "outTradeNo"), "goodsName", Api.string(g, "goodsName"), "imgUrl", Api.string(g, "imgUrl"),
                    "gmtCreate", Api.string(t, "gmtCreate"), "isTake", Api.integer(t, "isTake")));
        }
        return out;
    }

    /** 领取商品：订单须已支付，并核对登录密码。 */
    private Object takeGoods(Map<String, String> p, User u) {
        JsonObject t = trade(p, u);
        if (!t.get("paid").getAsBoolean()) throw fail("订单尚未支付，不能领取");
        if (Api.integer(t, "isTake") == 1) throw fail("该订单已领取");
        if (!store.checkPassword(u, opt(p, "pwd"))) throw fail("密码错误");
        t.addProperty("isTake", 1);
        return message("领取成功");
    }

    // ---------- 在线答疑 ----------

    private JsonObject teacher(Map<String, String> p) {
        JsonObject t = Store.find(Api.list(arr("teachers")), "id", id(p, "teacherId"));
        if (t == null) throw fail("老师不存在");
        return t;
    }

    private Object chatList(Map<String, String> p, User u) {
        int tid = Api.integer(teacher(p), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : chats) {
            if (Api.integer(c, "userId") == u.id && Api.integer(c, "teacherId") == tid) rows.add(0, Api.pick(c, "id", "type", "context", "gmtCreate"));
        }
        return page(rows, p);
    }

    private Object addChat(Map<String, String> p, User u) {
        int tid = Api.integer(teacher(p), "id");
        String text = opt(p, "context");
        if (text == null) throw fail("请输入问题");
        chats.add(Api.object("id", ++nextId, "userId", u.id, "teacherId", tid, "type", 0, "context", text, "gmtCreate", store.now()));
        return message("提交成功");
    }

    // ---------- H5 页面 ----------

    private Object[] web(String[] p, String base) {
        int id = 0;
        if (p.length > 1) {
            try {
                id = Integer.parseInt(p[1].replaceAll("\\D", ""));
            } catch (NumberFormatException e) {
                id = 0;
            }
        }
        String root = base + PREFIX + "web/";
        switch (p[0]) {
            case "article": {
                JsonObject a = article(id);
                if (a == null) return null;
                return html(Api.string(a, "title"), "<p class='t'>" + esc(Api.string(a, "createTime")) + "</p><p>" + esc(Api.string(a, "context"))
                        + "</p><p><a href='" + root + "collect/article/" + id + "'>收藏</a></p>");
            }
            case "lesson": {
                JsonObject[] cv = lessonOrNull(id);
                if (cv == null) return null;
                return html(Api.string(cv[1], "videoName"), "<p>" + esc(Api.string(cv[0], "describe")) + "</p>"
                        + "<p><a href='" + root + "pelvizo/video/" + id + "'>播放视频</a></p>"
                        + "<p><a href='http://www.baidu.com/'>知识点</a></p>");
            }
            case "knowledge": {
                JsonObject[] cv = lessonOrNull(id);
                if (cv == null) return null;
                return html(Api.string(cv[1], "videoName") + " 知识点", "<p>《" + esc(Api.string(cv[0], "courseName")) + "》" + esc(Api.string(cv[1], "videoName"))
                        + "的重点与考点。</p><p><a href='" + root + "collect/knowledge/" + id + "'>收藏</a></p>");
            }
            case "invite":
                return html("邀请注册", "<p>邀请码：" + id + "</p><p>下载小锤1号，注册时填写邀请码即可。</p>");
            case "trade":
                return html("订单 " + esc(p.length > 1 ? p[1] : ""), "<p>暂不支持在线支付，订单未支付。</p>");
            case "collect":
                return html("收藏", "<p>请在小锤1号客户端中收藏。</p>");
            case "pelvizo": {
                // pelvizo/video/<课时 id>：该课时的视频文件（分段下载见 ReplacementServer.send）
                int vid = p.length == 3 && p[2].matches("\\d{1,9}") ? Integer.parseInt(p[2]) : 0;
                return lessonOrNull(vid) == null ? null : new Object[]{200, "video/mp4", Resources.mp4(vid)};
            }
            default:
                return null;
        }
    }

    private JsonObject[] lessonOrNull(int id) {
        try {
            return lesson(id);
        } catch (Api.Fail f) {
            return null;
        }
    }

    private static Object[] html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;padding:12px;color:#333}.t{color:#999}</style>"
                + "</head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new Object[]{200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8)};
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
