/*
 * Lazily creates one JSONObject under double-checked locking and hands the same mutable instance
 * to every caller, so keys put by one caller are visible to all others.
 */
package com.brirono.rzys.utils;

import org.json.JSONObject;

/**
 * JSONObject单例
 */

public class JSONObjectUtil {
    private static JSONObject singleton;

    /*  构造器私有化，不允许通过new产生实例  */
    private JSONObjectUtil() {}
    /*  产生一个对象  */
    public static JSONObject getInstance() {

        if (singleton == null) {
            synchronized (JSONObject.class) {
                if (singleton == null) {
                    singleton = new JSONObject();
                }
            }
        }
        return singleton;
    }
}
