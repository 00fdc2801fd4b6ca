/*
 * Maps account paths to handlers on a Router, and the Access.LOGIN handlers act on the caller from
 * me(). Each handler checks its parameters and throws fail with a user-facing message at the first
 * bad one; otherwise it changes Store and User objects in place. Actions that need a verification
 * code call Store.useCode with the phone and type that verifyCode issued it for: 0 register, 1
 * code login, 2 reset password and 3 change phone.
 */
package stubserver;

import java.util.regex.Pattern;

/** 账号：检查更新、登录（密码/验证码/微信）、验证码、注册、找回密码、个人资料、换手机号、微信绑定、上传文件。 */
final class AccountApi extends Api {
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** 微信登录新建、尚未绑定手机号的账号用这个号码（客户端把它当作“未绑定手机”）。 */
    static final String NO_PHONE = "10000000000";

    AccountApi(Store s) {
        super(s);
    }

    @Override
    void routes(Router r) {
        r.add("appver/checkUpdate", Access.ENTRY, this::checkUpdate);
        r.add("user/login", Access.ENTRY, this::login);
        r.add("user/codeLogin", Access.ENTRY, this::codeLogin);
        r.add("user/wechatLogin", Access.ENTRY, this::wechatLogin);
        r.add("user/getVerifyCode/{codeType}/{telephone}", Access.ENTRY, this::verifyCode);
        r.add("user/register", Access.ENTRY, this::register);
        r.add("user/resetPwd", Access.ENTRY, this::resetPwd);
        r.add("user/getMyInformation", Access.LOGIN, q -> q.me().toModel());
        r.add("user/upMyInfo", Access.LOGIN, this::saveInfo);
        r.add("user/cutTelephone", Access.LOGIN, this::cutTelephone);
        r.add("user/bindWechat", Access.LOGIN, this::bindWechat);
        r.add("user/untieWechat", Access.LOGIN, this::unbindWechat);
        r.add("file/upLoad", Access.LOGIN, this::upload);
    }

