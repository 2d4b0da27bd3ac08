/*
 * Holds the home-page response with getters and no setters, so values arrive from whatever builds
 * the object. Absent fields stay null, 0 or 0.0. ListBean reuses
 * InvestmentBeanOne.ResultBean.ListBean, so project items on both screens share one type.
 */
package com.brirono.rzys.bean;

import java.util.List;

/**
 * 首页接口 (HOME_URL) 的返回: 平台数据、轮播图、图片条和项目列表.
 */
public class HomeBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private double totalAmount;
        private String newbie;
        private int has_new;
        /**
         * 服务器当前时间, "yyyy-MM-dd HH:mm:ss".
         */
        private String time;
        /**
         * These strings are kept as received, and nothing here checks their form.
         */
        private String safe;
        private String newX;
        private String news_url;
        private String more_url;
        /**
         * A single object, not a list: one image address and one link.
         */
        private ImagesBean images;
        /**
         * Carousel items. DiscoverBean.ResultBean.AdvertisementBean extends this type, so the
         * discover carousel has the same fields.
         */
        private List<AdvertisementBean> advertisement;
        private List<ListBean> list;

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getNewbie() {
            return newbie;
        }

        public int getHas_new() {
            return has_new;
        }

        public String getTime() {
            return time;
        }

        public String getSafe() {
            return safe;
        }

        public String getNewX() {
            return newX;
        }

        public String getNews_url() {
            return news_url;
        }

        public String getMore_url() {
            return more_url;
        }

        public ImagesBean getImages() {
            return images;
        }

        public List<AdvertisementBean> getAdvertisement() {
            return advertisement;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 首页中部的图片条: 图片地址和点击链接.
         */
        public static class ImagesBean {
            private String url;
            private String link;

            public String getUrl() {
                return url;
            }

            public String getLink() {
                return link;
            }
        }

        /**
         * 轮播图
         */
        public static class AdvertisementBean {
            private String imageUrl;
            private String link;
            private String title;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * 首页项目, 与投资列表的项目 (InvestmentBeanOne.ResultBean.ListBean) 字段相同. 利率是小数文本 ("0.08").
         */
        public static class ListBean extends InvestmentBeanOne.ResultBean.ListBean {
        }
    }
}
