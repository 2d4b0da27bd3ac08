/*
 * Checks the Account tab of MainActivity for a signed-in user against the LenderServer test
 * server. Each test signs a phone in, edits that user's server-side Account under the SERVER lock,
 * starts MainActivity, and reads the tab's views once account() has seen the summary arrive. The
 * tests cover the amounts and the eye toggle, the pages each action opens, the open-account states
 * reported after result 4, and the sign-out that follows a token the server rejects.
 */
package com.brirono.rzys;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brirono.rzys.activity.AutoToubiaoActivity;
import com.brirono.rzys.activity.KeFuActivity;
import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.activity.MessageActivity;
import com.brirono.rzys.activity.RecommendActivity;
import com.brirono.rzys.activity.RegisterOrLoginActivity;
import com.brirono.rzys.activity.RutnPlanActivity;
import com.brirono.rzys.activity.SettingActivity;
import com.brirono.rzys.activity.TopupActivity;
import com.brirono.rzys.activity.TouZiListActivity;
import com.brirono.rzys.activity.TrueNameActivity;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.event.EventUtil;
import com.brirono.rzys.fragment.PersionFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lender.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5, the Account tab signed in: the summary, the eye, refresh, a spent token, the actions. */
public class AccountTabTest extends AppTestBase {

    /**
     * Switches to the tab and waits until the total-assets text is filled, which means the summary
     * answer has been handled.
     */
    private static View account(MainActivity main) {
        click(main, R.id.rb_persion);
        View v = HomeTabTest.fragment(main, PersionFragment.class).getView();
        waitFor(() -> !text(v, R.id.allproperty).isEmpty());
        return v;
    }

    private static Account user(String phone) {
        // Accounts are shared with the server, so this read takes the same SERVER lock as the
        // field writes in the tests.
        synchronized (SERVER) {
            return SERVER.account(phone);
        }
    }

