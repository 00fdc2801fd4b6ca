package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** 资讯与公告、小橙秘书消息。文章正文由 Resources 以 H5 页面（web/news/{id}）提供。 */
final class NewsApi extends Api {

    NewsApi(Store s) {
        super(s);
    }

    @Override
    void routes(Router r) {
        r.add("news/newsList/{type}", Access.OPEN, this::news);
        r.add("index/getPublish", Access.OPEN, this::secretary);
    }

    /** type 1 公告、2 资讯、0 全部；最新的在前。 */
    static List<JsonObject> sorted(Store store, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : store.all("news")) if (type == 0 || integer(n, "type") == type) out.add(n);
        out.sort(Comparator.comparing((JsonObject n) -> string(n, "updateTime")).reversed());
        return out;
    }

    private Object news(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : sorted(store, r.need("type"))) {
            JsonObject x = pick(n, "title", "imgUrl", "sketchContext", "updateTime", "type");
            x.addProperty("url", "@/web/news/" + integer(n, "id"));
            out.add(x);
        }
        return page(out, r, 10);
    }

    private Object secretary(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.all("secretary")) {
            JsonObject x = pick(m, "title", "imgUrl", "url", "updateTime", "bTime");
            String turn = Store.turn(m);
            if (turn != null) x.addProperty("androidTurnParameter", turn);
            out.add(x);
        }
        out.sort(Comparator.comparing((JsonObject m) -> string(m, "updateTime")).reversed());
        return page(out, r, 10);
    }
}
