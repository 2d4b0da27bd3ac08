/*
 * Holds a reply as mutable data: an int status and a ResultBean of String values plus one int. No
 * setter validates or transforms its argument. result stays null until setResult is called, so
 * readers must check it before calling ResultBean accessors.
 */
package com.brirono.rzys.bean;

public class SettingBean {


    private ResultBean result;
    /**
     * Defaults to 0 if never set, which is the same as an explicit 0.
     */
    private int status;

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

        private String BelongBank;
        /**
         * Held as a String, so any leading zeros in the value survive. Converting it to a number
         * would lose them, for example "0123" becomes 123.
         */
        private String CardNumbers;
        private String MobileNum;
        private String TrueName;
        private String UserName;
        private String bank_url;
        /**
         * The only int in ResultBean. It is 0 both when unset and when set to 0, so those two
         * cases read the same.
         */
        private int is_bind;
        private String mobile_url;
        private String platform_mobileNum;

        public String getPlatform_mobileNum() {
            return platform_mobileNum;
        }

        public void setPlatform_mobileNum(String platform_mobileNum) {
            this.platform_mobileNum = platform_mobileNum;
        }

        public String getMobile_url() {
            return mobile_url;
        }

        public void setMobile_url(String mobile_url) {
            this.mobile_url = mobile_url;
        }

        public int getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(int is_bind) {
            this.is_bind = is_bind;
        }

        public String getBelongBank() {
            return BelongBank;
        }

        public void setBelongBank(String BelongBank) {
            this.BelongBank = BelongBank;
        }

        public String getCardNumbers() {
            return CardNumbers;
        }

        public void setCardNumbers(String CardNumbers) {
            this.CardNumbers = CardNumbers;
        }

        public String getMobileNum() {
            return MobileNum;
        }

        public void setMobileNum(String MobileNum) {
            this.MobileNum = MobileNum;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getBank_url() {
            return bank_url;
        }

        public void setBank_url(String bank_url) {
            this.bank_url = bank_url;
        }
    }
}
