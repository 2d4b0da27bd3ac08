package lender;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A user of the stand-in lender server: login, money, bindings, coupons and investments. The
 * fields are the live state; hold the LenderServer's lock to change them while requests run.
 */
public class Account {
    public String phone, password, referrer = "";
    /** VIP users may invest before a project opens. */
    public boolean vip;
    /** Risk assessment done (on an H5 page); riskInfo is its result: 保守型, 稳健型 or 积极型. */
    public boolean riskAssessed;
    public String riskInfo = "稳健型";
    /** 新网存管 0 未开通, 3 未激活, 1 已开通; is_bind 1 = real name and bank card bound. */
    public int isBindxw, isBind;
    public String trueName = "", bank = "", card = "", bankPhone = "";
    /** 1 = unread messages. */
    public int hasNew;
    /** balance is xw_money, the investable balance. */
    public BigDecimal balance = BigDecimal.ZERO, balanceHuifu = BigDecimal.ZERO, freezeAmount = BigDecimal.ZERO,
            principalsDuein = BigDecimal.ZERO, cumulative = BigDecimal.ZERO, presentedMoney = BigDecimal.ZERO;
    public final List<Coupon> coupons = new ArrayList<>();
    /** Red packets as {bonus_amount, bonus_limit_money} in yuan. */
    public final List<long[]> bonuses = new ArrayList<>();
    public final List<Investment> investments = new ArrayList<>();

    public Account(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    Coupon coupon(String ucpId) {
        for (Coupon c : coupons) {
            if (c.ucpId.equals(ucpId)) return c;
        }
        return null;
    }

    /** A rate coupon (加息券), rate in percent. */
    public static class Coupon {
        public String ucpId, cpbId = "1", no, description, expires;
        public double rate;

        public Coupon(String ucpId, double rate, String expires) {
            this.ucpId = ucpId;
            this.rate = rate;
            this.expires = expires;
            no = "C" + ucpId;
            description = "加息" + rate + "%";
        }
    }

    /** One successful invest POST. */
    public static class Investment {
        public final String bid, ucpId;
        public final long amount, time;

        Investment(String bid, long amount, String ucpId, long time) {
            this.bid = bid;
            this.amount = amount;
            this.ucpId = ucpId;
            this.time = time;
        }
    }
}
