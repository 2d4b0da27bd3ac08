/*
 * Holds a reply with an int status and a ResultBean of version values, stored and returned without
 * checks. result is null until setResult runs.
 */
package com.brirono.rzys.bean;

public class UpDataVersionBean {


    private ResultBean result;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String android_download_url;
        /**
         * The Android versions are ints, so they compare numerically: 12 > 9 holds. The iOS
         * versions below are Strings, where "12".compareTo("9") is negative, so they need parsing
         * or a part-by-part compare before ordering.
         */
        private int android_version;
        /**
         * Defaults to 0 when unset, so any positive android_version compares as larger than an
         * unfilled minimum.
         */
        private int android_min_version;
        private String ios_version;
        private String ios_min_version;

        public String getIos_min_version() {
            return ios_min_version;
        }

        public void setIos_min_version(String ios_min_version) {
            this.ios_min_version = ios_min_version;
        }

        public String getIos_version() {
            return ios_version;
        }

        public void setIos_version(String ios_version) {
            this.ios_version = ios_version;
        }

        public String getAndroid_download_url() {
            return android_download_url;
        }

        public void setAndroid_download_url(String android_download_url) {
            this.android_download_url = android_download_url;
        }

        public int getAndroid_version() {
            return android_version;
        }

        public void setAndroid_version(int android_version) {
            this.android_version = android_version;
        }

        public int getAndroid_min_version() {
            return android_min_version;
        }

        public void setAndroid_min_version(int android_min_version) {
            this.android_min_version = android_min_version;
        }
    }
}
