package lender;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Stand-in for the lender's backend server, for tests and the start; not the real server.
 * Answers the app's endpoints (Constant) on a loopback port, computing every answer from state
 * kept in memory: users and tokens, captchas per cookie, SMS codes per phone and type, and the
 * projects of projects.json. Requests run on server threads under this object's lock; tests
 * that change live Account or Project fields while the app runs should hold it too.
 */
public class LenderServer implements HttpHandler {
    private static final String JSON = "application/json; charset=utf-8";
    /** Ended projects per page of success_list. */
    private static final int PAGE = 2;
    /** Investor risk types, as the app's 出借限额标准 dialog names them. */
    private static final List<String> RISKS = Arrays.asList("保守型", "稳健型", "积极型");
    /** Total principal each risk type may hold. */
    private static final long[] RISK_LIMITS = {100000, 300000, 500000};
    /** Project risk levels of the 产品风险等级说明 dialog; level i is allowed to RISKS i and up. */
    private static final List<String> LEVELS = Arrays.asList("R1 低风险", "R2 中低风险", "R3 中风险");
    private static final List<String> SMS_TYPES = Arrays.asList("register", "login", "reset_pass", "re_phone");
    private static final long SMS_TTL = 10 * 60000;
    /** Digits 0-9 as 3x5 dots, row by row. */
    private static final String DIGITS = "111101101101111010110010010111111001111100111111001111001111"
            + "101101111001001111100111001111111100111101111111001001001001111101111101111111101111001111";
    private static LenderServer sServer;

    private final String mBase;
    private final KeyPair mKeys;
    private final SecureRandom mRandom = new SecureRandom();
    private final JSONObject mContent;
    /** Open and ended projects; a project that fills up moves to the front. */
    private final List<Project> mProjects = new ArrayList<>();
    private final Map<String, Account> mUsers = new HashMap<>();
    private final Map<String, Account> mTokens = new HashMap<>();
    private final Map<String, String> mCaptchas = new HashMap<>();
    /** "phone|type" to the code and the time it was sent. */
    private final Map<String, String> mSms = new HashMap<>();
    private final Map<String, Long> mSmsTime = new HashMap<>();
    private final Map<String, String> mLastSms = new HashMap<>();
    /** Tokens whose old phone passed re_phone "old". */
    private final Set<String> mOldPhoneOk = new HashSet<>();
    private String mLastCaptcha;
    private int mVersion, mMinVersion, mOrders;
    private volatile boolean mBroken;
    private boolean mHeld;

