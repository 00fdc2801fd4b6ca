package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心：收藏、订单（只下单，从不标记为已支付）、锤币（余额、明细、分享奖励、兑换体验课程）、证书、答疑话题。
 * 收藏类型：1 资料、3 题目（ext 为题库 id）、4 课程。订单商品类型沿用客户端的 tradeType：0 课程、1 题库、2 考试、3 直播。
 */
final class PersonalApi extends Api {

    PersonalApi(Store s) {
        super(s);
    }

    @Override
    void routes(Router r) {
        r.add("collect/addCollect/{type}/{collectId}", Access.LOGIN, this::addCollect);
        r.add("collect/delCollect/{type}/{collectId}", Access.LOGIN, this::delCollect);
        r.add("collect/getCollectList/{type}", Access.LOGIN, this::collectList);
        r.add("trade/createTradeGood/{goodType}/{goodId}", Access.LOGIN, this::createOrder);
        r.add("trade/findOrder/{outTradeNo}", Access.LOGIN, this::findOrder);
        r.add("trade/wechat/{outTradeNo}", Access.LOGIN, this::wechatTrade);
        r.add("trade/zfb/createTradeOut", Access.ENTRY, this::alipayNotify);
        r.add("user/getMyCourseOrder", Access.LOGIN, q -> orders(q.me(), false));
        r.add("user/getMyQuestionOrder", Access.LOGIN, q -> orders(q.me(), true));
        r.add("trade/userExpConversion", Access.LOGIN, this::exchange);
        r.add("user/balance", Access.LOGIN, q -> q.me().balance);
        r.add("action/shareSucceed", Access.LOGIN, this::shareSucceed);
        r.add("action/expDetail", Access.LOGIN, this::coinDetails);
        r.add("user/getMyCert", Access.LOGIN, q -> q.me().certificates);
        r.add("user/deleteCertById/{certId}", Access.LOGIN, q -> {
            q.me().certificates.remove(cert(q));
            return done("删除成功");
        });
        r.add("user/annulCertById/{certId}", Access.LOGIN, this::annulCert);
        r.add("doubt/getTopicList", Access.LOGIN, this::topics);
        r.add("doubt/saveTopic", Access.LOGIN, this::saveTopic);
        r.add("doubt/delTopic", Access.LOGIN, this::deleteTopic);
        r.add("doubt/getTopicDetails", Access.LOGIN, this::topicDetails);
    }

    // ---------- 收藏 ----------

    private Object addCollect(Req r) {
        User u = r.me();
        int type = r.need("type"), id = r.need("collectId");
        String ext = r.opt("ext");
        if (type == 1 && store.byId("books", id) == null || type == 4 && store.byId("courses", id) == null) throw fail("收藏的内容不存在");
        if (type == 3) {
            if (store.question(id) == null) throw fail("题目不存在");
            ext = bankOf(id, ext);
        }
        if (type != 1 && type != 3 && type != 4) throw fail("收藏类型错误");
        String key = type + "#" + id;
        if (u.collects.containsKey(key)) throw fail("已经收藏过了");
        u.collects.put(key, object("type", type, "id", id, "ext", ext == null ? "" : ext, "updateTime", store.now()));
        return ok("收藏成功").msg("收藏成功");
    }

    /** 题目所在的题库：优先用客户端给的 ext（题库 id），否则找包含它的第一个题库。 */
    private String bankOf(int questionId, String ext) {
        if (ext != null) {
            JsonObject b = store.byId("banks", Integer.parseInt(ext.replaceAll("\\D", "").isEmpty() ? "0" : ext.replaceAll("\\D", "")));
            if (b != null && ints(b, "questionIds").contains(questionId)) return String.valueOf(integer(b, "id"));
        }
        for (JsonObject b : store.all("banks")) if (ints(b, "questionIds").contains(questionId)) return String.valueOf(integer(b, "id"));
        return "";
    }

