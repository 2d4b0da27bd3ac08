/*
 * Covers SettingActivity and the screens it opens. settings signs in, opens MainActivity's Account
 * tab, waits for its balance, taps the avatar and waits for the summary, keeping the MainActivity
 * in mMain so tests can check that it closes. Screens started for a result are followed and their
 * results handed back by back, innermost first. Dialogs are answered through ShadowDialog's latest
 * dialog, and SMS codes come through the captcha dialog in sms. Server state is changed under the
 * SERVER lock before a screen reads it. refusals and brokenNetworkAndLeavingEarly open screens
 * directly with a token extra instead of walking the menus.
 */
package com.brirono.rzys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.webkit.WebView;


import com.brirono.rzys.activity.BoundBankActivity;
import com.brirono.rzys.activity.ChangerPhoneoneActivity;
import com.brirono.rzys.activity.ChangerPhonetwoActivity;
import com.brirono.rzys.activity.LoginActivity;
import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.activity.RegisterOrLoginActivity;
import com.brirono.rzys.activity.ResetpaypwActivity;
import com.brirono.rzys.activity.ResetpwActivity;
import com.brirono.rzys.activity.SettingActivity;
import com.brirono.rzys.activity.ShoushizhiwenActivity;
import com.brirono.rzys.activity.TrueNameActivity;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.dialog.CodeDialog;
import com.brirono.rzys.dialog.FingerDialog;
import com.brirono.rzys.jsinterface.AndroidtoJs4;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;

import lender.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the settings screen and its jobs, from MainActivity's Account tab. */
public class SettingsTest extends AppTestBase {
    /**
     * Set by settings; the password-change and logout tests check that it has finished.
     */
    private MainActivity mMain;