    /** 客户端版本取查询参数 versionName（没有时按数据里的 clientVersionName），比服务器上的最新版本旧才给下载地址。 */
    private Object checkUpdate(Req r) {
        String latest = string(store.app, "latestVersionName");
        String client = r.opt("versionName") != null ? r.opt("versionName") : string(store.app, "clientVersionName");
        if (compare(client, latest) >= 0) throw fail("当前已是最新版本");
        return object("appurl", "@/appver/download/" + string(store.app, "apkName"), "isForced", integer(store.app, "latestIsForced"));
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? parse(x[k]) : 0, q = k < y.length ? parse(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String phone(Req r, String key) {
        String p = r.opt(key);
        if (p == null || !PHONE.matcher(p).matches() || NO_PHONE.equals(p)) throw fail("请输入正确的手机号");
        return p;
    }

    private static String password(Req r, String key) {
        String p = r.opt(key);
        if (p == null || p.length() < 6 || p.length() > 20) throw fail("密码长度应为6-20位");
        return p;
    }

    private Object login(Req r) {
        String phone = phone(r, "telephone");
        User u = store.userByPhone(phone);
        if (u == null) throw fail("该手机号尚未注册");
        if (!store.checkPassword(u, r.opt("pwd"))) throw fail("账号或密码错误");
        return ok(store.login(u, r.opt("deviceCode")).toModel()).msg("登录成功");
    }

    private Object codeLogin(Req r) {
        String phone = phone(r, "telephone");
        User u = store.userByPhone(phone);
        if (u == null) throw fail("该手机号尚未注册");
        store.useCode(phone, 1, r.opt("code"));
        return ok(store.login(u, r.opt("deviceCode")).toModel()).msg("登录成功");
    }

    /** 没法向微信核实 accessToken；以 openid 认人：已绑定的登录该账号，未绑定的新建一个（尚无手机号的）账号。 */
    private Object wechatLogin(Req r) {
        String openid = r.opt("openid");
        if (openid == null || r.opt("accessToken") == null) throw fail("微信授权失败，请重试");
        User u = store.userByOpenid(openid);
        if (u == null) {
            u = store.newUser(NO_PHONE, null);
            u.userName = "微信用户" + u.id;
            u.wechatOpenid = openid;
            Store.log("微信登录新建账号 " + u.id);
        }
        return ok(store.login(u, r.opt("deviceCode")).toModel()).msg("登录成功");
    }

    /** codeType：0 注册、1 验证码登录、2 找回密码、3 更换手机号、4 绑定手机号。 */
    private Object verifyCode(Req r) {
        int type = r.need("codeType");
        String phone = phone(r, "telephone");
        boolean registered = store.userByPhone(phone) != null;
        if ((type == 0 || type == 3 || type == 4) && registered) throw fail("该手机号已注册");
        if ((type == 1 || type == 2) && !registered) throw fail("该手机号尚未注册");
        if (type < 0 || type > 4) throw fail("验证码类型错误");
        store.newCode(phone, type);
        return done("验证码已发送");
    }

    private Object register(Req r) {
        String phone = phone(r, "telephone");
        String pwd = password(r, "pwd");
        if (store.userByPhone(phone) != null) throw fail("该手机号已注册");
        User inviter = null;
        String invite = r.opt("inviteCode");
        if (invite != null) {
            try {
                inviter = store.userByInvite(Integer.parseInt(invite));
            } catch (NumberFormatException ignored) {
                inviter = null;
            }
            if (inviter == null) throw fail("邀请码无效");
        }
        store.useCode(phone, 0, r.opt("code"));
        User u = store.newUser(phone, pwd);
        u.deviceCode = r.opt("deviceCode");
        if (inviter != null) inviter.coins(integer(store.app, "inviteReward"), "邀请好友注册", store.now());
        Store.log("新用户注册：" + phone + "（id " + u.id + "）");
        return done("注册成功");
    }

    private Object resetPwd(Req r) {
        String phone = phone(r, "telephone");
        String pwd = password(r, "newPwd");
        User u = store.userByPhone(phone);
        if (u == null) throw fail("该手机号尚未注册");
        store.useCode(phone, 2, r.opt("code"));
        store.setPassword(u, pwd);
        return done("密码修改成功");
    }

    private Object saveInfo(Req r) {
        User u = r.me();
        String name = r.opt("userName");
        String email = r.opt("email");
        if (email != null && !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw fail("不是有效邮箱地址");
        if (name != null) {
            if (name.length() > 20) throw fail("昵称不能超过20个字");
            u.userName = name;
        }
        int gender = r.num("gender", u.gender);
        if (gender >= 0 && gender <= 2) u.gender = gender;
        if (email != null) u.email = email;
        // 个人信息页没选过城市时 postalCode 传空串：城市不变
        if (r.opt("postalCode") != null) u.postalCode = r.opt("postalCode");
        if (r.str("workPlace") != null) u.workPlace = r.str("workPlace");
        return done("保存成功");
    }

    private Object cutTelephone(Req r) {
        User u = r.me();
        String phone = phone(r, "telephone");
        if (phone.equals(u.telephone)) throw fail("新手机号与当前手机号相同");
        if (store.userByPhone(phone) != null) throw fail("该手机号已注册");
        store.useCode(phone, 3, r.opt("code"));
        u.telephone = phone;
        return done("手机号修改成功");
    }

    private Object bindWechat(Req r) {
        User u = r.me();
        String openid = r.opt("openid");
        if (openid == null || r.opt("accessToken") == null) throw fail("微信授权失败，请重试");
        User other = store.userByOpenid(openid);
        if (other != null && other != u) throw fail("该微信已绑定其他账号");
        u.wechatOpenid = openid;
        return done("绑定成功");
    }

    private Object unbindWechat(Req r) {
        User u = r.me();
        if (u.wechatOpenid == null) throw fail("当前账号未绑定微信");
        if (NO_PHONE.equals(u.telephone)) throw fail("请先绑定手机号再解绑微信");
        u.wechatOpenid = null;
        return ok("解绑成功").msg("解绑成功");
    }

    /**
     * 上传：type 0 头像、1 反馈、2 班级、3 答疑图片；suffix 扩展名。multipart 里的第一个文件部分即文件内容。
     * 存在内存里，返回可下载的地址；头像同时写进个人资料。
     */
    private Object upload(Req r) {
        User u = r.me();
        byte[] file = firstPart(r.body, r.contentType);
        if (file == null || file.length == 0) throw fail("请选择要上传的文件");
        String suffix = r.opt("suffix") == null ? "jpg" : r.opt("suffix").replaceAll("[^A-Za-z0-9]", "");
        String name = "u" + u.id + "_" + store.nextId() + "." + suffix;
        store.uploads.put(name, file);
        String url = "@/file/upload/" + name;
        if (r.num("type", 0) == 0) u.portraitUrl = url;
        return ok(url).msg("上传成功");
    }

    /** multipart/form-data 里第一个部分的内容；不是 multipart 时为 null。 */
    static byte[] firstPart(byte[] body, String contentType) {
        if (body == null || contentType == null || !contentType.toLowerCase().startsWith("multipart/")) return null;
        int b = contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delim, 0);
        if (start < 0) return null;
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), start);
        if (headersEnd < 0) return null;
        int from = headersEnd + 4;
        int end = indexOf(body, ("\r\n--" + boundary).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), from);
        if (end < 0) return null;
        return java.util.Arrays.copyOfRange(body, from, end);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int k = 0; k < needle.length; k++) if (hay[i + k] != needle[k]) continue outer;
            return i;
        }
        return -1;
    }
}
