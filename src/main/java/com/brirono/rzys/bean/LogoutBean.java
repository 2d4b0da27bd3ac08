/*
 * Declares only status, exposed read-only through getStatus.
 */
package com.brirono.rzys.bean;

/**
 * 退出登录接口的返回: status 0 或 -1 都算已退出.
 */
public class LogoutBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
