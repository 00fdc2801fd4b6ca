package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 直播：列表（我的/直播中与即将开始/回放）、直播详情、直播目录。开播时间按数据里相对启动时刻的分钟数算。 */
final class LiveApi extends Api {

    LiveApi(Store s) {
        super(s);
    }

    @Override
    void routes(Router r) {
        r.add("livetv/getTVlist/{listtype}", Access.OPEN, this::tvList);
        r.add("livetv/getTVcomb/{courseId}", Access.OPEN, this::info);
        r.add("livetv/getLessons/{courseId}", Access.OPEN, this::lessons);
    }

    private JsonObject live(int id) {
        JsonObject l = store.byId("lives", id);
        if (l == null) throw fail("直播课程不存在");
        return l;
    }

    static boolean bought(JsonObject live, User u) {
        return decimal(live, "price") == 0 || (u != null && u.ownedLives.contains(integer(live, "id")));
    }

    private long begin(JsonObject o) {
        return store.at(o, "beginOffsetMinutes");
    }

    private long end(JsonObject o) {
        return begin(o) + integer(o, "durationMinutes") * 60_000L;
    }

    /** 距开播的秒数；已开播为 0。 */
    private long wait(JsonObject o) {
        return Math.max(0, (begin(o) - System.currentTimeMillis() + 999) / 1000);
    }

    private static String hourMinute(long t) {
        return new SimpleDateFormat("HH:mm").format(new Date(t));
    }

    /** listtype：0 全部、1 我的（已购或免费且已报名）、2 直播中与即将开始、3 已结束（回放）。 */
    private Object tvList(Req r) {
        String type = r.str("listtype");
        User u = "1".equals(type) ? r.me() : r.user;
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.all("lives")) {
            boolean ended = now >= end(l);
            if ("1".equals(type) && !u.ownedLives.contains(integer(l, "id"))) continue;
            if ("2".equals(type) && ended || "3".equals(type) && !ended) continue;
            out.add(object("id", integer(l, "id"), "courseName", string(l, "courseName"), "imageUrl", string(l, "imageUrl"), "lecturer", string(l, "lecturer"),
                    "beginTime", Store.fmt(begin(l)), "endTime", Store.fmt(end(l)), "waittime", ended ? 0 : wait(l)));
        }
        return out;
    }

    /** waittime：距开播秒数的字符串，直播中为 "0"，已结束为空；roomNumber 只在已购且直播中时给出。 */
    private Object info(Req r) {
        JsonObject l = live(r.need("courseId"));
        boolean ended = System.currentTimeMillis() >= end(l), mine = bought(l, r.user);
        JsonObject o = pick(l, "courseName", "videoName", "imageUrl", "purchaseCount", "describe", "lecturer", "lecturerIntroUrl");
        o.addProperty("beginTime", Store.fmt(begin(l)));
        o.addProperty("endTime", Store.fmt(end(l)));
        o.addProperty("btime", hourMinute(begin(l)));
        o.addProperty("etime", hourMinute(end(l)));
        if (!ended) o.addProperty("waittime", String.valueOf(wait(l)));
        o.addProperty("isBuy", mine ? 1 : 0);
        o.addProperty("price", String.valueOf(decimal(l, "price")));
        // 当前在播的直播间：已购且正在直播时才给（客户端据此进入直播间；未开播或已结束时为空）
        boolean onAir = !ended && System.currentTimeMillis() >= begin(l);
        o.addProperty("roomNumber", mine && onAir ? string(l, "roomNumber") : "");
        o.addProperty("serviceTel", string(store.app, "serviceTel"));
        return o;
    }

    private Object lessons(Req r) {
        JsonObject l = live(r.need("courseId"));
        boolean mine = bought(l, r.user);
        long now = System.currentTimeMillis();
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject ls : list(l.getAsJsonArray("lessons"))) {
            JsonObject x = object("id", integer(ls, "id"), "type", 1, "groupName", string(ls, "groupName"), "videoName", string(ls, "videoName"),
                    "lecturer", string(ls, "lecturer"), "beginTime", Store.fmt(begin(ls)), "endTime", Store.fmt(end(ls)),
                    "roomNumber", mine ? string(ls, "roomNumber") : "", "url", "", "playwitch", mine ? 1 : 0);
            if (now < end(ls)) x.addProperty("waittime", String.valueOf(wait(ls)));
            lives.add(x);
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject g : list(l.getAsJsonArray("records"))) {
            List<JsonObject> vs = new ArrayList<>();
            for (JsonObject v : list(g.getAsJsonArray("vedios"))) {
                JsonObject x = pick(v, "id", "videoName", "beginTime", "endTime", "vid");
                x.addProperty("type", 2);
                x.addProperty("groupName", string(g, "groupName"));
                x.addProperty("roomNumber", "");
                x.addProperty("url", "");
                x.addProperty("playwitch", mine ? 1 : 0);
                if (!mine) x.addProperty("vid", "");
                vs.add(x);
            }
            records.add(object("groupName", string(g, "groupName"), "vedios", vs));
        }
        return object("live_vedios", lives, "record_vedios", records);
    }
}
