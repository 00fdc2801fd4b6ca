package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * GET 资源，全部现场生成（仓库里不放二进制文件）：img/*.png 纯色图、file/pdf/*.pdf 一页的 PDF、
 * file/audio/*.wav 一秒的提示音、app/web/pelvizo/video/* 课时视频（UiApi 提供）、appver/download/*.apk 安装包（zip）、file/upload/* 上传的文件、
 * web/* H5 页面（资讯正文、讲师介绍、帮助、考试成绩、活动）；fixedPage 为客户端写死地址的页面（/restful/ 之外）。
 */
final class Resources {
    private final Store store;

    Resources(Store store) {
        this.store = store;
    }

    /** 返回 {contentType, bytes}；没有该资源时为 null。 */
    Object[] get(String path, Api.Req r, String base) {
        String[] p = path.split("/");
        String last = p[p.length - 1];
        if (path.isEmpty()) return html("替代后台", "<p>服务运行中。接口地址：" + base + "</p>");
        if (path.startsWith("img/") && last.endsWith(".png")) return new Object[]{"image/png", png(last)};
        if (path.startsWith("file/pdf/") && last.endsWith(".pdf")) return new Object[]{"application/pdf", pdf(last.substring(0, last.length() - 4))};
        if (path.startsWith("file/audio/") && last.endsWith(".wav")) return new Object[]{"audio/wav", wav()};
        if (path.startsWith("appver/download/") && last.endsWith(".apk")) return new Object[]{"application/vnd.android.package-archive", apk(last)};
        if (path.startsWith("file/upload/")) {
            byte[] b = store.uploads.get(last);
            return b == null ? null : new Object[]{last.endsWith(".png") ? "image/png" : "image/jpeg", b};
        }
        if (path.startsWith("web/")) return web(p, r);
        return null;
    }

    // ---------- H5 页面 ----------

    private Object[] web(String[] p, Api.Req r) {
        int id = p.length > 2 ? parse(p[2]) : 0;
        switch (p[1]) {
            case "news": {
                JsonObject n = store.byId("news", id);
                if (n == null) return null;
                return html(Api.string(n, "title"), "<p class='t'>" + esc(Api.string(n, "updateTime")) + "</p><p>" + esc(Api.string(n, "content")) + "</p>");
            }
            case "teacher": {
                JsonObject l = store.byId("lives", id);
                if (l == null) return null;
                return html(Api.string(l, "lecturer"), "<p>主讲课程：" + esc(Api.string(l, "courseName")) + "</p><p>" + esc(Api.string(l, "describe")) + "</p>");
            }
            case "help":
                return html("帮助中心", "<p>1. 登录后在“题库”中选择分类即可开始练习，答案会自动保存。</p>"
                        + "<p>2. 课程中的免费章节可直接观看，其余章节购买后观看。</p>"
                        + "<p>3. 在线考试开考半小时后不能再进入，交卷后可查看成绩。</p>"
                        + "<p>客服电话：" + esc(Api.string(store.app, "serviceTel")) + "</p>");
            case "grade":
                return grade(id, r.user);
            case "event": {
                // 透明页打开的活动页：“立即体验”打开体验课程并关闭本页，“关闭”让客户端返回
                JsonObject go = com.google.gson.JsonParser.parseString(Store.turn(Api.object("screen", "ExperienceCourseActivity",
                        "params", new JsonObject()))).getAsJsonObject();
                go.addProperty("closeWebActivity", 1);
                return html("新学员体验活动", "<p>新学员可用锤币兑换体验课程，先学后买。</p>"
                        + button("立即体验", go.toString()) + button("关闭", "goBack"));
            }
            default:
                return null;
        }
    }

