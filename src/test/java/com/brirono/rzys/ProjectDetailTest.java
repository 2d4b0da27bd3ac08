/*
 * Exercises the project detail screen and the web detail screen end to end. Each test reaches the
 * screen either through open from ProjectTestBase, which taps a list row and waits for the detail,
 * or through MainActivity's safety icon. It then reads views by id and compares them with figures
 * taken from SERVER. Server values the screen depends on are read or changed inside synchronized
 * (SERVER) blocks, so they agree with what the app fetched. The inherited mMain carries one
 * MainActivity between open calls within a test, and must be set to null after signing in so the
 * next open starts a MainActivity that sees the session.
 */
package com.brirono.rzys;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brirono.rzys.activity.DetailsActivity;
import com.brirono.rzys.activity.HetongActivity;
import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.activity.MessageActivity;
import com.brirono.rzys.activity.ProjectActivity;
import com.brirono.rzys.activity.ProjectOneActivity;
import com.brirono.rzys.activity.RegisterOrLoginActivity;
import com.brirono.rzys.activity.SafetyActivity;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.event.EventUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lender.Account;
import lender.Project;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Project detail (ProjectOneActivity) opened from a row, and the web detail (ProjectActivity). */
public class ProjectDetailTest extends ProjectTestBase {
    /**
     * Matches the detail's close and open times; the open time is compared only by its first 10
     * characters, the yyyy-MM-dd part.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Test
    public void guestSeesHeaderCountdownAndLoginLink() {
        Project p = SERVER.project("101");
        long surplus;
        float progress;
        // Both figures are read under the lock, so surplus and the progress ratio come from one
        // consistent state of project 101.
        synchronized (SERVER) {
            surplus = p.surplus();
            progress = 100f * p.borrowedMoney / p.borrowAmount;
        }
        ProjectOneActivity d = open(0, R.id.recyclerView_home, "车贷101");
        assertEquals("8.00", t(d, R.id.tv_YearRate));
        assertEquals("+0.50%", t(d, R.id.tv_percent2));
        assertEquals(surplus + ".0元", t(d, R.id.tv_BorrowAmount));
        assertEquals("100.0元", t(d, R.id.tv_MinMoney));
        assertEquals("不限制", t(d, R.id.tv_maxMoney));
        assertEquals(TIME.format(p.closeTime), t(d, R.id.tv_closetime));
        assertEquals(TIME.format(p.openTime).substring(0, 10), t(d, R.id.tv_BorrowTime));
        assertEquals("按月还息到期还本", t(d, R.id.tv_ReturnType));
        assertEquals("3个月", t(d, R.id.tv_BorrowDurationFront));
        // Runs main-looper tasks due within the next two seconds, so the progress bar has settled
        // before its private mProgress field is read by reflection; the 0.01 tolerance absorbs
        // float rounding.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(progress, (float) ReflectionHelpers.getField(d.findViewById(R.id.hpb_progress), "mProgress"), 0.01);
        // Project 101 shows no countdown while 103 shows one holding its open time, so the two
        // rows cover both cases.
        assertEquals(GONE, shown(d, R.id.ll_daojishi));

        ProjectOneActivity later = open(0, R.id.recyclerView_home, "房贷103");
        assertEquals(VISIBLE, shown(later, R.id.ll_daojishi));
        assertEquals(TIME.format(SERVER.project("103").openTime), t(later, R.id.tv_daojishi));
        click(later, R.id.tv_loginwatch);
        follow(later, RegisterOrLoginActivity.class);
    }

    @Test
    public void signedInSeesBalanceCouponInterestBonusAndEndedState() {
        Account a = investor("13820000002", "5000");
        synchronized (SERVER) {
            // The coupon is added before the detail opens, so the first load already counts it and
            // shows 1.
            a.coupons.add(new Account.Coupon("6201", 1.0, "2099-12-31"));
        }
        ProjectOneActivity d = open(0, R.id.recyclerView_home, "车贷101");
        assertEquals("5000.00", t(d, R.id.tv_canuse_balance));
        assertEquals(VISIBLE, shown(d, R.id.ll_mycoupon));
        assertEquals("可用( 1 )", t(d, R.id.tv_mycouponunused));
        // Investing the whole balance fills the amount field. The expected interest matches amount
        // × (8.00% + 0.50%) × 3/12: 5000 gives 106.25, and 50 gives 1.0625, shown as 1.06.
        click(d, R.id.tv_allcast);
        assertEquals("5000.00", t(d, R.id.inpu_money));
        assertEquals("106.25", t(d, R.id.tv_lixi));
        assertEquals("可使用红包8元", t(d, R.id.tv_bonus));
        type(d.getWindow().getDecorView(), R.id.inpu_money, "50");
        assertEquals("1.06", t(d, R.id.tv_lixi));
        // With 50 typed the bonus line is hidden, while the full 5000 showed it.
        assertEquals(GONE, shown(d, R.id.tv_bonus));

        // Switches to the invest tab and opens the ended list, where project 99 hides ll_paper,
        // shows ll_papergone and reports its state in tv_typetext.
        showEnded();
        ProjectOneActivity ended = open(1, R.id.recyclerView_full_project, "车贷99");
        assertEquals(GONE, shown(ended, R.id.ll_paper));
        assertEquals(VISIBLE, shown(ended, R.id.ll_papergone));
        assertEquals("已满标", t(ended, R.id.tv_typetext));
    }

    @Test
    public void tabsLoadTheProjectPages() {
        String token = signIn("13820000003", "pass1234");
        ProjectOneActivity d = open(0, R.id.recyclerView_home, "新手专享102");
        TabLayout tabs = d.findViewById(R.id.tab_projectone);
        // The three arrays are indexed together by tab position, so their order must match the tab
        // order; each tab loads its own page for project 102 with the session token.
        String[] titles = {"项目明细", "投标记录", "还款计划", "项目跟踪"};
        String[] pages = {"invest_info", "lend", "return_plan", "member_his"};
        int[] views = {R.id.wv_projectdetal, R.id.wv_projectbidrecords, R.id.wv_projectrepaymentplan, R.id.wv_projecttricking};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            tabs.getTabAt(i).select();
            idle();
            WebView wv = d.findViewById(views[i]);
            assertEquals(SERVER.baseUrl() + "/h5/" + pages[i] + "/102?from=app&token=" + token, shadowOf(wv).getLastLoadedUrl());
            assertTrue(wv.getSettings().getJavaScriptEnabled());
            // issue 18: records and plans come from the network once a cached copy is stale
            assertEquals(WebSettings.LOAD_DEFAULT, wv.getSettings().getCacheMode());
            // Only the first tab's page is checked for the jsCallJava bridge.
            if (i == 0) {
                assertNotNull(shadowOf(wv).getJavascriptInterface("jsCallJava"));
            }
        }
    }

    @Test
    public void refreshReloadsTheDetail() {
        Account a = investor("13820000004", "5000");
        ProjectOneActivity d = open(0, R.id.recyclerView_home, "车贷101");
        assertEquals("5000.00", t(d, R.id.tv_canuse_balance));
        synchronized (SERVER) {
            // The balance changes on the server after the first load, so only a real reload by the
            // pull gesture can make the new figure appear.
            a.balance = new BigDecimal("3000");
        }
        pull(d.findViewById(R.id.refreshLayout));
        waitFor(() -> t(d, R.id.tv_canuse_balance).equals("3000.00"));
    }

    @Test
    public void linksOpenContractDetailsAndMessages() {
        ProjectOneActivity guest = open(0, R.id.recyclerView_home, "车贷101");
        click(guest, R.id.ll_hetong);
        assertEquals(SERVER.baseUrl() + "/h5/contract/101", follow(guest, HetongActivity.class).getIntent().getStringExtra("url"));
        click(guest, R.id.tv_detail);
        follow(guest, DetailsActivity.class);
        click(guest, R.id.iv_other);
        follow(guest, RegisterOrLoginActivity.class);

        // Resetting mMain after signing in makes open start a fresh MainActivity; the same icon
        // that sent the guest to sign in now opens the news page.
        signIn("13820000006", "pass1234");
        mMain = null;
        ProjectOneActivity d = open(0, R.id.recyclerView_home, "车贷101");
        click(d, R.id.iv_other);
        assertEquals(SERVER.baseUrl() + "/h5/news", follow(d, MessageActivity.class).getIntent().getStringExtra("url"));
    }

    /** What the app posts on EventBus. */
    public static class Posted {
        /**
         * Holds each EventUtil's message in arrival order, so the test can count them and check
         * the last one.
         */
        final List<String> mMsgs = new ArrayList<>();

