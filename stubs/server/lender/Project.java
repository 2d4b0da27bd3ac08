package lender;

import org.json.JSONObject;

/**
 * A loan project of the stand-in lender server, seeded from projects.json. Amounts in whole
 * yuan, rates as fraction strings ("0.08"), times in epoch milliseconds.
 */
public class Project {
    static final String[] ENDED = {"已满标", "还款中", "还款完毕"};
    public String bid, title, yearRate, rewardYearRate, addRate, addRateNewer, returnType;
    public long borrowAmount, borrowedMoney, minMoney, maxMoney, openTime, closeTime;
    public int months;
    /** IsNewBorrw "1" = 新手标 (first investment only); couponGroup non-empty = coupons usable. */
    public String newHand, couponGroup, jiaxi;
    /** Risk level: R1 低风险, R2 中低风险 or R3 中风险. */
    public String risk;
    /** "" while open, else one of ENDED. */
    public String type;

    /** From a projects.json entry; open and close are minute offsets from now. */
    Project(JSONObject j, long now) throws Exception {
        bid = j.getString("BID");
        title = j.getString("BorrowTitle");
        borrowAmount = j.getLong("BorrowAmount");
        borrowedMoney = j.getLong("BorrowedMoney");
        minMoney = j.optLong("MinMoney", 100);
        maxMoney = j.optLong("NewBorrowMaxMoney");
        yearRate = j.getString("YearRate");
        rewardYearRate = j.optString("RewardYearRate", "0");
        addRate = j.optString("AddRateBorrower", "0");
        addRateNewer = j.optString("AddRateBorrowerNewer", "0");
        months = j.getInt("BorrowDuration");
        returnType = j.optString("ReturnType", "1");
        openTime = now + j.getLong("open") * 60000;
        closeTime = now + j.getLong("close") * 60000;
        newHand = j.optString("IsNewBorrw", "0");
        couponGroup = j.optString("UserGroupIDStr");
        jiaxi = j.optString("jiaxi");
        risk = j.optString("risk", "R2 中低风险");
        type = j.optString("type");
    }

    public long surplus() {
        return borrowAmount - borrowedMoney;
    }

    public boolean isOpen() {
        return type.isEmpty();
    }

    /** "2" = open, then 3, 4, 5 for the ENDED states. */
    String isSuccess() {
        for (int i = 0; i < ENDED.length; i++) {
            if (ENDED[i].equals(type)) return String.valueOf(3 + i);
        }
        return "2";
    }
}
