/*
 * Unlike the response beans it has setters, so code can build an instance before saving it through
 * DataSupport's methods.
 */
package com.brirono.rzys.bean;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的登录用户 (LitePal 表): token 和手机号 (密码不保存).
 */
public class User extends DataSupport {

    private String token;
    private String phone;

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
}
