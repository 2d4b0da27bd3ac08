package com.brirono.rzys.bean;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的登录用户 (LitePal 表): token、手机号和密码.
 */
public class User extends DataSupport {

    private String token;
    private String phone;
    private String password;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
