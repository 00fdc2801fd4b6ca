package stubserver;

import static stubserver.UiApi.id;
import static stubserver.UiApi.json;
import static stubserver.UiApi.num;
import static stubserver.UiApi.opt;
import static stubserver.UiApi.orEmpty;
import static stubserver.UiApi.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 旧版 CP（客户端 com.tortelin.czeducation.com.pelvizo，Volley BaseStringRequest）的接口。客户端地址形如
 * /service/restful/app/ecp/user/getCollect，上下文路径（service、api、portal、edu、school）各处不同，这里不区分：
 * <ul>
 * <li>POST …/restful/app/pub/…：参数是明文表单字段，应答是明文 JSON；</li>
 * <li>POST …/restful/app/ecp/…：查询参数 token 须是有效的旧版令牌（与 ui 共用，否则 HTTP 401）；参数拼成 a=1&amp;b=2 后用该用户的 userSecret
 * 做 AES 加密放在表单字段 aed（加解密用 UiApi 的，与客户端 AESTool 相同），应答为 {"aed": AES(json)}。</li>
 * </ul>
 * 应答 JSON：成功 {"resultCode":1,"resultMap":{…}}；失败 {"resultCode":0,"message":"…","resultMap":{"message":"…"}}
 * （有的界面读 message，有的读 resultMap.message）。字段名与客户端 bean_inner 里的模型相同（多为下划线命名）。
 * 分页：minid（个别界面写作 minId）为已取走的条数，应答的 minId 是下一页的起点。
 * 用户、题库与考试、课程视频、班级与主版本共用 Store；套餐、分类树、老师、资料（姓名、城市、生日）、推荐关系和订单
 * 与旧版 ui 共用（UiApi）；收藏、购物车、题目评论、个性签名是这一版自己的，种子在数据文件的 "cp" 部分。
 */
final class CpApi {
    private static final Pattern PATH = Pattern.compile("^/[^/]+/restful/app/(.+)$");
    private static final int PAGE = 10;
    /** 主版本题目 type：0 判断 1 单选 2 多选 3 案例（解答）。 */
    private static final String[] TYPE_NAMES = {"判断题", "单选题", "多选题", "解答题"};
    private static final String[] LETTERS = {"A", "B", "C", "D", "E"};

    private interface UserHandler {
        Object handle(Map<String, String> p, User u);
    }

    private interface PublicHandler {
        Object handle(Map<String, String> p);
    }

    private final Store store;
    private final UiApi ui;
    private final JsonObject seed;
    private final JsonObject uiSeed;
    private final Map<String, PublicHandler> pub = new HashMap<>();
    private final Map<String, UserHandler> ecp = new HashMap<>();

    /** 旧版分类树（与 ui 相同）：id → 节点、id → 父 id、父 id → 子节点。 */
    private final Map<Integer, JsonObject> types = new HashMap<>();
    private final Map<Integer, Integer> parentOf = new HashMap<>();
    private final Map<Integer, List<JsonObject>> children = new HashMap<>();

    /** 收藏：{userId, recordId, typeid（1 套餐 2 新闻 3 报名）, id, time}。 */
    private final List<JsonObject> collects = new ArrayList<>();
    /** 购物车：用户 → 套餐（加入先后）。 */
    private final Map<Integer, Set<Integer>> carts = new HashMap<>();
    /** 试卷编号 → 题库或考试 id。 */
    private final Map<Integer, Integer> papers = new HashMap<>();
    /** 题目评论：{id, questionId, userId, content, time}。 */
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<Integer, String> signatures = new HashMap<>();
    private int nextId = 5000;
    /** 本次请求的服务地址（http://主机/restful/），检查更新给不带协议的下载地址时用。 */
    private String base = "";

    CpApi(Store store, UiApi ui) {
        this.store = store;
        this.ui = ui;
        JsonObject cp = store.data.getAsJsonObject("cp");
        this.seed = cp == null ? new JsonObject() : cp;
        JsonObject u = store.data.getAsJsonObject("ui");
        this.uiSeed = u == null ? new JsonObject() : u;
        indexTypes(uiArr("types"), 0);
        for (JsonObject c : Api.list(arr("collects"))) {
            JsonObject row = c.deepCopy();
            row.addProperty("recordId", ++nextId);
            collects.add(row);
        }
        for (JsonObject c : Api.list(arr("cart"))) cart(Api.integer(c, "userId")).addAll(Api.ints(c, "combos"));
        for (JsonObject p : Api.list(arr("papers"))) papers.put(Api.integer(p, "questionId"), Api.integer(p, "set"));
        for (JsonObject c : Api.list(arr("comments"))) {
            JsonObject row = c.deepCopy();
            row.addProperty("id", ++nextId);
            comments.add(row);
        }
        for (JsonObject s : Api.list(arr("signatures"))) signatures.put(Api.integer(s, "userId"), Api.string(s, "signature"));
        routes();
    }

