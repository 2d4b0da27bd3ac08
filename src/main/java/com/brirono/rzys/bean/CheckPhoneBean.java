/*
 * Carries only msg, which is readable through getMsg and never set in this class.
 */
package com.brirono.rzys.bean;

/**
 * 检查手机号接口的返回: status 0 未注册, 2 已注册, 1 出错 (msg).
 */
public class CheckPhoneBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
