/*
 * Holds a nested reply as plain mutable data: an outer object with an int status and a ResultBean,
 * which carries one BorrowBean plus page-level values. No setter checks, trims or converts its
 * argument, and no method reads any field but its own. A reader goes getResult(), then
 * getBorrow(), then the wanted getter, and must check each step for null, because no nested object
 * is created until its setter runs. Both nested classes are static, so each can be built and
 * filled on its own, in any order, and attached afterwards.
 */
package com.brirono.rzys.bean;

import java.util.List;

/**
 * Describe:第二版借款详情
 */

public class ProjectDetailBeantwo {


    /**
     * Null until setResult is called. getResult hands back this same reference, so changes made
     * through the returned object show up here too.
     */
    private ResultBean result;
    /**
     * Defaults to 0 when never set, so a reader cannot tell an unset status from one set to 0. No
     * range is checked.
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

    /**
     * Static, so it can be created without an outer ProjectDetailBeantwo instance and attached
     * later through setResult.
     */
    public static class ResultBean {

        /**
         * Read through isVip() and written through setVip(), so the bean property name is vip
         * rather than isVip. Defaults to false.
         */
        private boolean isVip;
        /**
         * The *_url fields are plain Strings that are never parsed here, so any text, including
         * null or an empty string, is stored as given.
         */
        private String contract_url;
        /**
         * The field name is capitalised, but the accessors are getAmount and setAmount. Because it
         * is a double, sums such as 0.1 + 0.2 give 0.30000000000000004 rather than 0.3, so round
         * before showing or comparing.
         */
        private double Amount;
        /**
         * The only link from this object to a BorrowBean. It is null until setBorrow runs, so a
         * chain like getResult().getBorrow() needs a null check at both steps.
         */
        private BorrowBean borrow;
        /**
         * The element type is unknown: callers can read items only as Object, and the only value
         * the list's add method would accept is null. Null until set.
         */
        private List<?> bonus;
        /**
         * The int fields coupon, is_login and money default to 0, which is the same value an
         * explicit 0 gives.
         */
        private int coupon;
        private String coupon_url;
        private String invest_info;
        private String invest_url;
        private int is_login;
        private String lend;
        private String member_his;
        /**
         * Unlike Amount, this is an int, so a fractional value must be cast on the way in. For
         * example, (int) 12.9 becomes 12.
         */
        private int money;
        private String return_url;
        private String news_url;

