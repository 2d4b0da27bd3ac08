/*
 * Holds a paged response of loan listings as plain mutable data: an int status beside a Result,
 * which carries page_number and total_page with two lists of row objects, ListBean and
 * Success_listBean. Nothing here parses, validates or computes: every setter stores its argument
 * as is, and every getter hands back the stored reference, so a null or an empty list passes
 * straight through. Amounts, rates, counts and flags are kept as String and time points as
 * java.util.Date, so any parsing or arithmetic is left to callers. The two row classes repeat
 * nearly the same fields with no shared supertype. There is no required call order, and unset
 * fields keep Java defaults: null for references and 0 for ints.
 */
package com.brirono.rzys.bean;

import java.util.Date;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled through
 * setters in any order; nothing ties the value of status to whether a result has been set.
 */
public class InvestmentBean {

    /**
     * Stays null until setResult is called, so a chain like getResult().getTotal_page() throws
     * NullPointerException on a bean whose result was never filled.
     */
    private Result result;
    /**
     * A primitive int, so an absent value reads as 0 and cannot be told apart from an explicit 0;
     * no range or set of codes is enforced here.
     */
    private int status;

    /**
     * Replaces the reference outright; the previous Result is dropped, and the passed object is
     * stored itself, so later changes made to it by the caller show through getResult.
     */
    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Returns the stored instance, not a copy, so edits made through the returned Result change
     * this bean's state.
     */
    public Result getResult() {
        return result;
    }

    /**
     * Accepts any int, including negatives, and does not touch result.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Declared static, so it can be instantiated without an enclosing InvestmentBean. Code that
     * builds nested objects directly, such as reflective mappers, needs this; a non-static inner
     * class would need an outer instance for every construction.
     */
    public static class Result {

        /**
         * page_number and total_page are independent ints with no check that one lies within the
         * other; for example page_number 3 with total_page 2 is stored unchanged, and both read 0
         * when never set.
         */
        private int page_number;
        private int total_page;
        /**
         * The field name differs from its accessor names. Code that maps by field sees the key
         * list, while code that maps by getter/setter pairs derives the property listBean from
         * getListBean/setListBean. Renaming either side therefore changes which key binds to this
         * list.
         */
        private List<ListBean> list;
        /**
         * Exposed through getSuccess_listBean/setSuccess_listBean, which bean introspection turns
         * into the property success_listBean, while the field itself stays success_list. Which
         * name is used depends on whether a mapper reads fields or accessors.
         */
        private List<Success_listBean> success_list;

        /**
         * Returns 0 both when the page number was absent and when it was explicitly 0, since the
         * field is a primitive.
         */
        public int getPage_number() {
            return page_number;
        }

        /**
         * Stores the value with no lower bound; a zero or negative page is kept as given.
         */
        public void setPage_number(int page_number) {
            this.page_number = page_number;
        }

        public int getTotal_page() {
            return total_page;
        }

