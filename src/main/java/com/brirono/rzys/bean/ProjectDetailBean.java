/*
 * Holds one project detail response as a tree of plain mutable objects. The outer object carries
 * an int status and one ResultBean, which groups a BorrowBean, a CouponBean, a MoneyBean and lists
 * of CouponListBean and BonusBean. Every class here only stores values through getter and setter
 * pairs; nothing computes, validates, parses or copies. Data goes in through setters and comes out
 * through getters, with no required call order. Unset references read as null, and unset numbers
 * and booleans read as zero or false.
 */
package com.brirono.rzys.bean;

import java.util.List;

/**
 * Pairs a numeric status with one ResultBean. The two fields are independent, so status can be set
 * while result stays null, and a caller chaining getResult().getBorrow() must check each level for
 * null itself.
 */
public class ProjectDetailBean {

    /**
     * Holds the whole result subtree by reference. It is null until setResult is called, and
     * replacing it changes only this holder, not other holders that still reference the old
     * subtree.
     */
    private ResultBean result;
    /**
     * As an int primitive, status starts at 0, so an unset status and an explicit setStatus(0)
     * read back the same; nothing records whether it was ever assigned.
     */
    private int status;

    /**
     * Returns the stored reference rather than a copy, so changes a caller makes through the
     * returned ResultBean are seen by every later call.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Stores whatever reference it is given, null included, without looking at the object's
     * contents.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted, negative values included, since no range is enforced here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested type, so it can be built on its own without an outer ProjectDetailBean
     * instance. It groups the borrow record, money values, coupon data and bonus list for one
     * result, and each part is set independently with no required order.
     */
    public static class ResultBean {

        private BorrowBean borrow;
        /**
         * Primitive double whose name starts with a capital letter; getAmount and setAmount are
         * its only accessors. Unset it reads 0.0, the same as an explicit zero, and a value such
         * as 0.1 is held as the nearest binary double rather than exactly.
         */
        private double Amount;
        /**
         * From lend through is_login, these fields are plain Strings. The URL fields get no format
         * check, and is_login holds text rather than a boolean.
         */
        private String lend;
        private String member_his;
        private String news_url;
        private CouponBean coupon;
        private String invest_info;
        private String coupon_url;
        private String invest_url;
        private String contract_url;
        private String return_url;
        private String is_login;
        private MoneyBean money;
        /**
         * Primitive boolean that starts false. Its getter is isVip and its setter is setVip, so
         * only the setter name drops the is prefix.
         */
        private boolean isVip;
        /**
         * Both lists are stored by reference and start null, so an absent list and an empty list
         * are separate states that a reader must tell apart.
         */
        private List<CouponListBean> coupon_list;
        /**
         * Read through getBonus but written through setBonusList, so the two accessor names differ
         * even though both reach this one field.
         */
        private List<BonusBean> bonus;

        /**
         * Returns the primitive directly, so the result is never null; false means either unset or
         * explicitly false.
         */
        public boolean isVip() {
            return isVip;
        }

        /**
         * Assigns without this. because the parameter name vip differs from the field name isVip.
         */
        public void setVip(boolean vip) {
            isVip = vip;
        }

        /**
         * Returns the stored list itself. If it holds three entries and a caller removes one from
         * the returned list, the next call here sees two, because no copy is made on read or
         * write.
         */
        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        /**
         * Stores the given list reference as is, null included, with no check on its entries.
         */
        public void setCoupon_list(List<CouponListBean> coupon_list) {
            this.coupon_list = coupon_list;
        }

        /**
         * Returns null until setBonusList has been called, since no default list is created.
         */
        public List<BonusBean> getBonus() {
            return bonus;
        }

        /**
         * Writes the field that getBonus reads. There is no setBonus method, so code looking for
         * the setter that matches getBonus must use this one.
         */
        public void setBonusList(List<BonusBean> bonus) {
            this.bonus = bonus;
        }

        public String getContract_url() {
            return contract_url;
        }

        public void setContract_url(String contract_url) {
            this.contract_url = contract_url;
        }

        /**
         * Returns the primitive directly, so the result is never null; 0.0 means either unset or
         * zero.
         */
        public double getAmount() {
            return Amount;
        }

        /**
         * Any double is stored, including negative values, NaN and infinities, since nothing here
         * bounds it.
         */
        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        /**
         * Returns null when no borrow record has been set, so callers reading BorrowBean fields
         * must check it first.
         */
        public BorrowBean getBorrow() {
            return borrow;
        }

        public void setBorrow(BorrowBean borrow) {
            this.borrow = borrow;
        }


        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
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
         * Returns the stored text. Because it is a String, callers must compare string content,
         * and null means it was never set.
         */
        public String getIs_login() {
            return is_login;
        }