    /**
     * 客户端里写死地址的页面（CommonWebActivity 打开，地址后加 token 与 platform=1），路径与代码里的相同：
     * 分享邀请、锤币说明、常见问题、关于我们。没有该页面时为 null。
     */
    Object[] fixedPage(String path, Api.Req r, String origin) {
        switch (path) {
            case "/service/src/static/share/share.html":
            case "/app/src/static/share/share.html":
            case "/hammer/src/static/share/share.html":
                return share(path, r, origin);
            case "/app/src/static/share/explain.html":
            case "/hammer/src/static/share/explain.html":
                return html("锤币说明", "<p>1. 分享应用给好友，每次获得 " + Api.integer(store.app, "shareExp") + " 个锤币，每天最多 "
                        + Api.integer(store.app, "sharesPerDay") + " 次。</p><p>2. 好友注册时填写您的邀请码，您获得 "
                        + Api.integer(store.app, "inviteReward") + " 个锤币。</p><p>3. 锤币可兑换体验课程。</p>" + back());
            case "/problem/direction/index.html":
            case "/pelvizo/app/problem/direction/index.html":
                return html("常见问题", "<p>问：怎样开始刷题？</p><p>答：在“题库”中选择分类即可开始练习，答案会自动保存。</p>"
                        + "<p>问：课程可以离线看吗？</p><p>答：已购买的课程可在课程详情中下载后观看。</p>"
                        + button("去题库刷题", Store.turn(Api.object("screen", "QuestionBankActivity", "params", new JsonObject()))) + back());
            case "/portal/src/static/about/about.html":
                return html("关于我们", "<p>小锤1号：建筑类职业考试的课程、题库与直播学习平台。</p><p>客服电话："
                        + esc(Api.string(store.app, "serviceTel")) + "</p>" + back());
            default:
                return null;
        }
    }

    /** 分享页：登录用户点“立即分享”时把带邀请码的链接交给客户端分享；好友打开该链接时看到邀请码。 */
    private Object[] share(String path, Api.Req r, String origin) {
        String code = r.opt("code");
        if (code != null) {
            return html("邀请您加入小锤1号", "<p>您的好友邀请您一起学习。下载小锤1号，注册时填写邀请码 " + esc(code) + "。</p>");
        }
        if (r.user == null) return html("邀请好友", "<p>请先登录后再分享。</p>" + back());
        return html("邀请好友", "<p>分享给好友，每次获得 " + Api.integer(store.app, "shareExp") + " 个锤币，每天最多 "
                + Api.integer(store.app, "sharesPerDay") + " 次。</p><p>我的邀请码：" + r.user.uuKey + "</p>"
                + button("立即分享", origin + path + "?code=" + r.user.uuKey) + back());
    }

    /** 页面按钮：点击时 console.log(消息)，客户端的 WebChromeClient 据此跳转、分享或返回。 */
    private static String button(String label, String consoleMessage) {
        return "<p><button data-console='" + esc(consoleMessage) + "' onclick='console.log(this.dataset.console)'>"
                + esc(label) + "</button></p>";
    }

    /** 返回链接：客户端拦截含 goback 的地址并返回。 */
    private static String back() {
        return "<p><a href='goback'>返回</a></p>";
    }

    @SuppressWarnings("unchecked")
    private Object[] grade(int examId, User u) {
        if (u == null) return html("考试成绩", "<p>请先登录后查看成绩。</p>");
        Map<String, Object> g = new QuestionApi(store).grade(u, examId);
        if (g == null) return html("考试成绩", "<p>您没有参加该考试。</p>");
        JsonObject exam = (JsonObject) g.get("exam"), sheet = (JsonObject) g.get("sheet");
        StringBuilder sb = new StringBuilder();
        boolean committed = sheet.get("committed").getAsBoolean();
        int score = Api.integer(sheet, "score");
        sb.append("<p>").append(esc(u.userName)).append("，").append(committed ? "交卷时间：" + esc(Api.string(sheet, "commitTime")) : "未交卷（考试时间已到）").append("</p>");
        sb.append("<p class='s'>客观题得分：").append(score).append(" / ").append(Api.integer(exam, "totalPoints"))
                .append("，及格线 ").append(Api.integer(exam, "passPoints")).append("</p>");
        sb.append("<table><tr><th>题号</th><th>我的答案</th><th>正确答案</th><th>判定</th><th>分值</th></tr>");
        for (String[] row : (List<String[]>) g.get("rows")) {
            sb.append("<tr>");
            for (String c : row) sb.append("<td>").append(esc(c)).append("</td>");
            sb.append("</tr>");
        }
        sb.append("</table><p class='t'>案例题由老师阅卷后计入总分。</p>");
        return html(Api.string(exam, "questionName") + " 成绩", sb.toString());
    }