    @Test
    public void showsSummary() {
        String phone = "13810000020";
        signIn(phone, "pass1234");
        Account a = user(phone);
        synchronized (SERVER) {
            // The expected total asset figure is balance + freeze + principalsDuein: 1200.5 + 100
            // + 3000 = 4300.50.
            a.balance = new BigDecimal("1200.5");
            a.freezeAmount = new BigDecimal("100");
            a.principalsDuein = new BigDecimal("3000");
            a.cumulative = new BigDecimal("45.6");
            a.presentedMoney = new BigDecimal("8");
        }
        MainActivity main = start(MainActivity.class);
        View v = account(main);
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.allproperty, R.id.tv_dongjie, R.id.tv_earnings, R.id.tv_capital, R.id.tv_balances,
                R.id.tv_new_balance, R.id.tv_name, R.id.tv_kaitong, R.id.tv_danger_type}) {
            texts.add(text(v, id));
        }
        // Amounts come back with two decimals, and the phone keeps its first four and last three
        // digits.
        assertEquals(Arrays.asList("4300.50", "100.00", "45.60", "3000.00", "8.00", "1200.50", "1381****020", "立即开通", "未评估"), texts);
        // the eye shows the amounts, then hides them again
        TextView all = v.findViewById(R.id.allproperty);
        assertTrue(all.getTransformationMethod() instanceof PasswordTransformationMethod);
        v.findViewById(R.id.eye).performClick();
        assertTrue(all.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        v.findViewById(R.id.eye).performClick();
        assertTrue(all.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Only cumulative changes, so the new earnings text after the pull shows that the tab
        // fetched again.
        synchronized (SERVER) {
            a.cumulative = new BigDecimal("50");
        }
        HomeTabTest.pull(v.findViewById(R.id.refreshLayout));
        waitFor(() -> text(v, R.id.tv_earnings).equals("50.00"));
    }

    @Test
    public void actionsOpenTheirPages() {
        String token = signIn("13810000021", "pass1234");
        MainActivity main = start(MainActivity.class);
        View v = account(main);
        String h5 = SERVER.baseUrl() + "/h5/";
        // Each row holds the view to click, the activity expected, the path under /h5/, and the
        // request code.
        Object[][] forResult = {{R.id.tv_pay, TopupActivity.class, "topup", 2}, {R.id.tv_kaitong, TopupActivity.class, "register_xw", 5},
                {R.id.ll_danger, TopupActivity.class, "risk", 3}, {R.id.tv_auto, AutoToubiaoActivity.class, "auto", 44},
                {R.id.tv_mybankcard, TrueNameActivity.class, "my_bank", 7}, {R.id.tv_withdrawcash, TopupActivity.class, "withdraw", 1}};
        for (Object[] action : forResult) {
            v.findViewById((Integer) action[0]).performClick();
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(((Class<?>) action[1]).getName(), opened.intent.getComponent().getClassName());
            // The request code is masked to its low 16 bits, which hold the code the fragment
            // asked for; the upper bits are added when a fragment starts an activity for result.
            assertEquals(Arrays.asList(h5 + action[2], token, action[3]),
                    Arrays.asList(opened.intent.getStringExtra("url"), opened.intent.getStringExtra("token"), opened.requestCode & 0xffff));
        }
        // result 4 reloading the summary: WebPagesTest
        Object[][] pages = {{R.id.tv_investment, TouZiListActivity.class, h5 + "invest"}, {R.id.tv_record, TouZiListActivity.class, h5 + "record"},
                {R.id.ll_my_quan, TouZiListActivity.class, h5 + "coupon"}, {R.id.ll_rebbag, TouZiListActivity.class, Constant.IP + Constant.REB_BAG},
                {R.id.tv_recommend, RecommendActivity.class, h5 + "recommend"}, {R.id.ll_kefu, KeFuActivity.class, Constant.KEFU},
                {R.id.iv_messages, MessageActivity.class, h5 + "news"}, {R.id.ll_message_center, MessageActivity.class, h5 + "news"},
                {R.id.iv_more, SettingActivity.class, null}, {R.id.clv_head, SettingActivity.class, null}};
        // These pages are opened plainly, and only the class, the url extra (null for settings)
        // and the token are checked.
        for (Object[] page : pages) {
            v.findViewById((Integer) page[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) page[1]).getName(), next.getComponent().getClassName());
            assertEquals(Arrays.asList(page[2], token), Arrays.asList(next.getStringExtra("url"), next.getStringExtra("token")));
        }
        v.findViewById(R.id.tv_return).performClick();
        RutnPlanActivity plan = follow(main, RutnPlanActivity.class);
        // The return-plan screen passes the token in the query string of the page it loads instead
        // of as an extra.
        assertEquals(h5 + "payment?token=" + token, shadowOf((WebView) plan.findViewById(R.id.wv_webview)).getLastLoadedUrl());
    }

    @Test
    public void openAccountStatesAndSpentToken() throws Exception {
        String phone = "13810000022";
        signIn(phone, "pass1234");
        MainActivity main = start(MainActivity.class);
        View v = account(main);
        // A freshly signed-up user starts with the not-opened message.
        assertEquals("您暂未开通新网存管账号", text(v, R.id.tv_xinwandes));
        // each state comes back from the open-account page with result 4
        for (int state : new int[]{3, 1}) {
            synchronized (SERVER) {
                // The new state is set on the server before the click, so the reload triggered by
                // result 4 reads it: 3 changes the button to the activation label, and 1 hides the
                // whole section.
                user(phone).isBindxw = state;
            }
            v.findViewById(R.id.tv_kaitong).performClick();
            // receiveResult delivers result 4 to MainActivity, the same code AndroidtoJs4 sets
            // when a page finishes.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 4, new Intent());
            waitFor(() -> state == 3 ? text(v, R.id.tv_kaitong).equals("立即激活") && text(v, R.id.tv_xinwandes).equals("您暂未激活新网存管账号")
                    : v.findViewById(R.id.rl_kaitong).getVisibility() == View.GONE);
        }
        // a spent token (-1) signs out
        DataSupport.deleteAll(User.class);
        // Replacing the User row with a token the server does not know makes the next summary
        // request come back as spent.
        User spent = new User();
        spent.setToken("spent");
        spent.setPhone(phone);
        spent.save();
        MainActivity again = start(MainActivity.class);
        click(again, R.id.rb_persion);
        waitForToast("账号登录过期，请重新登录！");
        // The app deletes its User row and sends the user to sign-in.
        assertNull(DataSupport.findFirst(User.class));
        follow(again, RegisterOrLoginActivity.class);
        // a page's "refer2" (posted from its bridge thread) has nothing to reload on the signed-out tab
        Thread page = new Thread(() -> EventBus.getDefault().post(new EventUtil("refer2")));
        // join followed by idle lets the event's delivery finish; the test passes only if nothing
        // throws.
        page.start();
        page.join();
        idle();
        // signed in again, the tab shows the account
        signIn(phone, "pass1234");
        // The main event makes the already-open tab load again, now with the new User row.
        EventBus.getDefault().post(new EventUtil("main"));
        waitFor(() -> !text(HomeTabTest.fragment(again, PersionFragment.class).getView(), R.id.allproperty).isEmpty());
        assertNotNull(DataSupport.findFirst(User.class));
    }
}
