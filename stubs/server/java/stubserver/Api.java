package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口分组的基类：路由表、请求、应答与公用的小工具。每个业务区域（账号、首页、课程……）一个子类，
 * 在 routes 里登记自己的路径。旧版本（Volley/aed 信封）以后可另写子类挂在它们自己的前缀下。
 */
abstract class Api {

    /** ENTRY：不看 token（登录、注册等）；OPEN：未登录也可访问，带了失效 token 回 401；LOGIN：必须登录。 */
    enum Access { ENTRY, OPEN, LOGIN }

    interface Handler {
        Object handle(Req r);
    }

    /** 业务失败：resultCode + resultMsg。 */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** 主版本信封 {resultCode, resultMsg, resultMap, minId, ext}。 */
    static final class Reply {
        int resultCode = 200;
        String resultMsg = "操作成功";
        JsonElement resultMap;
        int minId;
        JsonElement ext;

        Reply msg(String m) {
            resultMsg = m;
            return this;
        }

        Reply ext(Object e) {
            ext = element(e);
            return this;
        }

        Reply minId(int m) {
            minId = m;
            return this;
        }
    }

    /** 一次请求：路径参数、查询参数（客户端的参数都在查询串和路径里）、当前用户。 */
    static final class Req {
        final Map<String, String> query;
        final Map<String, String> path = new HashMap<>();
        final byte[] body;
        final String contentType;
        User user;

        Req(Map<String, String> query, byte[] body, String contentType) {
            this.query = query;
            this.body = body;
            this.contentType = contentType;
        }

        /** 参数原值（路径优先），去掉首尾空格；没有时为 null。 */
        String str(String k) {
            String v = path.containsKey(k) ? path.get(k) : query.get(k);
            return v == null ? null : v.trim();
        }

        /** 可选参数：缺省、空串或 "null" 都视为未传。 */
        String opt(String k) {
            String v = str(k);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        int num(String k, int def) {
            String v = opt(k);
            if (v == null) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** 必填数字参数，缺了或不是数字时回业务错误。 */
        int need(String k) {
            String v = opt(k);
            try {
                return (int) Double.parseDouble(v);
            } catch (RuntimeException e) {
                throw fail("参数错误：" + k);
            }
        }

        User me() {
            if (user == null) throw new Fail(401, "您的登录已过期，请重新登录");
            return user;
        }
    }

    /** 路由表：模式里的 {名字} 是路径参数；路径段两端空格忽略（客户端有一个路径以空格结尾）。 */
    static final class Router {
        private final List<Object[]> routes = new ArrayList<>();

        void add(String pattern, Access access, Handler h) {
            routes.add(new Object[]{split(pattern), access, h});
        }

        /** 按未解码的路径查找；找到时返回 {Access, Handler}，并把路径参数填进 req。 */
        Object[] find(String path, Req req) {
            String[] segs = split(path);
            for (Object[] r : routes) {
                String[] pat = (String[]) r[0];
                if (pat.length != segs.length) continue;
                Map<String, String> got = new HashMap<>();
                boolean ok = true;
                for (int i = 0; i < pat.length && ok; i++) {
                    if (pat[i].startsWith("{")) got.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
                    else ok = pat[i].equals(segs[i]);
                }
                if (ok) {
                    req.path.putAll(got);
                    return new Object[]{r[1], r[2]};
                }
            }
            return null;
        }

        int size() {
            return routes.size();
        }

        /** 按 "/" 切分后逐段解码；去掉首尾的空段，中间的空段保留（路径参数可以是空串）。 */
        private static String[] split(String p) {
            List<String> out = new ArrayList<>();
            for (String s : p.split("/", -1)) out.add(ReplacementServer.decode(s).trim());
            while (!out.isEmpty() && out.get(0).isEmpty()) out.remove(0);
            while (!out.isEmpty() && out.get(out.size() - 1).isEmpty()) out.remove(out.size() - 1);
            return out.toArray(new String[0]);
        }
    }

    final Store store;

    Api(Store store) {
        this.store = store;
    }

    abstract void routes(Router r);

    // ---------- 小工具 ----------

    static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    static Reply ok(Object data) {
        Reply r = new Reply();
        r.resultMap = data == null ? null : element(data);
        return r;
    }

    /** 成功且没有数据要给：resultMap 与 resultMsg 都是这句提示。 */
    static Reply done(String msg) {
        return ok(msg).msg(msg);
    }

    /** 失败应答：不带 resultMap（客户端按各接口的类型解析 resultMap，失败时不能给别的类型）。 */
    static Reply error(int code, String msg) {
        Reply r = new Reply();
        r.resultCode = code;
        r.resultMsg = msg;
        return r;
    }

    /** 按 minId（已取走的条数）和 pageSize 分页；应答的 minId 是下一页的起点。 */
    static Reply page(List<? extends JsonElement> all, Req r, int defSize) {
        int from = Math.max(0, r.num("minId", r.num("minid", 0)));
        int size = r.num("pageSize", defSize);
        if (size <= 0) size = all.size();
        int to = Math.min(all.size(), from + size);
        List<JsonElement> part = new ArrayList<>();
        for (int i = from; i < to; i++) part.add(all.get(i));
        return ok(part).minId(Math.max(from, to));
    }

    static JsonObject object(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], element(kv[i + 1]));
        return o;
    }

    static JsonElement element(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(element(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), element(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static String string(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int integer(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double decimal(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
        return out;
    }

    static boolean has(JsonObject o, String k, String value) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) return false;
        for (JsonElement x : e.getAsJsonArray()) if (x.getAsString().equals(value)) return true;
        return false;
    }

    static boolean contains(String text, String key) {
        return text != null && key != null && text.toLowerCase().contains(key.toLowerCase());
    }

    /** 只保留这些字段（客户端模型的字段名）。 */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }
}