    private static Object[] html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;padding:12px;color:#333}"
                + ".t{color:#999;font-size:13px}.s{color:#1aad19;font-size:18px}table{border-collapse:collapse;width:100%}"
                + "td,th{border:1px solid #ddd;padding:4px;text-align:center}</style></head><body><h3>" + esc(title) + "</h3>"
                + body + "</body></html>";
        return new Object[]{"text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8)};
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------- 生成的文件 ----------

    /** 64×64 纯色 PNG，颜色由文件名决定（同名同色）。 */
    static byte[] png(String name) {
        int[] palette = {0x4CAF50, 0x2196F3, 0xFF9800, 0x9C27B0, 0x009688, 0xE91E63, 0x3F51B5, 0x795548};
        int rgb = palette[Math.floorMod(name.hashCode(), palette.length)];
        int w = 64, h = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream dos = new DeflaterOutputStream(z, new Deflater(9))) {
                dos.write(raw.toByteArray());
            }
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** 一页的 PDF（标准字体只能写 ASCII，写文件名与页码）。 */
    static byte[] pdf(String name) {
        String text = "BT /F1 18 Tf 72 720 Td (Pelvizo document: " + name.replaceAll("[^A-Za-z0-9_ -]", "") + ") Tj "
                + "0 -28 Td /F1 12 Tf (Generated by the replacement server. Page 1 of 1.) Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int k = 0; k < objs.length; k++) {
            offsets[k] = sb.length();
            sb.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** 一秒 440Hz 提示音，8kHz 8 位单声道 WAV。 */
    static byte[] wav() {
        int rate = 8000, n = rate;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeLittleEndian(out, 36 + n, 4);
        writeAscii(out, "WAVEfmt ");
        writeLittleEndian(out, 16, 4);
        writeLittleEndian(out, 1, 2);
        writeLittleEndian(out, 1, 2);
        writeLittleEndian(out, rate, 4);
        writeLittleEndian(out, rate, 4);
        writeLittleEndian(out, 1, 2);
        writeLittleEndian(out, 8, 2);
        writeAscii(out, "data");
        writeLittleEndian(out, n, 4);
        for (int k = 0; k < n; k++) out.write((int) (128 + 60 * Math.sin(2 * Math.PI * 440 * k / rate)));
        return out.toByteArray();
    }

    /** 课时视频：MP4 的 ftyp 盒加 256KB 的 mdat 盒（内容由课时 id 决定，同 id 同内容）。 */
    static byte[] mp4(int id) {
        // The result is only an ftyp box and an mdat box, with no moov box, so a real MP4 player
        // finds no track to decode. Only its length and bytes are meaningful: 12 + 24 + 262144 =
        // 262180 bytes, where the ftyp box size is 28 and the mdat box size is 262152.
        byte[] ftyp = "ftypisom\0\0\2\0isomiso2mp41".getBytes(StandardCharsets.US_ASCII), mdat = new byte[256 * 1024];
        for (int k = 0; k < mdat.length; k++) mdat[k] = (byte) (id * 31 + k / 1024);
        return ByteBuffer.allocate(12 + ftyp.length + mdat.length).putInt(4 + ftyp.length).put(ftyp)
                .putInt(8 + mdat.length).put("mdat".getBytes(StandardCharsets.US_ASCII)).put(mdat).array();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void writeLittleEndian(ByteArrayOutputStream out, int v, int bytes) {
        for (int k = 0; k < bytes; k++) out.write(v >> (8 * k) & 0xff);
    }

    /** 安装包：一个 zip（内容只是说明文字；真正的安装包不在替代后台里）。 */
    private byte[] apk(String name) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // No AndroidManifest.xml or classes.dex is written, so Android's package installer
            // cannot parse this archive as an app; it opens only as a plain zip.
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write("Manifest-Version: 1.0\r\nCreated-By: stubserver\r\n".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("assets/version.txt"));
                zip.write((name + " " + Api.string(store.app, "latestVersionName") + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
