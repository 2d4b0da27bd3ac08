/*
 * Holds the discover response with getters only. Nothing here assigns the fields, so values come
 * from whatever builds the object, and a missing list stays null. The three grid lists share
 * ListBean's fields so one adapter binds them all.
 */
package com.brirono.rzys.bean;

import java.util.List;

/**
 * 发现页接口 (FOUND_URL) 的返回: 三组宫格、公告跑马灯和轮播图.
 */
public class DiscoverBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * These nested classes are static, so each can be created without an enclosing instance.
     */
    public static class ResultBean {
        private List<ListBean> list;
        private List<List2Bean> list2;
        private List<List3Bean> list3;
        /**
         * Announcement items carry only a title and url, unlike grid items, which also carry an
         * image.
         */
        private List<FoundListBean> found_list;
        private List<AdvertisementBean> advertisement;

        public List<ListBean> getList() {
            return list;
        }

        public List<List2Bean> getList2() {
            return list2;
        }

        public List<List3Bean> getList3() {
            return list3;
        }

        public List<FoundListBean> getFound_list() {
            return found_list;
        }

        public List<AdvertisementBean> getAdvertisement() {
            return advertisement;
        }

        /**
         * 宫格项: 标题、图片地址和点击打开的页面地址.
         */
        public static class ListBean {
            private String title;
            private String img;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * 第二组宫格, 字段同 ListBean.
         */
        public static class List2Bean extends ListBean {
        }

        /**
         * 房产宫格, 字段同 ListBean.
         */
        public static class List3Bean extends ListBean {
        }

        /**
         * 公告: 标题和地址.
         */
        public static class FoundListBean {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * 轮播图, 字段同首页的 HomeBean.ResultBean.AdvertisementBean.
         */
        public static class AdvertisementBean extends HomeBean.ResultBean.AdvertisementBean {
        }
    }
}
