/*
 * Holds a nested response tree: a top-level int status beside a ResultBean. The ResultBean carries
 * a newbie string, an int total amount and a list of ListBean records, each with sixty-two String
 * fields. Every class is a plain mutable holder with only the implicit no-argument constructor,
 * private fields, and one public getter and setter per field. No method validates, converts or
 * copies a value, so an unset object field reads as null and an unset int reads as 0. To read a
 * record, a caller goes from getResult to getList to one element, and must check for null at each
 * step.
 */
package com.brirono.rzys.bean;

import java.util.List;

public class HomeBeanone {

    /**
     * Stays null until setResult is called, so getResult().getList() throws on a bean whose result
     * was never filled in.
     */
    private ResultBean result;
    /**
     * A primitive int, so a bean whose status was never set reads 0, and that cannot be told apart
     * from an explicit status of 0.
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
     * Static, so it can be created on its own without an outer HomeBeanone instance, and it shares
     * no state with one.
     */
    public static class ResultBean {

        /**
         * Kept as raw text, and nothing here checks what it contains.
         */
        private String newbie;
        /**
         * Unlike the amount-like fields in ListBean, this is an int, so it holds only whole
         * numbers within the int range and defaults to 0.
         */
        private int totalAmount;

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Stays null until setList is called. getList returns this same reference, so changes a
         * caller makes to the returned list show up in the bean.
         */
        private List<ListBean> list;

        public String getNewbie() {
            return newbie;
        }

