/*
 * Runs the sign-in flows under Robolectric: checking a phone number from the check-phone screen or
 * the Account tab, getting an SMS code through CodeDialog's image code, and logging in by password
 * or SMS. The static helpers build on each other. accountTab and fragment find a form, and
 * checkPhone submits it and returns the intent it started. codeDialog and sendCode pass the image
 * code and read the SMS that SERVER recorded, and signedIn checks the stored User and the closed
 * screens. Each test signs its own phone up on SERVER first, so the server's answer decides
 * between the login and register screens.
 */
package com.brirono.rzys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brirono.rzys.activity.LoginActivity;
import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.activity.RegisterOneActivity;
import com.brirono.rzys.activity.RegisterOrLoginActivity;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.dialog.CodeDialog;
import com.brirono.rzys.fragment.NoPasswordLoginFragment;
import com.brirono.rzys.fragment.PasswordLoginFragment;
import com.brirono.rzys.fragment.PersionFragment;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: checking a phone, getting a code, password and SMS login, from MainActivity. */
public class SignInTest extends AppTestBase {

    /** MainActivity's Account tab, showing its signed-out phone form. */
    static PersionFragment accountTab(MainActivity main) {
        // The radio button is clicked first so the Account fragment is added before the fragment
        // manager is searched.
        click(main, R.id.rb_persion);
        return (PersionFragment) fragment(main, PersionFragment.class);
    }

    /**
     * Returns the first attached fragment that is an instance of the type. An AssertionError that
     * names the type makes a missing fragment fail here rather than as a null later.
     */
    static Fragment fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Types the phone in a check-phone form and waits for the screen it opens. */
    static Intent checkPhone(Activity activity, View form, String phone) {
        type(form, R.id.et_phonenumber, phone);
        form.findViewById(R.id.btn_next).performClick();
        // peekNextStartedActivity leaves the intent queued. A caller checking a second phone must
        // pop it with getNextStartedActivity first, or this wait would end at once on the old
        // intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).peekNextStartedActivity();
    }