    private Object delCollect(Req r) {
        User u = r.me();
        if (u.collects.remove(r.need("type") + "#" + r.need("collectId")) == null) throw fail("尚未收藏");
        return ok("已取消收藏").msg("已取消收藏");
    }

    /** 最近收藏的在前。题目收藏按题库汇总：{qid, questionName, count, updateTime}。 */
    private Object collectList(Req r) {
        User u = r.me();
        int type = r.need("type");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : u.collects.values()) if (integer(c, "type") == type) mine.add(0, c);
        List<JsonObject> out = new ArrayList<>();
        if (type == 3) {
            Map<String, JsonObject> banks = new LinkedHashMap<>();
            for (JsonObject c : mine) {
                JsonObject row = banks.get(string(c, "ext"));
                if (row == null) {
                    JsonObject b = store.byId("banks", Integer.parseInt(string(c, "ext").isEmpty() ? "0" : string(c, "ext")));
                    row = object("qid", b == null ? 0 : integer(b, "id"), "questionName", b == null ? "其他题目" : string(b, "questionName"), "count", 0, "updateTime", string(c, "updateTime"));
                    banks.put(string(c, "ext"), row);
                }
                row.addProperty("count", integer(row, "count") + 1);
            }
            out.addAll(banks.values());
        } else {
            for (JsonObject c : mine) {
                JsonObject x;
                if (type == 1) {
                    x = pick(store.byId("books", integer(c, "id")), "id", "papername", "paperno");
                } else {
                    JsonObject course = store.byId("courses", integer(c, "id"));
                    x = CourseApi.info(store, course, u);
                    x.addProperty("recordId", integer(c, "id"));
                }
                x.addProperty("updateTime", string(c, "updateTime"));
                out.add(x);
            }
        }
        return page(out, r, 10);
    }

    // ---------- 订单（从不支付） ----------

    /** 商品的名称、价格、图片：{name, price, imageUrl}。 */
    static JsonObject goodInfo(Store store, int type, int id) {
        switch (type) {
            case 0: {
                JsonObject c = store.course(id);
                return object("name", string(c, "courseName"), "price", decimal(c, "price"), "imageUrl", string(c, "imageUrl"));
            }
            case 1: {
                JsonObject b = store.bank(id);
                return object("name", string(b, "questionName"), "price", decimal(b, "price"), "imageUrl", "@/img/bank_" + id + ".png");
            }
            case 3: {
                JsonObject l = store.byId("lives", id);
                if (l == null) throw fail("直播课程不存在");
                return object("name", string(l, "courseName"), "price", decimal(l, "price"), "imageUrl", string(l, "imageUrl"));
            }
            default:
                throw fail("订单信息错误");
        }
    }

    /** 已拥有或免费的商品不能下单。 */
    private JsonObject good(User u, int type, int id) {
        JsonObject g = goodInfo(store, type, id);
        if (type == 0) {
            JsonObject c = store.course(id);
            if (integer(c, "isExperience") == 1) throw fail("体验课程请使用锤币兑换");
            if (CourseApi.owned(c, u)) throw fail(decimal(c, "price") == 0 ? "该课程免费，无需购买" : "您已购买过该课程");
        } else if (type == 1) {
            JsonObject b = store.bank(id);
            if (QuestionApi.bankOpen(b, u)) throw fail(integer(b, "isFree") == 1 ? "该题库免费，无需购买" : "您已购买过该题库");
        } else if (type == 3) {
            JsonObject l = store.byId("lives", id);
            if (LiveApi.bought(l, u)) throw fail(decimal(l, "price") == 0 ? "该直播免费，无需购买" : "您已购买过该直播");
        }
        return g;
    }

    static JsonObject newOrder(Store store, String tradeNo, int userId, int type, int id, String time) {
        JsonObject good = goodInfo(store, type, id);
        JsonObject order = object("tradeNo", tradeNo, "userId", userId, "goodType", type, "goodsId", id, "goodsName", string(good, "name"),
                "goodsPrice", decimal(good, "price"), "imageUrl", string(good, "imageUrl"), "gmtCreate", time, "paid", false);
        store.orders.add(order);
        return order;
    }

    /** 下单：同一商品已有未支付订单时沿用它。应答 TradeModel {tradeNo, goodsName, price, balance}。 */
    private Object createOrder(Req r) {
        User u = r.me();
        int type = r.need("goodType"), id = r.need("goodId");
        JsonObject good = good(u, type, id);
        JsonObject order = null;
        for (JsonObject x : store.orders) if (integer(x, "userId") == u.id && integer(x, "goodType") == type && integer(x, "goodsId") == id) order = x;
        if (order == null) {
            String no = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + store.random(6, "0123456789");
            order = newOrder(store, no, u.id, type, id, store.now());
            Store.log("用户 " + u.id + " 下单 " + no + "：" + string(good, "name") + " ￥" + decimal(good, "price"));
        }
        return object("tradeNo", string(order, "tradeNo"), "goodsName", string(order, "goodsName"), "price", decimal(order, "goodsPrice"), "balance", u.balance);
    }

    private JsonObject myOrder(Req r) {
        String no = r.str("outTradeNo");
        for (JsonObject x : store.orders) if (string(x, "tradeNo").equals(no) && integer(x, "userId") == r.me().id) return x;
        throw fail("订单不存在");
    }

    /** 支付结果查询：没有支付渠道接入，订单始终未支付。 */
    private Object findOrder(Req r) {
        myOrder(r);
        throw fail("订单尚未支付");
    }

    /**
     * 支付宝异步通知（支付宝服务器调用）：本服务没有支付宝公钥，无法验证通知的签名，一律不认，订单保持未支付。
     */
    private Object alipayNotify(Req r) {
        String no = r.opt("out_trade_no");
        Store.log("支付宝通知 " + (no == null ? "（无订单号）" : no) + "：无法验签，不处理");
        throw fail("支付宝通知验签失败");
    }

    /** 微信预支付单：给出 appid、商户号和预支付编号（同一订单重复请求返回同一编号）。 */
    private Object wechatTrade(Req r) {
        JsonObject order = myOrder(r);
        if (!order.has("prepayId")) order.addProperty("prepayId", "wx" + store.random(28, "0123456789abcdef"));
        return object("appid", string(store.app, "wechatAppId"), "mch_id", string(store.app, "wechatMchId"), "prepay_id", string(order, "prepayId"));
    }

    /** 我的未完成订单：题库订单或课程订单，最新的在前（列表点开即进入题库/课程，直播订单不在其中）。 */
    private Object orders(User u, boolean banks) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : store.orders) {
            if (integer(x, "userId") != u.id || x.get("paid").getAsBoolean() || integer(x, "goodType") != (banks ? 1 : 0)) continue;
            JsonObject row = pick(x, "goodsId", "gmtCreate", "tradeNo", "goodsPrice", "imageUrl");
            row.addProperty(banks ? "questionName" : "courseName", string(x, "goodsName"));
            out.add(0, row);
        }
        return out;
    }

    // ---------- 锤币 ----------

    /** 用锤币兑换体验课程（价格以锤币计）。 */
    private Object exchange(Req r) {
        User u = r.me();
        JsonObject c = store.course(r.need("goodId"));
        if (integer(c, "isExperience") != 1) throw fail("该课程不支持锤币兑换");
        if (CourseApi.owned(c, u)) throw fail("您已拥有该课程");
        double price = decimal(c, "price");
        if (u.balance < price) throw fail("锤币不足");
        u.coins(-price, "兑换课程《" + string(c, "courseName") + "》", store.now());
        u.ownedCourses.add(integer(c, "id"));
        return ok(object("courseId", integer(c, "id"), "balance", u.balance)).msg("兑换成功");
    }

    /** 分享成功：每天前几次各得若干锤币；shareNumber 为今天还能得到奖励的次数。 */
    private Object shareSucceed(Req r) {
        User u = r.me();
        if (!Store.today().equals(u.shareDay)) {
            u.shareDay = Store.today();
            u.sharesToday = 0;
        }
        int limit = integer(store.app, "sharesPerDay");
        double award = 0;
        if (u.sharesToday < limit) {
            award = integer(store.app, "shareExp");
            u.sharesToday++;
            u.coins(award, "分享奖励", store.now());
        }
        return object("shareExp", award, "balance", u.balance, "shareNumber", limit - u.sharesToday);
    }

    /** type 为客户端的筛选（CoinRecordActivity 的下拉框“全部、支出锤币、收入锤币”）：0 支出、1 收入、不传为全部。 */
    private Object coinDetails(Req r) {
        String type = r.opt("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.me().coinRecords) if (type == null || "0".equals(type) == (integer(c, "expNumber") < 0)) out.add(pick(c, "createTime", "remark", "expNumber"));
        return page(out, r, 20);
    }

    // ---------- 证书 ----------

    private JsonObject cert(Req r) {
        int id = r.need("certId");
        for (JsonObject c : r.me().certificates) if (integer(c, "id") == id) return c;
        throw fail("证书不存在");
    }

    /** 撤销已提交（审核中或已通过）的证书，回到未提交。 */
    private Object annulCert(Req r) {
        JsonObject c = cert(r);
        if (integer(c, "status") == 1) throw fail("该证书尚未提交");
        c.addProperty("status", 1);
        return done("已撤销");
    }

    // ---------- 答疑 ----------

    private JsonObject topicView(JsonObject t) {
        User u = store.users.get(integer(t, "userId"));
        JsonObject o = pick(t, "id", "typeName", "topicText", "topicImgUrl", "createTime");
        o.addProperty("userName", u == null ? "" : u.userName);
        o.addProperty("userUrl", u == null ? "" : u.portraitUrl);
        o.addProperty("status", t.getAsJsonArray("replies").size() == 0 ? 1 : 0);
        return o;
    }

    /** 我提的问题，最新的在前；status 1 待回答、0 已回答。 */
    private Object topics(Req r) {
        User u = r.me();
        String status = r.opt("status");
        Integer typeId = r.opt("typeId") == null ? null : r.num("typeId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.topics) {
            if (integer(t, "userId") != u.id || !store.under(integer(t, "typeId"), typeId)) continue;
            JsonObject v = topicView(t);
            if (status == null || status.equals(String.valueOf(integer(v, "status")))) out.add(0, v);
        }
        return page(out, r, 10);
    }

    private Object saveTopic(Req r) {
        User u = r.me();
        String text = r.opt("topicText");
        if (text == null) throw fail("请简要叙述您的问题");
        if (text.length() > 200) throw fail("最多可输入200字");
        int typeId = r.num("typeId", 0);
        if (!store.types.containsKey(typeId)) throw fail("请选择问题分类");
        store.topics.add(object("id", store.nextId(), "userId", u.id, "typeId", typeId,
                "typeName", r.opt("typeName") != null ? r.opt("typeName") : store.typeName(typeId), "topicText", text,
                "topicImgUrl", r.opt("topicImgUrl") == null ? "" : r.opt("topicImgUrl"), "remark", r.opt("remark") == null ? "" : r.opt("remark"),
                "createTime", store.now(), "replies", new ArrayList<>()));
        return ok("提交成功").msg("提交成功，老师会尽快解答");
    }

    private Object deleteTopic(Req r) {
        User u = r.me();
        int id = r.need("id");
        for (Iterator<JsonObject> it = store.topics.iterator(); it.hasNext(); ) {
            JsonObject t = it.next();
            if (integer(t, "id") != id) continue;
            if (integer(t, "userId") != u.id) throw fail("只能删除自己的问题");
            it.remove();
            return done("删除成功");
        }
        throw fail("问题不存在");
    }

    /** resultMap 为老师的回答列表，ext 为问题本身。 */
    private Object topicDetails(Req r) {
        int id = r.need("id");
        for (JsonObject t : store.topics) if (integer(t, "id") == id) return ok(t.getAsJsonArray("replies")).ext(topicView(t));
        throw fail("问题不存在");
    }
}
