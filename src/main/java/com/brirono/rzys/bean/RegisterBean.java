/*
 * Read-only holder of status, msg and a result carrying the token and two page addresses. No
 * setters exist, so an instance gets its values from outside.
 */
package com.brirono.rzys.bean;

/**
 * 注册接口的返回: token 和注册后要打开的风险测评、新网开户页面地址.
 */
public class RegisterBean {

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

    /**
     * Static, so it can be created without a RegisterBean instance.
     */
    public static class ResultBean {
        private String token;
        private String register_risk_url;
        private String register_xw_url;

        public String getToken() {
            return token;
        }

        public String getRegister_risk_url() {
            return register_risk_url;
        }

        public String getRegister_xw_url() {
            return register_xw_url;
        }
    }
}
