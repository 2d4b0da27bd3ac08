/*
 * Checks the WebView screens without a real page. js finds the bridge object by name on the shadow
 * WebView and calls one of its String methods by reflection. answer finds the page a caller
 * started for a result, starts it from that same intent, checks its url, sends a command, and
 * hands the page's result back through receiveResult. The tests change account values on SERVER
 * through change before that answer, and then wait for the caller to show the new values; this
 * shows the caller reloaded its data.
 */
package com.brirono.rzys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.brirono.rzys.activity.*;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.dialog.TouziDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

import lender.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8: the web pages answer their callers, their bridges serve the page's commands, and each
 * page loads its url with the token. The page's part is played by calling its "jsCallJava" object.
 */
public class WebPagesTest extends AppTestBase {
    /**
     * The password every test account is signed up with and signed in by.
     */
    private static final String PW = "abc12345";

    private static String loaded(Activity page) {
        // The url last passed to this screen's WebView load call.
        return shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl();
    }

    /** Calls the page's "jsCallJava" object as the page's script does. */
    private static void js(Activity page, String method, String arg) throws Exception {
        Object bridge = shadowOf((WebView) page.findViewById(R.id.wv_webview)).getJavascriptInterface("jsCallJava");
        // The method is looked up with one String parameter. Reflection errors propagate, which is
        // why the tests declare throws Exception.
        bridge.getClass().getMethod(method, String.class).invoke(bridge, arg);
        // idle runs the finishing, starting or toasting that the bridge call posted, so callers
        // can assert at once.
        idle();
    }

