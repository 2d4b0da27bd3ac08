/*
 * Central table of server endpoints, request media types and RSA settings. Entries that start with
 * IP are absolute URLs, built by string concatenation when the class is initialized. Entries
 * without IP are path or query fragments that callers must join to a base themselves. All fields
 * are public static and, except the padding string, not final, so any code can reassign them.
 */
package com.brirono.rzys.constants;

import okhttp3.MediaType;

public class Constant {
    /**
     * Derived URLs are built once at class load, so reassigning IP later does not change them.
     * The JVM system property "rzys.ip" (e.g. the stand-in server's address) replaces the default.
     */
    public static String IP = System.getProperty("rzys.ip", "https://m.lender.example");
    /**
     * Starts with an ampersand, so it can only be appended to a URL that already carries a query
     * string.
     */
    public static String VERSION = "&version=android_3.0.5";
    /**
     * JPEG type for image request bodies; it still carries a charset parameter like the JSON
     * types.
     */
    public static MediaType MEDIATYPEs = MediaType.parse("image/jpeg; charset=utf-8");
    /**
     * MEDIATYPE and MEDIATYPEss parse the same string, so either gives an equal JSON type.
     */
    public static MediaType MEDIATYPE = MediaType.parse("application/json; charset=utf-8");
    public static MediaType MEDIATYPEss = MediaType.parse("application/json; charset=utf-8");

    /**
     * 检查手机号是否被注册
     */
    public static String CHECK_PHONE = IP + "/app/member/user/checkphone";

    /**
     * 登录
     */
    public static String LOGIN_URL = IP + "/app/member/user/login";

    /**
     * 注册
     */
    public static String REGISTER_URL = IP + "/app/member/user/register";

    /**
     * 获取验证
     */
    public static String GET_PHOTO_CODE = IP + "/app/member/verification?num=";

    /**
     * 获取短信验证
     */
    public static String GET_MGS_CODE = IP + "/app/member/user/checkverification";

    /**
     * 个人中心
     */
    public static String PERSION_CENTER = IP + "/app/user_info/my_account";
    /**
     * 风险
     */
    public static String DANGER_URL = "/user_info/my_account/risk";
    /**
     * 红包
     */
    public static String REB_BAG = "/user_info/my_account/bonus";
    /**
     * 首页
     */
    public static String HOME_URL = IP + "/app";

    /**
     * 投资
     */
    public static String INVESTMENT_URL = IP + "/app/util/invest";
    /**
     * Same base path as INVESTMENT_URL with a getFullData suffix.
     */
    public static String MORE_INVESTMENT_URL = IP + "/app/util/invest/getFullData";
    /**
     * 忘记密码
     */
    public static String FORGETPASSWORD_URL = IP + "/app/member/user/forget_password";
    /**
     * 标信 通知公告
     */
    public static String MORE_MSGLIST = "/util/found/gonggao_list";

    /**
     * 版本更新
     */
    public static String UPDATEVERSION_URL = IP + "/app/util/version";

    /**
     * 删除用户
     */
    public static String DELETEUSER_URL = IP + "/app/user_info/my_account/delete_user";

    /**
     * 解密
     */
    public static String DECODE_URL = IP + "/app/util/decode";
    /**
     * 项目详情
     */
    public static String PROJECT_DETAIL = IP + "/app/util/invest/detail";
    /**
     * 服务安全
     */
    public static String SERVICE_URL = "/util/about/service_view";
    /**
     * Relative path with no host, like SERVICE_URL, so it needs a base prepended before use.
     */
    public static String REGISTERDETAIL_URL = "/util/about/tip_danger_view";
    /**
     * 发现页
     */
    public static String FOUND_URL = IP + "/app/util/found/menu_list";
    /**
     * 设置
     */
    public static String SETTING_URL = IP + "/app/user_info/setting";

    /**
     * 注销
     **/
    public static String LOGOUT_URL = IP + "/app/user_info/setting/logout";
    /**
     * 重置密码
     **/
    public static String RESETPW_URL = IP + "/app/user_info/setting/change_password";

    /**
     * 重置支付密码
     **/
    public static String RESETPAYPW_URL = IP + "/app/user_info/setting/re_pay_password";
    /**
     * 更换手机号
     **/
    public static String CHANGERPHONE_URL = IP + "/app/user_info/setting/re_phone";
    /**
     * Ends with "id=", so the caller appends the project id and then H5_URL2, because a query
     * string already exists, e.g. PROJECTDETAILH5 + "42" + H5_URL2 + token.
     */
    public static String PROJECTDETAILH5 = IP + "/util/invest/detail?type=android&id=";//标信详情
    /**
     * These H5 page paths sit directly under IP, without the "/app" prefix used by the JSON
     * endpoints.
     */
    public static String LEIJICHENGJIAO = IP + "/util/about/platform_data";//累计成交
    public static String XINSHOUFULI = IP + "/util/about/newbie";//新手福利
    /**
     * Starts with a question mark, so it fits URLs that have no query yet; H5_URL3 is the same
     * without a token.
     */
    public static String H5_URL = "?from=app&token=";//app与H5交互时的token
    public static String H5_URL2 = "&from=app&token=";//app与H5交互时的token 带id的时候
    public static String H5_URL3 = "?from=app";//app与H5交互时的from 不带id
    public static String KEFU=IP+"/app/user_info/my_account/kefu";//在线客服
    /**
     * Base64 key body without PEM header lines but with embedded newlines, so it needs a decoder
     * that skips line breaks or has them stripped first.
     */
    public static String KEYS = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDRhhkx30H+XYHFBI8PdooE2zhi\n" +
            "PuKTp99/ncZBRq1RW8qJ5vnzHHihXw6qiVLrmmIibJpPBazEtC0Izls3PhzGeKfm\n" +
            "PrVhoufz8c56YXxmYiNnF6U46ATRxurd4npLmcc0n0kdFWx6oiUli45LNUk75FXE\n" +
            "DFpOETY996VDO7A4QwIDAQAB";//RSA 公钥
    /**
     * Transformation string for Cipher.getInstance, the only final field here.
     */
    public static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";//RSA/ECB/PKCS1 填充方式
}
