/*
 * Holds one response-shaped set of values: an int status, a message string and a ResultBean with
 * many string fields plus two int flags. There is no logic, so each getter returns exactly what
 * its setter last stored, or null or 0 if it was never called. Amounts and links are all kept as
 * strings, and parsing or checking them is left to whoever reads the bean.
 */
package com.brirono.rzys.bean;

public class PersionBean {

    /**
     * Defaults to 0 when never set. This class attaches no meaning to any particular value.
     */
    private int status;
    private ResultBean result;
    /**
     * Independent of ResultBean's own msg field. Setting one leaves the other unchanged, so a
     * caller must choose which message to read.
     */
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Every value is a String except isBindxw and has_new, so figures such as cumulative, withdraw
     * or freezeAmount arrive unparsed. A missing one reads as null rather than zero.
     */
    public static class ResultBean {

        private String risk_url;
        private String invest_url;
        private String payment_url;
        private String record_url;
        private String auto_url;
        private String my_bank_url;
        private String recommend_url;
        private String coupon_url;
        /**
         * Stored as text. A caller wanting a number must parse it, and must handle null when the
         * value was never set.
         */
        private String cumulative;
        private String news_url;
        private String withdraw;
        private String balance_huifu;
        private String topup_url;
        private String xw_money;
        private String amount_sum;
        /**
         * Shadows nothing; it sits alongside the outer PersionBean.msg as a second message,
         * reached through getResult().getMsg().
         */
        private String msg;
        private String risk_info;
        private String register_xw_url;
        /**
         * An int that stays 0 when never set, so an unset flag cannot be told apart from one set
         * explicitly to 0.
         */
        private int isBindxw;
        private String principalsDuein;
        private String presentedMoney;
        private String freezeAmount;
        /**
         * Also 0 when unset. Under JavaBeans naming the accessor pair getHas_new and setHas_new
         * gives a property named has_new, keeping the underscore.
         */
        private int has_new;


        public int getHas_new() {
            return has_new;
        }

        public void setHas_new(int has_new) {
            this.has_new = has_new;
        }

        public String getFreezeAmount() {
            return freezeAmount;
        }

        public void setFreezeAmount(String freezeAmount) {
            this.freezeAmount = freezeAmount;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getRisk_info() {
            return risk_info;
        }

        public void setRisk_info(String risk_info) {
            this.risk_info = risk_info;
        }

        public String getRegister_xw_url() {
            return register_xw_url;
        }

        public void setRegister_xw_url(String register_xw_url) {
            this.register_xw_url = register_xw_url;
        }

        public int getIsBindxw() {
            return isBindxw;
        }

        public void setIsBindxw(int isBindxw) {
            this.isBindxw = isBindxw;
        }

        public String getPrincipalsDuein() {
            return principalsDuein;
        }

        public void setPrincipalsDuein(String principalsDuein) {
            this.principalsDuein = principalsDuein;
        }

        public String getPresentedMoney() {
            return presentedMoney;
        }

        public void setPresentedMoney(String presentedMoney) {
            this.presentedMoney = presentedMoney;
        }

        public String getAmount_sum() {
            return amount_sum;
        }

        public void setAmount_sum(String amount_sum) {
            this.amount_sum = amount_sum;
        }

        public String getCumulative() {
            return cumulative;
        }

        public void setCumulative(String cumulative) {
            this.cumulative = cumulative;
        }

        public String getXw_money() {
            return xw_money;
        }

        public void setXw_money(String xw_money) {
            this.xw_money = xw_money;
        }

        public String getBalance_huifu() {
            return balance_huifu;
        }

        public void setBalance_huifu(String balance_huifu) {
            this.balance_huifu = balance_huifu;
        }

        public String getTopup_url() {
            return topup_url;
        }

        public void setTopup_url(String topup_url) {
            this.topup_url = topup_url;
        }

        public String getWithdraw() {
            return withdraw;
        }

        public void setWithdraw(String withdraw) {
            this.withdraw = withdraw;
        }

        public String getInvest_url() {
            return invest_url;
        }

        public void setInvest_url(String invest_url) {
            this.invest_url = invest_url;
        }

        public String getPayment_url() {
            return payment_url;
        }

        public void setPayment_url(String payment_url) {
            this.payment_url = payment_url;
        }

        public String getRecord_url() {
            return record_url;
        }

        public void setRecord_url(String record_url) {
            this.record_url = record_url;
        }

        public String getAuto_url() {
            return auto_url;
        }

        public void setAuto_url(String auto_url) {
            this.auto_url = auto_url;
        }

        public String getMy_bank_url() {
            return my_bank_url;
        }

        public void setMy_bank_url(String my_bank_url) {
            this.my_bank_url = my_bank_url;
        }

        public String getRecommend_url() {
            return recommend_url;
        }

        public void setRecommend_url(String recommend_url) {
            this.recommend_url = recommend_url;
        }

        public String getCoupon_url() {
            return coupon_url;
        }

        public void setCoupon_url(String coupon_url) {
            this.coupon_url = coupon_url;
        }

        public String getNews_url() {
            return news_url;
        }

        public void setNews_url(String news_url) {
            this.news_url = news_url;
        }

        public String getRisk_url() {
            return risk_url;
        }

        public void setRisk_url(String risk_url) {
            this.risk_url = risk_url;
        }
    }
}