    /** Opens the page the caller started for a result, lets the page say cmd, hands its answer back. */
    private void answer(Activity caller, Class<? extends Activity> type, String cmd) throws Exception {
        // A one-element array lets the lambda keep each popped intent. Every poll pops one, so
        // intents for other classes are dropped.
        IntentForResult[] next = new IntentForResult[1];
        // 跳过先前打开的页面，等到该页面
        waitFor(() -> (next[0] = shadowOf(caller).getNextStartedActivityForResult()) != null
                && next[0].intent.getComponent().getClassName().equals(type.getName()));
        Intent intent = next[0].intent;
        Activity page = start(type, intent);
        // The page loads the url extra followed by "?token=" and the token extra.
        assertEquals(intent.getStringExtra("url") + "?token=" + intent.getStringExtra("token"), loaded(page));
        js(page, "todoing", cmd);
        assertTrue(page.isFinishing());
        assertEquals(cmd, shadowOf(page).getResultIntent().getStringExtra("flag"));
        // The page's result code and intent are delivered to the caller as the result of its
        // original request.
        shadowOf(caller).receiveResult(intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    private static void shows(Activity a, int id, String value) {
        waitFor(() -> value.equals(text(a.getWindow().getDecorView(), id)));
    }

    private static void change(Runnable edit) {
        // The edit runs while holding SERVER's monitor, so it does not interleave with other code
        // that locks SERVER.
        synchronized (SERVER) {
            edit.run();
        }
    }

    /** Signed in, on the Account tab, once its summary has arrived. */
    private MainActivity accountTab(String phone) {
        signIn(phone, PW);
        MainActivity main = start(MainActivity.class);
        // Position 3 is the Account tab. A fresh account shows balance "0.00" once its summary has
        // arrived.
        main.setPosition(3);
        shows(main, R.id.tv_new_balance, "0.00");
        return main;
    }

    /** MainActivity once the home tab's answer has arrived. */
    private MainActivity home() {
        MainActivity main = start(MainActivity.class);
        // tv_add gets text only after the home tab's answer has arrived.
        waitFor(() -> !text(main.getWindow().getDecorView(), R.id.tv_add).isEmpty());
        return main;
    }

    private SettingActivity settings(MainActivity main, String phone) {
        click(main, R.id.iv_more);
        SettingActivity settings = follow(main, SettingActivity.class);
        // Settings is ready once it shows the signed-in phone.
        shows(settings, R.id.tv_changerphone, phone);
        return settings;
    }

    @Test
    public void topupPagesReloadTheAccountTab() throws Exception {
        MainActivity main = accountTab("13840000001");
        Account a = SERVER.account("13840000001");
        // The balance is changed before the page answers, so the shown 500.00 (two decimals) can
        // only come from a reload.
        change(() -> a.balance = new BigDecimal(500));
        click(main, R.id.tv_pay);
        answer(main, TopupActivity.class, "refer1");
        shows(main, R.id.tv_new_balance, "500.00");
        change(() -> a.balance = new BigDecimal(200));
        click(main, R.id.tv_withdrawcash);
        answer(main, TopupActivity.class, "refer1");
        shows(main, R.id.tv_new_balance, "200.00");
        // Once the account is marked as risk assessed, the tab shows that account's riskInfo after
        // the reload.
        change(() -> a.riskAssessed = true);
        click(main, R.id.ll_danger);
        answer(main, TopupActivity.class, "refer1");
        shows(main, R.id.tv_danger_type, a.riskInfo);
        // Once the account is bound and the page answers "main", the rl_kaitong row is hidden.
        change(() -> a.isBindxw = 1);
        click(main, R.id.tv_kaitong);
        answer(main, TopupActivity.class, "main");
        waitFor(() -> main.findViewById(R.id.rl_kaitong).getVisibility() == View.GONE);
    }

    @Test
    public void autoBidPageReloadsTheAccountTab() throws Exception {
        MainActivity main = accountTab("13840000002");
        change(() -> SERVER.account("13840000002").balance = new BigDecimal(300));
        click(main, R.id.tv_auto);
        answer(main, AutoToubiaoActivity.class, "refer1");
        shows(main, R.id.tv_new_balance, "300.00");
    }

    @Test
    public void trueNamePageReloadsAccountTabAndSettings() throws Exception {
        MainActivity main = accountTab("13840000003");
        Account a = SERVER.account("13840000003");
        change(() -> a.balance = new BigDecimal(100));
        click(main, R.id.tv_mybankcard);
        answer(main, TrueNameActivity.class, "refer1");
        shows(main, R.id.tv_new_balance, "100.00");
        // TrueNameActivity answers both the Account tab and Settings, and each caller reloads its
        // own views.
        SettingActivity settings = settings(main, "13840000003");
        change(() -> {
            a.isBind = 1;
            a.trueName = "张三";
            a.bankPhone = "13840000099";
        });
        click(settings, R.id.ll_to_turnname);
        answer(settings, TrueNameActivity.class, "refer1");
        shows(settings, R.id.tv_certification, "张三");
        change(() -> a.bankPhone = "13840000098");
        click(settings, R.id.ll_reserved_phone);
        answer(settings, TrueNameActivity.class, "refer1");
        shows(settings, R.id.tv_phonenum, "13840000098");
    }

    @Test
    public void bankCardPageReloadsSettings() throws Exception {
        MainActivity main = accountTab("13840000004");
        Account a = SERVER.account("13840000004");
        SettingActivity settings = settings(main, "13840000004");
        change(() -> {
            a.isBind = 1;
            a.bank = "工商银行";
            a.card = "6222000011112222";
        });
        click(settings, R.id.ll_to_bankcar);
        answer(settings, BoundBankActivity.class, "refer1");
        // The card is masked to its first and last four digits behind the bank name:
        // 6222000011112222 becomes 6222****2222.
        shows(settings, R.id.tv_mybankcard, "工商银行(6222****2222)");
    }

    @Test
    public void payPasswordPageReloadsSettingsAndAccountTab() throws Exception {
        MainActivity main = accountTab("13840000005");
        Account a = SERVER.account("13840000005");
        change(() -> a.isBindxw = 1);
        SettingActivity settings = settings(main, "13840000005");
        click(settings, R.id.rl_resetpaypw);
        // The balance changes after the page has opened but before its answer, and the
        // MainActivity behind Settings still shows it.
        change(() -> a.balance = new BigDecimal(700));
        answer(settings, ResetpaypwActivity.class, "refer1");
        shows(main, R.id.tv_new_balance, "700.00");
    }

    @Test
    public void riskAndInvestPagesReloadTheProject() throws Exception {
        signIn("13840000006", PW);
        MainActivity main = home();
        Account u = SERVER.account("13840000006");
        change(() -> {
            u.isBindxw = 1;
            u.balance = new BigDecimal(1000);
        });
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView_home);
        // Waits until the first project's row is bound before clicking it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ProjectOneActivity project = follow(main, ProjectOneActivity.class);
        shows(project, R.id.tv_canuse_balance, "1000.00");
        // Investing 100 before a risk assessment opens TouziDialog. Its button starts the
        // TopupActivity answered below.
        type(project.getWindow().getDecorView(), R.id.inpu_money, "100");
        click(project, R.id.btn_justtz);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TouziDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tomeasure).performClick();
        change(() -> {
            u.riskAssessed = true;
            u.balance = new BigDecimal(2000);
        });
        answer(project, TopupActivity.class, "refer1");
        shows(project, R.id.tv_canuse_balance, "2000.00");
        type(project.getWindow().getDecorView(), R.id.inpu_money, "100");
        click(project, R.id.btn_justtz);
        // The shown 1900.00 is the 2000 balance less the 100 typed.
        answer(project, JustgototouziActivity.class, "refer2");
        shows(project, R.id.tv_canuse_balance, "1900.00");
    }

