package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 企业/机构与班级：班级主页、成员、部门、群组、任务、学习排行、继续教育考试与结业证书、客服与答疑通道。 */
final class ClassApi extends Api {

    ClassApi(Store s) {
        super(s);
    }

    @Override
    void routes(Router r) {
        r.add("class/userCorporation", Access.LOGIN, q -> hub(q.me(), "company"));
        r.add("class/userMerchant", Access.LOGIN, q -> hub(q.me(), "organization"));
        r.add("class/getClasses", Access.LOGIN, this::myClasses);
        r.add("class/getClassInfo", Access.LOGIN, this::classInfo);
        r.add("class/getStudentsByCondition", Access.LOGIN, this::membersByCondition);
        r.add("class/getStudents", Access.LOGIN, this::classMembers);
        r.add("class/confirmBindClass/{classid}/{isConfirm}", Access.LOGIN, this::confirmInvite);
        r.add("chat/messages", Access.OPEN, this::chatMessages);
        r.add("class/quitClass/{hxid}/{classType}", Access.LOGIN, this::quit);
        r.add("class/getDepartments", Access.LOGIN, this::departments);
        r.add("class/studentInfo/{studentId}", Access.LOGIN, this::studentInfo);
        r.add("class/updateStudentName/{classid}/{studentName}/{classType}", Access.LOGIN, q -> rename(q, q.need("classid"), q.str("studentName")));
        r.add("class/saveStudentName", Access.LOGIN, q -> rename(q, q.need("classId"), q.str("name")));
        r.add("class/getStudentsByMerchantid", Access.LOGIN, this::merchantMembers);
        r.add("class/getStudentRank", Access.LOGIN, this::rank);
        r.add("task/getTasks", Access.LOGIN, this::tasks);
        r.add("class/educationExam", Access.LOGIN, this::educationExam);
        r.add("class/getEvidence", Access.LOGIN, this::evidence);
        r.add("class/produceEvidence", Access.LOGIN, this::produceEvidence);
        r.add("user/channelSendMsg/{channel}", Access.LOGIN, this::channel);
        // 督导学习（路径为空，即 BASE_URL 本身）：我在各班级的学习任务。
        r.add("", Access.LOGIN, q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.classes) if (isMember(c, q.me())) for (JsonObject t : list(c.getAsJsonArray("tasks"))) out.add(task(c, t, q.me()));
            return page(out, q, 10);
        });
    }

    // ---------- 公用 ----------

    static JsonObject member(JsonObject klass, int userId) {
        for (JsonObject m : list(klass.getAsJsonArray("members"))) if (integer(m, "userId") == userId) return m;
        return null;
    }

    static boolean isMember(JsonObject klass, User u) {
        return u != null && member(klass, u.id) != null;
    }

    /** 我所在班级的机构 id。 */
    static List<Integer> merchantsOf(Store store, User u) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject c : store.classes) if (isMember(c, u)) ids.add(integer(c, "merchantId"));
        return new ArrayList<>(ids);
    }

    static int currentMerchant(Store store, User u) {
        List<Integer> mine = merchantsOf(store, u);
        if (mine.contains(u.merchant)) return u.merchant;
        return mine.isEmpty() ? 0 : mine.get(0);
    }

    private JsonObject findClass(Req r) {
        String id = r.opt("classid") != null ? r.opt("classid") : r.opt("classId");
        if (id != null) return store.klass(r.num(r.opt("classid") != null ? "classid" : "classId", 0));
        String hx = r.opt("hxid");
        if (hx == null) throw fail("请指定班级");
        return store.classByHx(hx);
    }

    private JsonObject mine(Req r, JsonObject klass) {
        if (!isMember(klass, r.me())) throw fail("您不是该班级成员");
        return klass;
    }

    /** 成员（EnterpriseGroupMembersModel / EnterpriseSingleMemberInfoModel / ClassMembersModel 的共同字段）。 */
    private JsonObject memberView(JsonObject klass, JsonObject m) {
        User u = store.users.get(integer(m, "userId"));
        String extName = u.classNames.get(integer(klass, "id"));
        long phone = 0;
        try {
            phone = Long.parseLong(u.telephone);
        } catch (NumberFormatException ignored) {
            phone = 0;
        }
        return object("id", integer(klass, "id") * 1000 + u.id, "userId", u.id, "userName", u.userName,
                "studentName", extName != null ? extName : string(m, "studentName"), "portraitUrl", u.portraitUrl,
                "telephone", phone, "uuKey", u.uuKey, "isAdmin", integer(m, "isAdmin"), "isMonitor", integer(m, "isMonitor"),
                "signature", u.workPlace);
    }

    private double taskPlan(JsonObject t, User u) {
        if (integer(t, "taskType") == 0) {
            JsonObject c = store.byId("courses", integer(t, "courseId"));
            return c == null ? 0 : CourseApi.progress(c, u);
        }
        JsonObject b = store.byId("banks", integer(t, "courseId"));
        return b == null ? 0 : QuestionApi.progress(b, u);
    }

    /** 任务（TaskModel）：taskType 0 看课（courseId 为课程），1 做题（courseId 为题库）。 */
    private JsonObject task(JsonObject klass, JsonObject t, User u) {
        JsonObject c = integer(t, "taskType") == 0 ? store.byId("courses", integer(t, "courseId")) : null;
        return object("courseId", integer(t, "courseId"), "taskType", integer(t, "taskType"), "taskName", string(t, "taskName"),
                "imageUrl", c != null ? string(c, "imageUrl") : "@/img/task_exercise.png",
                "startTime", string(t, "startTime"), "endTime", string(t, "endTime"), "taskPlan", taskPlan(t, u));
    }

    // ---------- 企业/机构主页 ----------

    /** kind 为 company（企业服务）或 organization（机构服务）；没有加入这类机构时回 103。 */
    private Object hub(User u, String kind) {
        JsonObject merchant = null;
        for (int id : merchantsOf(store, u)) {
            JsonObject m = store.byId("merchants", id);
            if (kind.equals(string(m, "kind")) && (merchant == null || id == u.merchant)) merchant = m;
        }
        // 客户端：企业服务没有企业时看 103，机构服务没有机构时看 104。
        if (merchant == null) throw "company".equals(kind) ? new Fail(103, "您还没有加入任何企业") : new Fail(104, "您还没有加入任何机构");
        List<JsonObject> classes = new ArrayList<>(), ce = new ArrayList<>();
        for (JsonObject c : store.classes) {
            if (integer(c, "merchantId") != integer(merchant, "id") || !isMember(c, u)) continue;
            JsonObject x = pick(c, "id", "className", "isMultiplePlay", "isSpeed");
            (c.get("continuingEducation").getAsBoolean() ? ce : classes).add(x);
        }
        return object("merchantName", string(merchant, "mName"), "imgUrl", string(merchant, "imgUrl"),
                "news", object("title", string(merchant, "newsTitle"), "url", string(merchant, "newsUrl")), "classes", classes, "continuingEducation", ce);
    }

    private Object myClasses(Req r) {
        User u = r.me();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.classes) {
            JsonObject m = member(c, u.id);
            if (m == null) continue;
            out.add(object("classId", integer(c, "id"), "userCount", c.getAsJsonArray("members").size(), "imageUrl", string(c, "imageUrl"),
                    "huanxinid", string(c, "huanxinid"), "className", string(c, "className"), "isAdmin", integer(m, "isAdmin"),
                    "mName", string(store.byId("merchants", integer(c, "merchantId")), "mName"), "classType", integer(c, "classType")));
        }
        return out;
    }

    private Object classInfo(Req r) {
        JsonObject c = mine(r, findClass(r));
        return object("id", integer(c, "id"), "huanxinid", string(c, "huanxinid"), "classType", integer(c, "classType"), "className", string(c, "className"),
                "imageUrl", string(c, "imageUrl"), "mName", string(store.byId("merchants", integer(c, "merchantId")), "mName"));
    }

    /** 班级成员；userIds（逗号分隔）有值时只返回这些人。 */
    /** 我所在班级，或当前企业（通讯录所列部门）的班级的成员。 */
    private Object membersByCondition(Req r) {
        JsonObject c = findClass(r);
        if (integer(c, "merchantId") != currentMerchant(store, r.me())) mine(r, c);
        Set<String> only = new LinkedHashSet<>();
        if (r.opt("userIds") != null) for (String id : r.opt("userIds").split(",")) if (!id.trim().isEmpty()) only.add(id.trim());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list(c.getAsJsonArray("members"))) {
            if (only.isEmpty() || only.contains(String.valueOf(integer(m, "userId")))) out.add(memberView(c, m));
        }
        return out;
    }

    /** 班级成员与各自任务完成度（百分数，没有这类任务时为 -1）。 */
    private Object classMembers(Req r) {
        JsonObject c = mine(r, store.klass(r.need("classId")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list(c.getAsJsonArray("members"))) {
            User u = store.users.get(integer(m, "userId"));
            JsonObject x = memberView(c, m);
            double[] sum = new double[2];
            int[] n = new int[2];
            for (JsonObject t : list(c.getAsJsonArray("tasks"))) {
                int k = integer(t, "taskType") == 0 ? 0 : 1;
                sum[k] += taskPlan(t, u);
                n[k]++;
            }
            x.addProperty("taskPlanVideo", n[0] == 0 ? -1 : (int) Math.round(sum[0] / n[0] * 100));
            x.addProperty("taskPlanQuestion", n[1] == 0 ? -1 : (int) Math.round(sum[1] / n[1] * 100));
            out.add(x);
        }
        return out;
    }

    /**
     * 聊天服务器的离线消息（聊天 SDK 的替身在登录聊天后来取，username 为用户 id、password 为聊天密码）：
     * 尚未送达的入班邀请，作为班级频道 group_channel 的消息，每条只送一次。
     */
    private Object chatMessages(Req r) {
        User u = store.users.get(r.num("username", 0));
        if (u == null || u.chatPwd == null || !u.chatPwd.equals(r.str("password"))) throw fail("聊天账号或密码错误");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : store.invitations) {
            if (integer(x, "userId") != u.id || x.has("delivered")) continue;
            x.addProperty("delivered", true);
            JsonObject c = store.klass(integer(x, "classId"));
            out.add(object("from", "group_channel", "content", "邀请您加入" + string(c, "className"), "time", x.get("inviteTime").getAsLong(),
                    "attributes", object("cid", String.valueOf(integer(c, "id")), "enterpriseName", string(store.byId("merchants", integer(c, "merchantId")), "mName"))));
        }
        return out;
    }

    /** 接受（1）或拒绝（0）入班邀请。 */
    private Object confirmInvite(Req r) {
        User u = r.me();
        JsonObject c = store.klass(r.need("classid"));
        JsonObject invite = null;
        for (JsonObject x : store.invitations) if (integer(x, "classId") == integer(c, "id") && integer(x, "userId") == u.id) invite = x;
        if (invite == null) throw fail("邀请已失效");
        store.invitations.remove(invite);
        if (r.num("isConfirm", 0) != 1) return ok("已拒绝邀请").msg("已拒绝邀请");
        if (!isMember(c, u)) c.getAsJsonArray("members").add(object("userId", u.id, "studentName", u.userName, "isAdmin", 0, "isMonitor", 0, "hr", 0));
        return ok("已加入" + string(c, "className")).msg("已加入班级");
    }

    /** classType 1：学员退出班级；2：管理员解散班级。 */
    private Object quit(Req r) {
        User u = r.me();
        JsonObject c = store.classByHx(r.str("hxid"));
        JsonObject m = member(c, u.id);
        if (m == null) throw fail("您不是该班级成员");
        if (r.num("classType", 1) == 2) {
            if (integer(m, "isAdmin") != 1) throw fail("只有管理员才能解散班级");
            store.classes.remove(c);
            return done("班级已解散");
        }
        JsonArray members = c.getAsJsonArray("members");
        for (Iterator<JsonElement> it = members.iterator(); it.hasNext(); ) if (integer(it.next().getAsJsonObject(), "userId") == u.id) it.remove();
        return done("已退出班级");
    }

    /** 当前企业的组织架构：一个根节点（企业本身，className 为企业名），children 为部门树（企业群按 parentId 组织）。 */
    private Object departments(Req r) {
        User u = r.me();
        int merchant = currentMerchant(store, u);
        if (merchant == 0) return new ArrayList<>();
        Map<Integer, JsonObject> nodes = new LinkedHashMap<>();
        for (JsonObject c : store.classes) {
            if (integer(c, "merchantId") != merchant || integer(c, "classType") != 1) continue;
            nodes.put(integer(c, "id"), object("id", integer(c, "id"), "className", string(c, "className"), "userCount", c.getAsJsonArray("members").size(), "children", new JsonArray()));
        }
        List<JsonObject> roots = new ArrayList<>();
        for (JsonObject c : store.classes) {
            JsonObject node = nodes.get(integer(c, "id"));
            if (node == null) continue;
            JsonObject parent = c.get("parentId").isJsonNull() ? null : nodes.get(integer(c, "parentId"));
            if (parent == null) roots.add(node);
            else parent.getAsJsonArray("children").add(node);
        }
        Set<Integer> people = new LinkedHashSet<>();
        for (JsonObject c : store.classes) if (integer(c, "merchantId") == merchant) for (JsonObject m : list(c.getAsJsonArray("members"))) people.add(integer(m, "userId"));
        List<JsonObject> out = new ArrayList<>();
        out.add(object("id", merchant, "className", string(store.byId("merchants", merchant), "mName"), "userCount", people.size(), "children", roots));
        return out;
    }

    /** 同班同学的资料；没给 classId 时找两人共同所在的班级。 */
    private Object studentInfo(Req r) {
        User me = r.me();
        int sid = r.need("studentId");
        User u = store.users.get(sid);
        if (u == null) throw fail("用户不存在");
        JsonObject klass = null;
        for (JsonObject c : store.classes) {
            if (r.opt("classId") != null && integer(c, "id") != r.num("classId", 0)) continue;
            if (isMember(c, me) && member(c, sid) != null) klass = c;
        }
        if (klass == null) throw fail("您与该用户不在同一班级");
        JsonObject m = member(klass, sid);
        String ext = u.classNames.get(integer(klass, "id"));
        return object("studentName", ext != null ? ext : string(m, "studentName"), "userName", u.userName, "portraitUrl", u.portraitUrl,
                "telephone", u.telephone, "companyName", string(store.byId("merchants", integer(klass, "merchantId")), "mName"), "departName", string(klass, "className"));
    }

    /** 改自己在班里的名字；空名字即恢复用账号昵称。 */
    private Object rename(Req r, int classId, String name) {
        User u = r.me();
        JsonObject c = mine(r, store.klass(classId));
        String n = name == null ? "" : name.trim();
        if (n.length() > 20) throw fail("名字不能超过20个字");
        if (n.isEmpty()) {
            u.classNames.remove(integer(c, "id"));
            member(c, u.id).addProperty("studentName", u.userName);
        } else {
            u.classNames.put(integer(c, "id"), n);
        }
        return ok("修改成功").msg("修改成功");
    }

    private Object merchantMembers(Req r) {
        User u = r.me();
        int merchant = currentMerchant(store, u);
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject c : store.classes) {
            if (integer(c, "merchantId") != merchant) continue;
            for (JsonObject m : list(c.getAsJsonArray("members"))) out.putIfAbsent(integer(m, "userId"), memberView(c, m));
        }
        return new ArrayList<>(out.values());
    }

    /** 学习排行：看课分钟数、答题数、正确率，综合分 = 正确率×60 + 答题数×2（至多 40）；ext 为我自己的一行。 */
    private Object rank(Req r) {
        User me = r.me();
        JsonObject c = mine(r, store.klass(r.need("classId")));
        List<Object[]> rows = new ArrayList<>();
        for (JsonObject m : list(c.getAsJsonArray("members"))) {
            User u = store.users.get(integer(m, "userId"));
            double seconds = 0;
            for (JsonObject rec : u.videoRecords.values()) seconds += decimal(rec, "playTime");
            int count = 0, right = 0;
            for (Map<Integer, JsonElement> bank : u.practice.values()) {
                for (Map.Entry<Integer, JsonElement> e : bank.entrySet()) {
                    JsonObject q = store.question(e.getKey());
                    if (q == null || integer(q, "type") == 3 || !QuestionApi.answered(e.getValue())) continue;
                    count++;
                    if (QuestionApi.right(e.getValue().getAsString(), string(q, "answer"))) right++;
                }
            }
            double accuracy = count == 0 ? 0 : (double) right / count;
            int grade = (int) Math.round(accuracy * 60 + Math.min(40, count * 2));
            String ext = u.classNames.get(integer(c, "id"));
            rows.add(new Object[]{grade, object("studentName", ext != null ? ext : string(m, "studentName"), "portraitUrl", u.portraitUrl,
                    "grade", String.valueOf(grade), "videoTimeCount", String.valueOf(Math.round(seconds / 60)),
                    "questionCount", String.valueOf(count), "questionAccuracy", String.format("%.2f", accuracy)), u.id});
        }
        rows.sort((a, b) -> Integer.compare((Integer) b[0], (Integer) a[0]));
        List<JsonObject> out = new ArrayList<>();
        JsonObject mineRow = null;
        for (Object[] row : rows) {
            JsonObject x = (JsonObject) row[1];
            x.addProperty("sort", String.valueOf(out.size() + 1));
            out.add(x);
            if ((Integer) row[2] == me.id) mineRow = x;
        }
        return page(out, r, 1000).ext(mineRow);
    }

    /** isOver：0 未完成、1 已完成、不传为全部。 */
    private Object tasks(Req r) {
        JsonObject c = mine(r, store.klass(r.need("classId")));
        // studentId 为班级成员编号（成员列表的 id：班级 id×1000＋用户 id），也接受用户 id；不传为自己。
        int sid = r.num("studentId", r.me().id);
        if (member(c, sid) == null && sid / 1000 == integer(c, "id")) sid = sid % 1000;
        if (member(c, sid) == null) throw fail("该学员不在本班级");
        User u = store.users.get(sid);
        String over = r.opt("isOver");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list(c.getAsJsonArray("tasks"))) {
            JsonObject x = task(c, t, u);
            boolean done = decimal(x, "taskPlan") >= 1;
            if ("0".equals(over) && done || "1".equals(over) && !done) continue;
            out.add(x);
        }
        return page(out, r, 20);
    }

    // ---------- 继续教育 ----------

    private JsonObject ceClass(Req r) {
        JsonObject c = store.klass(r.need("classId"));
        if (!isMember(c, r.me()) || !c.get("continuingEducation").getAsBoolean()) throw new Fail(103, "您还没有加入任何继续教育班级");
        return c;
    }

    /** 继续教育班级的结业考试编号。 */
    private Object educationExam(Req r) {
        JsonObject c = ceClass(r);
        for (JsonObject e : store.all("exams")) if (e.has("classId") && !e.get("classId").isJsonNull() && integer(e, "classId") == integer(c, "id")) return String.valueOf(integer(e, "id"));
        throw fail("该班级暂未安排考试");
    }

    /** 结业证书：state 0 未生成、2 已生成（附学习清单与证书图片地址）。 */
    private Object evidence(Req r) {
        JsonObject c = ceClass(r);
        User u = r.me();
        if (!u.diplomas.containsKey(integer(c, "id"))) return object("state", 0);
        String key = integer(c, "id") + "_" + u.id;
        return object("state", 2, "imageUrl", "@/img/diploma_list_" + key + ".png", "evidenceUrl", "@/img/diploma_cert_" + key + ".png");
    }

    private Object produceEvidence(Req r) {
        JsonObject c = ceClass(r);
        User u = r.me();
        if (u.diplomas.containsKey(integer(c, "id"))) throw fail("证书已生成");
        u.diplomas.put(integer(c, "id"), store.now());
        return ok("证书生成中").msg("证书生成中");
    }

    /** service_channel / teacher_channel：分配的客服或答疑老师的环信账号；qq、wx、qzone：邀请好友的分享文字。 */
    private Object channel(Req r) {
        User u = r.me();
        String ch = r.str("channel");
        JsonObject channels = store.data.getAsJsonObject("channels");
        if (channels != null && channels.has(ch)) return channels.get(ch).getAsString();
        if ("qq".equals(ch) || "wx".equals(ch) || "qzone".equals(ch)) {
            return "我在用建筑教育学习平台备考，注册时填写我的邀请码 " + u.uuKey + "，一起学习赢锤币！";
        }
        throw fail("未知的渠道");
    }
}