        public void setIs_login(String is_login) {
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

        /**
         * Returns the stored MoneyBean reference, or null if setMoney was never called.
         */
        public MoneyBean getMoney() {
            return money;
        }

        public void setMoney(MoneyBean money) {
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
         * Static nested holder for one borrow record. Every field is a String except
         * surplusAmount, which is an int, and each field has exactly one getter and one setter
         * that do nothing but return or assign.
         */
        public static class BorrowBean {

            private String BID;
            private String BorrowTitle;
            private String BorrowType;
            private String companyName;
            private String bankStatus;
            private String UserName;
            private String LastTimeReturn;
            private String usageOfLoan;
            /**
             * The only numeric field in BorrowBean. It starts at 0 and holds values from
             * Integer.MIN_VALUE to Integer.MAX_VALUE, so 2147483647 is the largest it can carry,
             * and zero cannot be told apart from unset.
             */
            private int surplusAmount;
            private String itemNum;
            /**
             * YearRate and the rate, amount and count fields below are Strings, so any arithmetic
             * needs a parse at the call site. For example, Double.parseDouble throws
             * NullPointerException on a field that was never set and NumberFormatException on text
             * that is not a number.
             */
            private String YearRate;
            private String AddRateBorrower;
            private String AddRateBorrowerNewer;
            private String BorrowDuration;
            private String MinMoney;
            private String BorrowAmount;
            private String BorrowedMoney;
            private String MemberSum;
            private String RewardYearRate;
            private String InterestYearDays;
            private String Creditor_People;
            private String CompanyDetails;
            private String HeTongNumber;
            private String IsNewBorrw;
            private String BorrowPurpose;
            private String OtherPurpose;
            private String UnscCode;
            private String UserGroupIDStr;
            private String BiaoType;
            private String BelongPlace;
            /**
             * CreateTime, OpenTime and the other time fields are kept as raw text with no date
             * parsing here. Comparing two of them as Strings therefore compares characters, not
             * points in time.
             */
            private String CreateTime;
            private String OpenTime;
            private String IsClear;
            private String BorrowDurationFront;
            private String LineOriginalCred;
            private String MaxOriginalCost;
            private String Creditor_File;
            private String AntiGuaranteeWay;
            private String PayInterest;
            private String ItemType;
            private String ViewCounts;
            private String FromDepartment;
            private String Billedge;
            private String ServiceFeeForTrouble;
            private String IsShowBusinessUseAgement;
            private String NewBorrowMaxMoney;
            private String HeTong;
            private String DanBaoFeeForTrouble;
            private String OnlineTime;
            private String CloseTime;
            private String BeginBorrowDuration;
            private String RecommendNum;
            private String BorrowTime;
            private String ShengHeStatus;
            private String PayManageMoney;
            private String TrustAmount;
            private String ServiceFeeRate;
            private String UserInfoAll;
            private String IsSuccess;
            private String Description;
            private String IsCompany;
            private String ReturnType;
            private String PaymentSource;
            private String PaymentBaozhang;

            public String getPaymentSource() {
                return PaymentSource;
            }

            /**
             * Assigns without this. because the parameter name differs in case from the field, and
             * Java treats paymentSource and PaymentSource as different names.
             */
            public void setPaymentSource(String paymentSource) {
                PaymentSource = paymentSource;
            }

            public String getPaymentBaozhang() {
                return PaymentBaozhang;
            }

            public void setPaymentBaozhang(String paymentBaozhang) {
                PaymentBaozhang = paymentBaozhang;
            }

            public String getIsCompany() {
                return IsCompany;
            }

            public void setIsCompany(String isCompany) {
                IsCompany = isCompany;
            }

            public String getReturnType() {
                return ReturnType;
            }

            public void setReturnType(String returnType) {
                ReturnType = returnType;
            }

            /**
             * Returns the primitive directly, so the result is never null; 0 means either unset or
             * zero.
             */
            public int getSurplusAmount() {
                return surplusAmount;
            }

            /**
             * Any int is accepted, negative values included, since no range check is made.
             */
            public void setSurplusAmount(int surplusAmount) {
                this.surplusAmount = surplusAmount;
            }

            public String getAddRateBorrower() {
                return AddRateBorrower;
            }

            /**
             * Here the parameter has exactly the field's name, so this. is required. Without it
             * the assignment would write the parameter to itself and leave the field unchanged.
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

            /**
             * BID is held as a String, so a value with leading zeros or non-digit characters is
             * kept exactly as given; it is null until setBID is called.
             */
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
             * BorrowAmount is text, so the value returned is exactly what was stored, with no
             * numeric rounding or formatting.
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

            /**
             * BorrowedMoney and BorrowAmount are independent Strings; nothing here checks one
             * against the other, so any remaining amount must be computed by the caller after
             * parsing both.
             */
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

            public String getRecommendNum() {
                return RecommendNum;
            }

            public void setRecommendNum(String RecommendNum) {
                this.RecommendNum = RecommendNum;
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
             * Returns the stored text unchanged; turning it into a number, and choosing what to do
             * when it is null, is left to the caller.
             */
            public String getYearRate() {
                return YearRate;
            }

            public void setYearRate(String YearRate) {
                this.YearRate = YearRate;
            }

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

        /**
         * Holds one String named num, so a count-like value must be parsed by the caller. It is
         * null until setNum is called.
         */
        public static class CouponBean {

            private String num;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }

        /**
         * Six String values with no logic linking them. Because each is text, nothing here keeps
         * amount_sum consistent with the others, and a caller that adds them must parse each one
         * first.
         */
        public static class MoneyBean {

            private String balance_huifu;//账户余额
            private String principalsDuein;//待收本金
            private String amount_sum;//总资产
            private String presentedMoney;//理财金
            private String cumulative;//累计收益
            private String xw_money;//小微余额

            /**
             * Returns amount_sum as stored; it is not derived from the other five fields.
             */
            public String getAmount_sum() {
                return amount_sum;
            }

            public void setAmount_sum(String amount_sum) {
                this.amount_sum = amount_sum;
            }

            public String getBalance_huifu() {
                return balance_huifu;
            }

            public void setBalance_huifu(String balance_huifu) {
                this.balance_huifu = balance_huifu;
            }

            public String getCumulative() {
                return cumulative;
            }

            public void setCumulative(String cumulative) {
                this.cumulative = cumulative;
            }

            public String getPresentedMoney() {
                return presentedMoney;
            }

            public void setPresentedMoney(String presentedMoney) {
                this.presentedMoney = presentedMoney;
            }

            public String getPrincipalsDuein() {
                return principalsDuein;
            }

            public void setPrincipalsDuein(String principalsDuein) {
                this.principalsDuein = principalsDuein;
            }

            public String getXw_money() {
                return xw_money;
            }

            public void setXw_money(String xw_money) {
                this.xw_money = xw_money;
            }
        }

        /**
         * One entry of coupon_list, made of five String fields and one double, cpb_rate, each with
         * a plain getter and setter.
         */
        public static class CouponListBean {

            private String cpb_id;
            private String ucp_id;
            /**
             * The only numeric field here. As a double it starts at 0.0, so an entry whose rate
             * was never set reads the same as one set to zero.
             */
            private double cpb_rate;
            private String cpb_description;
            private String cpb_effect_edate;
            private String cpb_no;

            public String getCpb_id() {
                return cpb_id;
            }

            public void setCpb_id(String cpb_id) {
                this.cpb_id = cpb_id;
            }

            public String getUcp_id() {
                return ucp_id;
            }

            public void setUcp_id(String ucp_id) {
                this.ucp_id = ucp_id;
            }

            /**
             * Returns the primitive directly, so the result is never null even for an entry built
             * without a rate.
             */
            public double getCpb_rate() {
                return cpb_rate;
            }

            /**
             * Any double is stored, including negative values and NaN, since no bounds are
             * applied.
             */
            public void setCpb_rate(double cpb_rate) {
                this.cpb_rate = cpb_rate;
            }

            public String getCpb_description() {
                return cpb_description;
            }

            public void setCpb_description(String cpb_description) {
                this.cpb_description = cpb_description;
            }

            /**
             * The value is returned as raw text; no date parsing or expiry check happens in this
             * class.
             */
            public String getCpb_effect_edate() {
                return cpb_effect_edate;
            }

            public void setCpb_effect_edate(String cpb_effect_edate) {
                this.cpb_effect_edate = cpb_effect_edate;
            }

            public String getCpb_no() {
                return cpb_no;
            }

            public void setCpb_no(String cpb_no) {
                this.cpb_no = cpb_no;
            }
        }

        /**
         * One entry of the bonus list, with two String fields. Nothing here relates bonus_amount
         * to bonus_limit_money, so any comparison between them is up to the caller after parsing
         * both.
         */
        public static class BonusBean {

            private String bonus_amount;
            private String bonus_limit_money;

            /**
             * Returns the stored text, or null if setBonus_amount was never called.
             */
            public String getBonus_amount() {
                return bonus_amount;
            }

            public void setBonus_amount(String bonus_amount) {
                this.bonus_amount = bonus_amount;
            }

            public String getBonus_limit_money() {
                return bonus_limit_money;
            }

            /**
             * Stores the text as given, with no numeric check, so a later parse by the caller is
             * where bad input would fail.
             */
            public void setBonus_limit_money(String bonus_limit_money) {
                this.bonus_limit_money = bonus_limit_money;
            }
        }
    }
}
