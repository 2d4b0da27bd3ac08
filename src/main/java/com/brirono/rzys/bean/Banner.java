/*
 * Holds a name, an image URL and a target URL. They are set together in the constructor and there
 * are no setters, so they cannot be changed afterwards.
 */
package com.brirono.rzys.bean;

public  class Banner {
    private String mName;
    private String mImgUrl;
    private String mTargetUrl;

    public Banner(String mName, String mImgUrl, String mTargetUrl) {
        this.mName = mName;
        this.mImgUrl = mImgUrl;
        this.mTargetUrl = mTargetUrl;
    }

    public String getName() {
        return mName;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }
}