    /** Signed in, MainActivity's Account tab, then the avatar: SettingActivity with its summary loaded. */
    private SettingActivity settings(String phone) {
        // Signs in with abc12345, so any account set up beforehand must use that same password.
        signIn(phone, "abc12345");
        mMain = start(MainActivity.class);
        click(mMain, R.id.rb_persion);
        // The tab's balance must be filled before the avatar is tapped, and the settings summary
        // before the screen is returned.
        waitFor(() -> !text(root(mMain), R.id.tv_new_balance).isEmpty());
        click(mMain, R.id.clv_head);
        SettingActivity s = follow(mMain, SettingActivity.class);
        waitFor(() -> !text(root(s), R.id.tv_changerphone).isEmpty());
        return s;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps confirm in the MyDialog now showing. */
    private static void confirm() {
        // Asserts the latest dialog is still showing, so this must run right after the tap that
        // shows it.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.confirm).performClick();
        idle();
    }

    /** Passes the child's result back to the screen that opened it. */
    private static void back(Activity parent, Intent opened, Activity child) {
        // The child must have finished before its result is delivered; the parent gets the code
        // and data the child set, matched to the intent that opened it.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(opened, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Sends the SMS code through CodeDialog (image code from the stand-in) and returns it. */
    private static String sms(Activity screen, String phone) {
        // Requesting the code first shows a CodeDialog. The image code the server issued last is
        // typed in, and the dialog must close with the success toast before the SMS sent to phone
        // is read back.
        click(screen, R.id.btn_changerphone_getcode);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CodeDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        type(d.getWindow().getDecorView(), R.id.et_input_code, SERVER.lastCaptcha());
        d.findViewById(R.id.btn_check_code).performClick();
        waitFor(() -> !d.isShowing());
        assertEquals("短信验证码下发成功，请注意查收", ShadowToast.getTextOfLatestToast());
        return SERVER.lastSms(phone);
    }

    @Test
    public void summary() throws Exception {
        SERVER.signUp("13830000001", "abc12345");
        Account a = SERVER.account("13830000001");
        // The bank and identity fields are set before settings opens, so the first summary load
        // already reads them.
        synchronized (SERVER) {
            a.isBind = 1;
            a.trueName = "张三";
            a.bank = "招商银行";
            a.card = "6222021234567890";
            a.bankPhone = "13912345678";
        }
        // Writes 3072 bytes, which is 3 KB, under the cache directory before the screen opens, so
        // the size shown must be at least 3.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "a"))) {
            out.write(new byte[3072]);
        }
        SettingActivity s = settings("13830000001");
        View v = root(s);
        // The phone is masked as its first four digits, four stars and its last three; the card
        // keeps its first four and last four digits.
        assertEquals("1383****001", text(v, R.id.tv_usename));
        assertEquals("13912345678", text(v, R.id.tv_phonenum));
        assertEquals("13830000001", text(v, R.id.tv_changerphone));
        assertEquals("招商银行(6222****7890)", text(v, R.id.tv_mybankcard));
        assertEquals("张三", text(v, R.id.tv_certification));
        assertEquals("v3.0.5", text(v, R.id.tv_banben));
        // the cache folder with the 3 KB written here (images may add to it meanwhile)
        double kb = Double.parseDouble(text(v, R.id.tv_cache).replace("KB", ""));
        long now = Files.walk(s.getCacheDir().toPath()).mapToLong(p -> p.toFile().isFile() ? p.toFile().length() : 0).sum();
        // The upper bound is everything under the cache directory now, in KB, plus 0.005 for
        // rounding to two decimals. If only the 3072 bytes exist, the shown value must lie between
        // 3 and 3.005.
        assertTrue(kb >= 3 && kb <= now / 1024.0 + 0.005);
        // real name bound: its row opens nothing
        click(s, R.id.ll_to_turnname);
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void pagesForResult() {
        SettingActivity s = settings("13830000002");
        String token = DataSupport.findFirst(User.class).getToken(), h5 = SERVER.baseUrl() + "/h5/";
        assertEquals("未绑定银行卡", text(root(s), R.id.tv_mybankcard));
        // The arrays are read together by index: row, page opened, path after /h5/ and request
        // code. The reserved-phone and real-name rows both open TrueNameActivity and differ only
        // in URL and code.
        int[] rows = {R.id.ll_reserved_phone, R.id.ll_to_turnname, R.id.ll_to_bankcar};
        Class<?>[] pages = {TrueNameActivity.class, TrueNameActivity.class, BoundBankActivity.class};
        String[] urls = {"bank_mobile", "true_name", "bank"};
        int[] codes = {12, 10, 15};
        for (int i = 0; i < 3; i++) {
            click(s, rows[i]);
            // getNextStartedActivityForResult removes each start from the queue, so every pass
            // sees the start caused by its own click.
            ShadowActivity.IntentForResult r = shadowOf(s).getNextStartedActivityForResult();
            assertEquals(pages[i].getName(), r.intent.getComponent().getClassName());
            assertEquals(h5 + urls[i], r.intent.getStringExtra("url"));
            assertEquals(token, r.intent.getStringExtra("token"));
            assertEquals(codes[i], r.requestCode);
        }
        // each page's answer (result 4) reloading this screen and the Account tab: WebPagesTest
    }

    @Test
    public void changePhone() {
        SettingActivity s = settings("13830000003");
        click(s, R.id.ll_changerphone);
        // Kept before follow, so the result can later be matched to this intent.
        Intent openedOne = shadowOf(s).peekNextStartedActivity();
        ChangerPhoneoneActivity one = follow(s, ChangerPhoneoneActivity.class);
        assertEquals("13830000003", text(root(one), R.id.te_changerphone_old));
        type(root(one), R.id.et_changphone_code, sms(one, "13830000003"));
        click(one, R.id.btn_nextone);
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        Intent openedTwo = shadowOf(one).peekNextStartedActivity();
        ChangerPhonetwoActivity two = follow(one, ChangerPhonetwoActivity.class);
        type(root(two), R.id.et_changerphone_old, "13830000013");
        type(root(two), R.id.et_changphone_code, sms(two, "13830000013"));
        click(two, R.id.btn_present);
        // The second step finishes itself on success. Results are then passed from two to one and
        // from one to settings, in that order, which makes the summary show the new phone.
        waitFor(two::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        back(one, openedTwo, two);
        back(s, openedOne, one);
        waitFor(() -> "13830000013".equals(text(root(s), R.id.tv_changerphone)));
        // The server account moves to the new number; nothing is left under the old one.
        assertNull(SERVER.account("13830000003"));
        assertEquals("13830000013", SERVER.account("13830000013").phone);
    }

    @Test
    public void changeLoginPassword() {
        SettingActivity s = settings("13830000004");
        String token = DataSupport.findFirst(User.class).getToken();
        click(s, R.id.rl_resetpw);
        ResetpwActivity r = follow(s, ResetpwActivity.class);
        assertEquals("13830000004", text(root(r), R.id.tv_username));
        type(root(r), R.id.et_oldpw, "abc12345");
        type(root(r), R.id.et_newloginpw, "new12345");
        type(root(r), R.id.et_newpw2, "new12345");
        click(r, R.id.btn_submit);
        waitFor(r::isFinishing);
        assertEquals("修改密码成功，请重新登录！", ShadowToast.getTextOfLatestToast());
        // The change clears the local User, invalidates the old token and closes both MainActivity
        // and the settings screen, which leaves the phone check to sign in again.
        assertNull(DataSupport.findFirst(User.class));
        assertFalse(SERVER.tokenValid(token));
        // finishAll closed the old MainActivity and the settings screen
        assertTrue(mMain.isFinishing());
        assertTrue(s.isFinishing());
        // sign in again with a password: the old one fails, the new one works
        RegisterOrLoginActivity check = follow(r, RegisterOrLoginActivity.class);
        type(root(check), R.id.et_phonenumber, "13830000004");
        click(check, R.id.btn_next);
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        LoginActivity login = follow(check, LoginActivity.class);
        type(root(login), R.id.et_login_pw, "abc12345");
        click(login, R.id.btn_just_login);
        waitForToast("手机号或密码错误");
        type(root(login), R.id.et_login_pw, "new12345");
        click(login, R.id.btn_just_login);
        waitFor(() -> DataSupport.findFirst(User.class) != null);
        assertTrue(SERVER.tokenValid(DataSupport.findFirst(User.class).getToken()));
    }

    @Test
    public void resetTradePassword() {
        SettingActivity s = settings("13830000005");
        click(s, R.id.rl_resetpaypw);
        // Without isBindxw the row only shows a toast. Once it is set under the lock, the same row
        // opens the page for a result with request code 11.
        waitForToast("请先开通存管账户");
        synchronized (SERVER) {
            SERVER.account("13830000005").isBindxw = 1;
        }
        click(s, R.id.rl_resetpaypw);
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult r = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(11, r.requestCode);
        ResetpaypwActivity page = follow(s, ResetpaypwActivity.class);
        String token = DataSupport.findFirst(User.class).getToken();
        assertEquals(SERVER.baseUrl() + "/h5/pay_password?token=" + token,
                shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl());
    }

    @Test
    public void clearCache() throws Exception {
        SettingActivity s = settings("13830000006");
        // A 2048-byte file two levels deep under the cache directory must be removed by the clear,
        // after which the size reads 0K.
        File f = new File(s.getCacheDir(), "web/page");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        click(s, R.id.tv_cache);
        // The clear runs only after the dialog is confirmed; the toast and the dismissed dialog
        // follow.
        confirm();
        waitForToast("清理完成！");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0K", text(root(s), R.id.tv_cache));
        assertFalse(f.exists());
    }

    @Test
    public void logout() {
        SettingActivity s = settings("13830000007");
        String token = DataSupport.findFirst(User.class).getToken();
        // Logout also confirms through the dialog. Afterwards the token is invalid, no local User
        // remains, and the settings screen starts a new MainActivity whose Account tab shows the
        // sign-in title.
        click(s, R.id.tv_logout);
        confirm();
        waitForToast("账号已退出！");
        // this screen and the old ones (ActivityCollector) close
        waitFor(mMain::isFinishing);
        assertTrue(s.isFinishing());
        assertFalse(SERVER.tokenValid(token));
        assertNull(DataSupport.findFirst(User.class));
        MainActivity main = follow(s, MainActivity.class);
        click(main, R.id.rb_persion);
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
        assertEquals("登录/注册", text(tab, R.id.tv_title));
    }

    @Test
    public void gestureAndFingerprint() {
        SettingActivity s = settings("13830000008");
        click(s, R.id.rl_gesturesfingerprint);
        ShoushizhiwenActivity g = follow(s, ShoushizhiwenActivity.class);
        // Each tap of the gesture switch flips it, so two taps give on and then off.
        click(g, R.id.shoushimima);
        assertEquals("手势密码打开", ShadowToast.getTextOfLatestToast());
        click(g, R.id.shoushimima);
        assertEquals("手势密码关闭", ShadowToast.getTextOfLatestToast());
        // no finger enrolled
        ShadowFingerprintManager fp = Shadow.extract(g.getSystemService(FingerprintManager.class));
        // Hardware is reported but no finger is enrolled: the first tap is refused with a toast,
        // and the second reports the switch off.
        fp.setIsHardwareDetected(true);
        click(g, R.id.zhiwenmima);
        assertEquals("您还没有录入指纹，请先在系统设置中添加指纹", ShadowToast.getTextOfLatestToast());
        click(g, R.id.zhiwenmima);
        assertEquals("指纹密码关闭", ShadowToast.getTextOfLatestToast());
        // With one finger enrolled the tap shows FingerDialog. A failed match leaves it open; only
        // a success closes it, with the success toast after idle.
        fp.setDefaultFingerprints(1);
        click(g, R.id.zhiwenmima);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof FingerDialog && d.isShowing());
        fp.authenticationFails();
        assertTrue(d.isShowing());
        fp.authenticationSucceeds();
        idle();
        assertFalse(d.isShowing());
        assertEquals("指纹验证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusals() {
        // ResetpwActivity: empty, a broken rule, a mismatch, a wrong old password (from the stand-in)
        String token = signIn("13830000009", "abc12345");
        ResetpwActivity r = start(ResetpwActivity.class, new Intent().putExtra("token", token));
        // Each row is the old password, the new one, the repeat and the expected toast. The first
        // five rows are refused before the server is asked; the last is refused by the server's
        // check of the old password.
        String[][] cases = {
                {"", "new12345", "new12345", "原密码不能为空"},
                {"abc12345", "", "", "新密码不能为空"},
                {"abc12345", "new1", "new1", "密码不能小于8位"},
                {"abc12345", "abcdefghi", "abcdefghi", "密码至少包括字母、数字、特殊字符中任意2种"},
                {"abc12345", "new12345", "new12346", "两次输入的密码不一致"},
                {"wrong1234", "new12345", "new12345", "原密码错误"}};
        for (String[] c : cases) {
            // Clears earlier toasts, so a message left from the previous case cannot satisfy this
            // one.
            ShadowToast.reset();
            type(root(r), R.id.et_oldpw, c[0]);
            type(root(r), R.id.et_newloginpw, c[1]);
            type(root(r), R.id.et_newpw2, c[2]);
            click(r, R.id.btn_submit);
            waitForToast(c[3]);
        }
        assertFalse(r.isFinishing());
        // After all the refusals the screen stays open and the server password is unchanged.
        assertEquals("abc12345", SERVER.account("13830000009").password);
        // a wrong change-phone code
        ChangerPhoneoneActivity one = start(ChangerPhoneoneActivity.class,
                new Intent().putExtra("token", token).putExtra("phone", "13830000009"));
        type(root(one), R.id.et_changphone_code, "123");
        click(one, R.id.btn_nextone);
        // Three digits are refused on the screen; six digits reach the server, which refuses them,
        // and no next screen is started.
        assertEquals("验证码为6位数字！", ShadowToast.getTextOfLatestToast());
        type(root(one), R.id.et_changphone_code, "123456");
        click(one, R.id.btn_nextone);
        waitForToast("短信验证码错误");
        assertNull(shadowOf(one).getNextStartedActivity());
        // logout with a token the stand-in no longer knows (status -1) still signs out here
        SettingActivity s = start(SettingActivity.class, new Intent().putExtra("token", "stale"));
        waitForToast("登录已过期，请重新登录");
        click(s, R.id.tv_logout);
        confirm();
        waitForToast("账号已退出！");
        waitFor(s::isFinishing);
        assertNull(DataSupport.findFirst(User.class));
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    /** Issue 20: on a broken network each screen tells and closes its dialog; a code image that comes after the screen closed shows nothing. */
    @Test
    public void brokenNetworkAndLeavingEarly() {
        String token = signIn("13830000010", "abc12345");
        // Each screen is tried offline and must show the expected message; ResetpwActivity's
        // submit reports a different text from the other screens.
        failsOffline("服务器连接超时！", () -> start(SettingActivity.class, new Intent().putExtra("token", token)));
        ResetpwActivity r = start(ResetpwActivity.class, new Intent().putExtra("token", token));
        type(root(r), R.id.et_oldpw, "abc12345");
        type(root(r), R.id.et_newloginpw, "new12345");
        type(root(r), R.id.et_newpw2, "new12345");
        failsOffline("服务器连接失败！", () -> click(r, R.id.btn_submit));
        ChangerPhoneoneActivity one = start(ChangerPhoneoneActivity.class,
                new Intent().putExtra("token", token).putExtra("phone", "13830000010"));
        type(root(one), R.id.et_changphone_code, "123456");
        failsOffline("服务器连接超时！", () -> click(one, R.id.btn_nextone));
        ChangerPhonetwoActivity two = start(ChangerPhonetwoActivity.class, new Intent().putExtra("token", token));
        type(root(two), R.id.et_changerphone_old, "13830000020");
        type(root(two), R.id.et_changphone_code, "123456");
        failsOffline("服务器连接超时！", () -> click(two, R.id.btn_present));
        // The code is requested and the screen is finished before the answer arrives; after that,
        // no CodeDialog may be showing.
        leaveBeforeAnswer(() -> click(one, R.id.btn_changerphone_getcode), one::finish);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CodeDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
