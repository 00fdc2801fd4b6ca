package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 题库与考试。做题接口路径里的 qType 是答题模式：0 每日一练、1 普通练习、3 年度真题、4 题目收藏、
 * 5 错题本、6 错题排行、7 在线考试、8 考后回顾；questionId 是题库 id（模式 7、8 为考试 id）。
 * 题目 type：0 判断、1 单选、2 多选、3 案例（option 为各小问，answers 为参考答案，results 为作答）。
 */
final class QuestionApi extends Api {
    /** 开考超过这么久（分钟）后不能再进入考试。 */
    private static final int LATE_ENTRY_MINUTES = 30;

    QuestionApi(Store s) {
        super(s);
    }

    @Override
    void routes(Router r) {
        r.add("matchSearch/question", Access.OPEN, this::searchBanks);
        r.add("question/{qType}/List/{questionId}", Access.LOGIN, this::questions);
        r.add("question/{qType}/save/{questionId}", Access.LOGIN, this::save);
        r.add("question/{type}/List", Access.LOGIN, this::myLists);
        r.add("question/{type}/questionTypeList", Access.LOGIN, this::byCategory);
        r.add("question/commitExercise/{questionId}", Access.LOGIN, this::commit);
        r.add("question/resetExercise/{questionId}", Access.LOGIN, q -> {
            q.me().practice.remove(integer(store.bank(q.need("questionId")), "id"));
            return ok("重置成功").msg("重置成功");
        });
        r.add("task/classTest/{tType}", Access.LOGIN, this::classExams);
        r.add("func/dailyPractice", Access.OPEN, q -> store.arr("dailyPractice"));
        r.add("func/forecastDetails", Access.OPEN, this::tips);
    }

    // ---------- 判分与题目视图 ----------

    /** 与客户端一致：忽略大小写、空格和字母顺序，字母集合相同才算对。 */
    static boolean right(String given, String answer) {
        String a = given == null ? "" : given.toUpperCase().replaceAll("\\s", "");
        String b = answer == null ? "" : answer.toUpperCase().replaceAll("\\s", "");
        if (a.isEmpty() || a.length() != b.length()) return false;
        for (char c : a.toCharArray()) if (b.indexOf(c) < 0) return false;
        return true;
    }

