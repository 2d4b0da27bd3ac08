/*
 * Runs the invest flow on ProjectOneActivity, opened from a tab's project list through
 * ProjectTestBase helpers, and checks both the screens and the server's Account and Project
 * objects, always reading or changing those under the SERVER lock. One case invests and expects
 * the project's surplus and the balances on the detail and on MainActivity to drop; one checks the
 * refusals that stop a request before anything is sent; one covers the account message and the
 * risk dialog with its links; one covers the coupon picker that comes before confirmation and the
 * coupon sent with the investment.
 */
package com.brirono.rzys;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.activity.ProjectOneActivity;
import com.brirono.rzys.activity.RegisterOrLoginActivity;
import com.brirono.rzys.activity.TopupActivity;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.dialog.TouziDialog;
import com.brirono.rzys.dialog.TouzilimitnormDialog;
import com.brirono.rzys.dialog.TouziproducedangerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import lender.Account;
import lender.Project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Investing from the project detail, against the stand-in's accounts and projects. */
public class InvestTest extends ProjectTestBase {

    @Test
    public void investFromRowLowersRemainingAndBalance() {
        Account a = investor("13820000010", "5000");
        mMain = start(MainActivity.class);
        // Tab index 3 holds tv_new_balance, which is watched before and after investing.
        mMain.setPosition(3);
        waitFor(() -> "5000.00".equals(t(mMain, R.id.tv_new_balance)));
        Project p = SERVER.project("101");
        long surplus;
        synchronized (SERVER) {
            // The surplus is read under the lock before investing so the later checks can expect
            // exactly 1000 less.
            surplus = p.surplus();
        }
        ProjectOneActivity d = open(0, R.id.recyclerView_home, "车贷101");
        type(d.getWindow().getDecorView(), R.id.inpu_money, "1000");
        click(d, R.id.btn_justtz);
        confirm(d);
        synchronized (SERVER) {
            assertEquals(surplus - 1000, p.surplus());
            // compareTo is used because BigDecimal.equals also compares scale, so 4000.00 would
            // not equal 4000.
            assertEquals(0, a.balance.compareTo(new BigDecimal(4000)));
        }
        waitFor(() -> t(d, R.id.tv_canuse_balance).equals("4000.00"));
        assertEquals((surplus - 1000) + "元", t(d, R.id.tv_surplusAmount));
        // MainActivity must also pick up the new balance, not only the detail screen.
        waitFor(() -> "4000.00".equals(t(mMain, R.id.tv_new_balance)));
    }

    @Test
    public void refusalsBeforeSending() {
        ProjectOneActivity guest = open(0, R.id.recyclerView_home, "车贷101");
        click(guest, R.id.btn_justtz);
        follow(guest, RegisterOrLoginActivity.class);

        investor("13820000011", "50000");
        mMain = null;
        ProjectOneActivity d = open(0, R.id.recyclerView_home, "新手专享102");
        long surplus = SERVER.project("102").surplus();
        // Each amount breaks one rule on a 50000 balance: 50 is too small, 60000 exceeds the
        // balance, surplus + 100 exceeds what the project has left, and 20000 fits the balance but
        // is over the per-investment cap.
        String[][] cases = {{"50", "投资金额不能低于起投金额！"}, {"60000", "投资金额不能大于我的可投余额！"},
                {"" + (surplus + 100), "投资金额不能大于剩余可投金额！"}, {"20000", "投资金额不能高于最高限投金额！"}};
        for (String[] c : cases) {
            type(d.getWindow().getDecorView(), R.id.inpu_money, c[0]);
            click(d, R.id.btn_justtz);
            waitForToast(c[1]);
        }
        ProjectOneActivity later = open(0, R.id.recyclerView_home, "房贷103");
        type(later.getWindow().getDecorView(), R.id.inpu_money, "1000");
        click(later, R.id.btn_justtz);
        waitForToast("暂不可投！");
        showEnded();
        ProjectOneActivity ended = open(1, R.id.recyclerView_full_project, "车贷99");
        click(ended, R.id.btn_justtz);
        waitForToast("已满标/该标已结束！");
        // Every case was refused on the device, so the account has no investment recorded.
        assertTrue(SERVER.account("13820000011").investments.isEmpty()); // nothing was sent
    }

