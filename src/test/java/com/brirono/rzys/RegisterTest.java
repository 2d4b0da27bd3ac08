/*
 * Drives sign-up and password recovery through their screens. A phone is checked from
 * MainActivity's Account tab: an unknown number leads to RegisterOneActivity and a known one to
 * LoginActivity. Codes come from the SMS helper, and results are checked on screen, in SERVER and
 * in the local User table; each flow ends by signing in with the new password. refusals walks the
 * form checks in the order the screens apply them, local rules first and server answers last, and
 * ends each screen with an offline attempt.
 */
package com.brirono.rzys;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brirono.rzys.activity.DangerActivity;
import com.brirono.rzys.activity.DetailsActivity;
import com.brirono.rzys.activity.ForgetPwActivity;
import com.brirono.rzys.activity.LoginActivity;
import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.activity.RegisterOneActivity;
import com.brirono.rzys.activity.RegisterOrLoginActivity;
import com.brirono.rzys.activity.RegisterThreeActivity;
import com.brirono.rzys.activity.RegisterxwActivity;
import com.brirono.rzys.activity.WatchAgreementActivity;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.fragment.PasswordLoginFragment;
import com.brirono.rzys.fragment.PersionFragment;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

import static com.brirono.rzys.SignInTest.accountTab;
import static com.brirono.rzys.SignInTest.checkPhone;
import static com.brirono.rzys.SignInTest.fragment;
import static com.brirono.rzys.SignInTest.signedIn;
import static com.brirono.rzys.SignInTest.smsCode;
import static com.brirono.rzys.SignInTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: registering and resetting a forgotten password, from MainActivity. */
public class RegisterTest extends AppTestBase {

