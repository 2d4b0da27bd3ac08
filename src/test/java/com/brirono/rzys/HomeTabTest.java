/*
 * Drives MainActivity's Home tab against the test server: the figures and banner after the first
 * load, the project rows with their countdowns, pull to refresh, the version dialogs, and the
 * Intents each link starts. The static helpers are shared with the other tab tests: fragment finds
 * a fragment by type, pull feeds a drag gesture, row finds a list row by title, alert returns the
 * visible non-progress AlertDialog, and projects reads the server's projects under its lock. Every
 * test that reads Home views first calls the private home helper, which waits until tv_add is
 * filled. resetVersion runs after each test so a version pair set by one case never reaches the
 * next.
 */
package com.brirono.rzys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirono.rzys.activity.GuideActivity;
import com.brirono.rzys.activity.JiaxiActivity;
import com.brirono.rzys.activity.KnowRzyActivity;
import com.brirono.rzys.activity.LunbotuDetailsActivity;
import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.activity.MessageActivity;
import com.brirono.rzys.activity.RegisterOrLoginActivity;
import com.brirono.rzys.activity.SafetyActivity;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.fragment.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lender.Project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5, the Home tab: data from /app, pull to refresh, the version check and the links. */
public class HomeTabTest extends AppTestBase {

    /**
     * Returns the first attached fragment of the given type; it fails the test instead of
     * returning null, so callers can chain getView without a check.
     */
    static Fragment fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A finger pulls the refresh layout down and lets go. */
    static void pull(View layout) {
        // All four events share one down time and x of 50; only y changes, from 10 through 60 to
        // 400, so the layout sees a 390 pixel downward drag before ACTION_UP lets go.
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            // MotionEvent.obtain takes down time, event time, action, x, y and meta state; the
            // action was stored as a float in the table and is cast back to int here.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 50, e[1], 0));
        }
        // idle runs the work the release posted, such as the refresh callback and its request.
        idle();
    }

    static View row(RecyclerView list, String title) {
        // Only attached children are scanned, so a row scrolled out of the list is not found and
        // the test fails naming the missing title.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_title).equals(title)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    /** The shown AlertDialog that is not a loading dialog. */
    static AlertDialog alert() {
        // The shown-dialogs list can hold dialogs that were already closed, hence the isShowing
        // check, and ProgressDialog extends AlertDialog, so it is excluded by hand; a null result
        // lets callers both wait for a dialog and assert that none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog && !(d instanceof ProgressDialog)) return (AlertDialog) d;
        }
        return null;
    }

    /** The stand-in's projects: open (true), ended (false) or all (null). */
    static List<Project> projects(Boolean open) {
        List<Project> list = new ArrayList<>();
        // Looks up bids 90 through 109 while holding the SERVER lock, the same lock the tests take
        // before changing server data; bids with no project are skipped.
        synchronized (SERVER) {
            for (int bid = 90; bid < 110; bid++) {
                Project p = SERVER.project(String.valueOf(bid));
                // With open null every project is kept; otherwise the Boolean is unboxed and
                // compared with isOpen, which only happens when it is not null.
                if (p != null && (open == null || p.isOpen() == open)) list.add(p);
            }
        }
        return list;
    }

    private HomeFragment home(MainActivity main) {
        HomeFragment home = (HomeFragment) fragment(main, HomeFragment.class);
        // tv_add stays empty until the first home data has been applied, so non-empty text marks
        // the end of the first load.
        waitFor(() -> !text(home.getView(), R.id.tv_add).isEmpty());
        return home;
    }

    @After
    public void resetVersion() {
        // @After runs even when a test fails, so the version pair is always put back before the
        // next test starts.
        SERVER.setVersion(0, 0);
    }

    @Test
    public void showsHomeData() {
        signIn("13810000001", "pass1234");
        View v = home(start(MainActivity.class)).getView();
        // The total covers open and ended projects alike; with the default locale's grouping,
        // 1234567 would be expected as 1,234,567.00.
        long total = 0;
        for (Project p : projects(null)) {
            total += p.borrowedMoney;
        }
        assertEquals(String.format("%,d.00", total), text(v, R.id.tv_number));
        assertEquals("888元", text(v, R.id.tv_add));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_point).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.view_imageview).getVisibility());
        // The banner's first child is its ViewPager, here with two pages; its second child holds
        // the indicator dots.
        assertEquals(2, ((ViewPager) ((ViewGroup) v.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        // the indicator dots sit at the left
        View dots = ((ViewGroup) v.findViewById(R.id.banner)).getChildAt(1);
        // Masking keeps only the horizontal part of the gravity, so a vertical setting on the dots
        // does not affect the check.
        assertEquals(Gravity.LEFT, ((FrameLayout.LayoutParams) dots.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        RecyclerView list = v.findViewById(R.id.recyclerView_home);
        // The home list shows only open projects, one row each.
        assertEquals(projects(true).size(), list.getAdapter().getItemCount());
        // 103 opens in 90 minutes: a countdown instead of the invest label
        View later = row(list, "房贷103");
        assertEquals(View.VISIBLE, later.findViewById(R.id.rl_daojishi).getVisibility());
        assertEquals(View.GONE, later.findViewById(R.id.tv_investments).getVisibility());
        View now = row(list, "新手专享102");
        assertEquals(View.GONE, now.findViewById(R.id.rl_daojishi).getVisibility());
        assertEquals(View.VISIBLE, now.findViewById(R.id.tv_investments).getVisibility());
    }

    /** Issue 21: a countdown taken off the window and put back goes on from the time left. */
    @Test
    public void countdownCountsTimeOffTheWindow() {
        // No sign-in here: the project list and its countdown rows show without a user.
        View v = home(start(MainActivity.class)).getView();
        View later = row((RecyclerView) v.findViewById(R.id.recyclerView_home), "房贷103");
        View countdown = later.findViewById(R.id.cdv);
        ViewGroup box = (ViewGroup) countdown.getParent();
        // idleFor moves the main looper's clock 60 minutes ahead and runs everything that falls
        // due, leaving about 30 minutes on the 90 minute countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        // Removing and re-adding the view sends it through detach and attach while the row stays
        // the same.
        box.removeView(countdown);
        box.addView(countdown);
        // 103 opened less than 91 minutes after the list came
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        // 60 + 31 = 91 minutes passed, so the invest label is only back if the countdown resumed
        // from the roughly 30 minutes left; a countdown starting over at 90 minutes would still be
        // running.
        assertEquals(View.VISIBLE, later.findViewById(R.id.tv_investments).getVisibility());
    }

    @Test
    public void pullRefreshesHome() {
        signIn("13810000002", "pass1234");
        View v = home(start(MainActivity.class)).getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_point).getVisibility());
        // hasNew is changed under the server lock so the refresh answer reports no news, and the
        // iv_point dot must then turn from VISIBLE to GONE.
        synchronized (SERVER) {
            SERVER.account("13810000002").hasNew = 0;
        }
        pull(v.findViewById(R.id.refreshLayout));
        waitFor(() -> v.findViewById(R.id.iv_point).getVisibility() == View.GONE);
    }

    @Test
    public void versionCheckOffersUpdate() {
        // Read with the cases in versionDialogs, the pair is latest then minimum; 306 is above the
        // app's version and 300 below it, so the update is offered, not forced.
        SERVER.setVersion(306, 300);
        MainActivity main = start(MainActivity.class);
        waitFor(() -> alert() != null);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(SERVER.baseUrl() + "/h5/download", download.getDataString());
        // After the positive click the optional dialog is gone for good, unlike the forced one,
        // which comes back.
        assertNull(alert());
    }

    @Test
    public void versionDialogs() {
        // below the minimum: forced, cannot be put off, and comes back after "update"
        SERVER.setVersion(307, 306);
        MainActivity main = start(MainActivity.class);
        waitFor(() -> alert() != null);
        AlertDialog forced = alert();
        assertEquals("您的版本过低，请更新到最新版本", shadowOf(forced).getMessage());
        assertFalse(shadowOf(forced).isCancelable());
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        // The forced dialog returns as a new instance after the download starts, so the showing
        // alert must be a different object from forced.
        assertTrue(alert() != null && alert() != forced);
        // Dismissed by hand so the next start does not find this dialog through alert.
        alert().dismiss();
        // between the minimum and the latest: optional, "暂不更新" just closes it
        SERVER.setVersion(306, 305);
        main = start(MainActivity.class);
        waitFor(() -> alert() != null);
        assertEquals("您的版本不是最新版本,请及时更新！", shadowOf(alert()).getMessage());
        // The negative button must close the dialog without starting any activity.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(alert());
        assertNull(shadowOf(main).getNextStartedActivity());
        // at the latest: no dialog
        SERVER.setVersion(305, 300);
        // Clearing the log means the wait below only sees the entry this start writes under that
        // tag once the version answer has been handled.
        ShadowLog.clear();
        start(MainActivity.class);
        waitFor(() -> !ShadowLog.getLogsForTag("最小的版本号").isEmpty());
        // An absent dialog cannot be waited for, so after the answer is logged the test gives 200
        // ms of real time and idles before asserting that no alert appeared.
        SystemClock.sleep(200);
        idle();
        assertNull(alert());
    }

    @Test
    public void linksOpenTheirPages() {
        String token = signIn("13810000003", "pass1234");
        MainActivity main = start(MainActivity.class);
        View v = home(main).getView();
        String h5 = SERVER.baseUrl() + "/h5/";
        ((ViewPager) ((ViewGroup) v.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LunbotuDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(h5 + "activity_newbie", "新手福利", token),
                Arrays.asList(next.getStringExtra("url"), next.getStringExtra("title"), next.getStringExtra("token")));
        // Each row is {view id, activity, extra key, expected value}; two targets come from
        // Constant, not the server's base URL, and every started activity must also carry the
        // token.
        Object[][] links = {
                {R.id.iv_safety, SafetyActivity.class, "safe", h5 + "safe"},
                {R.id.rl_leijichengjiao, SafetyActivity.class, "safe", Constant.LEIJICHENGJIAO},
                {R.id.rl_xinshoufuli, SafetyActivity.class, "safe", Constant.XINSHOUFULI},
                {R.id.iv_image, SafetyActivity.class, "safe", h5 + "safe_guard"},
                {R.id.iv_messages, MessageActivity.class, "url", h5 + "news"},
                {R.id.iv_guide, GuideActivity.class, "newx", h5 + "newbie"},
                {R.id.tv_know_rzy, KnowRzyActivity.class, "url", h5 + "about"}};
        for (Object[] link : links) {
            v.findViewById((Integer) link[0]).performClick();
            next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) link[1]).getName(), next.getComponent().getClassName());
            assertEquals(link[3], next.getStringExtra((String) link[2]));
            assertEquals(token, next.getStringExtra("token"));
        }
        // The tv_activity view of row 103 opens JiaxiActivity at a page named after the project's
        // bid.
        row((RecyclerView) v.findViewById(R.id.recyclerView_home), "房贷103").findViewById(R.id.tv_activity).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(JiaxiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(h5 + "jiaxi/103", next.getStringExtra("url"));
        // signed out, messages asks to sign in
        DataSupport.deleteAll(User.class);
        MainActivity guest = start(MainActivity.class);
        // Waits for the guest's home data first so the click lands on a loaded tab.
        home(guest);
        click(guest, R.id.iv_messages);
        follow(guest, RegisterOrLoginActivity.class);
    }
}