        /**
         * Returns the stored list itself, not a copy, so edits the caller makes change this bean's
         * list.
         */
        public List<?> getBonus() {
            return bonus;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list are
         * seen here.
         */
        public void setBonus(List<?> bonus) {
            this.bonus = bonus;
        }

        public boolean isVip() {
            return isVip;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }

        public String getContract_url() {
            return contract_url;
        }

        public void setContract_url(String contract_url) {
            this.contract_url = contract_url;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public BorrowBean getBorrow() {
            return borrow;
        }

        public void setBorrow(BorrowBean borrow) {
            this.borrow = borrow;
        }

        public int getCoupon() {
            return coupon;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }

        public String getCoupon_url() {
            return coupon_url;
        }

        public void setCoupon_url(String coupon_url) {
            this.coupon_url = coupon_url;
        }

        public String getInvest_info() {
            return invest_info;
        }

        public void setInvest_info(String invest_info) {
            this.invest_info = invest_info;
        }

        public String getInvest_url() {
            return invest_url;
        }

        public void setInvest_url(String invest_url) {
            this.invest_url = invest_url;
        }

        /**
         * Returns 0 if setIs_login was never called.
         */
        public int getIs_login() {
            return is_login;
        }

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public String getLend() {
            return lend;
        }

        public void setLend(String lend) {
            this.lend = lend;
        }

        public String getMember_his() {
            return member_his;
        }

        public void setMember_his(String member_his) {
            this.member_his = member_his;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getNews_url() {
            return news_url;
        }

        public void setNews_url(String news_url) {
            this.news_url = news_url;
        }

        public String getReturn_url() {
            return return_url;
        }

        public void setReturn_url(String return_url) {
            this.return_url = return_url;
        }

        /**
         * A static holder with one double and otherwise String fields. Apart from surplusAmount,
         * every numeric-looking value reaches callers as text and must be parsed before any
         * arithmetic.
         */
        public static class BorrowBean {

            /**
             * Every String field here is stored exactly as given. Double.parseDouble("8.5") gives
             * 8.5, but a null value throws NullPointerException and text such as "abc" throws
             * NumberFormatException, so guard before parsing.
             */
            private String AddRateBorrower;
            private String AddRateBorrowerNewer;
            private String AntiGuaranteeWay;
            private String BID;
            private String BeginBorrowDuration;
            private String BelongPlace;
            private String BiaoType;
            private String Billedge;
            /**
             * Compared as strings, "500" sorts after "1000", because '5' is greater than '1'.
             * Parse amounts like this before ordering them.
             */
            private String BorrowAmount;
            private String BorrowDuration;
            private String BorrowDurationFront;
            private String BorrowPurpose;
            /**
             * BorrowTime, CloseTime, CreateTime, OnlineTime and OpenTime are plain Strings with no
             * enforced format. compareTo orders them character by character, so "9" sorts after
             * "10" unless every value has the same fixed width.
             */
            private String BorrowTime;
            private String BorrowTitle;
            private String BorrowType;
            private String BorrowedMoney;
            private String CloseTime;
            private String CompanyDetails;
            private String CreateTime;
            private String Creditor_File;
            private String Creditor_People;
            private String DanBaoFeeForTrouble;
            private String Description;
            private String FromDepartment;
            private String HeTong;
            private String HeTongNumber;
            private String InterestYearDays;
            /**
             * IsClear, IsCompany, IsNewBorrw, IsShowBusinessUseAgement and IsSuccess are Strings,
             * not booleans. Any test on them is a string comparison, and putting the literal
             * first, as in literal.equals(getIsClear()), returns false instead of throwing when
             * the field is null.
             */
            private String IsClear;
            private String IsCompany;
            private String IsNewBorrw;
            private String IsShowBusinessUseAgement;
            private String IsSuccess;
            private String ItemType;
            private String LastTimeReturn;
            private String LineOriginalCred;
            private String MaxOriginalCost;
            private String MemberSum;
            private String MinMoney;
            private String NewBorrowMaxMoney;
            private String OnlineTime;
            private String OpenTime;
            private String OtherPurpose;
            private String PayInterest;
            private String PayManageMoney;
            private String PaymentBaozhang;
            private String PaymentSource;
            private String RecommendNum;
            private String ReturnType;
            private String RewardYearRate;
            private String ServiceFeeForTrouble;
            private String ServiceFeeRate;
            private String ShengHeStatus;
            private String TrustAmount;
            private String UnscCode;
            private String UserGroupIDStr;
            private String UserInfoAll;
            private String UserName;
            private String ViewCounts;
            private String YearRate;
            private String bankStatus;
            private String companyName;
            /**
             * The only double in BorrowBean. It defaults to 0.0, so a value that was never set and
             * a real 0.0 look the same.
             */
            private double surplusAmount;

            /**
             * These accessors sit between field declarations. Where a member appears in the class
             * body has no effect on behaviour.
             */
            public double getSurplusAmount() {
                return surplusAmount;
            }

            public void setSurplusAmount(double surplusAmount) {
                this.surplusAmount = surplusAmount;
            }

            /**
             * Declared after the accessors above, but like every other reference field here it is
             * null until its setter runs.
             */
            private String itemNum;

            private String usageOfLoan;

            public String getAddRateBorrower() {
                return AddRateBorrower;
            }

            /**
             * Every setter in this class assigns its argument directly, with no null check,
             * trimming or parsing, so whatever is passed is what the matching getter returns.
             */
            public void setAddRateBorrower(String AddRateBorrower) {
                this.AddRateBorrower = AddRateBorrower;
            }

            public String getAddRateBorrowerNewer() {
                return AddRateBorrowerNewer;
            }

            public void setAddRateBorrowerNewer(String AddRateBorrowerNewer) {
                this.AddRateBorrowerNewer = AddRateBorrowerNewer;
            }

            public String getAntiGuaranteeWay() {
                return AntiGuaranteeWay;
            }

            public void setAntiGuaranteeWay(String AntiGuaranteeWay) {
                this.AntiGuaranteeWay = AntiGuaranteeWay;
            }

            public String getBID() {
                return BID;
            }

            public void setBID(String BID) {
                this.BID = BID;
            }

            public String getBeginBorrowDuration() {
                return BeginBorrowDuration;
            }

            public void setBeginBorrowDuration(String BeginBorrowDuration) {
                this.BeginBorrowDuration = BeginBorrowDuration;
            }

            public String getBelongPlace() {
                return BelongPlace;
            }

            public void setBelongPlace(String BelongPlace) {
                this.BelongPlace = BelongPlace;
            }

            public String getBiaoType() {
                return BiaoType;
            }

            public void setBiaoType(String BiaoType) {
                this.BiaoType = BiaoType;
            }

            public String getBilledge() {
                return Billedge;
            }

            public void setBilledge(String Billedge) {
                this.Billedge = Billedge;
            }

            /**
             * Returns the text form. For exact sums, parse it with new BigDecimal: new
             * BigDecimal("10000.50") keeps both decimals exactly, whereas a double may not.
             */
            public String getBorrowAmount() {
                return BorrowAmount;
            }

            public void setBorrowAmount(String BorrowAmount) {
                this.BorrowAmount = BorrowAmount;
            }

            public String getBorrowDuration() {
                return BorrowDuration;
            }

            public void setBorrowDuration(String BorrowDuration) {
                this.BorrowDuration = BorrowDuration;
            }

            public String getBorrowDurationFront() {
                return BorrowDurationFront;
            }

            public void setBorrowDurationFront(String BorrowDurationFront) {
                this.BorrowDurationFront = BorrowDurationFront;
            }

            public String getBorrowPurpose() {
                return BorrowPurpose;
            }

            public void setBorrowPurpose(String BorrowPurpose) {
                this.BorrowPurpose = BorrowPurpose;
            }

            public String getBorrowTime() {
                return BorrowTime;
            }

            public void setBorrowTime(String BorrowTime) {
                this.BorrowTime = BorrowTime;
            }

            public String getBorrowTitle() {
                return BorrowTitle;
            }

            public void setBorrowTitle(String BorrowTitle) {
                this.BorrowTitle = BorrowTitle;
            }

            public String getBorrowType() {
                return BorrowType;
            }

            public void setBorrowType(String BorrowType) {
                this.BorrowType = BorrowType;
            }

            public String getBorrowedMoney() {
                return BorrowedMoney;
            }

            public void setBorrowedMoney(String BorrowedMoney) {
                this.BorrowedMoney = BorrowedMoney;
            }

            public String getCloseTime() {
                return CloseTime;
            }

            public void setCloseTime(String CloseTime) {
                this.CloseTime = CloseTime;
            }

            public String getCompanyDetails() {
                return CompanyDetails;
            }

            public void setCompanyDetails(String CompanyDetails) {
                this.CompanyDetails = CompanyDetails;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getCreditor_File() {
                return Creditor_File;
            }

            public void setCreditor_File(String Creditor_File) {
                this.Creditor_File = Creditor_File;
            }

            public String getCreditor_People() {
                return Creditor_People;
            }

            public void setCreditor_People(String Creditor_People) {
                this.Creditor_People = Creditor_People;
            }

            public String getDanBaoFeeForTrouble() {
                return DanBaoFeeForTrouble;
            }

            public void setDanBaoFeeForTrouble(String DanBaoFeeForTrouble) {
                this.DanBaoFeeForTrouble = DanBaoFeeForTrouble;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getFromDepartment() {
                return FromDepartment;
            }

            public void setFromDepartment(String FromDepartment) {
                this.FromDepartment = FromDepartment;
            }

            public String getHeTong() {
                return HeTong;
            }

            public void setHeTong(String HeTong) {
                this.HeTong = HeTong;
            }

            public String getHeTongNumber() {
                return HeTongNumber;
            }

            public void setHeTongNumber(String HeTongNumber) {
                this.HeTongNumber = HeTongNumber;
            }

            /**
             * A String, so the parse method must match the text. Integer.parseInt("30") gives 30,
             * but "30.0" throws NumberFormatException.
             */
            public String getInterestYearDays() {
                return InterestYearDays;
            }

            public void setInterestYearDays(String InterestYearDays) {
                this.InterestYearDays = InterestYearDays;
            }

            public String getIsClear() {
                return IsClear;
            }

            public void setIsClear(String IsClear) {
                this.IsClear = IsClear;
            }

            public String getIsCompany() {
                return IsCompany;
            }

            public void setIsCompany(String IsCompany) {
                this.IsCompany = IsCompany;
            }

            public String getIsNewBorrw() {
                return IsNewBorrw;
            }

            public void setIsNewBorrw(String IsNewBorrw) {
                this.IsNewBorrw = IsNewBorrw;
            }

            public String getIsShowBusinessUseAgement() {
                return IsShowBusinessUseAgement;
            }

            public void setIsShowBusinessUseAgement(String IsShowBusinessUseAgement) {
                this.IsShowBusinessUseAgement = IsShowBusinessUseAgement;
            }

            public String getIsSuccess() {
                return IsSuccess;
            }

            public void setIsSuccess(String IsSuccess) {
                this.IsSuccess = IsSuccess;
            }

            public String getItemType() {
                return ItemType;
            }

            public void setItemType(String ItemType) {
                this.ItemType = ItemType;
            }

            public String getLastTimeReturn() {
                return LastTimeReturn;
            }

            public void setLastTimeReturn(String LastTimeReturn) {
                this.LastTimeReturn = LastTimeReturn;
            }

            public String getLineOriginalCred() {
                return LineOriginalCred;
            }

            public void setLineOriginalCred(String LineOriginalCred) {
                this.LineOriginalCred = LineOriginalCred;
            }

            public String getMaxOriginalCost() {
                return MaxOriginalCost;
            }

            public void setMaxOriginalCost(String MaxOriginalCost) {
                this.MaxOriginalCost = MaxOriginalCost;
            }

            public String getMemberSum() {
                return MemberSum;
            }

            public void setMemberSum(String MemberSum) {
                this.MemberSum = MemberSum;
            }

            /**
             * Any comparison with a number needs parsing first, because as strings "50" sorts
             * after "100".
             */
            public String getMinMoney() {
                return MinMoney;
            }

            public void setMinMoney(String MinMoney) {
                this.MinMoney = MinMoney;
            }

            public String getNewBorrowMaxMoney() {
                return NewBorrowMaxMoney;
            }

            public void setNewBorrowMaxMoney(String NewBorrowMaxMoney) {
                this.NewBorrowMaxMoney = NewBorrowMaxMoney;
            }

            public String getOnlineTime() {
                return OnlineTime;
            }

            public void setOnlineTime(String OnlineTime) {
                this.OnlineTime = OnlineTime;
            }

            public String getOpenTime() {
                return OpenTime;
            }

            public void setOpenTime(String OpenTime) {
                this.OpenTime = OpenTime;
            }

            public String getOtherPurpose() {
                return OtherPurpose;
            }

            public void setOtherPurpose(String OtherPurpose) {
                this.OtherPurpose = OtherPurpose;
            }

            public String getPayInterest() {
                return PayInterest;
            }

            public void setPayInterest(String PayInterest) {
                this.PayInterest = PayInterest;
            }

            public String getPayManageMoney() {
                return PayManageMoney;
            }

            public void setPayManageMoney(String PayManageMoney) {
                this.PayManageMoney = PayManageMoney;
            }

            public String getPaymentBaozhang() {
                return PaymentBaozhang;
            }

            public void setPaymentBaozhang(String PaymentBaozhang) {
                this.PaymentBaozhang = PaymentBaozhang;
            }

            public String getPaymentSource() {
                return PaymentSource;
            }

            public void setPaymentSource(String PaymentSource) {
                this.PaymentSource = PaymentSource;
            }

            public String getRecommendNum() {
                return RecommendNum;
            }

            public void setRecommendNum(String RecommendNum) {
                this.RecommendNum = RecommendNum;
            }

            public String getReturnType() {
                return ReturnType;
            }

            public void setReturnType(String ReturnType) {
                this.ReturnType = ReturnType;
            }

            public String getRewardYearRate() {
                return RewardYearRate;
            }

            public void setRewardYearRate(String RewardYearRate) {
                this.RewardYearRate = RewardYearRate;
            }

            public String getServiceFeeForTrouble() {
                return ServiceFeeForTrouble;
            }

            public void setServiceFeeForTrouble(String ServiceFeeForTrouble) {
                this.ServiceFeeForTrouble = ServiceFeeForTrouble;
            }

            public String getServiceFeeRate() {
                return ServiceFeeRate;
            }

            public void setServiceFeeRate(String ServiceFeeRate) {
                this.ServiceFeeRate = ServiceFeeRate;
            }

            public String getShengHeStatus() {
                return ShengHeStatus;
            }

            public void setShengHeStatus(String ShengHeStatus) {
                this.ShengHeStatus = ShengHeStatus;
            }

            public String getTrustAmount() {
                return TrustAmount;
            }

            public void setTrustAmount(String TrustAmount) {
                this.TrustAmount = TrustAmount;
            }

            public String getUnscCode() {
                return UnscCode;
            }

            public void setUnscCode(String UnscCode) {
                this.UnscCode = UnscCode;
            }

            public String getUserGroupIDStr() {
                return UserGroupIDStr;
            }

            public void setUserGroupIDStr(String UserGroupIDStr) {
                this.UserGroupIDStr = UserGroupIDStr;
            }

            public String getUserInfoAll() {
                return UserInfoAll;
            }

            public void setUserInfoAll(String UserInfoAll) {
                this.UserInfoAll = UserInfoAll;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getViewCounts() {
                return ViewCounts;
            }

            public void setViewCounts(String ViewCounts) {
                this.ViewCounts = ViewCounts;
            }

            /**
             * Double.parseDouble("8.5") gives 8.5. Any extra characters in the text, such as a
             * trailing symbol, would make that parse throw.
             */
            public String getYearRate() {
                return YearRate;
            }

            public void setYearRate(String YearRate) {
                this.YearRate = YearRate;
            }

            /**
             * Lower-camel field among capitalised ones. It defaults to null like the rest and is
             * returned unchanged.
             */
            public String getBankStatus() {
                return bankStatus;
            }

            public void setBankStatus(String bankStatus) {
                this.bankStatus = bankStatus;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getItemNum() {
                return itemNum;
            }

            public void setItemNum(String itemNum) {
                this.itemNum = itemNum;
            }

            public String getUsageOfLoan() {
                return usageOfLoan;
            }

            public void setUsageOfLoan(String usageOfLoan) {
                this.usageOfLoan = usageOfLoan;
            }
        }
    }
}
