/*
 * Declares only result and its url, and both stay null unless the object is filled from outside.
 */
package com.brirono.rzys.bean;

/**
 * 投资接口的返回: result.url 是确认投资页面.
 */
public class InvestBean {

    private ResultBean result;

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
