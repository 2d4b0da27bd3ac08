/*
 * Holds status and a nested result whose url is read through getResult().getUrl(). result is null
 * until it is filled.
 */
package com.brirono.rzys.bean;

/**
 * 重置交易密码接口的返回: result.url 是重置页面.
 */
public class ResetpaypwBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