    @Test
    public void tabPagesCloseAndShowTheTabTheyName() throws Exception {
        signIn("13840000010", PW);
        MainActivity main = home();
        // Each row holds the button to click, the page it opens, the command the page sends, and
        // the radio button that must end up checked.
        Object[][] steps = {
                {R.id.iv_messages, MessageActivity.class, "discover", R.id.rb_discover},
                {R.id.tv_moremsg, InFormActivity.class, "my_account", R.id.rb_persion},
                {R.id.ll_kefu, KeFuActivity.class, "index", R.id.rb_home},
                {R.id.tv_know_rzy, KnowRzyActivity.class, "invest", R.id.rb_invest}};
        for (Object[] step : steps) {
            click(main, (Integer) step[0]);
            @SuppressWarnings("unchecked")
            Activity page = follow(main, (Class<? extends Activity>) step[1]);
            js(page, "todoing", (String) step[2]);
            assertTrue(page.isFinishing());
            assertTrue(((RadioButton) main.findViewById((Integer) step[3])).isChecked());
        }
    }

    @Test
    public void tabPageCommands() throws Exception {
        MainActivity main = accountTab("13840000011");
        click(main, R.id.tv_record);
        Activity page = follow(main, TouZiListActivity.class);
        // Each command is paired with the toast it must show.
        String[][] toasts = {{"copy", "复制成功！"}, {"no_login", "请登陆！"}, {"not_null", "标题和内容不能为空！"}};
        for (String[] t : toasts) {
            js(page, "todoing", t[0]);
            assertEquals(t[1], ShadowToast.getTextOfLatestToast());
        }
        // "register" opens the check-phone screen and keeps the page open; "back" then closes it.
        js(page, "todoing", "register");
        follow(page, RegisterOrLoginActivity.class);
        assertFalse(page.isFinishing());
        js(page, "todoing", "back");
        assertTrue(page.isFinishing());
        // The same page class, opened from the coupon entry, closes on "refer2".
        click(main, R.id.ll_my_quan);
        page = follow(main, TouZiListActivity.class);
        js(page, "todoing", "refer2");
        assertTrue(page.isFinishing());
    }

    @Test
    public void accountOpeningPageEndsSignUpOnMain() throws Exception {
        String token = signIn("13840000012", PW);
        MainActivity main = start(MainActivity.class);
        // Started directly with the risk and account-opening urls and flag "other".
        Activity danger = start(DangerActivity.class, new Intent().putExtra("token", token).putExtra("flag", "other")
                .putExtra("Register_risk_url", SERVER.baseUrl() + "/h5/risk")
                .putExtra("Register_xw_url", SERVER.baseUrl() + "/h5/register_xw"));
        js(danger, "todoing", "refer1");
        click(follow(danger, RegisterThreeActivity.class), R.id.btn_just_dredge);
        Activity xw = follow(danger, RegisterxwActivity.class);
        assertEquals(SERVER.baseUrl() + "/h5/register_xw?token=" + token, loaded(xw));
        // "main" starts a MainActivity carrying the token, and closes the account-opening page,
        // the risk page and the old MainActivity.
        js(xw, "todoing", "main");
        Intent next = shadowOf(xw).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(token, next.getStringExtra("token"));
        assertTrue(xw.isFinishing() && danger.isFinishing() && main.isFinishing());
    }

    @Test
    public void guidePageGoesToMain() throws Exception {
        String token = signIn("13840000013", PW);
        MainActivity main = home();
        click(main, R.id.iv_guide);
        Activity guide = follow(main, GuideActivity.class);
        // Opened from home, the guide loads the newbie page with the signed-in token.
        assertEquals(SERVER.baseUrl() + "/h5/newbie?token=" + token, loaded(guide));
        // The argument of gotoMain, not the signed-in token, becomes the new MainActivity's token.
        js(guide, "gotoMain", "t13");
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t13", next.getStringExtra("token"));
    }