    private void routes() {
        pub.put("user/checkUpdate", p -> checkUpdate());
        pub.put("type/getTypeList", this::typeList);
        pub.put("indexNews/getSECList", p -> secretary(p));
        // 个人中心与资料
        ecp.put("user/getUserHomePage", (p, u) -> Api.object("user_name", u.userName, "portrait_url", orEmpty(u.portraitUrl), "virtual_money", u.balance));
        ecp.put("user/getUserInfo", this::userInfo);
        ecp.put("user/updateUserInfo", this::updateUserInfo);
        // 收藏
        ecp.put("user/getCollect", this::collectList);
        ecp.put("user/delCollect", this::delCollect);
        // 学习记录
        ecp.put("XcExercises/getExamine", (p, u) -> Api.object("dataList", examRows(u)));
        ecp.put("user/getQuetionRecord", (p, u) -> page(exerciseRows(u), p));
        ecp.put("user/getLessonRecord", (p, u) -> page(videoRows(u), p));
        // 订单、购物车、套餐
        ecp.put("user/getOrder", (p, u) -> page(orderRows(u), p));
        ecp.put("user/getShopCart", (p, u) -> page(cartRows(u), p));
        ecp.put("shop/addshopcart", this::addToCart);
        ecp.put("shop/deleteShopCart", this::deleteFromCart);
        ecp.put("combo/getAllComboByType", this::comboList);
        ecp.put("combo/getComboLessonType", this::comboDirectory);
        ecp.put("combo/getComboLessonByType", (p, u) -> Api.object("dataList", lessons(combo(p), u, id(p, "typeid"))));
        ecp.put("combo/getComboQuestionByType", (p, u) -> Api.object("dataList", sets(combo(p), u, id(p, "typeid"))));
        // 好友、人脉、同学、客服、老师
        ecp.put("user/getFriends", (p, u) -> page(num(p, "typeid", 1) == 2 ? classmates(u) : friends(u), p));
        ecp.put("user/getClassStudent", (p, u) -> page(classmates(u), p));
        ecp.put("chart/getCSAD", (p, u) -> page(Api.list(arr("service")), p));
        ecp.put("chart/getTeacherList", (p, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : Api.list(uiArr("teachers"))) rows.add(Api.pick(t, "teacherName", "imgUrl", "qq"));
            JsonObject page = page(rows, p);
            page.add("teacherList", page.remove("dataList"));
            return page;
        });
        // 试卷：题目、作答、评论
        ecp.put("XcExercises/getExercise", this::exercise);
        ecp.put("XcExercises/saveExerciserecord", this::saveAnswer);
        ecp.put("XcExercises/getExerciseAllResult", this::allResult);
        ecp.put("XcExercises/getExerciseComment", this::commentList);
        ecp.put("XcExercises/addExerciseComment", this::addComment);
    }

    // ---------- 请求入口 ----------

    /** 是 CP 的地址（/<上下文>/restful/app/…）时返回 app/ 之后的路径（已解码），否则为 null。 */
    static String route(String rawPath) {
        Matcher m = PATH.matcher(rawPath);
        return m.matches() ? ReplacementServer.decode(m.group(1)) : null;
    }

    /** 返回 {HTTP 状态, Content-Type, 内容}。调用方已在 Store 上加锁。 */
    Object[] exchange(String method, String path, Map<String, String> query, byte[] body, String base) {
        String shown = "POST …/restful/app/" + path;
        this.base = base;
        if (!"POST".equals(method)) return text(405, "method not allowed");
        Map<String, String> form = ReplacementServer.parseQuery(new String(body, StandardCharsets.UTF_8));
        Map<String, String> p = new HashMap<>(query);
        p.putAll(form);
        if (path.startsWith("pub/")) {
            PublicHandler h = pub.get(path.substring(4));
            if (h == null) return json(404, error("接口不存在：" + path), base);
            return json(200, run(() -> h.handle(p), shown, base), base);
        }
        if (!path.startsWith("ecp/")) return json(404, error("接口不存在：" + path), base);
        UserHandler h = ecp.get(path.substring(4));
        if (h == null) return json(404, error("接口不存在：" + path), base);
        User u = p.get("token") == null ? null : store.uiTokens.get(p.get("token"));
        if (u == null) {
            Store.log(shown + " → 401");
            return json(401, Api.object("resultCode", 401, "message", "您的登录已过期，请重新登录"), base);
        }
        String aed = form.get("aed");
        if (aed != null && !aed.isEmpty()) {
            try {
                p.putAll(UiApi.params(UiApi.decrypt(aed, u.uiSecret)));
            } catch (Exception e) {
                Store.log(shown + " → 400 参数解密失败");
                return json(400, error("参数解密失败"), base);
            }
        }
        return ui.sealed(run(() -> h.handle(p, u), shown, base), u, base);
    }

    private interface Call {
        Object call();
    }

    private static JsonObject run(Call c, String shown, String base) {
        JsonObject out;
        try {
            Object r = c.call();
            out = Api.object("resultCode", 1, "resultMap", r == null ? new JsonObject() : Api.element(r));
        } catch (Api.Fail f) {
            out = error(f.getMessage());
        }
        Store.log(shown + " → " + Api.integer(out, "resultCode") + (Api.integer(out, "resultCode") == 1 ? "" : " " + Api.string(out, "message")));
        return out;
    }

    private static JsonObject error(String msg) {
        return Api.object("resultCode", 0, "message", msg, "resultMap", Api.object("message", msg));
    }

    private static Api.Fail fail(String msg) {
        return new Api.Fail(0, msg);
    }

    // ---------- 小工具 ----------

    private JsonArray arr(String key) {
        JsonArray a = seed.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    private JsonArray uiArr(String key) {
        JsonArray a = uiSeed.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    /** 按已取走的条数分页，每页 10 条；界面里分页参数写作 minid 或 minId。 */
    private static JsonObject page(List<JsonObject> all, Map<String, String> p) {
        int from = Math.max(0, num(p, "minid", num(p, "minId", 0)));
        int to = Math.min(all.size(), from + PAGE);
        JsonArray part = new JsonArray();
        for (int k = from; k < to; k++) part.add(all.get(k));
        return Api.object("dataList", part, "minId", Math.max(from, to));
    }

    /** "3,7," 这样的编号串。 */
    private static List<Integer> ids(String s) {
        List<Integer> out = new ArrayList<>();
        if (s == null) return out;
        for (String x : s.split(",")) {
            try {
                if (!x.trim().isEmpty()) out.add(Integer.parseInt(x.trim()));
            } catch (NumberFormatException e) {
                throw fail("参数错误");
            }
        }
        return out;
    }

    private Set<Integer> cart(int userId) {
        return carts.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    // ---------- 检查更新、分类、小锤快讯（明文） ----------

    /** 客户端不带版本号，按数据里的 clientVersionName 比较；有新版本时 appurl 不带 http://（客户端自己加）。 */
    private Object checkUpdate() {
        String latest = Api.string(store.app, "latestVersionName");
        if (AccountApi.compare(Api.string(store.app, "clientVersionName"), latest) >= 0) throw fail("当前已是最新版本");
        String host = base.startsWith("http://") ? base.substring("http://".length()) : base;
        return Api.object("appurl", host + "appver/download/" + Api.string(store.app, "apkName"), "versionName", latest);
    }

    private void indexTypes(JsonArray nodes, int parent) {
        List<JsonObject> list = children.computeIfAbsent(parent, k -> new ArrayList<>());
        for (JsonObject n : Api.list(nodes)) {
            int id = Api.integer(n, "id");
            types.put(id, n);
            parentOf.put(id, parent);
            list.add(n);
            indexTypes(n.getAsJsonArray("children"), id);
        }
    }

    private int depth(int typeId) {
        int d = 0;
        for (Integer t = typeId; t != null && t != 0; t = parentOf.get(t)) d++;
        return d;
    }

    /** typeId 在 ancestor 之下（或就是它）。 */
    private boolean under(int typeId, int ancestor) {
        for (Integer t = typeId; t != null && t != 0; t = parentOf.get(t)) if (t == ancestor) return true;
        return false;
    }

    private String typeName(int id) {
        JsonObject n = types.get(id);
        return n == null ? "" : Api.string(n, "typeName");
    }

    /** 分类节点；界面最多三栏，第三级的 children 为空表（点它就进套餐列表）。 */
    private JsonObject typeNode(JsonObject n, int level) {
        int id = Api.integer(n, "id");
        JsonArray kids = new JsonArray();
        if (level < 3) for (JsonObject c : children.getOrDefault(id, new ArrayList<>())) kids.add(typeNode(c, level + 1));
        List<JsonObject> siblings = children.getOrDefault(parentOf.get(id), new ArrayList<>());
        return Api.object("id", id, "imgUrl", n.has("imgUrl") ? Api.string(n, "imgUrl") : "@/img/ui_type_" + id + ".png",
                "parentId", parentOf.get(id), "sort", siblings.indexOf(n) + 1, "tag", Api.string(n, "tag"),
                "typeName", Api.string(n, "typeName"), "children", kids);
    }

    private Object typeList(Map<String, String> p) {
        int parent = num(p, "parentId", -1);
        if (parent < 0) throw fail("参数错误：parentId");
        int level = depth(parent) + 1;
        JsonArray list = new JsonArray();
        for (JsonObject n : children.getOrDefault(parent, new ArrayList<>())) list.add(typeNode(n, level));
        return Api.object("dataList", list);
    }

    private Object secretary(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.all("secretary")) rows.add(Api.pick(s, "title", "url", "imgUrl", "updateTime"));
        return page(rows, p);
    }

    // ---------- 个人资料 ----------

    private Object userInfo(Map<String, String> p, User me) {
        int userId = id(p, "userId");
        User u = userId == 0 ? me : store.users.get(userId);
        if (u == null) throw fail("用户不存在");
        JsonObject pr = ui.profile(u.id);
        String phone = u == me ? u.telephone : mask(u.telephone);
        return Api.object("user_id", u.id, "user_name", u.userName, "real_name", Api.string(pr, "realName"), "telephone", phone,
                "signature", orEmpty(signatures.get(u.id)), "gender", u.gender, "company", orEmpty(u.workPlace), "email", orEmpty(u.email),
                "city", Api.string(pr, "city"), "birthday", Api.string(pr, "birthday"), "portrait_url", orEmpty(u.portraitUrl));
    }

    private static String mask(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : orEmpty(phone);
    }

    /** 只改传来的字段；gender：0 男 1 女 2 保密。 */
    private Object updateUserInfo(Map<String, String> p, User u) {
        int gender = num(p, "gender", u.gender);
        if (gender < 0 || gender > 2) throw fail("性别参数错误");
        String email = opt(p, "email");
        if (email != null && !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw fail("邮箱格式不正确");
        String name = opt(p, "userName");
        if (name != null && name.length() > 20) throw fail("昵称不能超过20个字");
        String birthday = opt(p, "birthday");
        if (birthday != null && !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw fail("生日格式不正确");
        u.gender = gender;
        if (name != null) u.userName = name;
        if (email != null) u.email = email;
        if (opt(p, "company") != null) u.workPlace = opt(p, "company");
        if (opt(p, "signature") != null) signatures.put(u.id, opt(p, "signature"));
        JsonObject pr = ui.profile(u.id);
        if (opt(p, "realName") != null) pr.addProperty("realName", opt(p, "realName"));
        if (opt(p, "city") != null) pr.addProperty("city", opt(p, "city"));
        if (birthday != null) pr.addProperty("birthday", birthday);
        return Api.object("message", "修改成功");
    }

    // ---------- 收藏 ----------

    private Object collectList(Map<String, String> p, User u) {
        int typeid = num(p, "typeid", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : collects) {
            if (Api.integer(c, "userId") != u.id || Api.integer(c, "typeid") != typeid) continue;
            JsonObject row = collectRow(c);
            if (row != null) rows.add(0, row);
        }
        return page(rows, p);
    }

    private JsonObject collectRow(JsonObject c) {
        int id = Api.integer(c, "id"), recordId = Api.integer(c, "recordId");
        String time = Api.string(c, "time");
        switch (Api.integer(c, "typeid")) {
            case 1: {
                JsonObject combo = Store.find(Api.list(uiArr("combos")), "id", id);
                if (combo == null) return null;
                return Api.object("recordId", recordId, "comb_id", id, "combo_name", Api.string(combo, "comboName"),
                        "img_url", Api.string(combo, "imgUrl"), "described", described(combo), "price", (int) Math.round(Api.decimal(combo, "price")));
            }
            case 2: {
                JsonObject n = store.byId("news", id);
                if (n == null) return null;
                return Api.object("id", recordId, "title", Api.string(n, "title"), "url", "@/web/news/" + id, "img_url", Api.string(n, "imgUrl"),
                        "create_time", time);
            }
            case 3: {
                JsonObject a = ui.article(id);
                if (a == null) return null;
                return Api.object("id", recordId, "title", Api.string(a, "title"), "url", "@/app/web/article/" + id, "create_time", time);
            }
            default:
                return null;
        }
    }

    private Object delCollect(Map<String, String> p, User u) {
        List<Integer> wanted = ids(opt(p, "recordIds"));
        int removed = 0;
        for (int i = collects.size() - 1; i >= 0; i--) {
            JsonObject c = collects.get(i);
            if (Api.integer(c, "userId") == u.id && wanted.contains(Api.integer(c, "recordId"))) {
                collects.remove(i);
                removed++;
            }
        }
        if (removed == 0) throw fail("收藏不存在");
        return Api.object("message", "取消收藏成功", "opttime", store.now());
    }

    // ---------- 学习记录 ----------

    private long start(JsonObject exam) {
        return store.at(exam, "startOffsetMinutes");
    }

    private long end(JsonObject exam) {
        return start(exam) + Api.integer(exam, "durationMinutes") * 60_000L;
    }

    private boolean canSee(JsonObject exam, User u) {
        if (!exam.has("classId") || exam.get("classId").isJsonNull()) return true;
        JsonObject k = Store.find(store.classes, "id", Api.integer(exam, "classId"));
        return k != null && ClassApi.isMember(k, u);
    }

    /** isexer：0 未开始、1 可以考、2 已结束或本人已交卷。 */
    private List<JsonObject> examRows(User u) {
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : store.all("exams")) {
            if (!canSee(e, u)) continue;
            JsonObject sheet = u.exams.get(Api.integer(e, "id"));
            boolean done = now >= end(e) || sheet != null && sheet.get("committed").getAsBoolean();
            String state = now < start(e) ? "0" : done ? "2" : "1";
            rows.add(Api.object("question_id", Api.integer(e, "id"), "question_name", Api.string(e, "questionName"), "isexer", state,
                    "stateTime", Store.fmt(start(e)), "endTime", Store.fmt(end(e))));
        }
        return rows;
    }

    /** 做过的题库，最近的在前。 */
    private List<JsonObject> exerciseRows(User u) {
        List<Map.Entry<Integer, String>> touched = new ArrayList<>(u.bankTouched.entrySet());
        touched.sort((x, y) -> y.getValue().compareTo(x.getValue()));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, String> e : touched) {
            JsonObject b = store.byId("banks", e.getKey());
            if (b != null) rows.add(Api.object("question_id", e.getKey(), "question_name", Api.string(b, "questionName"), "create_time", e.getValue()));
        }
        return rows;
    }

    /** 看过的课时，最近的在前；comb_id 为包含该课程的第一个套餐（没有时为 0）。 */
    private List<JsonObject> videoRows(User u) {
        List<JsonObject> recs = new ArrayList<>(u.videoRecords.values());
        recs.sort((x, y) -> Api.string(y, "time").compareTo(Api.string(x, "time")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : recs) {
            JsonObject c = store.byId("courses", Api.integer(r, "courseId"));
            JsonObject v = video(c, Api.integer(r, "videoId"));
            if (c == null || v == null) continue;
            JsonObject combo = comboWithCourse(Api.integer(c, "id"));
            int all = Api.integer(r, "allTime");
            rows.add(Api.object("comb_id", combo == null ? 0 : Api.integer(combo, "id"),
                    "combo_name", combo == null ? Api.string(c, "courseName") : Api.string(combo, "comboName"), "img_url", Api.string(c, "imageUrl"),
                    "period", all == 0 ? 0 : Math.min(100, Api.integer(r, "playTime") * 100 / all), "lesson_name", Api.string(v, "videoName"),
                    "create_time", Api.string(r, "time")));
        }
        return rows;
    }

    private static JsonObject video(JsonObject course, int videoId) {
        if (course == null) return null;
        for (JsonObject v : videos(course)) if (Api.integer(v, "id") == videoId) return v;
        return null;
    }

    private static List<JsonObject> videos(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : Api.list(course.getAsJsonArray("chapters"))) out.addAll(Api.list(ch.getAsJsonArray("videos")));
        return out;
    }

    // ---------- 套餐、订单、购物车 ----------

    private List<JsonObject> combos() {
        return Api.list(uiArr("combos"));
    }

    private JsonObject combo(int id) {
        JsonObject c = Store.find(combos(), "id", id);
        if (c == null) throw fail("套餐不存在");
        return c;
    }

    private JsonObject combo(Map<String, String> p) {
        return combo(id(p, "combid"));
    }

    private JsonObject comboWithCourse(int courseId) {
        for (JsonObject c : combos()) {
            for (JsonObject item : Api.list(c.getAsJsonArray("contents"))) if (Api.ints(item, "courses").contains(courseId)) return c;
        }
        return null;
    }

    /** 套餐说明：包含的课程与习题。 */
    private String described(JsonObject combo) {
        StringBuilder courses = new StringBuilder(), sets = new StringBuilder();
        for (JsonObject item : Api.list(combo.getAsJsonArray("contents"))) {
            for (int id : Api.ints(item, "courses")) {
                JsonObject c = store.byId("courses", id);
                if (c != null) courses.append("《").append(Api.string(c, "courseName")).append("》");
            }
            for (String key : new String[]{"banks", "exams"}) {
                for (int id : Api.ints(item, key)) {
                    JsonObject s = store.byId(key, id);
                    if (s != null) sets.append(sets.length() == 0 ? "" : "、").append(Api.string(s, "questionName"));
                }
            }
        }
        StringBuilder out = new StringBuilder();
        if (courses.length() > 0) out.append("课程：").append(courses);
        if (sets.length() > 0) out.append(out.length() == 0 ? "" : "；").append("习题：").append(sets);
        return out.toString();
    }

    private JsonObject packageRow(JsonObject c, User u) {
        int id = Api.integer(c, "id");
        return Api.object("id", id, "combo_name", Api.string(c, "comboName"), "img_url", Api.string(c, "imgUrl"), "described", described(c),
                "price", Api.decimal(c, "price"), "orderId", ui.comboBought(u, c) ? id : 0);
    }

    /** combotype 1：typeId 分类（上下级相关）的套餐；combotype 2：typeId 为优惠活动，列它的套餐。 */
    private Object comboList(Map<String, String> p, User u) {
        int typeId = id(p, "typeId");
        List<JsonObject> rows = new ArrayList<>();
        if (num(p, "combotype", 1) == 2) {
            JsonObject d = Store.find(Api.list(uiArr("discounts")), "id", typeId);
            if (d == null) throw fail("活动不存在");
            JsonObject c = Store.find(combos(), "id", Api.integer(d, "combo"));
            if (c != null) rows.add(packageRow(c, u));
        } else {
            for (JsonObject c : combos()) {
                int t = Api.integer(c, "typeId");
                if (under(t, typeId) || under(typeId, t)) rows.add(packageRow(c, u));
            }
        }
        return page(rows, p);
    }

    /** 下过的单（未支付），每件商品一行，新的在前。 */
    private List<JsonObject> orderRows(User u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : ui.tradesOf(u)) {
            for (JsonObject g : Api.list(t.getAsJsonArray("goods"))) {
                rows.add(Api.object("out_trade_no", Api.string(t, "outTradeNo"), "combid", Api.integer(g, "id"), "combo_name", Api.string(g, "goodsName"),
                        "gmt_create", Api.string(t, "gmtCreate"), "img_url", Api.string(g, "imgUrl")));
            }
        }
        return rows;
    }

    /** 购物车一行的 id 就是套餐 id（结算时作为商品 id 下单）。 */
    private List<JsonObject> cartRows(User u) {
        List<JsonObject> rows = new ArrayList<>();
        for (int id : cart(u.id)) {
            JsonObject c = Store.find(combos(), "id", id);
            if (c != null) rows.add(Api.object("id", id, "combo_name", Api.string(c, "comboName"), "img_url", Api.string(c, "imgUrl"), "price", Api.decimal(c, "price")));
        }
        return rows;
    }

    private Object addToCart(Map<String, String> p, User u) {
        JsonObject c = combo(id(p, "goodid"));
        int id = Api.integer(c, "id");
        if (Api.decimal(c, "price") == 0) throw fail("免费套餐无需购买");
        if (ui.comboBought(u, c)) throw fail("您已购买过该套餐");
        if (!cart(u.id).add(id)) throw fail("该套餐已在购物车中");
        return Api.object("message", "添加成功");
    }

    private Object deleteFromCart(Map<String, String> p, User u) {
        List<Integer> wanted = ids(opt(p, "cartids"));
        if (!cart(u.id).removeAll(wanted)) throw fail("请选择要删除的套餐");
        return Api.object("message", "删除成功");
    }

    // ---------- 套餐目录：课时与习题 ----------

    /** 套餐里分类 typeId 下、key（courses / banks / exams）的内容项。 */
    private List<JsonObject> items(JsonObject combo, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : Api.list(combo.getAsJsonArray("contents"))) if (!Api.ints(item, key).isEmpty()) out.add(item);
        return out;
    }

    private JsonArray lessons(JsonObject combo, User u, int typeId) {
        boolean bought = ui.comboBought(u, combo);
        JsonArray out = new JsonArray();
        for (JsonObject item : items(combo, "courses")) {
            if (Api.integer(item, "typeId") != typeId) continue;
            for (int cid : Api.ints(item, "courses")) {
                JsonObject c = store.byId("courses", cid);
                if (c == null) continue;
                for (JsonObject v : videos(c)) {
                    int vid = Api.integer(v, "id");
                    boolean open = bought || Api.integer(v, "isFree") == 1;
                    JsonObject rec = u.videoRecords.get(vid);
                    int dur = Api.integer(v, "duration"), played = rec == null ? 0 : Api.integer(rec, "playTime");
                    out.add(Api.object("all_time", String.format("%02d:%02d", dur / 60, dur % 60), "lesson_id", open ? vid : 0,
                            "lesson_name", Api.string(v, "videoName"), "plan", dur == 0 ? 0 : Math.min(100, played * 100 / dur),
                            "play_time", String.valueOf(played * 1000L), "status", rec != null && played >= dur ? 1 : 0,
                            "type_id", typeId, "video_long_url", open ? "@/app/web/pelvizo/video/" + vid : ""));
                }
            }
        }
        return out;
    }

    private JsonArray sets(JsonObject combo, User u, int typeId) {
        boolean bought = ui.comboBought(u, combo);
        JsonArray out = new JsonArray();
        for (String key : new String[]{"banks", "exams"}) {
            for (JsonObject item : items(combo, key)) {
                if (Api.integer(item, "typeId") != typeId) continue;
                for (int sid : Api.ints(item, key)) {
                    JsonObject s = store.byId(key, sid);
                    if (s != null) out.add(Api.object("question_id", bought ? sid : 0, "question_name", Api.string(s, "questionName"), "type_id", typeId));
                }
            }
        }
        return out;
    }

    /** 目录首页：课时分组（第一组带课时）、习题分组、上次看到的课时。 */
    private Object comboDirectory(Map<String, String> p, User u) {
        JsonObject combo = combo(p);
        JsonArray lessonTypes = new JsonArray();
        for (JsonObject item : items(combo, "courses")) {
            int t = Api.integer(item, "typeId");
            lessonTypes.add(Api.object("typeid", t, "typename", typeName(t), "lessons", lessonTypes.size() == 0 ? lessons(combo, u, t) : new JsonArray()));
        }
        JsonArray setTypes = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (String key : new String[]{"banks", "exams"}) {
            for (JsonObject item : items(combo, key)) {
                int t = Api.integer(item, "typeId");
                if (seen.contains(t)) continue;
                seen.add(t);
                setTypes.add(Api.object("typeid", t, "typename", typeName(t), "lessons", new JsonArray()));
            }
        }
        JsonObject play = null;
        if (ui.comboBought(u, combo)) {
            List<JsonObject> recs = new ArrayList<>(u.videoRecords.values());
            recs.sort((x, y) -> Api.string(y, "time").compareTo(Api.string(x, "time")));
            for (JsonObject r : recs) {
                if (comboHasCourse(combo, Api.integer(r, "courseId"))) {
                    int vid = Api.integer(r, "videoId");
                    play = Api.object("lesson_id", vid, "play_time", String.valueOf(Api.integer(r, "playTime") * 1000L),
                            "video_long_url", "@/app/web/pelvizo/video/" + vid);
                    break;
                }
            }
        }
        JsonObject out = Api.object("lessontype", lessonTypes, "qustiontype", setTypes);
        if (play != null) out.add("play", play);
        return out;
    }

    private static boolean comboHasCourse(JsonObject combo, int courseId) {
        for (JsonObject item : Api.list(combo.getAsJsonArray("contents"))) if (Api.ints(item, "courses").contains(courseId)) return true;
        return false;
    }

    // ---------- 好友、人脉 ----------

    private JsonObject person(User x) {
        return Api.object("user_id", x.id, "user_name", x.userName, "portrait_url", orEmpty(x.portraitUrl), "gender", x.gender,
                "signature", orEmpty(signatures.get(x.id)));
    }

    /** 好友：我推荐的人和推荐我的人。 */
    private List<JsonObject> friends(User u) {
        Set<Integer> ids = new LinkedHashSet<>();
        Integer mine = ui.referrers.get(u.id);
        if (mine != null) ids.add(mine);
        for (Map.Entry<Integer, Integer> e : ui.referrers.entrySet()) if (e.getValue() == u.id) ids.add(e.getKey());
        List<JsonObject> rows = new ArrayList<>();
        for (int id : ids) {
            User x = store.users.get(id);
            if (x != null && x != u) rows.add(person(x));
        }
        return rows;
    }

    /** 人脉（同学）：和我在同一班级的人。 */
    private List<JsonObject> classmates(User u) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject k : store.classes) {
            if (!ClassApi.isMember(k, u)) continue;
            for (JsonObject m : Api.list(k.getAsJsonArray("members"))) ids.add(Api.integer(m, "userId"));
        }
        ids.remove(u.id);
        List<JsonObject> rows = new ArrayList<>();
        for (int id : ids) {
            User x = store.users.get(id);
            if (x != null) rows.add(person(x));
        }
        return rows;
    }

    // ---------- 试卷 ----------

    /** 试卷：questionId 为题库或考试 id（或 papers 里的试卷编号）。 */
    private JsonObject paper(Map<String, String> p, User u) {
        int id = id(p, "questionId");
        int setId = papers.getOrDefault(id, id);
        JsonObject set = store.byId("banks", setId);
        if (set == null) set = store.byId("exams", setId);
        if (set == null) throw fail("试卷不存在");
        if (isExam(set) && !canSee(set, u)) throw fail("您不是该班级成员，不能参加此考试");
        return set;
    }

    private static boolean isExam(JsonObject set) {
        return set.has("startOffsetMinutes");
    }

    /** 第 sort 题（从 1 起）。 */
    private JsonObject question(JsonObject set, Map<String, String> p) {
        List<Integer> qids = Api.ints(set, "questionIds");
        int sort = num(p, "sort", 0);
        if (sort < 1 || sort > qids.size()) throw fail("没有这道题");
        JsonObject q = store.question(qids.get(sort - 1));
        if (q == null) throw fail("没有这道题");
        return q;
    }

    private JsonElement given(User u, JsonObject set, int qid) {
        if (isExam(set)) {
            JsonObject sheet = u.exams.get(Api.integer(set, "id"));
            return sheet == null ? null : sheet.getAsJsonObject("answers").get(String.valueOf(qid));
        }
        Map<Integer, JsonElement> done = u.practice.get(Api.integer(set, "id"));
        return done == null ? null : done.get(qid);
    }

    private static String givenText(JsonElement e) {
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private Object exercise(Map<String, String> p, User u) {
        JsonObject set = paper(p, u);
        JsonObject q = question(set, p);
        int type = Api.integer(q, "type");
        JsonObject options = new JsonObject();
        for (JsonObject o : Api.list(q.getAsJsonArray("option"))) {
            String k = Api.string(o, "k");
            for (String l : LETTERS) if (l.equals(k)) options.addProperty(k, Api.string(o, "v"));
        }
        JsonObject row = Api.object("type", type >= 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "", "question", Api.string(q, "question"),
                "optionsArry", options, "answer", givenText(given(u, set, Api.integer(q, "id"))), "correctOption", orEmpty(Api.string(q, "answer")),
                "analysis", Api.string(q, "analysis"));
        JsonArray list = new JsonArray();
        list.add(row);
        return Api.object("dataList", list);
    }

    /** 记下作答：题库写进练习记录（答错记入错题本，与主版本相同），考试写进答卷（须在考试时间内、未交卷）。 */
    private Object saveAnswer(Map<String, String> p, User u) {
        JsonObject set = paper(p, u);
        JsonObject q = question(set, p);
        int qid = Api.integer(q, "id");
        String answer = orEmpty(opt(p, "answer")).toUpperCase().replaceAll("[^A-E]", "");
        if (answer.isEmpty()) throw fail("请选择答案");
        int setId = Api.integer(set, "id");
        if (isExam(set)) {
            long now = System.currentTimeMillis();
            if (now < start(set)) throw fail("考试还未开始，请耐心等待");
            JsonObject sheet = u.exams.get(setId);
            if (now >= end(set) || sheet != null && sheet.get("committed").getAsBoolean()) throw fail("考试已结束");
            if (sheet == null) {
                sheet = Api.object("answers", new JsonObject(), "startTime", store.now(), "committed", false, "score", 0, "commitTime", "");
                u.exams.put(setId, sheet);
            }
            sheet.getAsJsonObject("answers").addProperty(String.valueOf(qid), answer);
        } else {
            u.practice.computeIfAbsent(setId, k -> new LinkedHashMap<>()).put(qid, new JsonPrimitive(answer));
            if (!QuestionApi.right(answer, Api.string(q, "answer"))) QuestionApi.wrong(store, u, qid);
            u.bankTouched.remove(setId);
            u.bankTouched.put(setId, store.now());
        }
        int count = 0;
        for (int id : Api.ints(set, "questionIds")) if (QuestionApi.answered(given(u, set, id))) count++;
        return Api.object("recordCount", count, "recordid", qid);
    }

    /** 本人作答情况：dataList 为答过的题（id 为题号 sort，answerRight 1 对 0 错），minId 为第一道没答的题号。 */
    private Object allResult(Map<String, String> p, User u) {
        JsonObject set = paper(p, u);
        List<Integer> qids = Api.ints(set, "questionIds");
        JsonArray rows = new JsonArray();
        int next = 0;
        for (int k = 0; k < qids.size(); k++) {
            JsonObject q = store.question(qids.get(k));
            JsonElement g = given(u, set, qids.get(k));
            if (q != null && QuestionApi.answered(g)) {
                rows.add(Api.object("id", k + 1, "answerRight", QuestionApi.right(givenText(g), Api.string(q, "answer")) ? 1 : 0));
            } else if (next == 0) {
                next = k + 1;
            }
        }
        return Api.object("minId", next == 0 ? qids.size() : next, "rowcount", qids.size(), "dataList", rows);
    }

    /** 评论（新的在前）与这道题全部用户的对错次数。 */
    private Object commentList(Map<String, String> p, User u) {
        JsonObject q = question(paper(p, u), p);
        int qid = Api.integer(q, "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : comments) {
            if (Api.integer(c, "questionId") != qid) continue;
            User w = store.users.get(Api.integer(c, "userId"));
            rows.add(0, Api.object("user_name", w == null ? "" : w.userName, "portrait_url", w == null ? "" : orEmpty(w.portraitUrl),
                    "content", Api.string(c, "content"), "create_time", Api.string(c, "time")));
        }
        int right = 0, wrong = 0;
        for (User x : store.users.values()) {
            List<JsonElement> all = new ArrayList<>();
            for (Map<Integer, JsonElement> m : x.practice.values()) if (m.containsKey(qid)) all.add(m.get(qid));
            for (JsonObject sheet : x.exams.values()) {
                JsonElement e = sheet.getAsJsonObject("answers").get(String.valueOf(qid));
                if (e != null) all.add(e);
            }
            for (JsonElement e : all) {
                if (!QuestionApi.answered(e)) continue;
                if (QuestionApi.right(givenText(e), Api.string(q, "answer"))) right++;
                else wrong++;
            }
        }
        JsonObject page = page(rows, p);
        page.addProperty("rigthCount", right);
        page.addProperty("errorCount", wrong);
        return page;
    }

    private Object addComment(Map<String, String> p, User u) {
        JsonObject q = question(paper(p, u), p);
        String content = opt(p, "content");
        if (content == null) throw fail("请输入评论内容");
        if (content.length() > 200) throw fail("评论最多200字");
        comments.add(Api.object("id", ++nextId, "questionId", Api.integer(q, "id"), "userId", u.id, "content", content, "time", store.now()));
        return Api.object("message", "评论成功");
    }
}
