/*
 * Holds a reply made of a String msg, an int status and a ResultBean of seven String values, all
 * stored and returned unchanged. msg and result stay null until their setters run, and status
 * defaults to 0.
 */
package com.brirono.rzys.bean;

public class TouziBean {


    private String msg;
    private ResultBean result;
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResultBean {

        /**
         * Every value here is a String even where it holds a number. Double.parseDouble("200.5")
         * gives 200.5, while an empty string throws NumberFormatException, so check before
         * parsing.
         */
        private String finance;
        private String lendMoney;
        private String limit_money;
        private String product_limit;
        private String remainder;
        private String remainder_invest;
        /**
         * Compare type with equals, not ==, because == tests whether two String references are the
         * same object.
         */
        private String type;

        public String getFinance() {
            return finance;
        }

        public void setFinance(String finance) {
            this.finance = finance;
        }

        public String getLendMoney() {
            return lendMoney;
        }

        public void setLendMoney(String lendMoney) {
            this.lendMoney = lendMoney;
        }

        public String getLimit_money() {
            return limit_money;
        }

        public void setLimit_money(String limit_money) {
            this.limit_money = limit_money;
        }

        public String getProduct_limit() {
            return product_limit;
        }

        public void setProduct_limit(String product_limit) {
            this.product_limit = product_limit;
        }

        public String getRemainder() {
            return remainder;
        }

        public void setRemainder(String remainder) {
            this.remainder = remainder;
        }

        public String getRemainder_invest() {
            return remainder_invest;
        }

        public void setRemainder_invest(String remainder_invest) {
            this.remainder_invest = remainder_invest;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