    /**
     * Takes the next started activity off the queue, so each call sees the screen started after
     * the previous call; if nothing was started, getComponent is called on null and throws.
     */
    static String opened(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A password field counts as shown when its transformation is HideReturnsTransformationMethod,
     * which leaves the characters readable.
     */
    static boolean shown(TextView password) {
        return password.getTransformationMethod() instanceof HideReturnsTransformationMethod;
    }

    @Test
    public void register() {
        // 13800000041 is signed up only so that it can be named as referrer for the new number
        // 13800000042.
        SERVER.signUp("13800000041", "abc12345");
        MainActivity main = start(MainActivity.class);
        checkPhone(main, accountTab(main).getView(), "13800000042");
        RegisterOneActivity reg = follow(main, RegisterOneActivity.class);
        View screen = reg.getWindow().getDecorView();
        TextView agreement = (TextView) reg.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // Taps the first clickable span in the agreement text, which must open
        // WatchAgreementActivity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        assertEquals(WatchAgreementActivity.class.getName(), opened(reg));
        click(reg, R.id.tv_detail);
        assertEquals(DetailsActivity.class.getName(), opened(reg));
        click(reg, R.id.iv_closeeye);
        assertTrue(shown((TextView) reg.findViewById(R.id.et_setting_pw)));
        // The referrer field appears only after the ll_set row is tapped.
        click(reg, R.id.ll_set);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.et_recomment_phone).getVisibility());
        type(screen, R.id.et_recomment_phone, "13800000041");
        type(screen, R.id.et_inpuing_code, smsCode(screen, R.id.tv_getcode, "13800000042"));
        type(screen, R.id.et_setting_pw, "abc12345");
        click(reg, R.id.btn_justregister);
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        DangerActivity danger = follow(reg, DangerActivity.class);
        // After registering, the local User table holds the new phone and a token the server
        // accepts, and the referrer is stored on the new server account.
        User user = DataSupport.findFirst(User.class);
        assertEquals("13800000042", user.getPhone());
        assertTrue(SERVER.tokenValid(user.getToken()));
        assertEquals("13800000041", SERVER.account("13800000042").referrer);
        WebView page = (WebView) danger.findViewById(R.id.wv_webview);
        assertEquals(SERVER.baseUrl() + "/h5/risk?from=app&token=" + user.getToken(), shadowOf(page).getLastLoadedUrl());
        // The risk page's jsCallJava bridge is the DangerActivity itself; its refer1 and main
        // commands both open RegisterThreeActivity.
        DangerActivity js = (DangerActivity) shadowOf(page).getJavascriptInterface("jsCallJava");
        js.todoing("refer1");
        RegisterThreeActivity three = follow(danger, RegisterThreeActivity.class);
        click(three, R.id.btn_just_dredge);
        RegisterxwActivity xw = follow(three, RegisterxwActivity.class);
        assertEquals(SERVER.baseUrl() + "/h5/register_xw?token=" + user.getToken(),
                shadowOf((WebView) xw.findViewById(R.id.wv_webview)).getLastLoadedUrl());
        // the page's "main" opens the same step; its back returns to MainActivity, on the Account tab
        js.todoing("main");
        RegisterThreeActivity next = follow(danger, RegisterThreeActivity.class);
        click(next, R.id.iv_back);
        MainActivity back = follow(next, MainActivity.class);
        waitFor(() -> ((RadioButton) back.findViewById(R.id.rb_persion)).isChecked());
        View account = fragment(back, PersionFragment.class).getView();
        // The Account tab shows the phone masked: its first four digits, four stars, then its last
        // three.
        waitFor(() -> "1380****042".equals(text(account, R.id.tv_name)));
        // the registered password signs in
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("phone", "13800000042").putExtra("flag", "other"));
        View tab = fragment(login, PasswordLoginFragment.class).getView();
        type(tab, R.id.et_login_pw, "abc12345");
        tap(tab, R.id.btn_just_login);
        signedIn(login, back, "13800000042");
        // The typed password must not be found by stored after signing in.
        assertFalse(stored("abc12345"));
    }

    @Test
    public void forgotPassword() {
        SERVER.signUp("13800000051", "abc12345");
        MainActivity main = start(MainActivity.class);
        checkPhone(main, accountTab(main).getView(), "13800000051");
        LoginActivity login = follow(main, LoginActivity.class);
        tap(fragment(login, PasswordLoginFragment.class).getView(), R.id.tv_forget_pw);
        ForgetPwActivity forget = follow(login, ForgetPwActivity.class);
        // The phone from the check screen is passed on to the recovery screen.
        assertEquals("13800000051", forget.getIntent().getStringExtra("phone"));
        View screen = forget.getWindow().getDecorView();
        click(forget, R.id.iv_closeeye);
        click(forget, R.id.iv_closeeye2);
        assertTrue(shown((TextView) forget.findViewById(R.id.et_newloginpw)) && shown((TextView) forget.findViewById(R.id.et_newpw2)));
        type(screen, R.id.et_phonenumber, "13800000051");
        type(screen, R.id.et_inpuing_code, smsCode(screen, R.id.btn_getcode, "13800000051"));
        type(screen, R.id.et_newloginpw, "xyz67890");
        type(screen, R.id.et_newpw2, "xyz67890");
        click(forget, R.id.btn_submit);
        waitForToast("找回密码成功，请妥善保管你的密码！");
        // On success the screen closes and starts the phone check; the old password is then
        // refused and only the new one signs in.
        assertTrue(forget.isFinishing());
        RegisterOrLoginActivity check = follow(forget, RegisterOrLoginActivity.class);
        checkPhone(check, check.getWindow().getDecorView(), "13800000051");
        LoginActivity again = follow(check, LoginActivity.class);
        View tab = fragment(again, PasswordLoginFragment.class).getView();
        type(tab, R.id.et_login_pw, "abc12345");
        tap(tab, R.id.btn_just_login);
        waitForToast("手机号或密码错误");
        type(tab, R.id.et_login_pw, "xyz67890");
        tap(tab, R.id.btn_just_login);
        signedIn(again, main, "13800000051");
        waitFor(check::isFinishing);
        assertFalse(stored("xyz67890"));
    }

    @Test
    public void refusals() {
        // register: empty code, short code, passwords that break the rule, wrong SMS code, phone taken
        RegisterOneActivity reg = start(RegisterOneActivity.class, new Intent().putExtra("phone", "13800000071"));
        View screen = reg.getWindow().getDecorView();
        // These refusals come before any request: an empty code, a five-digit code, a
        // six-character password, then eight letters of one kind. Their toasts are read at once,
        // unlike the server answers below, which need waitForToast.
        click(reg, R.id.btn_justregister);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_inpuing_code, "12345");
        click(reg, R.id.btn_justregister);
        assertEquals("验证码为6位", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_inpuing_code, "000000");
        type(screen, R.id.et_setting_pw, "abc123");
        click(reg, R.id.btn_justregister);
        assertEquals("密码不能少于8位", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_setting_pw, "abcdefgh");
        click(reg, R.id.btn_justregister);
        assertEquals("密码至少包括字母、数字、特殊字符中任意2种", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_setting_pw, "abc12345");
        click(reg, R.id.btn_justregister);
        // No code was requested for this number, so 000000 is refused by the server; once the
        // number is signed up, the same form is refused as already registered.
        waitForToast("短信验证码错误");
        SERVER.signUp("13800000071", "abc12345");
        click(reg, R.id.btn_justregister);
        waitForToast("该手机号已注册");
        // None of the refusals stored a local User.
        assertNull(DataSupport.findFirst(User.class));
        failsOffline("服务器连接超时！", () -> click(reg, R.id.btn_justregister));
        // forgot password: empty phone, two new passwords that differ, wrong SMS code
        ForgetPwActivity forget = start(ForgetPwActivity.class);
        View form = forget.getWindow().getDecorView();
        click(forget, R.id.btn_submit);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phonenumber, "13800000071");
        type(form, R.id.et_inpuing_code, "000000");
        type(form, R.id.et_newloginpw, "xyz67890");
        type(form, R.id.et_newpw2, "xyz67891");
        click(forget, R.id.btn_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_newpw2, "xyz67890");
        click(forget, R.id.btn_submit);
        waitForToast("短信验证码错误");
        // The refused recovery leaves the server password as it was signed up.
        assertEquals("abc12345", SERVER.account("13800000071").password);
        failsOffline("服务器连接超时！", () -> click(forget, R.id.btn_submit));
    }
}
