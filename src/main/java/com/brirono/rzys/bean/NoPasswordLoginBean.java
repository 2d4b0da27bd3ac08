/*
 * Has the same layout as PasswordLoginBean plus a msg field. All fields are read-only, and result
 * stays null unless it is filled.
 */
package com.brirono.rzys.bean;

/**
 * 验证码登录接口的返回: status 0 时 result.token, 否则 msg.
 */
public class NoPasswordLoginBean {

    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