        /**
         * Setting total_page does not clamp or adjust page_number; the two agree only if the
         * caller sets them together.
         */
        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        /**
         * Stores the caller's list reference, so adding to or clearing that list afterwards
         * changes what getListBean returns. Null is accepted and is also what callers see when no
         * list was ever set.
         */
        public void setListBean(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Returns null rather than an empty list when nothing was set, so iteration needs a guard;
         * for example, for (ListBean b : getListBean()) throws NullPointerException on an unfilled
         * Result.
         */
        public List<ListBean> getListBean() {
            return list;
        }

        /**
         * Same sharing rule as setListBean: the list is kept by reference and may be null.
         */
        public void setSuccess_listBean(List<Success_listBean> success_list) {
            this.success_list = success_list;
        }

        /**
         * Hands out the live list; an element removed through it is also gone from this Result.
         */
        public List<Success_listBean> getSuccess_listBean() {
            return success_list;
        }

        /**
         * One row of the first list, made of roughly sixty private fields, each with a direct
         * setter/getter pair and no logic. Field names keep their leading capitals, so under
         * java.beans.Introspector getViewCounts yields property viewCounts, while getBID yields
         * BID because a name whose first two letters are capitals is left unchanged; field-based
         * mapping instead uses the literal names ViewCounts and BID.
         */
        public static class ListBean {

            /**
             * Kept as text, so a value like "1.5" must be parsed, for example with new
             * BigDecimal("1.5"), before it can be compared with YearRate or any other rate.
             */
            private String AddRateBorrower;//加息上限
            private String AddRateBorrowerNewer;//新手标加息上限
            private String AntiGuaranteeWay;
            /**
             * Kept as a String, so two values are compared with equals; == only matches when both
             * refer to the same String instance.
             */
            private String BID;
            private String BeginBorrowDuration;
            private String BelongPlace;
            private String BiaoType;
            private String Billedge;
            /**
             * Stored as text rather than as a number, so summing rows needs parsing first. For
             * example, new BigDecimal("10000.00").add(new BigDecimal("500.50")) gives 10500.50,
             * whereas "10000.00" + "500.50" concatenates to "10000.00500.50".
             */
            private String BorrowAmount;
            private String BorrowDuration;
            private String BorrowDurationFront;
            private String BorrowPurpose;
            /**
             * java.util.Date is mutable and the getter returns this same instance, so calling
             * setTime on the returned value changes the time stored in the row.
             */
            private Date BorrowTime;
            private String BorrowTitle;
            private String BorrowType;
            private String BorrowedMoney;
            private Date CloseTime;
            private String CompanyDetails;
            private Date CreateTime;
            private String Creditor_File;
            private String Creditor_People;
            private String DanBaoFeeForTrouble;
            private String Description;
            private String FromDepartment;
            private Date HeTong;
            private String HeTongNumber;
            /**
             * Kept as a String, so using it as a count needs Integer.parseInt, which throws
             * NumberFormatException on an empty or non-numeric value; for example, parseInt("12")
             * gives 12, but parseInt("") throws.
             */
            private String InterestYearDays;
            private String IsClear;
            private String IsCompany;
            /**
             * Nothing here restricts the value to the listed codes. The test
             * "1".equals(getIsNewBorrw()) does not throw on null, whereas
             * getIsNewBorrw().equals("1") throws when the field is unset.
             */
            private String IsNewBorrw;//0非新手标1新手标
            private String IsShowBusinessUseAgement;
            private String IsSuccess;
            private String ItemType;
            private Date LastTimeReturn;
            private String LineOriginalCred;
            private String MaxOriginalCost;
            private String MinMoney;
            private String NewBorrowMaxMoney;
            private Date OnlineTime;
            private Date OpenTime;
            private String OtherPurpose;
            /**
             * The codes in the trailing note are neither checked nor mapped here; any string,
             * including one outside that list, or null, is stored and returned unchanged.
             */
            private String PayInterest;//付息方式 0-到期还本付息，1-按月还息到期还本，2-等本等息 3-投标上架后X天内 4-复合计算付息' 发存管 付息方式 1按月 2按季 3按半年
            private String PayManageMoney;
            private String PaymentSource;
            private String RecommendNum;
            /**
             * No enum backs these codes in this class. A caller that switches on this String has
             * to handle null before the switch, because a switch on a null String throws
             * NullPointerException.
             */
            private String ReturnType;//还款方式 1-等额本息 2-等额本金3-每月付息一次4-每季度付息一次5-每半年付息一次6-气球贷7-到期还本付息8-不定期等额
            private String RewardYearRate;//担保费年化固定费率
            private String ServiceFeeForTrouble;
            private String ServiceFeeRate;//借款手续费率
            private String ShengHeStatus;//是否自动审核
            private String TrustAmount;
            private String UnscCode;//社会信用代码
            private String UserGroupIDStr;
            private String UserInfoAll;
            private String UserName;
            /**
             * Kept as a String, so sorting rows on it lexically puts "10" before "9"; parse it to
             * a number first to get numeric order.
             */
            private String ViewCounts;
            /**
             * Compare rates as numbers, and with care: new BigDecimal("8.0").equals(new
             * BigDecimal("8.00")) is false because the scales differ, while compareTo returns 0
             * for the same pair.
             */
            private String YearRate;//年利率
            private String companyName;
            /**
             * Lower-case fields like this one have accessors whose derived property names match
             * the field names, so introspection and field-based mapping both use itemNum.
             */
            private String itemNum;//存管可用标识，1表示可用，0表示不可用
            private String usageOfLoan;//借款用途
            private String bankStatus;

            /**
             * The accessors for ViewCounts come first even though the field is declared near the
             * end; member order within a class does not affect behavior or mapping.
             */
            public void setViewCounts(String ViewCounts) {
                this.ViewCounts = ViewCounts;
            }

            public String getViewCounts() {
                return ViewCounts;
            }

            public void setAddRateBorrower(String AddRateBorrower) {
                this.AddRateBorrower = AddRateBorrower;
            }

            public String getAddRateBorrower() {
                return AddRateBorrower;
            }

            public void setAddRateBorrowerNewer(String AddRateBorrowerNewer) {
                this.AddRateBorrowerNewer = AddRateBorrowerNewer;
            }

            public String getAddRateBorrowerNewer() {
                return AddRateBorrowerNewer;
            }

            public void setAntiGuaranteeWay(String AntiGuaranteeWay) {
                this.AntiGuaranteeWay = AntiGuaranteeWay;
            }

            public String getAntiGuaranteeWay() {
                return AntiGuaranteeWay;
            }

            /**
             * Accepts null and empty strings alike; no trimming or format check happens before the
             * value is stored.
             */
            public void setBID(String BID) {
                this.BID = BID;
            }

            public String getBID() {
                return BID;
            }

            public void setBeginBorrowDuration(String BeginBorrowDuration) {
                this.BeginBorrowDuration = BeginBorrowDuration;
            }

            public String getBeginBorrowDuration() {
                return BeginBorrowDuration;
            }

            public void setBelongPlace(String BelongPlace) {
                this.BelongPlace = BelongPlace;
            }

            public String getBelongPlace() {
                return BelongPlace;
            }

            public void setBiaoType(String BiaoType) {
                this.BiaoType = BiaoType;
            }

            public String getBiaoType() {
                return BiaoType;
            }

            public void setBilledge(String Billedge) {
                this.Billedge = Billedge;
            }

            public String getBilledge() {
                return Billedge;
            }

            public void setBorrowAmount(String BorrowAmount) {
                this.BorrowAmount = BorrowAmount;
            }

            public String getBorrowAmount() {
                return BorrowAmount;
            }

            public void setBorrowDuration(String BorrowDuration) {
                this.BorrowDuration = BorrowDuration;
            }

            public String getBorrowDuration() {
                return BorrowDuration;
            }

            public void setBorrowDurationFront(String BorrowDurationFront) {
                this.BorrowDurationFront = BorrowDurationFront;
            }

            public String getBorrowDurationFront() {
                return BorrowDurationFront;
            }

            public void setBorrowPurpose(String BorrowPurpose) {
                this.BorrowPurpose = BorrowPurpose;
            }

            public String getBorrowPurpose() {
                return BorrowPurpose;
            }

            /**
             * Stores the caller's Date object itself; if the caller later reuses that object for
             * another time, this row's BorrowTime changes with it.
             */
            public void setBorrowTime(Date BorrowTime) {
                this.BorrowTime = BorrowTime;
            }

            public Date getBorrowTime() {
                return BorrowTime;
            }

            public void setBorrowTitle(String BorrowTitle) {
                this.BorrowTitle = BorrowTitle;
            }

            public String getBorrowTitle() {
                return BorrowTitle;
            }

            public void setBorrowType(String BorrowType) {
                this.BorrowType = BorrowType;
            }

            public String getBorrowType() {
                return BorrowType;
            }

            public void setBorrowedMoney(String BorrowedMoney) {
                this.BorrowedMoney = BorrowedMoney;
            }

            public String getBorrowedMoney() {
                return BorrowedMoney;
            }

            /**
             * No ordering is enforced between CloseTime, OpenTime and OnlineTime; a close time
             * earlier than the open time is kept as given.
             */
            public void setCloseTime(Date CloseTime) {
                this.CloseTime = CloseTime;
            }

            public Date getCloseTime() {
                return CloseTime;
            }

            public void setCompanyDetails(String CompanyDetails) {
                this.CompanyDetails = CompanyDetails;
            }

            public String getCompanyDetails() {
                return CompanyDetails;
            }

            public void setCreateTime(Date CreateTime) {
                this.CreateTime = CreateTime;
            }

            public Date getCreateTime() {
                return CreateTime;
            }

            /**
             * Because of the underscore, introspection derives the property creditor_File from
             * this setter, lowering only the first letter, while field-based mapping uses
             * Creditor_File.
             */
            public void setCreditor_File(String Creditor_File) {
                this.Creditor_File = Creditor_File;
            }

            public String getCreditor_File() {
                return Creditor_File;
            }

            public void setCreditor_People(String Creditor_People) {
                this.Creditor_People = Creditor_People;
            }

            public String getCreditor_People() {
                return Creditor_People;
            }

            public void setDanBaoFeeForTrouble(String DanBaoFeeForTrouble) {
                this.DanBaoFeeForTrouble = DanBaoFeeForTrouble;
            }

            public String getDanBaoFeeForTrouble() {
                return DanBaoFeeForTrouble;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getDescription() {
                return Description;
            }

            public void setFromDepartment(String FromDepartment) {
                this.FromDepartment = FromDepartment;
            }

            public String getFromDepartment() {
                return FromDepartment;
            }

            /**
             * Typed as Date, while HeTongNumber is a String, so values cannot be copied between
             * the two without conversion.
             */
            public void setHeTong(Date HeTong) {
                this.HeTong = HeTong;
            }

            public Date getHeTong() {
                return HeTong;
            }

            public void setHeTongNumber(String HeTongNumber) {
                this.HeTongNumber = HeTongNumber;
            }

            public String getHeTongNumber() {
                return HeTongNumber;
            }

            public void setInterestYearDays(String InterestYearDays) {
                this.InterestYearDays = InterestYearDays;
            }

            public String getInterestYearDays() {
                return InterestYearDays;
            }

            public void setIsClear(String IsClear) {
                this.IsClear = IsClear;
            }

            public String getIsClear() {
                return IsClear;
            }

            public void setIsCompany(String IsCompany) {
                this.IsCompany = IsCompany;
            }

            public String getIsCompany() {
                return IsCompany;
            }

            public void setIsNewBorrw(String IsNewBorrw) {
                this.IsNewBorrw = IsNewBorrw;
            }

            public String getIsNewBorrw() {
                return IsNewBorrw;
            }

            public void setIsShowBusinessUseAgement(String IsShowBusinessUseAgement) {
                this.IsShowBusinessUseAgement = IsShowBusinessUseAgement;
            }

            public String getIsShowBusinessUseAgement() {
                return IsShowBusinessUseAgement;
            }

            public void setIsSuccess(String IsSuccess) {
                this.IsSuccess = IsSuccess;
            }

            public String getIsSuccess() {
                return IsSuccess;
            }

            public void setItemType(String ItemType) {
                this.ItemType = ItemType;
            }

            public String getItemType() {
                return ItemType;
            }

            /**
             * Null is allowed and is then returned by the getter as is, so callers that format or
             * compare this time need a null check first.
             */
            public void setLastTimeReturn(Date LastTimeReturn) {
                this.LastTimeReturn = LastTimeReturn;
            }

            public Date getLastTimeReturn() {
                return LastTimeReturn;
            }

            public void setLineOriginalCred(String LineOriginalCred) {
                this.LineOriginalCred = LineOriginalCred;
            }

            public String getLineOriginalCred() {
                return LineOriginalCred;
            }

            public void setMaxOriginalCost(String MaxOriginalCost) {
                this.MaxOriginalCost = MaxOriginalCost;
            }

            public String getMaxOriginalCost() {
                return MaxOriginalCost;
            }

            /**
             * Stored as text, so comparing an amount against it needs both sides parsed; for
             * example, new BigDecimal("100").compareTo(new BigDecimal("50")) returns 1.
             */
            public void setMinMoney(String MinMoney) {
                this.MinMoney = MinMoney;
            }

            public String getMinMoney() {
                return MinMoney;
            }

            /**
             * No relation to MinMoney is checked; a maximum below the minimum is stored as given.
             */
            public void setNewBorrowMaxMoney(String NewBorrowMaxMoney) {
                this.NewBorrowMaxMoney = NewBorrowMaxMoney;
            }

            public String getNewBorrowMaxMoney() {
                return NewBorrowMaxMoney;
            }

            public void setOnlineTime(Date OnlineTime) {
                this.OnlineTime = OnlineTime;
            }

            public Date getOnlineTime() {
                return OnlineTime;
            }

            public void setOpenTime(Date OpenTime) {
                this.OpenTime = OpenTime;
            }

            public Date getOpenTime() {
                return OpenTime;
            }

            public void setOtherPurpose(String OtherPurpose) {
                this.OtherPurpose = OtherPurpose;
            }

            public String getOtherPurpose() {
                return OtherPurpose;
            }

            public void setPayInterest(String PayInterest) {
                this.PayInterest = PayInterest;
            }

            public String getPayInterest() {
                return PayInterest;
            }

            public void setPayManageMoney(String PayManageMoney) {
                this.PayManageMoney = PayManageMoney;
            }

            public String getPayManageMoney() {
                return PayManageMoney;
            }

            public void setPaymentSource(String PaymentSource) {
                this.PaymentSource = PaymentSource;
            }

            public String getPaymentSource() {
                return PaymentSource;
            }

            public void setRecommendNum(String RecommendNum) {
                this.RecommendNum = RecommendNum;
            }

            public String getRecommendNum() {
                return RecommendNum;
            }

            public void setReturnType(String ReturnType) {
                this.ReturnType = ReturnType;
            }

            public String getReturnType() {
                return ReturnType;
            }

            public void setRewardYearRate(String RewardYearRate) {
                this.RewardYearRate = RewardYearRate;
            }

            public String getRewardYearRate() {
                return RewardYearRate;
            }

            public void setServiceFeeForTrouble(String ServiceFeeForTrouble) {
                this.ServiceFeeForTrouble = ServiceFeeForTrouble;
            }

            public String getServiceFeeForTrouble() {
                return ServiceFeeForTrouble;
            }

            public void setServiceFeeRate(String ServiceFeeRate) {
                this.ServiceFeeRate = ServiceFeeRate;
            }

            public String getServiceFeeRate() {
                return ServiceFeeRate;
            }

            public void setShengHeStatus(String ShengHeStatus) {
                this.ShengHeStatus = ShengHeStatus;
            }

            public String getShengHeStatus() {
                return ShengHeStatus;
            }

            public void setTrustAmount(String TrustAmount) {
                this.TrustAmount = TrustAmount;
            }

            public String getTrustAmount() {
                return TrustAmount;
            }

            /**
             * Stored verbatim, with no length or character check.
             */
            public void setUnscCode(String UnscCode) {
                this.UnscCode = UnscCode;
            }

            public String getUnscCode() {
                return UnscCode;
            }

            public void setUserGroupIDStr(String UserGroupIDStr) {
                this.UserGroupIDStr = UserGroupIDStr;
            }

            public String getUserGroupIDStr() {
                return UserGroupIDStr;
            }

            public void setUserInfoAll(String UserInfoAll) {
                this.UserInfoAll = UserInfoAll;
            }

            public String getUserInfoAll() {
                return UserInfoAll;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getUserName() {
                return UserName;
            }


            public void setYearRate(String YearRate) {
                this.YearRate = YearRate;
            }

            public String getYearRate() {
                return YearRate;
            }

            /**
             * For the lower-case fields, the accessor-derived names match the fields exactly:
             * getBankStatus gives bankStatus, getCompanyName gives companyName and getUsageOfLoan
             * gives usageOfLoan.
             */
            public void setBankStatus(String bankStatus) {
                this.bankStatus = bankStatus;
            }

            public String getBankStatus() {
                return bankStatus;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setItemNum(String itemNum) {
                this.itemNum = itemNum;
            }

            public String getItemNum() {
                return itemNum;
            }

            /**
             * usageOfLoan and BorrowPurpose are separate fields with no link between them; setting
             * one leaves the other untouched.
             */
            public void setUsageOfLoan(String usageOfLoan) {
                this.usageOfLoan = usageOfLoan;
            }

            public String getUsageOfLoan() {
                return usageOfLoan;
            }
        }

        /**
         * Row type for the second list of Result. It repeats ListBean's fields and accessors one
         * for one but is a separate class with no common supertype, so one cannot be passed where
         * the other is expected, and copying between them means calling each getter and setter by
         * hand. A field added to or retyped in one class stays absent or different in the other
         * until it is changed there too.
         */
        public static class Success_listBean {

            private String AntiGuaranteeWay;
            private String BID;
            private String BeginBorrowDuration;
            private String BelongPlace;
            private String BiaoType;
            private String Billedge;
            private String BorrowAmount;
            private String BorrowDuration;
            private String BorrowDurationFront;
            private String BorrowPurpose;
            private Date BorrowTime;
            private String BorrowTitle;
            private String BorrowType;
            private String BorrowedMoney;
            private Date CloseTime;
            private String CompanyDetails;
            private Date CreateTime;
            private String Creditor_File;
            private String Creditor_People;
            private String DanBaoFeeForTrouble;
            private String Description;
            private String FromDepartment;
            private Date HeTong;
            private String HeTongNumber;
            private String InterestYearDays;
            private String IsClear;
            private String IsCompany;
            /**
             * The same String flag as in ListBean, with no check on its value here either.
             */
            private String IsNewBorrw;
            private String IsShowBusinessUseAgement;
            private String IsSuccess;
            private String ItemType;
            private Date LastTimeReturn;
            private String LineOriginalCred;
            private String MaxOriginalCost;
            private String MinMoney;
            private String NewBorrowMaxMoney;
            private Date OnlineTime;
            private Date OpenTime;
            private String OtherPurpose;
            private String PayInterest;
            private String PayManageMoney;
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
            private String companyName;
            private String itemNum;
            private String type;
            private String usageOfLoan;
            private String bankStatus;

            public void setViewCounts(String ViewCounts) {
                this.ViewCounts = ViewCounts;
            }

            public String getViewCounts() {
                return ViewCounts;
            }

            /**
             * These two fields are declared between methods rather than with the others; Java
             * allows members in any order, and mapping does not depend on where a field is
             * declared.
             */
            private String AddRateBorrower;
            private String AddRateBorrowerNewer;

            public void setAddRateBorrower(String AddRateBorrower) {
                this.AddRateBorrower = AddRateBorrower;
            }

            public String getAddRateBorrower() {
                return AddRateBorrower;
            }

            public void setAddRateBorrowerNewer(String AddRateBorrowerNewer) {
                this.AddRateBorrowerNewer = AddRateBorrowerNewer;

            }

            public String getAddRateBorrowerNewer() {
                return AddRateBorrowerNewer;
            }

            public void setAntiGuaranteeWay(String AntiGuaranteeWay) {
                this.AntiGuaranteeWay = AntiGuaranteeWay;
            }

            public String getAntiGuaranteeWay() {
                return AntiGuaranteeWay;
            }

            /**
             * Kept as a String like ListBean's BID, so rows from the two lists can be compared
             * with a.getBID().equals(b.getBID()) once a is known to be non-null.
             */
            public void setBID(String BID) {
                this.BID = BID;
            }

            public String getBID() {
                return BID;
            }

            public void setBeginBorrowDuration(String BeginBorrowDuration) {
                this.BeginBorrowDuration = BeginBorrowDuration;
            }

            public String getBeginBorrowDuration() {
                return BeginBorrowDuration;
            }

            public void setBelongPlace(String BelongPlace) {
                this.BelongPlace = BelongPlace;
            }

            public String getBelongPlace() {
                return BelongPlace;
            }

            public void setBiaoType(String BiaoType) {
                this.BiaoType = BiaoType;
            }

            public String getBiaoType() {
                return BiaoType;
            }

            public void setBilledge(String Billedge) {
                this.Billedge = Billedge;
            }

            public String getBilledge() {
                return Billedge;
            }

            /**
             * BorrowAmount and BorrowedMoney are independent Strings with no check between them;
             * any difference is for the caller to compute, for example new
             * BigDecimal("10000").subtract(new BigDecimal("2500")) gives 7500.
             */
            public void setBorrowAmount(String BorrowAmount) {
                this.BorrowAmount = BorrowAmount;
            }

            public String getBorrowAmount() {
                return BorrowAmount;
            }

            public void setBorrowDuration(String BorrowDuration) {
                this.BorrowDuration = BorrowDuration;
            }

            public String getBorrowDuration() {
                return BorrowDuration;
            }

            public void setBorrowDurationFront(String BorrowDurationFront) {
                this.BorrowDurationFront = BorrowDurationFront;
            }

            public String getBorrowDurationFront() {
                return BorrowDurationFront;
            }

            public void setBorrowPurpose(String BorrowPurpose) {
                this.BorrowPurpose = BorrowPurpose;
            }

            public String getBorrowPurpose() {
                return BorrowPurpose;
            }

            /**
             * This setter keeps the passed instance; a caller that wants the row to stay
             * independent of its own Date can pass new Date(d.getTime()) instead.
             */
            public void setBorrowTime(Date BorrowTime) {
                this.BorrowTime = BorrowTime;
            }

            public Date getBorrowTime() {
                return BorrowTime;
            }

            public void setBorrowTitle(String BorrowTitle) {
                this.BorrowTitle = BorrowTitle;
            }

            public String getBorrowTitle() {
                return BorrowTitle;
            }

            public void setBorrowType(String BorrowType) {
                this.BorrowType = BorrowType;
            }

            public String getBorrowType() {
                return BorrowType;
            }

            public void setBorrowedMoney(String BorrowedMoney) {
                this.BorrowedMoney = BorrowedMoney;
            }

            public String getBorrowedMoney() {
                return BorrowedMoney;
            }

            public void setCloseTime(Date CloseTime) {
                this.CloseTime = CloseTime;
            }

            public Date getCloseTime() {
                return CloseTime;
            }

            public void setCompanyDetails(String CompanyDetails) {
                this.CompanyDetails = CompanyDetails;
            }

            public String getCompanyDetails() {
                return CompanyDetails;
            }

            public void setCreateTime(Date CreateTime) {
                this.CreateTime = CreateTime;
            }

            public Date getCreateTime() {
                return CreateTime;
            }

            public void setCreditor_File(String Creditor_File) {
                this.Creditor_File = Creditor_File;
            }

            public String getCreditor_File() {
                return Creditor_File;
            }

            public void setCreditor_People(String Creditor_People) {
                this.Creditor_People = Creditor_People;
            }

            public String getCreditor_People() {
                return Creditor_People;
            }

            public void setDanBaoFeeForTrouble(String DanBaoFeeForTrouble) {
                this.DanBaoFeeForTrouble = DanBaoFeeForTrouble;
            }

            public String getDanBaoFeeForTrouble() {
                return DanBaoFeeForTrouble;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getDescription() {
                return Description;
            }

            public void setFromDepartment(String FromDepartment) {
                this.FromDepartment = FromDepartment;
            }

            public String getFromDepartment() {
                return FromDepartment;
            }

            public void setHeTong(Date HeTong) {
                this.HeTong = HeTong;
            }

            public Date getHeTong() {
                return HeTong;
            }

            public void setHeTongNumber(String HeTongNumber) {
                this.HeTongNumber = HeTongNumber;
            }

            public String getHeTongNumber() {
                return HeTongNumber;
            }

            public void setInterestYearDays(String InterestYearDays) {
                this.InterestYearDays = InterestYearDays;
            }

            public String getInterestYearDays() {
                return InterestYearDays;
            }

            public void setIsClear(String IsClear) {
                this.IsClear = IsClear;
            }

            public String getIsClear() {
                return IsClear;
            }

            public void setIsCompany(String IsCompany) {
                this.IsCompany = IsCompany;
            }

            public String getIsCompany() {
                return IsCompany;
            }

            public void setIsNewBorrw(String IsNewBorrw) {
                this.IsNewBorrw = IsNewBorrw;
            }

            public String getIsNewBorrw() {
                return IsNewBorrw;
            }

            public void setIsShowBusinessUseAgement(String IsShowBusinessUseAgement) {
                this.IsShowBusinessUseAgement = IsShowBusinessUseAgement;
            }

            public String getIsShowBusinessUseAgement() {
                return IsShowBusinessUseAgement;
            }

            /**
             * Any String is stored. Putting the constant first, as in "1".equals(getIsSuccess()),
             * avoids the NullPointerException that calling equals on an unset field would raise.
             */
            public void setIsSuccess(String IsSuccess) {
                this.IsSuccess = IsSuccess;
            }

            public String getIsSuccess() {
                return IsSuccess;
            }

            public void setItemType(String ItemType) {
                this.ItemType = ItemType;
            }

            public String getItemType() {
                return ItemType;
            }

            public void setLastTimeReturn(Date LastTimeReturn) {
                this.LastTimeReturn = LastTimeReturn;
            }

            public Date getLastTimeReturn() {
                return LastTimeReturn;
            }

            public void setLineOriginalCred(String LineOriginalCred) {
                this.LineOriginalCred = LineOriginalCred;
            }

            public String getLineOriginalCred() {
                return LineOriginalCred;
            }

            public void setMaxOriginalCost(String MaxOriginalCost) {
                this.MaxOriginalCost = MaxOriginalCost;
            }

            public String getMaxOriginalCost() {
                return MaxOriginalCost;
            }

            public void setMinMoney(String MinMoney) {
                this.MinMoney = MinMoney;
            }

            public String getMinMoney() {
                return MinMoney;
            }

            public void setNewBorrowMaxMoney(String NewBorrowMaxMoney) {
                this.NewBorrowMaxMoney = NewBorrowMaxMoney;
            }

            public String getNewBorrowMaxMoney() {
                return NewBorrowMaxMoney;
            }

            /**
             * Null is stored as is and returned by getOnlineTime, so callers doing date arithmetic
             * on it need a guard.
             */
            public void setOnlineTime(Date OnlineTime) {
                this.OnlineTime = OnlineTime;
            }

            public Date getOnlineTime() {
                return OnlineTime;
            }

            public void setOpenTime(Date OpenTime) {
                this.OpenTime = OpenTime;
            }

            public Date getOpenTime() {
                return OpenTime;
            }

            public void setOtherPurpose(String OtherPurpose) {
                this.OtherPurpose = OtherPurpose;
            }

            public String getOtherPurpose() {
                return OtherPurpose;
            }

            /**
             * Handled exactly like ListBean's PayInterest: stored and returned as given, with no
             * code list enforced.
             */
            public void setPayInterest(String PayInterest) {
                this.PayInterest = PayInterest;
            }

            public String getPayInterest() {
                return PayInterest;
            }

            public void setPayManageMoney(String PayManageMoney) {
                this.PayManageMoney = PayManageMoney;
            }

            public String getPayManageMoney() {
                return PayManageMoney;
            }

            public void setPaymentSource(String PaymentSource) {
                this.PaymentSource = PaymentSource;
            }

            public String getPaymentSource() {
                return PaymentSource;
            }

            public void setRecommendNum(String RecommendNum) {
                this.RecommendNum = RecommendNum;
            }

            public String getRecommendNum() {
                return RecommendNum;
            }

            public void setReturnType(String ReturnType) {
                this.ReturnType = ReturnType;
            }

            public String getReturnType() {
                return ReturnType;
            }

            public void setRewardYearRate(String RewardYearRate) {
                this.RewardYearRate = RewardYearRate;
            }

            public String getRewardYearRate() {
                return RewardYearRate;
            }

            public void setServiceFeeForTrouble(String ServiceFeeForTrouble) {
                this.ServiceFeeForTrouble = ServiceFeeForTrouble;
            }

            public String getServiceFeeForTrouble() {
                return ServiceFeeForTrouble;
            }

            public void setServiceFeeRate(String ServiceFeeRate) {
                this.ServiceFeeRate = ServiceFeeRate;
            }

            public String getServiceFeeRate() {
                return ServiceFeeRate;
            }

            public void setShengHeStatus(String ShengHeStatus) {
                this.ShengHeStatus = ShengHeStatus;
            }

            public String getShengHeStatus() {
                return ShengHeStatus;
            }

            /**
             * Amount kept as text; Double.parseDouble would lose exact decimal values, so
             * BigDecimal keeps money sums exact, e.g. 0.1 + 0.2 as doubles gives
             * 0.30000000000000004, while BigDecimal gives 0.3.
             */
            public void setTrustAmount(String TrustAmount) {
                this.TrustAmount = TrustAmount;
            }

            public String getTrustAmount() {
                return TrustAmount;
            }

            public void setUnscCode(String UnscCode) {
                this.UnscCode = UnscCode;
            }

            public String getUnscCode() {
                return UnscCode;
            }

            public void setUserGroupIDStr(String UserGroupIDStr) {
                this.UserGroupIDStr = UserGroupIDStr;
            }

            public String getUserGroupIDStr() {
                return UserGroupIDStr;
            }

            public void setUserInfoAll(String UserInfoAll) {
                this.UserInfoAll = UserInfoAll;
            }

            public String getUserInfoAll() {
                return UserInfoAll;
            }

            /**
             * Stored and returned without trimming, so "" and null remain distinct values.
             */
            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getUserName() {
                return UserName;
            }


            public void setYearRate(String YearRate) {
                this.YearRate = YearRate;
            }

            public String getYearRate() {
                return YearRate;
            }

            public void setBankStatus(String bankStatus) {
                this.bankStatus = bankStatus;
            }

            public String getBankStatus() {
                return bankStatus;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompanyName() {
                return companyName;
            }

            /**
             * Like ListBean's itemNum, this field's name matches the property name derived from
             * its accessors.
             */
            public void setItemNum(String itemNum) {
                this.itemNum = itemNum;
            }

            public String getItemNum() {
                return itemNum;
            }

            /**
             * Last accessor pair of the row; like the others, it only stores or returns the field,
             * with no side effects.
             */
            public void setUsageOfLoan(String usageOfLoan) {
                this.usageOfLoan = usageOfLoan;
            }

            public String getUsageOfLoan() {
                return usageOfLoan;
            }
        }
    }
}
