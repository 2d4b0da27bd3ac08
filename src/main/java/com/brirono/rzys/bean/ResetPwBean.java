/*
 * Only status is declared, and it is read through getStatus.
 */
package com.brirono.rzys.bean;

/**
 * 修改登录密码接口的返回: status 0 成功.
 */
public class ResetPwBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