    /**
     * idle runs the main-looper work the click posted, so callers can assert right after tap.
     */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Taps a get-code button and waits for CodeDialog with its image. */
    static Dialog codeDialog(View screen, int button) {
        tap(screen, button);
        // The latest dialog must be a CodeDialog that is showing; an earlier dialog would
        // otherwise end the wait too soon.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CodeDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** In the open CodeDialog: a fresh image, its code typed; waits for the SMS and the countdown. */
    static String sendCode(Dialog dialog, View screen, int button, String phone) {
        View content = dialog.findViewById(android.R.id.content);
        ImageView image = (ImageView) content.findViewById(R.id.recriver_code);
        // The old drawable object is kept so the wait ends only once the click has put a new image
        // in place, making SERVER.lastCaptcha the code for the image on screen.
        Object old = image.getDrawable();
        image.performClick();
        waitFor(() -> image.getDrawable() != old);
        type(content, R.id.et_input_code, SERVER.lastCaptcha());
        tap(content, R.id.btn_check_code);
        TextView label = (TextView) screen.findViewById(button);
        // The SMS is read only after the dialog has closed and the button label shows the
        // countdown pattern with its seconds.
        waitFor(() -> !dialog.isShowing() && label.getText().toString().matches("剩余\\d+秒"));
        // While it counts down, the button stays disabled so a second code cannot be requested.
        assertFalse(label.isEnabled());
        // The code SERVER recorded for this phone; getCode shows this is null when nothing was
        // sent.
        return SERVER.lastSms(phone);
    }

    static String smsCode(View screen, int button, String phone) {
        // The whole path from the button to the SMS text, as smsLogin uses it to fill the code
        // field.
        return sendCode(codeDialog(screen, button), screen, button, phone);
    }

    /** From MainActivity's Account tab to LoginActivity for a registered phone. */
    LoginActivity loginFromTab(MainActivity main, String phone) {
        // For a phone already signed up, the tab's form leads to LoginActivity, which follow then
        // opens.
        checkPhone(main, accountTab(main).getView(), phone);
        return follow(main, LoginActivity.class);
    }

    /** Waits for the MainActivity a sign-in opens, and checks the stored User and closed screens. */
    static Intent signedIn(LoginActivity login, MainActivity old, String phone) {
        // Both must hold: the new MainActivity has been started and the login screen is finishing.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null && login.isFinishing());
        Intent next = shadowOf(login).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The first stored User must carry the phone used and a token SERVER itself issued.
        User user = DataSupport.findFirst(User.class);
        assertEquals(phone, user.getPhone());
        assertTrue(SERVER.tokenValid(user.getToken()));
        // The MainActivity that was open before signing in also finishes, so only the new one is
        // left.
        assertTrue(old.isFinishing());
        return next;
    }

    @Test
    public void checkPhone() {
        // Only the first phone is signed up; the second, unknown to SERVER, must lead to
        // RegisterOneActivity instead of LoginActivity.
        SERVER.signUp("13800000001", "abc12345");
        MainActivity main = start(MainActivity.class);
        // from the check-phone screen (the home page's message icon, signed out)
        click(main, R.id.iv_messages);
        RegisterOrLoginActivity check = follow(main, RegisterOrLoginActivity.class);
        Intent login = checkPhone(check, check.getWindow().getDecorView(), "13800000001");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000001", login.getStringExtra("phone"));
        // The check-phone screen sends flag "other", while the Account tab sends "persional".
        assertEquals("other", login.getStringExtra("flag"));
        // Pops the login intent so the next checkPhone waits for its own intent.
        shadowOf(check).getNextStartedActivity();
        Intent register = checkPhone(check, check.getWindow().getDecorView(), "13800000002");
        assertEquals(RegisterOneActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("13800000002", register.getStringExtra("phone"));
        shadowOf(check).getNextStartedActivity();
        // from the Account tab's signed-out form, flagged "persional"
        View form = accountTab(main).getView();
        assertEquals("persional", checkPhone(main, form, "13800000001").getStringExtra("flag"));
        shadowOf(main).getNextStartedActivity();
        Intent fromTab = checkPhone(main, form, "13800000002");
        assertEquals(RegisterOneActivity.class.getName(), fromTab.getComponent().getClassName());
        assertEquals("persional", fromTab.getStringExtra("flag"));
    }

    @Test
    public void getCode() {
        SERVER.signUp("13800000011", "abc12345");
        LoginActivity login = loginFromTab(start(MainActivity.class), "13800000011");
        ((TabLayout) login.findViewById(R.id.tab_login)).getTabAt(1).select();
        View sms = fragment(login, NoPasswordLoginFragment.class).getView();
        Dialog dialog = codeDialog(sms, R.id.tv_getcode);
        View content = dialog.findViewById(android.R.id.content);
        // An extra "0" after the right image code makes it wrong, so tv_info appears and no SMS is
        // sent.
        type(content, R.id.et_input_code, SERVER.lastCaptcha() + "0");
        tap(content, R.id.btn_check_code);
        View info = content.findViewById(R.id.tv_info);
        waitFor(() -> info.getVisibility() == View.VISIBLE);
        assertNull(SERVER.lastSms("13800000011"));
        // The same dialog stays open, so the retry gets a fresh image and types its right code.
        String code = sendCode(dialog, sms, R.id.tv_getcode, "13800000011");
        assertEquals(View.GONE, info.getVisibility());
        assertEquals(6, code.length());
        TextView label = (TextView) sms.findViewById(R.id.tv_getcode);
        // The countdown starts at 60. Advancing the main looper's clock by 60 seconds runs it out:
        // the label changes to its retry text and the button is enabled again.
        assertEquals("剩余60秒", label.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", label.getText().toString());
        assertTrue(label.isEnabled());
    }

    @Test
    public void passwordLogin() {
        SERVER.signUp("13800000021", "abc12345");
        MainActivity main = start(MainActivity.class);
        LoginActivity login = loginFromTab(main, "13800000021");
        View tab = fragment(login, PasswordLoginFragment.class).getView();
        type(tab, R.id.et_login_pw, "abc12345");
        tap(tab, R.id.btn_just_login);
        // Starting from the Account tab sends flag "persional".
        assertEquals("persional", signedIn(login, main, "13800000021").getStringExtra("flag"));
        MainActivity back = follow(login, MainActivity.class);
        // The new MainActivity comes back on the Account tab.
        waitFor(() -> ((RadioButton) back.findViewById(R.id.rb_persion)).isChecked());
        View account = fragment(back, PersionFragment.class).getView();
        // The shown name masks the phone, keeping the first four and last three digits:
        // 13800000021 becomes 1380****021.
        waitFor(() -> "1380****021".equals(text(account, R.id.tv_name)));
    }

    @Test
    public void smsLogin() {
        SERVER.signUp("13800000031", "abc12345");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.iv_messages);
        RegisterOrLoginActivity check = follow(main, RegisterOrLoginActivity.class);
        checkPhone(check, check.getWindow().getDecorView(), "13800000031");
        LoginActivity login = follow(check, LoginActivity.class);
        ((TabLayout) login.findViewById(R.id.tab_login)).getTabAt(1).select();
        View tab = fragment(login, NoPasswordLoginFragment.class).getView();
        type(tab, R.id.et_login_code, smsCode(tab, R.id.tv_getcode, "13800000031"));
        tap(tab, R.id.btn_just_login);
        // Starting from the check-phone screen sends flag "other", and that screen must finish as
        // well.
        assertEquals("other", signedIn(login, main, "13800000031").getStringExtra("flag"));
        waitFor(check::isFinishing);
        waitForToast("登录成功");
    }

    @Test
    public void refusals() {
        SERVER.signUp("13800000061", "abc12345");
        // check phone: empty, refused by the server
        RegisterOrLoginActivity check = start(RegisterOrLoginActivity.class);
        // The empty-phone toast is checked without waiting, so this check happens on the device.
        // "12345" passes it, and only the server's answer brings the later toast.
        click(check, R.id.btn_next);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(check.getWindow().getDecorView(), R.id.et_phonenumber, "12345");
        click(check, R.id.btn_next);
        waitForToast("请输入正确的手机号");
        // password login: empty, breaking the rule, wrong
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("phone", "13800000061").putExtra("flag", "other"));
        View pw = fragment(login, PasswordLoginFragment.class).getView();
        // Empty and "abc-1234" are refused at once on the device. "abc12346" passes those rules,
        // so its wrong-password toast has to wait for the server.
        tap(pw, R.id.btn_just_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(pw, R.id.et_login_pw, "abc-1234");
        tap(pw, R.id.btn_just_login);
        assertEquals("密码只能由数字和字母组合", ShadowToast.getTextOfLatestToast());
        type(pw, R.id.et_login_pw, "abc12346");
        tap(pw, R.id.btn_just_login);
        waitForToast("手机号或密码错误");
        // SMS login: empty, not 6 digits, wrong code
        View sms = fragment(login, NoPasswordLoginFragment.class).getView();
        tap(sms, R.id.btn_just_login);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Five digits fail the six-digit rule on the device; "000000" has the right length and is
        // refused only by the server.
        type(sms, R.id.et_login_code, "12345");
        tap(sms, R.id.btn_just_login);
        assertEquals("验证码为6位数", ShadowToast.getTextOfLatestToast());
        type(sms, R.id.et_login_code, "000000");
        tap(sms, R.id.btn_just_login);
        waitForToast("短信验证码错误");
        // After every refusal, the login screen is still open and no User has been stored.
        assertFalse(login.isFinishing());
        assertNull(DataSupport.findFirst(User.class));
        // a broken network: each request tells and closes its dialog
        failsOffline("服务器连接超时！", () -> click(check, R.id.btn_next));
        failsOffline("服务器连接超时！", () -> tap(pw, R.id.btn_just_login));
        failsOffline("服务器连接超时！", () -> tap(sms, R.id.btn_just_login));
    }

    /** Issue 19: closing the sign-in screen before its answers arrive crashes nothing. */
    @Test
    public void leavingBeforeTheAnswer() {
        SERVER.signUp("13800000081", "abc12345");
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("phone", "13800000081").putExtra("flag", "other"));
        View pw = fragment(login, PasswordLoginFragment.class).getView();
        View sms = fragment(login, NoPasswordLoginFragment.class).getView();
        // The right password is typed, so the login would succeed if the screen stayed open.
        type(pw, R.id.et_login_pw, "abc12345");
        // Both the login request and the code request are sent, and the screen is finished before
        // their answers come back.
        leaveBeforeAnswer(() -> {
            tap(pw, R.id.btn_just_login);
            tap(sms, R.id.tv_getcode);
        }, login::finish);
    }
}
