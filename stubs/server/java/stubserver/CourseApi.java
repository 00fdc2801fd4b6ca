package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** 课程：分类、课程中心筛选与搜索、推荐列表、课程详情（简介/目录/课后习题）、看课记录、我的课程、体验课程。 */
final class CourseApi extends Api {

    CourseApi(Store s) {
        super(s);
    }

    @Override
    void routes(Router r) {
        r.add("type/getAllType/{mold}", Access.OPEN, this::allTypes);
        r.add("type/getTypeByPid/{mold}/{Pid}", Access.OPEN, this::typesByPid);
        r.add("college/MIPA", Access.OPEN, q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : store.all("categories")) out.add(pick(t, "id", "typeName", "imgUrl"));
            return out;
        });
        r.add("college/modelCourse", Access.OPEN, this::modelCourse);
        r.add("college/courseCenter/{typeId}", Access.OPEN, this::courseCenter);
        r.add("college/taoCourse/{cType}", Access.OPEN, q -> page(infos(tagged(q.need("cType")), q.user), q, 10));
        r.add("matchSearch/course", Access.OPEN, this::search);
        r.add("college/courseDetailIntro/{courseId}", Access.OPEN, this::intro);
        r.add("college/courseDetailVideo/{courseId}", Access.OPEN, this::catalog);
        r.add("college/courseDetailQuestion/{courseId}", Access.OPEN, this::exercises);
        r.add("history/addVideoPlayRecord/{courseId}/{videoId}", Access.LOGIN, this::addVideoRecord);
        r.add("history/saveVideoPlayRecord", Access.LOGIN, this::saveVideoRecord);
        r.add("user/getMyCourseByTypeId", Access.LOGIN, this::myCourses);
        r.add("func/experientialCourse", Access.OPEN, q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.all("courses")) {
                if (integer(c, "isExperience") != 1) continue;
                JsonObject x = pick(c, "id", "courseName", "imageUrl");
                x.addProperty("duration", videos(c).size());
                out.add(x);
            }
            return page(out, q, 10);
        });
    }

    // ---------- 公用的课程视图 ----------

    static List<JsonObject> videos(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : list(course.getAsJsonArray("chapters"))) out.addAll(list(ch.getAsJsonArray("videos")));
        return out;
    }

    /** 已购（或兑换、或免费）：可以看全部视频。 */
    static boolean owned(JsonObject course, User u) {
        return decimal(course, "price") == 0 || (u != null && u.ownedCourses.contains(integer(course, "id")));
    }

    /** 看课进度：各视频 播放时长/总时长 的平均，0~1。 */
    static double progress(JsonObject course, User u) {
        List<JsonObject> vs = videos(course);
        if (u == null || vs.isEmpty()) return 0;
        double sum = 0;
        for (JsonObject v : vs) sum += plan(u, integer(v, "id"));
        return Math.round(sum / vs.size() * 100) / 100.0;
    }

    static double plan(User u, int videoId) {
        JsonObject rec = u == null ? null : u.videoRecords.get(videoId);
        if (rec == null || decimal(rec, "allTime") <= 0) return 0;
        return Math.min(1, Math.round(decimal(rec, "playTime") / decimal(rec, "allTime") * 100) / 100.0);
    }

    /** CourseInfoModel / CourseSearchResultModel / CourseListModel 共用的字段；duration 为课时数。 */
    static JsonObject info(Store store, JsonObject c, User u) {
        JsonObject o = pick(c, "id", "courseName", "imageUrl", "price", "oldPrice", "describe", "teacherInfo",
                "purchaseCount", "hitsCount", "creatTime", "typeId");
        o.addProperty("duration", videos(c).size());
        o.addProperty("progress", progress(c, u));
        return o;
    }

    private List<JsonObject> infos(List<JsonObject> courses, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : courses) out.add(info(store, c, u));
        return out;
    }

    private List<JsonObject> tagged(int tag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.all("courses")) if (has(c, "tags", String.valueOf(tag))) out.add(c);
        return out;
    }

    // ---------- 分类 ----------

    /** mold 0：课程/题库分类树；mold 1：资料（规范图集）分类。procedurecode 有值时只留标了该值（或没标）的分类。 */
    private Object allTypes(Req r) {
        if (r.num("mold", 0) == 1) return store.arr("bookKinds");
        List<JsonObject> out = new ArrayList<>();
        String code = r.opt("procedurecode");
        for (JsonObject t : store.all("categories")) {
            if (code != null && t.has("procedurecode") && !code.equals(string(t, "procedurecode"))) continue;
            out.add(typeNode(t, null));
        }
        return out;
    }

    private Object typesByPid(Req r) {
        JsonObject parent = store.types.get(r.need("Pid"));
        if (parent == null) throw fail("暂无分类数据");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(parent.getAsJsonArray("children"))) out.add(typeNode(c, integer(parent, "id")));
        return out;
    }

    private JsonObject typeNode(JsonObject t, Integer parentId) {
        JsonObject o = pick(t, "id", "typeName", "imgUrl");
        if (parentId != null) o.addProperty("parentId", parentId);
        JsonArray kids = new JsonArray();
        for (JsonObject c : list(t.getAsJsonArray("children"))) kids.add(typeNode(c, integer(t, "id")));
        o.add("children", kids);
        return o;
    }

    // ---------- 列表与搜索 ----------

    private Object modelCourse(Req r) {
        String[] names = {"热门课程", "精品课程", "名师精选", "畅销课程"};
        List<JsonObject> out = new ArrayList<>();
        for (int t = 1; t <= 4; t++) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : tagged(t)) items.add(object("courseName", string(c, "courseName"), "imageUrl", string(c, "imageUrl"), "duration", videos(c).size()));
            out.add(object("name", names[t - 1], "dataList", items));
        }
        return out;
    }

    /** typeId：1 最热、2 最新、3 价格、4 考前强化。 */
    private Object courseCenter(Req r) {
        int kind = r.need("typeId");
        List<JsonObject> courses = kind == 4 ? tagged(4) : store.all("courses");
        if (kind == 1) courses.sort(Comparator.comparingInt((JsonObject c) -> integer(c, "purchaseCount")).reversed());
        if (kind == 2) courses.sort(Comparator.comparing((JsonObject c) -> string(c, "creatTime")).reversed());
        if (kind == 3) courses.sort(Comparator.comparingDouble(c -> decimal(c, "price")));
        Reply page = page(infos(courses, r.user), r, 10);
        page.resultMap = object("courseList", page.resultMap);
        return page;
    }

    /**
     * 课程筛选/搜索：typeId（0 或不传为全部，含子分类）、label、text（课程名/简介/讲师）、
     * grade（0 全部 1 初级 2 中级 3 高级）、free（0 全部 1 免费 2 收费）、
     * sort（0 默认 1 最新 2 最热 3 价格由低到高 4 价格由高到低）。
     */
    private Object search(Req r) {
        Integer typeId = r.opt("typeId") == null ? null : r.num("typeId", 0);
        String label = r.opt("label"), text = r.opt("text");
        int grade = r.num("grade", 0), free = r.num("free", 0), sort = r.num("sort", 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : store.all("courses")) {
            if (!store.under(integer(c, "typeId"), typeId)) continue;
            if (label != null && !has(c, "labels", label)) continue;
            if (text != null && !contains(string(c, "courseName"), text) && !contains(string(c, "describe"), text)
                    && !contains(string(c, "teacherInfo"), text) && !contains(store.typeName(integer(c, "typeId")), text)) continue;
            if (grade != 0 && integer(c, "grade") != grade) continue;
            if (free == 1 && decimal(c, "price") != 0 || free == 2 && decimal(c, "price") == 0) continue;
            hits.add(c);
        }
        if (sort == 1) hits.sort(Comparator.comparing((JsonObject c) -> string(c, "creatTime")).reversed());
        if (sort == 2) hits.sort(Comparator.comparingInt((JsonObject c) -> integer(c, "purchaseCount")).reversed());
        if (sort == 3) hits.sort(Comparator.comparingDouble(c -> decimal(c, "price")));
        if (sort == 4) hits.sort(Comparator.comparingDouble((JsonObject c) -> decimal(c, "price")).reversed());
        return page(infos(hits, r.user), r, 10);
    }

    // ---------- 课程详情 ----------

    private Object intro(Req r) {
        JsonObject c = store.course(r.need("courseId"));
        User u = r.user;
        JsonObject o = pick(c, "courseName", "describe", "imageUrl", "price", "isExperience");
        o.addProperty("purchaseCount", String.valueOf(integer(c, "purchaseCount")));
        o.addProperty("isBuy", owned(c, u) ? 1 : 0);
        o.addProperty("isCollect", u != null && u.collects.containsKey("4#" + integer(c, "id")) ? 1 : 0);
        List<JsonObject> out = new ArrayList<>();
        out.add(o);
        return out;
    }

    private Object catalog(Req r) {
        JsonObject c = store.course(r.need("courseId"));
        boolean owned = owned(c, r.user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : list(c.getAsJsonArray("chapters"))) {
            List<JsonObject> vs = new ArrayList<>();
            for (JsonObject v : list(ch.getAsJsonArray("videos"))) {
                JsonObject x = pick(v, "id", "vid", "videoName", "duration", "isFree");
                x.addProperty("plan", plan(r.user, integer(v, "id")));
                x.addProperty("videoIsBuy", owned ? 1 : 0);
                x.addProperty("price", decimal(c, "price"));
                vs.add(x);
            }
            out.add(object("typeName", string(ch, "typeName"), "videos", vs));
        }
        return out;
    }

    /** 课后习题：每节对应题库，plan 为该题库已答题目的比例。 */
    private Object exercises(Req r) {
        JsonObject c = store.course(r.need("courseId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ex : list(c.getAsJsonArray("exercises"))) {
            List<JsonObject> qs = new ArrayList<>();
            for (int bankId : ints(ex, "bankIds")) {
                JsonObject b = store.bank(bankId);
                qs.add(object("questionId", bankId, "questionName", string(b, "questionName"), "plan", QuestionApi.progress(b, r.user)));
            }
            out.add(object("typeName", string(ex, "typeName"), "questions", qs));
        }
        return out;
    }

    private Object addVideoRecord(Req r) {
        JsonObject c = store.course(r.need("courseId"));
        int videoId = r.need("videoId");
        for (JsonObject v : videos(c)) if (integer(v, "id") == videoId) return record(r, c, v);
        throw fail("视频不存在");
    }

    /** 按保利威视频 vid 记录（首页上报最近一次看课进度）。 */
    private Object saveVideoRecord(Req r) {
        String vid = r.opt("vid");
        for (JsonObject c : store.all("courses")) for (JsonObject v : videos(c)) if (string(v, "vid").equals(vid)) return record(r, c, v);
        throw fail("视频不存在");
    }

    private Object record(Req r, JsonObject course, JsonObject video) {
        User u = r.me();
        if (integer(video, "isFree") != 1 && !owned(course, u)) throw fail("请先购买该课程");
        double all = Math.max(0, r.num("allTime", integer(video, "duration")));
        double play = Math.max(0, Math.min(all, r.num("playTime", 0)));
        JsonObject old = u.videoRecords.get(integer(video, "id"));
        if (old != null && decimal(old, "playTime") > play) play = decimal(old, "playTime");
        u.videoRecords.remove(integer(video, "id"));
        u.videoRecords.put(integer(video, "id"), object("courseId", integer(course, "id"), "playTime", play, "allTime", all, "time", store.now()));
        return ok("保存成功");
    }

    /** 我的课程：买过/兑换过的和看过的，最近学习的在前；type 为分类 id（0 全部）。 */
    private Object myCourses(Req r) {
        User u = r.me();
        Integer typeId = r.num("type", 0) == 0 ? null : r.num("type", 0);
        List<Object[]> mine = new ArrayList<>();
        for (JsonObject c : store.all("courses")) {
            int id = integer(c, "id");
            String last = null;
            for (JsonObject rec : u.videoRecords.values()) if (integer(rec, "courseId") == id && (last == null || string(rec, "time").compareTo(last) > 0)) last = string(rec, "time");
            if ((last != null || u.ownedCourses.contains(id)) && store.under(integer(c, "typeId"), typeId)) mine.add(new Object[]{c, last == null ? "" : last});
        }
        mine.sort((a, b) -> ((String) b[1]).compareTo((String) a[1]));
        List<JsonObject> out = new ArrayList<>();
        for (Object[] m : mine) {
            JsonObject x = info(store, (JsonObject) m[0], u);
            x.addProperty("updateTime", ((String) m[1]).isEmpty() ? string((JsonObject) m[0], "creatTime") : (String) m[1]);
            out.add(x);
        }
        return page(out, r, 20);
    }
}
