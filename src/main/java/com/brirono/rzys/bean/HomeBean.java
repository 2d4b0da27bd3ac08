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
        private String safe;
        private String newX;
        private String news_url;
        private String more_url;
        private ImagesBean images;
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
         * 首页项目, 与 InvestmentBeanOne.ResultBean.ListBean 同样的字段. 利率是小数文本 ("0.08").
         */
        public static class ListBean {
            private String BID;
            private String BorrowTitle;
            private String IsNewBorrw;
            private String UserGroupIDStr;
            private String YearRate;
            private String RewardYearRate;
            private String AddRateBorrower;
            private String AddRateBorrowerNewer;
            private String OpenTime;
            private String BorrowDurationFront;
            private boolean isVip;
            private double surplusAmount;
            private JiaxiBean jiaxi;

            public String getBID() {
                return BID;
            }

            public String getBorrowTitle() {
                return BorrowTitle;
            }

            public String getIsNewBorrw() {
                return IsNewBorrw;
            }

            public String getUserGroupIDStr() {
                return UserGroupIDStr;
            }

            public String getYearRate() {
                return YearRate;
            }

            public String getRewardYearRate() {
                return RewardYearRate;
            }

            public String getAddRateBorrower() {
                return AddRateBorrower;
            }

            public String getAddRateBorrowerNewer() {
                return AddRateBorrowerNewer;
            }

            public String getOpenTime() {
                return OpenTime;
            }

            public String getBorrowDurationFront() {
                return BorrowDurationFront;
            }

            public boolean isVip() {
                return isVip;
            }

            public double getSurplusAmount() {
                return surplusAmount;
            }

            public JiaxiBean getJiaxi() {
                return jiaxi;
            }

            /**
             * 加息活动: 标签文字和详情页地址.
             */
            public static class JiaxiBean {
                private String value;
                private String url;

                public String getValue() {
                    return value;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
