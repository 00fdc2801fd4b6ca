package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** 首页：轮播、快捷功能、公告轮播、欢迎页、兴趣推荐、语音找功能、机构切换、反馈。 */
final class HomeApi extends Api {

    HomeApi(Store s) {
        super(s);
    }

    @Override
    void routes(Router r) {
        r.add("index/getBanner", Access.OPEN, q -> funcs("banners"));
        r.add("index/getIndexFunc", Access.OPEN, q -> funcs("indexFuncs"));
        r.add("index/getStudyCenterFunc", Access.OPEN, q -> funcs("studyCenterFuncs"));
        r.add("index/getNotice", Access.OPEN, this::notice);
        r.add("index/skipFunction", Access.OPEN, this::skipFunction);
        r.add("matchSearch/hotSearchTags", Access.OPEN, q -> {
            List<JsonObject> out = new ArrayList<>();
            for (com.google.gson.JsonElement e : store.arr("hotSearchTags")) out.add(object("name", e.getAsString()));
            return out;
        });
        r.add("user/getWelcome", Access.OPEN, this::welcome);
        r.add("index/getCourseByHobbies", Access.OPEN, this::recommend);
        r.add("index/getCourseByHobbies/{id}", Access.OPEN, this::anotherBatch);
        r.add("hobby/dislike/{cid}/{isLike}", Access.LOGIN, this::like);
        r.add("hobby/getHobbyType/{cityCode}", Access.OPEN, this::hobbyTypes);
        r.add("hobby/choose", Access.LOGIN, this::chooseHobbies);
        r.add("index/getMerchant", Access.LOGIN, this::merchants);
        r.add("index/toggleMerchant/{merchantId}", Access.LOGIN, this::toggleMerchant);
        r.add("func/{type}/feedback", Access.LOGIN, this::feedback);
    }

