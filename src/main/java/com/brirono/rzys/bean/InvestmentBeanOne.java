/*
 * Holds a nested tree of plain values and has no logic beyond storing and returning them. The
 * outer object keeps an int status and one ResultBean, the ResultBean keeps a time string and two
 * lists, and each list element carries its own nested JiaxiBean. Every setter simply replaces the
 * stored reference and every getter hands back the same reference. No value is checked, converted
 * or defaulted, so anything never set stays at Java's default of null, 0, 0.0 or false.
 */
package com.brirono.rzys.bean;

import java.util.List;

public class InvestmentBeanOne {

    /**
     * Defaults to 0 when never set, and nothing in this class gives any status value a meaning.
     */
    private int status;
    /**
     * Null until setResult is called, so callers walking getResult().getList() must check each
     * level for null first.
     */
    private ResultBean result;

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

    /**
     * Groups the time string with two separate lists whose element types share most fields but are
     * distinct classes.
     */
    public static class ResultBean {
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * The list is stored and returned as the same object with no copy. Adding to or removing
         * from the list returned by getList therefore changes this bean's contents too.
         */
        private List<ListBean> list;

        /**
         * Under JavaBeans naming, the accessor pair getSuccess_list and setSuccess_list yields a
         * property named success_list, which matches this field name exactly.
         */
        private List<SuccessListBean> success_list;


        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<SuccessListBean> getSuccess_list() {
            return success_list;
        }

        public void setSuccess_list(List<SuccessListBean> success_list) {
            this.success_list = success_list;
        }

        /**
         * Rates, amounts and durations are kept as text, so any arithmetic is left to the caller.
         * For example, a caller reading getYearRate() gets a string such as "8.5" and must parse
         * it to 8.5 itself. If the value was never set it gets null, and Double.parseDouble(null)
         * throws NullPointerException.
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
            private String BorrowDuration;
            private String BorrowAmount;
            private String BorrowedMoney;
            private String OpenTime;
            private String BorrowDurationFront;
            /**
             * Only the reader isVip() exists and there is no setter. JavaBeans introspection
             * therefore reports a read-only property named vip, and the field stays false unless
             * something writes the field directly.
             */
            private boolean isVip;
            /**
             * The simple name JiaxiBean here resolves to ListBean.JiaxiBean, the innermost nested
             * class, not to ResultBean.JiaxiBean.
             */
            private JiaxiBean jiaxi;
            /**
             * The only numeric amount in an entry, defaulting to 0.0. Nothing here derives it from
             * BorrowAmount or BorrowedMoney, so keeping the three consistent is up to whoever sets
             * them.
             */
            private double surplusAmount;
            private String type;

            public JiaxiBean getJiaxi() {
                return jiaxi;
            }

            public void setJiaxi(JiaxiBean jiaxi) {
                this.jiaxi = jiaxi;
            }

            public boolean isVip() {
                return isVip;
            }

            public String getBorrowDurationFront() {
                return BorrowDurationFront;
            }

            /**
             * The parameter is spelled with a lower-case first letter, so the unqualified name on
             * the left refers to the field and the assignment works without this.
             */
            public void setBorrowDurationFront(String borrowDurationFront) {
                BorrowDurationFront = borrowDurationFront;
            }

            public String getBID() {
                return BID;
            }

            public void setBID(String BID) {
                this.BID = BID;
            }

            public String getBorrowTitle() {
                return BorrowTitle;
            }

            public void setBorrowTitle(String BorrowTitle) {
                this.BorrowTitle = BorrowTitle;
            }

            public String getIsNewBorrw() {
                return IsNewBorrw;
            }

            public void setIsNewBorrw(String IsNewBorrw) {
                this.IsNewBorrw = IsNewBorrw;
            }

            public String getUserGroupIDStr() {
                return UserGroupIDStr;
            }

            public void setUserGroupIDStr(String UserGroupIDStr) {
                this.UserGroupIDStr = UserGroupIDStr;
            }

            /**
             * JavaBeans introspection names this property yearRate, decapitalizing the getter
             * suffix, while the field is YearRate. Tools that map by fields and tools that map by
             * accessors therefore see different keys. getBID is the exception: two leading
             * capitals keep it as BID.
             */
            public String getYearRate() {
                return YearRate;
            }

            public void setYearRate(String YearRate) {
                this.YearRate = YearRate;
            }

            public String getRewardYearRate() {
                return RewardYearRate;
            }

            public void setRewardYearRate(String RewardYearRate) {
                this.RewardYearRate = RewardYearRate;
            }

            public String getAddRateBorrower() {
                return AddRateBorrower;
            }

            public void setAddRateBorrower(String AddRateBorrower) {
                this.AddRateBorrower = AddRateBorrower;
            }

            public String getAddRateBorrowerNewer() {
                return AddRateBorrowerNewer;
            }