    static boolean answered(JsonElement e) {
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!string(x.getAsJsonObject(), "v").isEmpty()) return true;
            return false;
        }
        return !e.getAsString().trim().isEmpty();
    }

    /** SingleQuestionModel：reveal 为假时（考试中）不给正确答案和解析。 */
    private JsonObject view(JsonObject q, int sort, JsonElement result, boolean reveal, User u) {
        JsonObject o = pick(q, "id", "type", "question", "imgUrl", "option");
        o.addProperty("sort", String.valueOf(sort));
        o.addProperty("analysis", reveal ? string(q, "analysis") : "");
        o.addProperty("isCollect", u.collects.containsKey("3#" + integer(q, "id")) ? 1 : 0);
        if (integer(q, "type") == 3) {
            JsonArray answers = new JsonArray(), results = new JsonArray();
            Map<String, String> given = new LinkedHashMap<>();
            if (result != null && result.isJsonArray()) for (JsonElement x : result.getAsJsonArray()) given.put(string(x.getAsJsonObject(), "k"), string(x.getAsJsonObject(), "v"));
            List<JsonObject> ref = list(q.getAsJsonArray("answers"));
            for (JsonObject opt : list(q.getAsJsonArray("option"))) {
                String k = string(opt, "k");
                JsonObject a = find(ref, k);
                answers.add(object("k", k, "v", reveal && a != null ? string(a, "v") : ""));
                results.add(object("k", k, "v", given.getOrDefault(k, "")));
            }
            o.add("answers", answers);
            o.add("results", results);
            o.addProperty("answer", "");
            o.addProperty("result", "");
        } else {
            o.addProperty("answer", reveal ? string(q, "answer") : "");
            o.addProperty("result", result == null || result.isJsonNull() || result.isJsonArray() ? "" : result.getAsString());
        }
        return o;
    }

    private static JsonObject find(List<JsonObject> kv, String k) {
        for (JsonObject x : kv) if (string(x, "k").equals(k)) return x;
        return null;
    }

    private List<JsonObject> questionsOf(List<Integer> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject q = store.question(id);
            if (q != null) out.add(q);
        }
        return out;
    }

    /** 题库可做：免费或已购。 */
    static boolean bankOpen(JsonObject bank, User u) {
        return integer(bank, "isFree") == 1 || (u != null && u.ownedBanks.contains(integer(bank, "id")));
    }

    /** 已答题目占比，0~1。 */
    static double progress(JsonObject bank, User u) {
        List<Integer> ids = ints(bank, "questionIds");
        if (u == null || ids.isEmpty() || !u.practice.containsKey(integer(bank, "id"))) return 0;
        int n = 0;
        for (int id : ids) if (answered(u.practice.get(integer(bank, "id")).get(id))) n++;
        return Math.round(n * 100.0 / ids.size()) / 100.0;
    }

    /** QuestionBankModel / QuestionSearchResultModel / QuestionListModel 共用的字段。 */
    private JsonObject bankInfo(JsonObject b, User u) {
        JsonObject o = pick(b, "questionName", "price", "totalPoints", "passPoints");
        o.addProperty("questionId", integer(b, "id"));
        o.addProperty("questionType", integer(b, "qType"));
        o.addProperty("itemCount", ints(b, "questionIds").size());
        o.addProperty("progress", progress(b, u));
        o.addProperty("isBuy", bankOpen(b, u) ? 1 : 0);
        o.addProperty("isExam", 0);
        String touched = u == null ? null : u.bankTouched.get(integer(b, "id"));
        o.addProperty("updateTime", touched == null ? "" : touched);
        return o;
    }

    // ---------- 题库列表 ----------

    /** 题库筛选/搜索：typeId（含子分类）、qType（1 练习 2 模拟 3 真题）、isFree（1 只看免费）、label、text。 */
    private Object searchBanks(Req r) {
        Integer typeId = r.opt("typeId") == null ? null : r.num("typeId", 0);
        String qType = r.opt("qType"), label = r.opt("label"), text = r.opt("text");
        boolean onlyFree = "1".equals(r.opt("isFree"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.all("banks")) {
            if (!store.under(integer(b, "typeId"), typeId)) continue;
            if (qType != null && !qType.equals(String.valueOf(integer(b, "qType")))) continue;
            if (onlyFree && integer(b, "isFree") != 1) continue;
            if (label != null && !has(b, "labels", label)) continue;
            if (text != null && !contains(string(b, "questionName"), text) && !contains(store.typeName(integer(b, "typeId")), text)) continue;
            out.add(bankInfo(b, r.user));
        }
        return page(out, r, 10);
    }

    /** 我的题库：练过或买过的，最近练习的在前；qType 为 0 或 1 时不限类型。 */
    private List<JsonObject> myBanks(User u, Integer typeId, int qType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.all("banks")) {
            int id = integer(b, "id");
            if (!u.bankTouched.containsKey(id) && !u.ownedBanks.contains(id)) continue;
            if (qType > 1 && integer(b, "qType") != qType) continue;
            if (store.under(integer(b, "typeId"), typeId)) out.add(bankInfo(b, u));
        }
        out.sort(Comparator.comparing((JsonObject x) -> string(x, "updateTime")).reversed());
        return out;
    }

    /** question/{type}/List：7 全部考试、2 或 8 我的考试、6 错题排行、其余为我的题库（按题库类型）。 */
    private Object myLists(Req r) {
        User u = r.me();
        int type = r.need("type");
        if (type == 7) return page(examRows(u, null, 7), r, 100);
        if (type == 2 || type == 8) return page(examRows(u, null, 8), r, 100);
        if (type == 6) {
            List<Object[]> ranked = new ArrayList<>();
            for (JsonObject b : store.all("banks")) {
                int wrong = 0;
                for (int id : ints(b, "questionIds")) wrong += store.wrongCounts.getOrDefault(id, 0);
                if (wrong > 0) ranked.add(new Object[]{bankInfo(b, u), wrong});
            }
            ranked.sort((a, b) -> Integer.compare((Integer) b[1], (Integer) a[1]));
            List<JsonObject> out = new ArrayList<>();
            for (Object[] x : ranked) {
                JsonObject row = (JsonObject) x[0];
                row.addProperty("count", (Integer) x[1]);
                out.add(row);
            }
            return out;
        }
        return page(myBanks(u, null, type), r, 100);
    }

    /** question/{p}/questionTypeList?type=分类：p 为 1 时是该分类下我的题库，p 为 2 时是该分类下有错题的题库。 */
    private Object byCategory(Req r) {
        User u = r.me();
        // 路径参数和查询参数都叫 type：路径里的是列表种类，查询串里的是分类 id。
        String cat = r.query.get("type");
        int catId = 0;
        try {
            catId = cat == null || cat.trim().isEmpty() ? 0 : Integer.parseInt(cat.trim());
        } catch (NumberFormatException ignored) {
            catId = 0;
        }
        Integer typeId = catId == 0 ? null : catId;
        if (r.need("type") != 2) return page(myBanks(u, typeId, 0), r, 20);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.all("banks")) {
            if (!store.under(integer(b, "typeId"), typeId)) continue;
            int n = 0;
            for (int id : ints(b, "questionIds")) if (u.mistakes.containsKey(id)) n++;
            if (n > 0) out.add(object("questionId", integer(b, "id"), "questionName", string(b, "questionName"), "count", n));
        }
        return page(out, r, 1000);
    }

    // ---------- 做题 ----------

    private Object questions(Req r) {
        User u = r.me();
        int mode = r.need("qType"), id = r.need("questionId");
        if (mode == 7) return examPaper(u, id);
        if (mode == 8) return examReview(u, id);
        JsonObject bank = store.bank(id);
        List<JsonObject> qs = questionsOf(ints(bank, "questionIds"));
        List<JsonObject> out = new ArrayList<>();
        if (mode == 4 || mode == 5 || mode == 6) {
            if (mode == 6) qs.sort(Comparator.comparingInt((JsonObject q) -> store.wrongCounts.getOrDefault(integer(q, "id"), 0)).reversed());
            for (JsonObject q : qs) {
                boolean keep = mode == 4 ? u.collects.containsKey("3#" + integer(q, "id"))
                        : mode == 5 ? u.mistakes.containsKey(integer(q, "id")) : store.wrongCounts.getOrDefault(integer(q, "id"), 0) > 0;
                if (keep) out.add(view(q, out.size() + 1, null, true, u));
            }
            return ok(out).ext("1");
        }
        if (!bankOpen(bank, u)) return ok(out).ext("0").msg("购买后才能进行习题练习");
        Map<Integer, JsonElement> done = u.practice.getOrDefault(id, new LinkedHashMap<>());
        int resume = -1;
        for (JsonObject q : qs) {
            JsonElement given = done.get(integer(q, "id"));
            if (resume < 0 && !answered(given)) resume = out.size();
            out.add(view(q, out.size() + 1, given, true, u));
        }
        return ok(out).ext("1").minId(resume < 0 ? out.size() : resume);
    }

    /** answer 为 [{sort, answer, itemId}]，案例题的 answer 为 [{k, v}]。 */
    private Object save(Req r) {
        User u = r.me();
        int mode = r.need("qType"), id = r.need("questionId");
        JsonArray items;
        try {
            items = JsonParser.parseString(r.opt("answer") == null ? "" : r.opt("answer")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("答案格式错误");
        }
        if (mode == 7) return saveExam(u, store.exam(id), items);
        if (mode == 4 || mode == 5 || mode == 6 || mode == 8) return ok("当前模式不保存答案");
        JsonObject bank = store.bank(id);
        if (!bankOpen(bank, u)) throw fail("购买后才能进行习题练习");
        List<Integer> ids = ints(bank, "questionIds");
        Map<Integer, JsonElement> done = u.practice.computeIfAbsent(id, k -> new LinkedHashMap<>());
        for (JsonElement e : items) {
            JsonObject a = e.getAsJsonObject();
            int qid = integer(a, "itemId");
            JsonObject q = store.question(qid);
            if (q == null || !ids.contains(qid)) throw fail("题目不属于该题库");
            JsonElement given = a.get("answer");
            done.put(qid, given == null ? null : given.deepCopy());
            if (integer(q, "type") != 3 && given != null && given.isJsonPrimitive() && !right(given.getAsString(), string(q, "answer"))) wrong(u, qid);
        }
        u.bankTouched.remove(id);
        u.bankTouched.put(id, store.now());
        return ok("保存成功");
    }

    private void wrong(User u, int qid) {
        wrong(store, u, qid);
    }

    static void wrong(Store store, User u, int qid) {
        u.mistakes.merge(qid, 1, Integer::sum);
        store.wrongCounts.merge(qid, 1, Integer::sum);
    }

    /** 给交了的卷判客观题分（案例题待人工阅卷），答错的题记入错题本；分数写进答卷。 */
    static int score(Store store, JsonObject exam, JsonObject sheet, User u) {
        int score = 0;
        JsonObject answers = sheet.getAsJsonObject("answers");
        for (int id : ints(exam, "questionIds")) {
            JsonObject q = store.question(id);
            if (q == null || integer(q, "type") == 3) continue;
            JsonElement given = answers.get(String.valueOf(id));
            String g = given == null || !given.isJsonPrimitive() ? "" : given.getAsString();
            if (right(g, string(q, "answer"))) score += integer(q, "points");
            else if (!g.isEmpty()) wrong(store, u, id);
        }
        sheet.addProperty("score", score);
        return score;
    }

    // ---------- 考试 ----------

    private long start(JsonObject exam) {
        return store.at(exam, "startOffsetMinutes");
    }

    private long end(JsonObject exam) {
        return start(exam) + integer(exam, "durationMinutes") * 60_000L;
    }

    /** 对本人的考试状态：0 未开始、1 可进入、2 开考超过半小时不能进入、3 已结束（或本人已交卷）。 */
    private int status(JsonObject exam, User u) {
        long now = System.currentTimeMillis();
        JsonObject sheet = u.exams.get(integer(exam, "id"));
        if (now < start(exam)) return 0;
        if (now >= end(exam) || (sheet != null && sheet.get("committed").getAsBoolean())) return 3;
        if (sheet != null) return 1;
        return now - start(exam) > LATE_ENTRY_MINUTES * 60_000L ? 2 : 1;
    }

    /** ExamInfoModel / QuestionListModel：kind 7 为全部，8 为我参加过的；classId 为 null 时是公开考试。 */
    private List<JsonObject> examRows(User u, Integer classId, int kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : store.all("exams")) {
            boolean inClass = classId == null ? !e.has("classId") || e.get("classId").isJsonNull() : classId == integer(e, "classId");
            JsonObject sheet = u.exams.get(integer(e, "id"));
            if (!inClass || (kind == 8 && sheet == null)) continue;
            int st = status(e, u);
            if (kind == 0 && !(st == 1 || st == 2) || kind == 1 && st == 3 || kind == 2 && st != 3) continue;
            out.add(object("questionId", integer(e, "id"), "questionName", string(e, "questionName"), "stateTime", Store.fmt(start(e)),
                    "status", st, "gradeUrl", st == 3 && sheet != null ? "@/web/grade/" + integer(e, "id") : "",
                    "totalPoints", integer(e, "totalPoints"), "updateTime", sheet == null ? Store.fmt(start(e)) : string(sheet, "startTime")));
        }
        return out;
    }

    private Object classExams(Req r) {
        User u = r.me();
        int classId = r.need("classId");
        if (!ClassApi.isMember(store.klass(classId), u)) throw fail("您不是该班级成员");
        int t = r.need("tType");
        return page(examRows(u, classId, t == 8 ? 8 : t), r, 10);
    }

    private void checkExamAccess(JsonObject exam, User u) {
        if (exam.has("classId") && !exam.get("classId").isJsonNull() && !ClassApi.isMember(store.klass(integer(exam, "classId")), u)) {
            throw fail("您不是该班级成员，不能参加此考试");
        }
    }

    /** 进入考试：ext 为剩余毫秒；已交卷或已结束时 ext 为空（客户端提示“考试已结束”）。 */
    private Object examPaper(User u, int examId) {
        JsonObject exam = store.exam(examId);
        checkExamAccess(exam, u);
        long now = System.currentTimeMillis();
        if (now < start(exam)) throw fail("考试还未开始，请耐心等待");
        JsonObject sheet = u.exams.get(examId);
        if (now >= end(exam) || (sheet != null && sheet.get("committed").getAsBoolean())) return ok(new ArrayList<>()).msg("考试已结束");
        if (sheet == null) {
            if (now - start(exam) > LATE_ENTRY_MINUTES * 60_000L) throw fail("考试开考半小时后不得进入考试");
            sheet = object("answers", new JsonObject(), "startTime", store.now(), "committed", false, "score", 0, "commitTime", "");
            u.exams.put(examId, sheet);
        }
        JsonObject answers = sheet.getAsJsonObject("answers");
        List<JsonObject> out = new ArrayList<>();
        int resume = -1;
        for (JsonObject q : questionsOf(ints(exam, "questionIds"))) {
            JsonElement given = answers.get(String.valueOf(integer(q, "id")));
            if (resume < 0 && !answered(given)) resume = out.size();
            out.add(view(q, out.size() + 1, given, false, u));
        }
        return ok(out).ext(end(exam) - now).minId(resume < 0 ? out.size() : resume);
    }

    private Object saveExam(User u, JsonObject exam, JsonArray items) {
        JsonObject sheet = u.exams.get(integer(exam, "id"));
        if (sheet == null) throw fail("请先进入考试");
        if (sheet.get("committed").getAsBoolean() || System.currentTimeMillis() >= end(exam)) throw fail("考试已结束");
        List<Integer> ids = ints(exam, "questionIds");
        for (JsonElement e : items) {
            JsonObject a = e.getAsJsonObject();
            if (!ids.contains(integer(a, "itemId"))) throw fail("题目不属于该试卷");
            sheet.getAsJsonObject("answers").add(String.valueOf(integer(a, "itemId")), a.get("answer") == null ? null : a.get("answer").deepCopy());
        }
        return ok("保存成功");
    }

    /** 交卷：按保存的答案给客观题判分（案例题待人工阅卷），错题记入错题本。 */
    private Object commit(Req r) {
        User u = r.me();
        JsonObject exam = store.exam(r.need("questionId"));
        JsonObject sheet = u.exams.get(integer(exam, "id"));
        if (sheet == null) throw fail("您还没有参加该考试");
        if (sheet.get("committed").getAsBoolean()) throw fail("试卷已提交，请勿重复提交");
        sheet.addProperty("committed", true);
        sheet.addProperty("commitTime", store.now());
        int score = score(store, exam, sheet, u);
        return ok("交卷成功，客观题得分 " + score + " 分").msg("交卷成功");
    }

    private Object examReview(User u, int examId) {
        JsonObject exam = store.exam(examId);
        JsonObject sheet = u.exams.get(examId);
        if (sheet == null) throw fail("您没有参加该考试");
        if (status(exam, u) != 3) throw fail("考试尚未结束，请等考试时间结束后来回顾您的试卷");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : questionsOf(ints(exam, "questionIds"))) {
            out.add(view(q, out.size() + 1, sheet.getAsJsonObject("answers").get(String.valueOf(integer(q, "id"))), true, u));
        }
        return ok(out).ext("1");
    }

    /** 成绩单（H5 页面用）：{exam, sheet, rows}。 */
    Map<String, Object> grade(User u, int examId) {
        JsonObject exam = store.byId("exams", examId);
        if (exam == null || u == null || !u.exams.containsKey(examId)) return null;
        JsonObject sheet = u.exams.get(examId);
        List<String[]> rows = new ArrayList<>();
        int n = 0;
        for (JsonObject q : questionsOf(ints(exam, "questionIds"))) {
            JsonElement given = sheet.getAsJsonObject("answers").get(String.valueOf(integer(q, "id")));
            String mine = given == null || given.isJsonNull() ? "未作答" : given.isJsonArray() ? (answered(given) ? "已作答" : "未作答") : given.getAsString();
            String verdict = integer(q, "type") == 3 ? "待阅卷" : "未作答".equals(mine) ? "未作答" : right(mine, string(q, "answer")) ? "正确" : "错误";
            rows.add(new String[]{String.valueOf(++n), mine, integer(q, "type") == 3 ? "—" : string(q, "answer"), verdict, String.valueOf(integer(q, "points"))});
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("exam", exam);
        g.put("sheet", sheet);
        g.put("rows", rows);
        return g;
    }

    // ---------- 考前提示 ----------

    /** 考前提示资料：typeId 与资料的分类互为上下级即匹配。 */
    private Object tips(Req r) {
        int typeId = r.need("typeId");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = store.all("examTips");
        for (int k = 0; k < all.size(); k++) {
            JsonObject t = all.get(k);
            if (store.under(integer(t, "typeId"), typeId) || store.under(typeId, integer(t, "typeId"))) {
                out.add(object("directoryName", string(t, "directoryName"), "directoryType", integer(t, "directoryType"),
                        "directoryUrl", "@/file/pdf/tips_" + (k + 1) + ".pdf"));
            }
        }
        return out;
    }
}