    private LenderServer() throws Exception {
        System.setProperty("java.awt.headless", "true");
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        mKeys = g.generateKeyPair();
        long now = System.currentTimeMillis() / 60000 * 60000;
        JSONArray ps = new JSONArray(resource("projects.json"));
        for (int i = 0; i < ps.length(); i++) {
            mProjects.add(new Project(ps.getJSONObject(i), now));
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        mBase = "http://127.0.0.1:" + http.getAddress().getPort();
        mContent = (JSONObject) absolute(new JSONObject(resource("content.json")));
        http.createContext("/", this);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "lender-server");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes the daemon flag of the thread that starts it.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /** Starts the server once per class loader and returns it. */
    public static synchronized LenderServer get() {
        if (sServer == null) {
            try {
                sServer = new LenderServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sServer;
    }

    public String baseUrl() {
        return mBase;
    }

    /** Base64 X.509 key for Constant.KEYS. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(mKeys.getPublic().getEncoded());
    }

    public synchronized String lastSms(String phone) {
        return mLastSms.get(phone);
    }

    public synchronized String lastCaptcha() {
        return mLastCaptcha;
    }

    /** While set, every connection closes unanswered, as on a broken network (no timeout, no refusal). */
    public void setBroken(boolean broken) {
        mBroken = broken;
    }

    /** While set, requests wait unanswered; clearing it lets them go on. */
    public synchronized void setHeld(boolean held) {
        mHeld = held;
        notifyAll();
    }

    public synchronized void setVersion(int latest, int min) {
        mVersion = latest;
        mMinVersion = min;
    }

    /** Creates the user if missing, sets the password and returns a fresh token. */
    public synchronized String signUp(String phone, String password) {
        Account a = mUsers.get(phone);
        if (a == null) {
            a = newAccount(phone, password);
        }
        a.password = password;
        return issue(a);
    }

    public synchronized Account account(String phone) {
        return mUsers.get(phone);
    }

    public synchronized Project project(String bid) {
        for (Project p : mProjects) {
            if (p.bid.equals(bid)) return p;
        }
        return null;
    }

    public synchronized boolean tokenValid(String token) {
        return token != null && mTokens.containsKey(token);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (mBroken) {
            ex.close();
            return;
        }
        synchronized (this) {
            while (mHeld) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
        String path = ex.getRequestURI().getPath();
        boolean get = "GET".equals(ex.getRequestMethod());
        try {
            String body = new String(read(ex.getRequestBody()), "UTF-8").trim();
            if (get && path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(picture(path)));
                return;
            }
            Object out = null;
            if (get == (path.equals("/app/util/version") || path.equals("/app/util/found/menu_list"))) {
                synchronized (this) {
                    out = route(path, body.isEmpty() ? new JSONObject() : new JSONObject(body), ex);
                }
            }
            if (out instanceof byte[]) {
                send(ex, 200, "image/png", (byte[]) out);
            } else {
                send(ex, out == null ? 404 : 200, JSON, String.valueOf(out == null ? res(404, "没有该接口") : out).getBytes("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, JSON, res(500, String.valueOf(e)).toString().getBytes("UTF-8"));
        }
    }

    private Object route(String path, JSONObject r, HttpExchange ex) throws Exception {
        String phone = r.optString("phone").trim(), type = r.optString("type"), code = r.optString("code").trim();
        String token = r.optString("token");
        Account a = mTokens.get(token);
        switch (path) {
            case "/app/member/user/checkphone":
                return !isPhone(phone) ? res(1, "请输入正确的手机号")
                        : mUsers.containsKey(phone) ? res(2, "该手机号已注册") : res(0, "该手机号未注册");
            case "/app/member/verification": {
                StringBuilder c = new StringBuilder();
                for (int i = 0; i < 4; i++) {
                    c.append(mRandom.nextInt(10));
                }
                String sid = token();
                mCaptchas.put(sid, mLastCaptcha = c.toString());
                ex.getResponseHeaders().add("Set-Cookie", "CAPTCHA_SID=" + sid);
                return png(captcha(mLastCaptcha));
            }
            case "/app/member/user/checkverification": {
                String cookie = ex.getRequestHeaders().getFirst("cookie"), want = null;
                for (String c : cookie == null ? new String[0] : cookie.split(";")) {
                    if (c.trim().startsWith("CAPTCHA_SID=")) want = mCaptchas.remove(c.trim().substring(12));
                }
                if (want == null || !want.equalsIgnoreCase(code)) return res(1, "图形验证码错误");
                if (!isPhone(phone)) return res(1, "请输入正确的手机号");
                if (!SMS_TYPES.contains(type)) return res(1, "短信类型错误");
                String sms = String.format("%06d", mRandom.nextInt(1000000));
                mSms.put(phone + "|" + type, sms);
                mSmsTime.put(phone + "|" + type, System.currentTimeMillis());
                mLastSms.put(phone, sms);
                return res(0, "短信验证码已发送");
            }
            case "/app/member/user/register": {
                String pw = decrypt(r.optString("password")), rec = r.optString("recCode").trim();
                if (!isPhone(phone)) return res(1, "请输入正确的手机号");
                if (mUsers.containsKey(phone)) return res(1, "该手机号已注册");
                if (badPassword(pw)) return res(1, "密码须为8-20位");
                if (!rec.isEmpty() && !mUsers.containsKey(rec)) return res(1, "推荐人不存在");
                if (!sms(phone, "register", code)) return res(1, "短信验证码错误");
                Account n = newAccount(phone, pw);
                n.referrer = rec;
                return ok(o("token", issue(n), "register_risk_url", h5("risk"), "register_xw_url", h5("register_xw")));
            }
            case "/app/member/user/login": {
                Account u = mUsers.get(phone);
                if (u == null) return res(1, "该手机号未注册");
                if ("pass".equals(type)) {
                    if (!u.password.equals(decrypt(r.optString("password")))) return res(1, "手机号或密码错误");
                } else if (!"code".equals(type)) {
                    return res(1, "登录方式错误");
                } else if (!sms(phone, "login", code)) {
                    return res(1, "短信验证码错误");
                }
                return ok(o("token", issue(u)));
            }
            case "/app/member/user/forget_password": {
                Account u = mUsers.get(phone);
                String pw = decrypt(r.optString("new_password"));
                if (u == null) return res(1, "该手机号未注册");
                if (badPassword(pw)) return res(1, "密码须为8-20位");
                if (!sms(phone, "reset_pass", code)) return res(1, "短信验证码错误");
                u.password = pw;
                revoke(u);
                return res(0, "密码重置成功");
            }
            case "/app/user_info/my_account": {
                if (a == null) return expired();
                JSONObject j = o("has_new", a.hasNew, "isBindxw", a.isBindxw, "amount_sum", m(assets(a)),
                        "freezeAmount", m(a.freezeAmount), "balance_huifu", m(a.balanceHuifu), "cumulative", m(a.cumulative),
                        "presentedMoney", m(a.presentedMoney), "principalsDuein", m(a.principalsDuein),
                        "xw_money", m(a.balance), "risk_info", a.riskAssessed ? a.riskInfo : "未评估");
                for (String k : ("topup_url withdraw invest_url payment_url record_url auto_url my_bank_url recommend_url"
                        + " coupon_url news_url risk_url register_xw_url").split(" ")) {
                    put(j, k, h5(k.replace("_url", "")));
                }
                return ok(j);
            }
            case "/app/user_info/setting": {
                if (a == null) return expired();
                boolean b = a.isBind == 1;
                String card = a.card.length() > 8 ? a.card.substring(0, 4) + "****" + a.card.substring(a.card.length() - 4) : a.card;
                return ok(o("UserName", a.phone, "TrueName", b ? a.trueName : h5("true_name"), "is_bind", a.isBind,
                        "MobileNum", b ? a.bankPhone : "", "platform_mobileNum", a.phone, "BelongBank", b ? a.bank : "未绑定银行卡",
                        "CardNumbers", b ? card : "", "bank_url", h5("bank"), "mobile_url", h5("bank_mobile")));
            }
            case "/app/user_info/setting/re_pay_password":
                if (a == null) return expired();
                return a.isBindxw != 1 ? res(1, "请先开通存管账户") : ok(o("url", h5("pay_password")));
            case "/app/user_info/setting/logout":
                if (a == null) return expired();
                mTokens.remove(token);
                mOldPhoneOk.remove(token);
                return res(0, "退出成功");
            case "/app/user_info/setting/change_password": {
                if (a == null) return expired();
                String pw = decrypt(r.optString("new_password"));
                if (!a.password.equals(decrypt(r.optString("old_password")))) return res(1, "原密码错误");
                if (badPassword(pw)) return res(1, "密码须为8-20位");
                a.password = pw;
                revoke(a);
                return res(0, "密码修改成功，请重新登录");
            }
            case "/app/user_info/setting/re_phone":
                if (a == null) return expired();
                if ("old".equals(type)) {
                    if (!phone.equals(a.phone)) return res(1, "原手机号不正确");
                    if (!sms(phone, "re_phone", code)) return res(1, "短信验证码错误");
                    mOldPhoneOk.add(token);
                    return res(0, "验证成功");
                }
                if (!"new".equals(type)) return res(1, "类型错误");
                if (!mOldPhoneOk.contains(token)) return res(1, "请先验证原手机号");
                if (!isPhone(phone)) return res(1, "请输入正确的手机号");
                if (mUsers.containsKey(phone)) return res(1, "该手机号已注册");
                if (!sms(phone, "register", code)) return res(1, "短信验证码错误");
                mOldPhoneOk.remove(token);
                mUsers.remove(a.phone);
                a.phone = phone;
                mUsers.put(phone, a);
                return res(0, "修改成功");
            case "/app": {
                long total = 0, newbie = 0;
                for (Project p : mProjects) {
                    total += p.borrowedMoney;
                }
                JSONArray gift = mContent.getJSONArray("newbie");
                for (int i = 0; i < gift.length(); i++) {
                    newbie += gift.getJSONArray(i).getLong(0);
                }
                return ok(o("totalAmount", total, "newbie", String.valueOf(newbie), "has_new", a == null ? 0 : a.hasNew,
                        "time", time(System.currentTimeMillis()), "safe", h5("safe"), "newX", h5("newbie"),
                        "news_url", h5("news"), "more_url", h5("about"), "images", mContent.get("images"),
                        "advertisement", mContent.get("advertisement"), "list", openList(a)));
            }
            case "/app/util/invest":
                return ok(o("time", time(System.currentTimeMillis()), "list", openList(a), "success_list", ended(1)));
            case "/app/util/invest/getFullData": {
                JSONArray s = ended(r.optInt("page", 2));
                return s.length() == 0 ? res(1, "没有更多数据") : ok(o("success_list", s));
            }
            case "/app/util/invest/detail":
                return detail(project(r.optString("id")), token, a);
            case "/app/util/invest/lend":
                return lend(r, a);
            case "/app/util/found/menu_list":
                return ok(o("list", mContent.get("list"), "list2", mContent.get("list2"), "list3", mContent.get("list3"),
                        "found_list", mContent.get("found_list"), "advertisement", mContent.get("advertisement")));
            case "/app/util/version":
                return ok(o("android_version", mVersion, "android_min_version", mMinVersion, "android_download_url", h5("download")));
            default:
                return null;
        }
    }

    /** Guest shape (ProjectDetailBeantwo) without a token, signed-in shape (ProjectDetailBean) with one. */
    private JSONObject detail(Project p, String token, Account a) {
        if (!token.isEmpty() && a == null) return expired();
        if (p == null) return res(1, "项目不存在");
        JSONObject j = o("isVip", a != null && a.vip, "is_login", 0, "coupon", 0, "money", 0, "bonus", new JSONArray(),
                "Amount", (double) p.borrowedMoney / p.borrowAmount, "borrow", borrow(p), "news_url", h5("news"),
                "contract_url", h5("contract/" + p.bid), "coupon_url", h5("coupon"), "invest_info", h5("invest_info/" + p.bid),
                "lend", h5("lend/" + p.bid), "return_url", h5("return_plan/" + p.bid), "member_his", h5("member_his/" + p.bid),
                "invest_url", mBase + "/app/util/invest/lend");
        if (a == null) return ok(j);
        JSONArray coupons = new JSONArray(), bonus = new JSONArray();
        for (Account.Coupon c : p.couponGroup.isEmpty() ? new ArrayList<Account.Coupon>() : a.coupons) {
            coupons.put(o("cpb_id", c.cpbId, "ucp_id", c.ucpId, "cpb_rate", c.rate, "cpb_description", c.description,
                    "cpb_effect_edate", c.expires, "cpb_no", c.no));
        }
        for (long[] b : a.bonuses) {
            bonus.put(o("bonus_amount", String.valueOf(b[0]), "bonus_limit_money", String.valueOf(b[1])));
        }
        put(j, "is_login", "1");
        put(j, "coupon", o("num", String.valueOf(coupons.length())));
        put(j, "coupon_list", coupons);
        put(j, "bonus", bonus);
        put(j, "money", o("balance_huifu", m(a.balanceHuifu), "principalsDuein", m(a.principalsDuein), "amount_sum", m(assets(a)),
                "presentedMoney", m(a.presentedMoney), "cumulative", m(a.cumulative), "xw_money", m(a.balance)));
        return ok(j);
    }

    /** The invest POST: 0 with the confirmation url, 1 with a reason, 3 with the risk figures. */
    private JSONObject lend(JSONObject r, Account a) {
        if (a == null) return expired();
        Project p = project(r.optString("BID"));
        long now = System.currentTimeMillis();
        if (p == null) return res(1, "项目不存在");
        if (!p.isOpen() || now >= p.closeTime) return res(1, "项目已结束");
        if (!a.vip && now < p.openTime) return res(1, "项目尚未开始");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.optString("lendMoney").trim());
        } catch (NumberFormatException e) {
            return res(1, "请输入投资金额");
        }
        long s = p.surplus(), n = amount.longValue();
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 0) return res(1, "投资金额须为整数元");
        if (a.isBindxw != 1) return res(1, "请先开通存管账户");
        if ("1".equals(p.newHand) && !a.investments.isEmpty()) return res(1, "新手标仅限首次投资");
        if (amount.compareTo(BigDecimal.valueOf(s)) > 0) return res(1, "投资金额不能大于剩余可投金额");
        if (n < p.minMoney && p.minMoney < s) return res(1, "投资金额不能低于起投金额");
        if (p.maxMoney > 0 && n > p.maxMoney) return res(1, "投资金额不能高于最高限投金额");
        if (amount.compareTo(a.balance) > 0) return res(1, "可投余额不足");
        String ucp = r.optString("ucp_id").trim();
        Account.Coupon c = ucp.isEmpty() || ucp.equals("null") ? null : a.coupon(ucp);
        if (c == null && !ucp.isEmpty() && !ucp.equals("null") || c != null && p.couponGroup.isEmpty()) return res(1, "优惠券不可用");
        int have = a.riskAssessed ? RISKS.indexOf(a.riskInfo) : -1;
        long limit = have < 0 ? 0 : RISK_LIMITS[have];
        BigDecimal held = a.principalsDuein;
        String why = have < 0 ? "请先完成风险评估" : have < LEVELS.indexOf(p.risk) ? "项目风险等级超出您的风险承受能力"
                : held.add(amount).compareTo(BigDecimal.valueOf(limit)) > 0 ? "投资金额超出您的风险承受额度" : null;
        if (why != null) {
            return o("status", 3, "msg", why, "result", o("type", have < 0 ? "未评估" : a.riskInfo, "product_limit", p.risk,
                    "lendMoney", m(held), "limit_money", String.valueOf(limit),
                    "remainder", m(BigDecimal.valueOf(limit).subtract(held).max(BigDecimal.ZERO)),
                    "remainder_invest", String.valueOf(s), "finance", p.title));
        }
        p.borrowedMoney += n;
        a.balance = a.balance.subtract(amount);
        a.principalsDuein = held.add(amount);
        a.coupons.remove(c);
        a.investments.add(new Account.Investment(p.bid, n, c == null ? "" : c.ucpId, now));
        if (p.surplus() == 0) {
            p.type = Project.ENDED[0];
            mProjects.remove(p);
            mProjects.add(0, p);
        }
        return ok(o("url", h5("invest_confirm/" + ++mOrders)));
    }

    private JSONArray openList(Account a) {
        JSONArray list = new JSONArray();
        for (Project p : mProjects) {
            if (p.isOpen()) list.put(item(p, a != null && a.vip));
        }
        return list;
    }

    /** Page n (from 1) of the ended projects. */
    private JSONArray ended(int n) {
        JSONArray list = new JSONArray();
        int i = 0;
        for (Project p : mProjects) {
            if (!p.isOpen() && i++ / PAGE == n - 1) list.put(item(p, false));
        }
        return list;
    }

    /** A row of the home, open and ended lists. */
    private JSONObject item(Project p, boolean vip) {
        return o("BID", p.bid, "BorrowTitle", p.title, "IsNewBorrw", p.newHand, "UserGroupIDStr", p.couponGroup,
                "YearRate", p.yearRate, "RewardYearRate", p.rewardYearRate, "AddRateBorrower", p.addRate,
                "AddRateBorrowerNewer", p.addRateNewer, "BorrowDuration", String.valueOf(p.months),
                "BorrowDurationFront", p.months + "个月", "BorrowAmount", String.valueOf(p.borrowAmount),
                "BorrowedMoney", String.valueOf(p.borrowedMoney), "surplusAmount", p.surplus(), "OpenTime", time(p.openTime),
                "isVip", vip, "jiaxi", o("value", p.jiaxi, "url", h5("jiaxi/" + p.bid)), "type", p.type);
    }

    /** The detail's borrow: the row plus terms, times and state. */
    private JSONObject borrow(Project p) {
        JSONObject j = item(p, false);
        BigDecimal rate = new BigDecimal(p.yearRate).add(new BigDecimal(p.rewardYearRate));
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(p.closeTime);
        last.add(Calendar.MONTH, p.months);
        put(j, "MinMoney", String.valueOf(p.minMoney));
        put(j, "NewBorrowMaxMoney", String.valueOf(p.maxMoney));
        put(j, "PayInterest", m(rate.multiply(BigDecimal.valueOf(p.borrowAmount * p.months))
                .divide(BigDecimal.valueOf(12), 2, RoundingMode.HALF_UP)));
        put(j, "ReturnType", p.returnType);
        put(j, "BorrowTime", time(p.openTime).substring(0, 10));
        put(j, "LastTimeReturn", time(last.getTimeInMillis()).substring(0, 10));
        put(j, "CloseTime", time(p.closeTime));
        put(j, "IsSuccess", p.isSuccess());
        return j;
    }

    private Account newAccount(String phone, String password) {
        Account a = new Account(phone, password);
        a.hasNew = 1;
        JSONArray gift = mContent.optJSONArray("newbie");
        for (int i = 0; i < gift.length(); i++) {
            JSONArray b = gift.optJSONArray(i);
            a.bonuses.add(new long[]{b.optLong(0), b.optLong(1)});
        }
        mUsers.put(phone, a);
        return a;
    }

    private String issue(Account a) {
        String t = token();
        mTokens.put(t, a);
        return t;
    }

    private void revoke(Account a) {
        mTokens.values().removeIf(v -> v == a);
        mOldPhoneOk.retainAll(mTokens.keySet());
    }

    private String token() {
        return String.format("%032x", new BigInteger(128, mRandom));
    }

    /** Checks and uses up the SMS code last sent for phone and type. */
    private boolean sms(String phone, String type, String code) {
        String key = phone + "|" + type;
        Long t = mSmsTime.get(key);
        if (t == null || System.currentTimeMillis() - t > SMS_TTL || !mSms.get(key).equals(code)) return false;
        mSms.remove(key);
        mSmsTime.remove(key);
        return true;
    }

    /** Base64(RSA/ECB/PKCS1Padding) to text, or null. */
    private String decrypt(String text) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, mKeys.getPrivate());
            return new String(c.doFinal(Base64.getDecoder().decode(text.replaceAll("\\s", ""))), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean badPassword(String pw) {
        return pw == null || pw.length() < 8 || pw.length() > 20;
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static BigDecimal assets(Account a) {
        return a.balance.add(a.balanceHuifu).add(a.freezeAmount).add(a.principalsDuein);
    }

    private String h5(String name) {
        return mBase + "/h5/" + name;
    }

    /** Makes the content's server paths ("/img/..", "/h5/..") absolute. */
    private Object absolute(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject j = (JSONObject) v;
            JSONArray names = j.names();
            for (int i = 0; i < names.length(); i++) {
                j.put(names.getString(i), absolute(j.get(names.getString(i))));
            }
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.length(); i++) {
                a.put(i, absolute(a.get(i)));
            }
        } else if (v instanceof String && ((String) v).startsWith("/")) {
            return mBase + v;
        }
        return v;
    }

    private static String m(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ms);
    }

    private static JSONObject res(int status, String msg) {
        return o("status", status, "msg", msg);
    }

    private static JSONObject ok(Object result) {
        return o("status", 0, "msg", "ok", "result", result);
    }

    private static JSONObject expired() {
        return res(-1, "登录已过期，请重新登录");
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(j, (String) kv[i], kv[i + 1]);
        }
        return j;
    }