            public void setAddRateBorrowerNewer(String AddRateBorrowerNewer) {
                this.AddRateBorrowerNewer = AddRateBorrowerNewer;
            }

            public String getBorrowDuration() {
                return BorrowDuration;
            }

            public void setBorrowDuration(String BorrowDuration) {
                this.BorrowDuration = BorrowDuration;
            }

            public String getBorrowAmount() {
                return BorrowAmount;
            }

            public void setBorrowAmount(String BorrowAmount) {
                this.BorrowAmount = BorrowAmount;
            }

            public String getBorrowedMoney() {
                return BorrowedMoney;
            }

            public void setBorrowedMoney(String BorrowedMoney) {
                this.BorrowedMoney = BorrowedMoney;
            }

            public String getOpenTime() {
                return OpenTime;
            }

            public void setOpenTime(String OpenTime) {
                this.OpenTime = OpenTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public double getSurplusAmount() {
                return surplusAmount;
            }

            public void setSurplusAmount(double surplusAmount) {
                this.surplusAmount = surplusAmount;
            }

            /**
             * Two plain strings, value and url. It is a type of its own, not shared with the other
             * JiaxiBean classes in this file.
             */
            public static class JiaxiBean {

                private String value;
                private String url;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Carries the same fields as ListBean except OpenTime, isVip and surplusAmount. Turning
         * one kind of entry into the other means copying field by field, and the nested JiaxiBean
         * must be rebuilt as the other class.
         */
        public static class SuccessListBean {

            public JiaxiBean getJiaxi() {
                return jiaxi;
            }

            public void setJiaxi(JiaxiBean jiaxi) {
                this.jiaxi = jiaxi;
            }

            /**
             * Declared after the accessors above. Field order has no effect on how those accessors
             * behave.
             */
            private JiaxiBean jiaxi;
            private String BorrowDurationFront;
            private String BID;
            private String BorrowTitle;
            private String IsNewBorrw;
            private String UserGroupIDStr;
            private String YearRate;
            private String RewardYearRate;
            private String AddRateBorrower;
            private String AddRateBorrowerNewer;
            private String BorrowDuration;
            private String BorrowAmount;
            private String BorrowedMoney;
            private String type;

            public String getBorrowDurationFront() {
                return BorrowDurationFront;
            }

            public void setBorrowDurationFront(String borrowDurationFront) {
                BorrowDurationFront = borrowDurationFront;
            }

            public String getBID() {
                return BID;
            }

            public void setBID(String BID) {
                this.BID = BID;
            }

            public String getBorrowTitle() {
                return BorrowTitle;
            }

            public void setBorrowTitle(String BorrowTitle) {
                this.BorrowTitle = BorrowTitle;
            }

            public String getIsNewBorrw() {
                return IsNewBorrw;
            }

            public void setIsNewBorrw(String IsNewBorrw) {
                this.IsNewBorrw = IsNewBorrw;
            }

            public String getUserGroupIDStr() {
                return UserGroupIDStr;
            }

            public void setUserGroupIDStr(String UserGroupIDStr) {
                this.UserGroupIDStr = UserGroupIDStr;
            }

            public String getYearRate() {
                return YearRate;
            }

            public void setYearRate(String YearRate) {
                this.YearRate = YearRate;
            }

            public String getRewardYearRate() {
                return RewardYearRate;
            }

            public void setRewardYearRate(String RewardYearRate) {
                this.RewardYearRate = RewardYearRate;
            }

            public String getAddRateBorrower() {
                return AddRateBorrower;
            }

            public void setAddRateBorrower(String AddRateBorrower) {
                this.AddRateBorrower = AddRateBorrower;
            }

            public String getAddRateBorrowerNewer() {
                return AddRateBorrowerNewer;
            }

            public void setAddRateBorrowerNewer(String AddRateBorrowerNewer) {
                this.AddRateBorrowerNewer = AddRateBorrowerNewer;
            }

            public String getBorrowDuration() {
                return BorrowDuration;
            }

            public void setBorrowDuration(String BorrowDuration) {
                this.BorrowDuration = BorrowDuration;
            }

            public String getBorrowAmount() {
                return BorrowAmount;
            }

            public void setBorrowAmount(String BorrowAmount) {
                this.BorrowAmount = BorrowAmount;
            }

            public String getBorrowedMoney() {
                return BorrowedMoney;
            }

            public void setBorrowedMoney(String BorrowedMoney) {
                this.BorrowedMoney = BorrowedMoney;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Same shape as ListBean.JiaxiBean but a distinct class. An instance of one cannot be
             * passed to the other's setJiaxi without building a new object.
             */
            public static class JiaxiBean {

                private String value;
                private String url;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * A third type with the same two fields. Inside ListBean and SuccessListBean the simple
         * name JiaxiBean means their own nested class, so this one can only be named from there as
         * ResultBean.JiaxiBean.
         */
        public static class JiaxiBean {

            private String value;
            private String url;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