    @Test
    public void everyPageLoadsItsUrlWithTheToken() throws Exception {
        String url = SERVER.baseUrl() + "/h5/page";
        for (Class<? extends Activity> type : Arrays.asList(AutoToubiaoActivity.class, BoundBankActivity.class,
                GuideActivity.class, HetongActivity.class, InFormActivity.class, JiaxiActivity.class,
                JustgototouziActivity.class, KeFuActivity.class, KnowRzyActivity.class, LunbotuDetailsActivity.class,
                MessageActivity.class, RegisterxwActivity.class, ResetpaypwActivity.class, TopupActivity.class,
                TouZiListActivity.class, TrueNameActivity.class)) {
            // GuideActivity reads its url from the "newx" extra instead of "url".
            Activity page = start(type, new Intent().putExtra(type == GuideActivity.class ? "newx" : "url", url)
                    .putExtra("token", "t8").putExtra("title", "活动"));
            assertEquals(url + "?token=t8", loaded(page));
            assertFalse(text(page.getWindow().getDecorView(), R.id.tv_title).isEmpty());
        }
        Activity page = start(LunbotuDetailsActivity.class, new Intent().putExtra("url", url + "?id=3")
                .putExtra("token", "t8").putExtra("title", "活动"));
        // The url already has a query, so the token is joined with "&": url?id=3&token=t8.
        assertEquals(url + "?id=3&token=t8", loaded(page));
        assertEquals("活动", text(page.getWindow().getDecorView(), R.id.tv_title));
        // Started without extras, these screens load fixed paths under Constant.IP with an empty
        // token.
        assertEquals(Constant.IP + "/util/about/tip_danger_view?from=app&token=", loaded(start(DetailsActivity.class)));
        assertEquals(Constant.IP + "/util/about/service_view?from=app&token=", loaded(start(WatchAgreementActivity.class)));
        // 后退先走网页历史，再关闭
        shadowOf((WebView) page.findViewById(R.id.wv_webview)).pushEntryToHistory(url);
        shadowOf((WebView) page.findViewById(R.id.wv_webview)).pushEntryToHistory(url + "/2");
        // With two history entries, the first back has a page to return to; the second finds none
        // and closes the screen.
        click(page, R.id.iv_back);
        assertFalse(page.isFinishing());
        click(page, R.id.iv_back);
        assertTrue(page.isFinishing());
        // 合同页的 "register"
        page = start(HetongActivity.class, new Intent().putExtra("url", url));
        js(page, "todoing", "register");
        follow(page, RegisterOrLoginActivity.class);
    }

    /** Issue 18: bridge pages send other sites to the browser, load no stale or mixed content, and let other keys be. */
    @Test
    public void bridgePagesKeepOtherSitesStaleCopiesAndOtherKeysOut() throws Exception {
        String url = SERVER.baseUrl() + "/h5/page";
        // Each row pairs a page with the extras it reads its url and token from; ProjectActivity
        // gets only a bid.
        Object[][] pages = {
                {DangerActivity.class, new Intent().putExtra("Register_risk_url", url).putExtra("token", "t")},
                {SafetyActivity.class, new Intent().putExtra("safe", url).putExtra("token", "t")},
                {RecommendActivity.class, new Intent().putExtra("url", url).putExtra("token", "t")},
                {TopupActivity.class, new Intent().putExtra("url", url).putExtra("token", "t")},
                {ProjectActivity.class, new Intent().putExtra("bid", "101").putExtra("token", "t")}};
        for (Object[] p : pages) {
            @SuppressWarnings("unchecked")
            Activity page = start((Class<? extends Activity>) p[0], (Intent) p[1]);
            // SafetyActivity keeps its WebView under wv_safety instead of wv_webview.
            WebView web = page.findViewById(R.id.wv_webview) != null
                    ? (WebView) page.findViewById(R.id.wv_webview) : (WebView) page.findViewById(R.id.wv_safety);
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
            assertNotEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
            // A link under the page's own url returns false, so the WebView loads it. A link to
            // another host returns true and starts an ACTION_VIEW intent instead.
            assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "/2"));
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/a"));
            assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
            // A volume key is dispatched to check that keys other than back leave the page open.
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            assertFalse(p[0] + " closed on a volume key", page.isFinishing());
        }
    }
}
