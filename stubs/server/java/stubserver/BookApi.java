package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** 资料：规范图集列表与搜索、章节（PDF）、听书、公式解析、使用手册。 */
final class BookApi extends Api {

    BookApi(Store s) {
        super(s);
    }

    @Override
    void routes(Router r) {
        r.add("build/getBuildEssayList", Access.OPEN, this::books);
        r.add("build/getBuildPaperDirectoryList/{paperid}", Access.OPEN, this::chapters);
        r.add("func/audioBook", Access.OPEN, this::audioBooks);
        r.add("func/getFormulaAnalysis", Access.OPEN, this::formulas);
        r.add("func/serviceManual", Access.OPEN, q -> store.arr("serviceManuals"));
    }

    /** searchtext 查书名和编号；typeid 为资料分类；area 为地区规范的地区：该地区及其上下级地区的资料（“全国”为不限地区）。 */
    private Object books(Req r) {
        String text = r.opt("searchtext"), area = r.opt("area");
        Integer typeId = r.opt("typeid") == null ? null : r.num("typeid", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.all("books")) {
            if (typeId != null && typeId != 0 && integer(b, "typeid") != typeId) continue;
            if (text != null && !contains(string(b, "papername"), text) && !contains(string(b, "paperno"), text)) continue;
            if (area != null && !"全国".equals(area) && ("全国".equals(string(b, "area")) || !area.startsWith(string(b, "area")) && !string(b, "area").startsWith(area))) continue;
            out.add(pick(b, "id", "papername", "paperno"));
        }
        // ext：符合条件的资料总数，字符串（客户端原样显示在书目页头）
        return page(out, r, 10).ext(String.valueOf(out.size()));
    }

    /** 章节：每章一个 PDF；isCollect 表示这本资料是否已收藏。 */
    private Object chapters(Req r) {
        int id = r.need("paperid");
        JsonObject book = store.byId("books", id);
        if (book == null) throw fail("资料不存在");
        int collected = r.user != null && r.user.collects.containsKey("1#" + id) ? 1 : 0;
        List<JsonObject> out = new ArrayList<>();
        int n = 0;
        for (com.google.gson.JsonElement ch : book.getAsJsonArray("chapters")) {
            n++;
            out.add(object("directoryName", ch.getAsString(), "directoryUrl", "@/file/pdf/book" + id + "_" + n + ".pdf",
                    "isCollect", collected, "isTemporary", 0));
        }
        return page(out, r, 10);
    }

    private Object audioBooks(Req r) {
        Integer typeId = r.opt("typeId") == null ? null : r.num("typeId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.all("audioBooks")) {
            if (!store.under(integer(a, "typeId"), typeId)) continue;
            JsonObject x = pick(a, "audioName", "audioImgUrl");
            // audioFile 指定文件名时用它（服务端没有的文件，客户端播放时出错），否则为生成的提示音
            x.addProperty("audioFileUrl", "@/file/audio/" + (a.has("audioFile") ? string(a, "audioFile") : integer(a, "id") + ".wav"));
            out.add(x);
        }
        return page(out, r, 20);
    }

    private Object formulas(Req r) {
        Integer typeId = r.opt("typeId") == null ? null : r.num("typeId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.all("formulas")) {
            if (!store.under(integer(f, "typeId"), typeId)) continue;
            JsonObject x = pick(f, "formulaName", "formulaSketchContext");
            x.addProperty("formulaUrl", "@/file/pdf/formula_" + integer(f, "id") + ".pdf");
            out.add(x);
        }
        return page(out, r, 10);
    }
}
