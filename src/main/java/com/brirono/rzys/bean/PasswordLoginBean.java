/*
 * Unlike NoPasswordLoginBean it has no msg field, so only status and the token can be read.
 */
package com.brirono.rzys.bean;

/**
 * 密码登录接口的返回: status 0 时 result.token.
 */
public class PasswordLoginBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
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