        public void setNewbie(String newbie) {
            this.newbie = newbie;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list itself rather than a copy, so later changes to the passed list
         * are visible through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field is a String, including those named as amounts, rates, times and flags.
         * Callers must convert values to numbers, dates or booleans themselves, and must handle
         * both null and text that does not parse.
         */
        public static class ListBean {

            /**
             * Field names keep their mixed casing, underscores and spelling as written. Each
             * accessor upper-cases only the first letter, so bankStatus is read with getBankStatus
             * and Creditor_File with getCreditor_File.
             */
            private String BorrowTitle;
            private String ItemType;
            private String BID;
            private String UnscCode;
            private String AddRateBorrowerNewer;
            private String AddRateBorrower;
            private String BorrowPurpose;
            private String OtherPurpose;
            private String BorrowTime;
            private String BorrowAmount;
            private String BorrowDuration;
            private String YearRate;
            private String BorrowType;
            private String Billedge;
            private String InterestYearDays;
            private String CreateTime;
            private String HeTongNumber;
            private String MaxOriginalCost;
            private String IsSuccess;
            private String OpenTime;
            private String CloseTime;
            private String IsClear;
            private String ShengHeStatus;
            private String AntiGuaranteeWay;
            private String LineOriginalCred;
            private String IsShowBusinessUseAgement;
            private String UserName;
            private String PaymentSource;
            private String PaymentBaozhang;
            private String UserInfoAll;
            private String UserGroupIDStr;
            private String RecommendNum;
            private String MinMoney;
            private String IsCompany;
            private String ViewCounts;
            private String BorrowedMoney;
            private String PayInterest;
            private String PayManageMoney;
            private String OnlineTime;
            private String BelongPlace;
            private String LastTimeReturn;
            private String ServiceFeeForTrouble;
            private String BorrowDurationFront;
            private String IsNewBorrw;
            private String NewBorrowMaxMoney;
            private String HeTong;
            private String BeginBorrowDuration;
            private String BiaoType;
            private String bankStatus;
            private String usageOfLoan;
            private String itemNum;
            private String companyName;
            private String ServiceFeeRate;
            private String FromDepartment;
            private String DanBaoFeeForTrouble;
            private String ReturnType;
            private String TrustAmount;
            private String Description;
            private String RewardYearRate;
            private String Creditor_File;
            private String Creditor_People;
            private String CompanyDetails;

            public String getBorrowTitle() {
                return BorrowTitle;
            }

            /**
             * Like every setter in this class, it overwrites the field without any check, so
             * passing null clears the value.
             */
            public void setBorrowTitle(String BorrowTitle) {
                this.BorrowTitle = BorrowTitle;
            }

            public String getItemType() {
                return ItemType;
            }

            public void setItemType(String ItemType) {
                this.ItemType = ItemType;
            }

            public String getBID() {
                return BID;
            }

            public void setBID(String BID) {
                this.BID = BID;
            }

            public String getUnscCode() {
                return UnscCode;
            }

            public void setUnscCode(String UnscCode) {
                this.UnscCode = UnscCode;
            }

            public String getAddRateBorrowerNewer() {
                return AddRateBorrowerNewer;
            }

            public void setAddRateBorrowerNewer(String AddRateBorrowerNewer) {
                this.AddRateBorrowerNewer = AddRateBorrowerNewer;
            }

            public String getAddRateBorrower() {
                return AddRateBorrower;
            }

            public void setAddRateBorrower(String AddRateBorrower) {
                this.AddRateBorrower = AddRateBorrower;
            }

            public String getBorrowPurpose() {
                return BorrowPurpose;
            }

            public void setBorrowPurpose(String BorrowPurpose) {
                this.BorrowPurpose = BorrowPurpose;
            }

            public String getOtherPurpose() {
                return OtherPurpose;
            }

            public void setOtherPurpose(String OtherPurpose) {
                this.OtherPurpose = OtherPurpose;
            }

            public String getBorrowTime() {
                return BorrowTime;
            }

            public void setBorrowTime(String BorrowTime) {
                this.BorrowTime = BorrowTime;
            }

            /**
             * Returns the stored text unchanged. A value such as "10000.00" needs parsing, for
             * example with BigDecimal, before any arithmetic, and a null value makes that parse
             * throw.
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

            /**
             * The rate is kept as text, so comparing two rates as strings orders them by
             * character. For example, "9.5" sorts after "12.0", so parse both before comparing.
             */
            public String getYearRate() {
                return YearRate;
            }

            public void setYearRate(String YearRate) {
                this.YearRate = YearRate;
            }

            public String getBorrowType() {
                return BorrowType;
            }

            public void setBorrowType(String BorrowType) {
                this.BorrowType = BorrowType;
            }

            public String getBilledge() {
                return Billedge;
            }

            public void setBilledge(String Billedge) {
                this.Billedge = Billedge;
            }

            public String getInterestYearDays() {
                return InterestYearDays;
            }

            public void setInterestYearDays(String InterestYearDays) {
                this.InterestYearDays = InterestYearDays;
            }

            /**
             * The time stays in whatever text form it was stored in. No parsing, formatting or
             * time zone is applied here.
             */
            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getHeTongNumber() {
                return HeTongNumber;
            }

            public void setHeTongNumber(String HeTongNumber) {
                this.HeTongNumber = HeTongNumber;
            }

            public String getMaxOriginalCost() {
                return MaxOriginalCost;
            }

            public void setMaxOriginalCost(String MaxOriginalCost) {
                this.MaxOriginalCost = MaxOriginalCost;
            }

            /**
             * The flag is a String, not a boolean. Callers must compare it against an expected
             * literal, and a null value matches none of them.
             */
            public String getIsSuccess() {
                return IsSuccess;
            }

            public void setIsSuccess(String IsSuccess) {
                this.IsSuccess = IsSuccess;
            }

            public String getOpenTime() {
                return OpenTime;
            }

            public void setOpenTime(String OpenTime) {
                this.OpenTime = OpenTime;
            }

            public String getCloseTime() {
                return CloseTime;
            }

            public void setCloseTime(String CloseTime) {
                this.CloseTime = CloseTime;
            }

            /**
             * Unset reads as null rather than false, so any test on it has to treat null as its
             * own case.
             */
            public String getIsClear() {
                return IsClear;
            }

            public void setIsClear(String IsClear) {
                this.IsClear = IsClear;
            }

            public String getShengHeStatus() {
                return ShengHeStatus;
            }

            public void setShengHeStatus(String ShengHeStatus) {
                this.ShengHeStatus = ShengHeStatus;
            }

            public String getAntiGuaranteeWay() {
                return AntiGuaranteeWay;
            }

            public void setAntiGuaranteeWay(String AntiGuaranteeWay) {
                this.AntiGuaranteeWay = AntiGuaranteeWay;
            }

            public String getLineOriginalCred() {
                return LineOriginalCred;
            }

            public void setLineOriginalCred(String LineOriginalCred) {
                this.LineOriginalCred = LineOriginalCred;
            }

            public String getIsShowBusinessUseAgement() {
                return IsShowBusinessUseAgement;
            }

            public void setIsShowBusinessUseAgement(String IsShowBusinessUseAgement) {
                this.IsShowBusinessUseAgement = IsShowBusinessUseAgement;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getPaymentSource() {
                return PaymentSource;
            }

            public void setPaymentSource(String PaymentSource) {
                this.PaymentSource = PaymentSource;
            }

            public String getPaymentBaozhang() {
                return PaymentBaozhang;
            }

            public void setPaymentBaozhang(String PaymentBaozhang) {
                this.PaymentBaozhang = PaymentBaozhang;
            }

            public String getUserInfoAll() {
                return UserInfoAll;
            }

            public void setUserInfoAll(String UserInfoAll) {
                this.UserInfoAll = UserInfoAll;
            }

            public String getUserGroupIDStr() {
                return UserGroupIDStr;
            }

            public void setUserGroupIDStr(String UserGroupIDStr) {
                this.UserGroupIDStr = UserGroupIDStr;
            }

            public String getRecommendNum() {
                return RecommendNum;
            }

            public void setRecommendNum(String RecommendNum) {
                this.RecommendNum = RecommendNum;
            }

            /**
             * A minimum held as text. To check an entered amount against it, both sides must be
             * parsed to numbers; comparing strings would rank "50" above "100".
             */
            public String getMinMoney() {
                return MinMoney;
            }

            public void setMinMoney(String MinMoney) {
                this.MinMoney = MinMoney;
            }

            public String getIsCompany() {
                return IsCompany;
            }

            public void setIsCompany(String IsCompany) {
                this.IsCompany = IsCompany;
            }

            /**
             * A count held as text. Incrementing it means parsing, adding and formatting back, and
             * the setter accepts any text, including text that is not a number.
             */
            public String getViewCounts() {
                return ViewCounts;
            }

            public void setViewCounts(String ViewCounts) {
                this.ViewCounts = ViewCounts;
            }

            public String getBorrowedMoney() {
                return BorrowedMoney;
            }

            public void setBorrowedMoney(String BorrowedMoney) {
                this.BorrowedMoney = BorrowedMoney;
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

            public String getOnlineTime() {
                return OnlineTime;
            }

            public void setOnlineTime(String OnlineTime) {
                this.OnlineTime = OnlineTime;
            }

            public String getBelongPlace() {
                return BelongPlace;
            }

            public void setBelongPlace(String BelongPlace) {
                this.BelongPlace = BelongPlace;
            }

            public String getLastTimeReturn() {
                return LastTimeReturn;
            }

            public void setLastTimeReturn(String LastTimeReturn) {
                this.LastTimeReturn = LastTimeReturn;
            }

            public String getServiceFeeForTrouble() {
                return ServiceFeeForTrouble;
            }

            public void setServiceFeeForTrouble(String ServiceFeeForTrouble) {
                this.ServiceFeeForTrouble = ServiceFeeForTrouble;
            }

            public String getBorrowDurationFront() {
                return BorrowDurationFront;
            }

            public void setBorrowDurationFront(String BorrowDurationFront) {
                this.BorrowDurationFront = BorrowDurationFront;
            }

            /**
             * The accessor name follows the field's spelling exactly, so callers must use
             * getIsNewBorrw.
             */
            public String getIsNewBorrw() {
                return IsNewBorrw;
            }

            public void setIsNewBorrw(String IsNewBorrw) {
                this.IsNewBorrw = IsNewBorrw;
            }

            public String getNewBorrowMaxMoney() {
                return NewBorrowMaxMoney;
            }

            public void setNewBorrowMaxMoney(String NewBorrowMaxMoney) {
                this.NewBorrowMaxMoney = NewBorrowMaxMoney;
            }

            public String getHeTong() {
                return HeTong;
            }

            public void setHeTong(String HeTong) {
                this.HeTong = HeTong;
            }

            public String getBeginBorrowDuration() {
                return BeginBorrowDuration;
            }

            public void setBeginBorrowDuration(String BeginBorrowDuration) {
                this.BeginBorrowDuration = BeginBorrowDuration;
            }

            public String getBiaoType() {
                return BiaoType;
            }

            public void setBiaoType(String BiaoType) {
                this.BiaoType = BiaoType;
            }

            /**
             * The field starts with a lowercase letter while its accessor is capitalized, as with
             * the other lowercase fields usageOfLoan, itemNum and companyName.
             */
            public String getBankStatus() {
                return bankStatus;
            }

            public void setBankStatus(String bankStatus) {
                this.bankStatus = bankStatus;
            }

            public String getUsageOfLoan() {
                return usageOfLoan;
            }

            public void setUsageOfLoan(String usageOfLoan) {
                this.usageOfLoan = usageOfLoan;
            }

            /**
             * Returned as text, so any leading zeros or formatting in the stored value are kept.
             */
            public String getItemNum() {
                return itemNum;
            }

            public void setItemNum(String itemNum) {
                this.itemNum = itemNum;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            /**
             * A rate stored as text. Whether it is a fraction or a percentage is not fixed here,
             * so callers must agree on the form before computing a fee from it.
             */
            public String getServiceFeeRate() {
                return ServiceFeeRate;
            }

            public void setServiceFeeRate(String ServiceFeeRate) {
                this.ServiceFeeRate = ServiceFeeRate;
            }

            public String getFromDepartment() {
                return FromDepartment;
            }

            public void setFromDepartment(String FromDepartment) {
                this.FromDepartment = FromDepartment;
            }

            public String getDanBaoFeeForTrouble() {
                return DanBaoFeeForTrouble;
            }

            public void setDanBaoFeeForTrouble(String DanBaoFeeForTrouble) {
                this.DanBaoFeeForTrouble = DanBaoFeeForTrouble;
            }

            public String getReturnType() {
                return ReturnType;
            }

            public void setReturnType(String ReturnType) {
                this.ReturnType = ReturnType;
            }

            /**
             * Another amount held as a String, so the same parse-before-arithmetic and null
             * handling rules apply as for the other amount fields.
             */
            public String getTrustAmount() {
                return TrustAmount;
            }

            public void setTrustAmount(String TrustAmount) {
                this.TrustAmount = TrustAmount;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getRewardYearRate() {
                return RewardYearRate;
            }

            public void setRewardYearRate(String RewardYearRate) {
                this.RewardYearRate = RewardYearRate;
            }

            /**
             * The underscore is part of the field name and is kept in both accessors,
             * getCreditor_File and setCreditor_File.
             */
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

            /**
             * A new field in this class needs its own getter and setter pair added by hand,
             * because nothing here generates or maps accessors.
             */
            public String getCompanyDetails() {
                return CompanyDetails;
            }

            public void setCompanyDetails(String CompanyDetails) {
                this.CompanyDetails = CompanyDetails;
            }
        }
    }
}
