package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 一个用户及其全部学习状态（内存中）。 */
final class User {
    int id;
    String telephone;
    String userName;
    String portraitUrl;
    String postalCode;
    int gender = 2;
    String email;
    String workPlace;
    int uuKey;
    double balance;
    String salt;
    String pwdHash;
    String token;
    String userSecret;
    /** 旧版（ui 与 CP，客户端另存在 czeducation.utils.SP）的令牌与 userSecret：与主版本的登录互不影响。 */
    String uiToken;
    String uiSecret;
    /** 聊天账号（用户 id）的密码，旧版登录时发给客户端。 */
    String chatPwd;
    String wechatOpenid;
    String deviceCode;
    boolean welcomeShown;

    final Set<Integer> hobbies = new LinkedHashSet<>();
    final Set<Integer> dislikedCourses = new LinkedHashSet<>();
    final Set<Integer> ownedCourses = new LinkedHashSet<>();
    final Set<Integer> ownedBanks = new LinkedHashSet<>();
    final Set<Integer> ownedLives = new LinkedHashSet<>();
    /** 锤币明细，最新在前：{createTime, remark, expNumber, type(0 收入 1 支出)}。 */
    final List<JsonObject> coinRecords = new ArrayList<>();
    final List<JsonObject> certificates = new ArrayList<>();
    /** 练习作答：题库 id → (题目 id → 作答；选择题为字母串，案例题为 [{k,v}])。 */
    final Map<Integer, Map<Integer, JsonElement>> practice = new LinkedHashMap<>();
    /** 最近练习时间：题库 id → 时间。 */
    final Map<Integer, String> bankTouched = new LinkedHashMap<>();
    /** 错题：题目 id → 做错次数。 */
    final Map<Integer, Integer> mistakes = new LinkedHashMap<>();
    /** 收藏："类型#id" → {type, id, ext, updateTime}，按收藏先后。 */
    final Map<String, JsonObject> collects = new LinkedHashMap<>();
    /** 考试答卷：考试 id → {answers: {题目id: 作答}, startTime, committed, score, commitTime}。 */
    final Map<Integer, JsonObject> exams = new LinkedHashMap<>();
    /** 看课进度：视频 id → {courseId, playTime, allTime, time}。 */
    final Map<Integer, JsonObject> videoRecords = new LinkedHashMap<>();
    /** 证书（继续教育结业证）：班级 id → 生成时间。 */
    final Map<Integer, String> diplomas = new HashMap<>();
    /** 班级里的备注名：班级 id → 名字。 */
    final Map<Integer, String> classNames = new HashMap<>();
    String shareDay = "";
    int sharesToday;
    /** 当前机构 id（0 表示取第一个）。 */
    int merchant;

    /** 客户端 UserModel 的字段。 */
    JsonObject toModel() {
        return Api.object("id", id, "token", token, "userSecret", userSecret, "telephone", telephone,
                "userName", userName, "portraitUrl", portraitUrl, "postalCode", postalCode, "gender", gender,
                "email", email, "workPlace", workPlace, "uuKey", uuKey, "balance", balance,
                "weChatLogin", wechatOpenid == null ? 0 : 1);
    }

    /** 锤币变动并记一笔明细。 */
    void coins(double amount, String remark, String time) {
        balance += amount;
        coinRecords.add(0, Api.object("createTime", time, "remark", remark, "expNumber", (int) Math.round(amount),
                "type", amount >= 0 ? 0 : 1));
    }
}