    /** 轮播与功能列表：{funcName|title, imgUrl, url, androidTurnParameter}。 */
    private List<JsonObject> funcs(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.all(key)) {
            JsonObject x = pick(f, "title", "funcName", "imgUrl", "url");
            String turn = Store.turn(f);
            if (turn != null) x.addProperty("androidTurnParameter", turn);
            out.add(x);
        }
        return out;
    }

    /** 首页轮播的公告与资讯标题，最新的 4 条。 */
    private List<JsonObject> notice(Req r) {
        List<JsonObject> news = NewsApi.sorted(store, 0);
        List<JsonObject> out = new ArrayList<>();
        for (int k = 0; k < Math.min(4, news.size()); k++) out.add(pick(news.get(k), "title", "type"));
        return out;
    }

    /** 语音助手：在全部功能里找名字或关键词与所说内容相符的一个。 */
    private Object skipFunction(Req r) {
        String tag = r.opt("tag");
        if (tag == null) throw fail("请说出您要使用的功能");
        String said = tag.replaceAll("[\\p{P}\\s]", "");
        for (String key : new String[]{"indexFuncs", "studyCenterFuncs"}) {
            for (JsonObject f : store.all(key)) {
                boolean hit = said.contains(string(f, "funcName")) || string(f, "funcName").contains(said);
                if (f.has("tags")) for (com.google.gson.JsonElement t : f.getAsJsonArray("tags")) hit |= said.contains(t.getAsString());
                if (hit) {
                    JsonObject x = pick(f, "funcName", "imgUrl", "url");
                    String turn = Store.turn(f);
                    if (turn != null) x.addProperty("androidTurnParameter", turn);
                    return x;
                }
            }
        }
        throw fail("没有找到“" + tag + "”相关的功能");
    }

    /** 新用户（还没选兴趣）第一次进首页时打开兴趣选择，其余情况没有欢迎页。 */
    private Object welcome(Req r) {
        User u = r.user;
        if (u != null && !u.welcomeShown && u.hobbies.isEmpty()) {
            u.welcomeShown = true;
            return object("androidTurnParameter", Store.turn(store.app.getAsJsonObject("welcome")));
        }
        return new JsonObject();
    }

    /** 用户的兴趣（二级分类）；没登录或没选时取前两个二级分类。 */
    private Set<Integer> interests(User u) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (u != null) ids.addAll(u.hobbies);
        if (ids.isEmpty()) {
            for (JsonObject top : store.all("categories")) {
                for (JsonObject c : list(top.getAsJsonArray("children"))) if (ids.size() < 2) ids.add(integer(c, "id"));
            }
        }
        return ids;
    }

    private List<JsonObject> coursesOf(int typeId, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.all("courses")) {
            if (store.under(integer(c, "typeId"), typeId) && (u == null || !u.dislikedCourses.contains(integer(c, "id")))) out.add(c);
        }
        return out;
    }

    /** 每个兴趣一组：{id, typeName, parentName, xcCourses}，每组最多 4 门课。 */
    private Object recommend(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (int typeId : interests(r.user)) {
            List<JsonObject> courses = coursesOf(typeId, r.user);
            if (courses.isEmpty()) continue;
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject c : courses.subList(0, Math.min(4, courses.size()))) shown.add(CourseApi.info(store, c, r.user));
            Integer parent = store.parentOf.get(typeId);
            out.add(object("id", typeId, "typeName", store.typeName(typeId), "parentName", parent == null ? "" : store.typeName(parent), "xcCourses", shown));
        }
        return out;
    }

    /** “换一换”：从 minId 起再取 pageSize 门，到末尾后从头接着取。 */
    private Object anotherBatch(Req r) {
        List<JsonObject> courses = coursesOf(r.need("id"), r.user);
        if (courses.isEmpty()) return ok(new ArrayList<>());
        int from = Math.floorMod(r.num("minId", 0), courses.size());
        int n = Math.min(r.num("pageSize", 4), courses.size());
        List<JsonObject> out = new ArrayList<>();
        for (int k = 0; k < n; k++) out.add(CourseApi.info(store, courses.get((from + k) % courses.size()), r.user));
        return ok(out).minId((from + n) % courses.size());
    }

    /** isLike：0 喜欢（取消不感兴趣）、1 不感兴趣（以后不再推荐）。 */
    private Object like(Req r) {
        User u = r.me();
        int cid = r.need("cid");
        store.course(cid);
        if (r.num("isLike", 0) == 1) u.dislikedCourses.add(cid);
        else u.dislikedCourses.remove(cid);
        return ok("操作成功");
    }

    private Object hobbyTypes(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject top : store.all("categories")) {
            List<JsonObject> kids = new ArrayList<>();
            for (JsonObject c : list(top.getAsJsonArray("children"))) {
                kids.add(object("id", integer(c, "id"), "typeName", string(c, "typeName"), "hobbyCheck", r.user != null && r.user.hobbies.contains(integer(c, "id")) ? 1 : 0));
            }
            out.add(object("typeName", string(top, "typeName"), "children", kids));
        }
        return out;
    }

    private Object chooseHobbies(Req r) {
        User u = r.me();
        Set<Integer> ids = new LinkedHashSet<>();
        for (String part : (r.opt("ids") == null ? "" : r.opt("ids")).split(",")) {
            if (part.trim().isEmpty()) continue;
            int id;
            try {
                id = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                throw fail("兴趣选择有误");
            }
            if (!store.parentOf.containsKey(id) || store.parentOf.containsKey(store.parentOf.get(id))) throw fail("兴趣选择有误");
            ids.add(id);
        }
        if (ids.isEmpty()) throw fail("请至少选择一个兴趣");
        u.hobbies.clear();
        u.hobbies.addAll(ids);
        u.welcomeShown = true;
        return done("保存成功");
    }

    /** 我所在的机构（由所在班级得出），isExist 为 1 的是当前机构。 */
    private Object merchants(Req r) {
        User u = r.me();
        List<JsonObject> out = new ArrayList<>();
        List<Integer> mine = ClassApi.merchantsOf(store, u);
        int current = ClassApi.currentMerchant(store, u);
        for (int id : mine) {
            JsonObject m = store.byId("merchants", id);
            out.add(object("id", id, "mName", string(m, "mName"), "imgUrl", string(m, "imgUrl"), "isExist", id == current ? 1 : 0));
        }
        return out;
    }

    private Object toggleMerchant(Req r) {
        User u = r.me();
        int id = r.need("merchantId");
        if (!ClassApi.merchantsOf(store, u).contains(id)) throw fail("您不是该机构的成员");
        u.merchant = id;
        return ok("切换成功").msg("切换成功");
    }

    /** 题目报错等反馈：type 1 时 objectId 为题目 id。 */
    private Object feedback(Req r) {
        User u = r.me();
        String text = r.opt("text");
        if (text == null) throw fail("请填写反馈内容");
        int type = r.num("type", 0), objectId = r.num("objectId", 0);
        if (type == 1 && store.question(objectId) == null) throw fail("题目不存在");
        store.feedbacks.add(object("userId", u.id, "type", type, "objectId", objectId, "text", text, "createTime", store.now()));
        Store.log("收到反馈（类型 " + type + "，对象 " + objectId + "）：" + text);
        return ok("提交成功").msg("提交成功");
    }
}
