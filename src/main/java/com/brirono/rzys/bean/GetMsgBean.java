/*
 * Holds only status, which is read-only through getStatus.
 */
package com.brirono.rzys.bean;

/**
 * 短信验证码接口的返回: status 0 已发送, 1 图形验证码错误.
 */
public class GetMsgBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