        @Subscribe
        public void onEvent(EventUtil e) {
            mMsgs.add(e.getMsg());
        }
    }

    @Test
    public void webDetailLoadsReloadsSignsInAndGoesBack() {
        String token = signIn("13820000007", "pass1234");
        MainActivity main = start(MainActivity.class);
        // The home summary must be filled before the safety icon is tapped.
        waitFor(() -> !t(main, R.id.tv_add).isEmpty());
        click(main, R.id.iv_safety);
        SafetyActivity safety = follow(main, SafetyActivity.class);
        // Hands the safety screen a command naming project 101; it must open ProjectActivity on
        // the URL built from Constant, the token and the app marker.
        safety.todoing("BID=101");
        ProjectActivity web = follow(safety, ProjectActivity.class);
        WebView wv = web.findViewById(R.id.wv_safety);
        ShadowWebView page = shadowOf(wv);
        String url = Constant.PROJECTDETAILH5 + "101&token=" + token + "&from=app" + Constant.VERSION;
        String other = SERVER.baseUrl() + "/h5/other";
        assertEquals(url, page.getLastLoadedUrl());

        Posted posted = new Posted();
        // Registered on the default bus and always unregistered in finally, so a failed assertion
        // cannot leave the subscriber receiving events from later tests.
        EventBus.getDefault().register(posted);
        try {
            // A second page is pushed onto the history before each command, so the assertions show
            // that the command reloads the detail URL and clears the history rather than just
            // going back.
            for (String command : new String[]{"refer1", "refer2"}) {
                page.pushEntryToHistory(other);
                web.todoing(command);
                idle();
                assertEquals(url, page.getLastLoadedUrl());
                assertFalse(wv.canGoBack());
            }
            assertEquals(2, posted.mMsgs.size());
            assertEquals("refer2", posted.mMsgs.get(1));
        } finally {
            EventBus.getDefault().unregister(posted);
        }
        web.todoing("register");
        follow(web, RegisterOrLoginActivity.class);

        // With the history holding the detail and then another page, the first back tap returns
        // one page without closing; the second, with nothing left to go back to, finishes the
        // activity.
        page.pushEntryToHistory(url);
        page.pushEntryToHistory(other);
        click(web, R.id.iv_back);
        assertEquals(url, wv.getUrl());
        assertFalse(web.isFinishing());
        click(web, R.id.iv_back);
        assertTrue(web.isFinishing());
    }

    /** Issue 21: the detail on a broken network tells and closes its dialog, signed out and in. */
    @Test
    public void detailOnABrokenNetwork() {
        // The guest intent carries only bid and type; the signed-in run copies it and adds the
        // token, leaving guest unchanged for reuse.
        Intent guest = new Intent().putExtra("bid", "101").putExtra("type", "立即投资");
        failsOffline("服务器连接超时！", () -> start(ProjectOneActivity.class, guest));
        String token = signIn("13820000009", "pass1234");
        failsOffline("服务器连接超时！", () -> start(ProjectOneActivity.class, new Intent(guest).putExtra("token", token)));
    }
}