    static void put(JSONObject j, String key, Object value) {
        try {
            j.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The code's digits in 6x dots over light noise lines. */
    private BufferedImage captcha(String code) {
        BufferedImage img = new BufferedImage(112, 46, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF3FA));
        g.fillRect(0, 0, 112, 46);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + mRandom.nextInt(100), 150 + mRandom.nextInt(100), 150 + mRandom.nextInt(100)));
            g.drawLine(mRandom.nextInt(112), mRandom.nextInt(46), mRandom.nextInt(112), mRandom.nextInt(46));
        }
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(mRandom.nextInt(120), mRandom.nextInt(120), mRandom.nextInt(120)));
            int d = code.charAt(i) - '0', x = 8 + i * 26, y = 4 + mRandom.nextInt(9);
            for (int k = 0; k < 15; k++) {
                if (DIGITS.charAt(d * 15 + k) == '1') g.fillRect(x + k % 3 * 6, y + k / 3 * 6, 6, 6);
            }
        }
        g.dispose();
        return img;
    }

    /** A picture for an image url: colours from its name. */
    private static BufferedImage picture(String name) {
        BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 200, 100);
        g.setColor(new Color(~name.hashCode() & 0xFFFFFF));
        g.fillOval(70, 20, 60, 60);
        g.dispose();
        return img;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = LenderServer.class.getResourceAsStream(name)) {
            return new String(read(in), "UTF-8");
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
