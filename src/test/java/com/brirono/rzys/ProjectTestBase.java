/*
 * Shared helpers for tests of project detail and investing. open keeps one MainActivity in mMain,
 * switches its tab, waits until the wanted row is laid out, taps it and returns the detail once
 * its title is filled. investor prepares a signed-in account able to invest by editing the server
 * account under its lock. answer and confirm replay a web page's reply and route the result back
 * to the screen that asked for it, and pull sends a drag gesture to a refresh layout.
 */
package com.brirono.rzys;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.brirono.rzys.activity.JustgototouziActivity;
import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.activity.ProjectOneActivity;
import com.brirono.rzys.jsinterface.AndroidtoJs4;

import java.math.BigDecimal;

import lender.Account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Project detail and investing: a project is opened by tapping its row in MainActivity.
 */
public abstract class ProjectTestBase extends AppTestBase {
    /** The running MainActivity; set to null to start a new one (after signing in). */
    protected MainActivity mMain;

    /** Shows tab (0 home, 1 invest) of MainActivity, taps the row titled title in list, waits for the detail. */
    protected ProjectOneActivity open(int tab, int list, String title) {
        if (mMain == null) {
            mMain = start(MainActivity.class);
        }
        mMain.setPosition(tab);
        waitFor(() -> row(mMain.findViewById(list), title) != null);
        ProjectOneActivity d;
        synchronized (SERVER) { // the detail's answer comes after its screen is laid out, as on a phone
            row(mMain.findViewById(list), title).performClick();
            d = follow(mMain, ProjectOneActivity.class);
        }
        // The title is awaited only after the lock is released; waiting inside the block would
        // keep any server code that synchronizes on SERVER blocked.
        waitFor(() -> !t(d, R.id.tv_title).isEmpty());
        return d;
    }

    /** Opens the ended projects' list on the invest tab. */
    protected void showEnded() {
        mMain.setPosition(1);
        waitFor(() -> mMain.findViewById(R.id.ll_watch_full_project) != null);
        click(mMain, R.id.ll_watch_full_project);
    }

    /**
     * Looks only at children currently attached to the list, so a row scrolled out of view is not
     * found. A null list or no match gives null, which open's waitFor keeps polling on, and
     * children without tv_title are skipped.
     */
    private static View row(RecyclerView rv, String title) {
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (v.findViewById(R.id.tv_title) != null && text(v, R.id.tv_title).equals(title)) return v;
        }
        return null;
    }

    /** A signed-in stand-in user who may invest: 存管 opened, risk assessed, this balance. */
    protected static Account investor(String phone, String balance) {
        // Signs in with the shared password first, then sets the flags and balance under the lock,
        // so the session exists when the app next reads them.
        signIn(phone, "pass1234");
        Account a = SERVER.account(phone);
        synchronized (SERVER) {
            a.isBindxw = 1;
            a.riskAssessed = true;
            a.balance = new BigDecimal(balance);
        }
        return a;
    }

    protected static String t(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Waits for the confirmation page the invest opens, lets its page answer "refer2" and hands the result back. */
    protected void confirm(ProjectOneActivity d) {
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        answer(d, JustgototouziActivity.class);
    }

    /** Starts the page screen d opened for a result, lets its page send "refer2" and hands its result to d. */
    protected <T extends Activity> T answer(Activity d, Class<T> type) {
        // The request is read before follow so that receiveResult can later be matched against the
        // same intent the detail started.
        Intent go = shadowOf(d).peekNextStartedActivity();
        T page = follow(d, type);
        WebView wv = page.findViewById(R.id.wv_webview);
        ((AndroidtoJs4) shadowOf(wv).getJavascriptInterface("jsCallJava")).todoing("refer2");
        assertTrue(page.isFinishing());
        shadowOf(d).receiveResult(go, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle();
        return page;
    }

    /** Pulls the refresh layout down far enough to refresh. */
    protected static void pull(View layout) {
        // All four events share one timestamp. The drag runs straight down at x = 100 from y = 10
        // to y = 400, a 390-pixel pull, and then lifts.
        long now = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 100, e[1], 0));
        }
        idle();
    }
}