    @Test
    public void statusOneShowsMsgAndThreeShowsRiskDialog() {
        Account a = investor("13820000012", "5000");
        synchronized (SERVER) {
            // With isBindxw 0 the tap must end in the account message rather than a dialog.
            a.isBindxw = 0;
        }
        ProjectOneActivity d = open(0, R.id.recyclerView_home, "车贷101");
        type(d.getWindow().getDecorView(), R.id.inpu_money, "200");
        click(d, R.id.btn_justtz);
        waitForToast("请先开通存管账户");

        synchronized (SERVER) {
            a.isBindxw = 1;
            a.riskInfo = "保守型";
            // 99900 already due against a limit of 100000 leaves 100.00, the remaining quota the
            // risk dialog must show.
            a.principalsDuein = new BigDecimal("99900");
        }
        click(d, R.id.btn_justtz);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TouziDialog);
        Dialog risk = ShadowDialog.getLatestDialog();
        assertEquals("(项目风险等级超出您的风险承受能力)", text(risk.getWindow().getDecorView(), R.id.tv_tip));
        // each figure under the label that names it
        int[] ids = {R.id.tv_touzitype, R.id.tv_dangerxiane, R.id.tv_produce, R.id.tv_allmoney,
                R.id.tv_yitoumoney, R.id.tv_nowmoney, R.id.tv_shengyiketou};
        String[] rows = {"您的风险类型 保守型", "本产品风险等级 R2 中低风险", "出借项目 车贷101", "出借限额 100000",
                "已投金额 99900.00", "剩余额度 100.00", "本标剩余可投 " + SERVER.project("101").surplus()};
        for (int i = 0; i < ids.length; i++) {
            TextView value = (TextView) risk.findViewById(ids[i]);
            // Each value's label is the first child of its parent, so the check reads label,
            // space, value.
            assertEquals(rows[i], ((TextView) ((ViewGroup) value.getParent()).getChildAt(0)).getText() + " " + value.getText());
        }
        risk.findViewById(R.id.tv_limit_norm).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TouzilimitnormDialog);
        risk.findViewById(R.id.tv_producedanger).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TouziproducedangerDialog);

        // The test button closes the dialog and starts an activity at DANGER_URL; peek leaves that
        // Intent recorded for answer to use.
        risk.findViewById(R.id.btn_tomeasure).performClick();
        idle();
        assertFalse(risk.isShowing());
        assertEquals(Constant.IP + Constant.DANGER_URL, shadowOf(d).peekNextStartedActivity().getStringExtra("url"));
        // The account changes before answer is called, so the reload that follows must show
        // 4500.00 as the usable balance.
        synchronized (SERVER) {
            a.riskInfo = "稳健型";
            a.balance = new BigDecimal("4500");
        }
        answer(d, TopupActivity.class);
        waitFor(() -> t(d, R.id.tv_canuse_balance).equals("4500.00"));
    }

    @Test
    public void couponPickerComesFirstAndTheChosenCouponIsSent() {
        Account a = investor("13820000013", "5000");
        synchronized (SERVER) {
            // Two coupons with far-off expiry dates, so both are listed in the picker.
            a.coupons.add(new Account.Coupon("6301", 1.0, "2099-12-31"));
            a.coupons.add(new Account.Coupon("6302", 2.0, "2099-12-31"));
        }
        ProjectOneActivity d = open(0, R.id.recyclerView_home, "车贷101");
        type(d.getWindow().getDecorView(), R.id.inpu_money, "200");
        click(d, R.id.btn_justtz);
        // The picker appears straight after the tap, before the confirm step.
        Dialog pick = ShadowDialog.getLatestDialog();
        assertTrue(pick instanceof ProjectOneActivity.JiaxiquanDialog);
        RecyclerView rv = pick.findViewById(R.id.rv_jiaxiquan);
        waitFor(() -> rv.getChildCount() == 2);
        // The second row is the coupon with id 6302, which must be the one sent with the
        // investment.
        rv.getChildAt(1).performClick();
        confirm(d);
        synchronized (SERVER) {
            assertEquals("6302", a.investments.get(0).ucpId);
        }
        // after the reload the picker comes first again; closed, the next tap sends no coupon
        waitFor(() -> t(d, R.id.tv_mycouponunused).equals("可用( 1 )"));
        click(d, R.id.btn_justtz);
        Dialog again = ShadowDialog.getLatestDialog();
        // Each tap builds a new picker dialog instead of reusing the first.
        assertNotSame(pick, again);
        again.findViewById(R.id.button_close).performClick();
        click(d, R.id.btn_justtz);
        confirm(d);
        synchronized (SERVER) {
            assertEquals(2, a.investments.size());
            // Closing the picker without choosing sends an empty coupon id.
            assertEquals("", a.investments.get(1).ucpId);
        }
    }
}
