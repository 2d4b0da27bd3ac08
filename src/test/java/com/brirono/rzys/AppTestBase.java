/*
 * Base for Robolectric tests that drive the app against one LenderServer per JVM. The static block
 * points the app at it, @Before swaps in the server's public key, and @After resets the server's
 * broken and held modes and destroys every activity a test started. Helpers start screens, run the
 * main looper, and poll for results that arrive from OkHttp threads.
 */
package com.brirono.rzys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.brirono.rzys.bean.User;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.custom.LoadingDialog;
import com.brirono.rzys.manager.SingletonManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import lender.LenderServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server (one per JVM, set before Constant
 * loads). Screens are driven as a person would: start, tap, type, wait for the answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final LenderServer SERVER = LenderServer.get();
    /** The app's own public key, before the tests hand it the stand-in's. */
    protected static final String APP_KEYS;

    static {
        // The order matters: reading Constant.KEYS is what initializes Constant, so the property
        // has to be set first.
        System.setProperty("rzys.ip", SERVER.baseUrl());
        APP_KEYS = Constant.KEYS;
    }

    /**
     * Every controller started in a test is kept here so idle and closeScreens can finish its
     * lifecycle.
     */
    private static final List<ActivityController<?>> sControllers = new ArrayList<>();

    @Before
    public void pointAtServer() {
        Constant.KEYS = SERVER.publicKey();
    }

    @After
    public void closeScreens() {
        // Clearing both modes first means a test that failed midway cannot leave the next one
        // offline or waiting.
        SERVER.setBroken(false);
        SERVER.setHeld(false);
        for (ActivityController<?> controller : sControllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        sControllers.clear();
    }

    /** A user of the stand-in, signed in on this device as the app stores it (the User row). */
    protected static String signIn(String phone, String password) {
        User user = new User();
        // signUp registers the phone on the server and returns its token; saving the User row is
        // what makes the app treat the device as signed in.
        user.setToken(SERVER.signUp(phone, password));
        user.setPhone(phone);
        user.save();
        return user.getToken();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, resume and visible; idle then runs
        // whatever those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        sControllers.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Starts the screen that the given one opened last, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a later follow or assertion sees the one
        // after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        if (!next.getComponent().getClassName().equals(type.getName())) {
            fail("opened " + next.getComponent().getClassName() + ", not " + type.getName());
        }
        return start(type, next);
    }

    /** Runs what is posted to the main looper; screens that finished are destroyed, as Android does. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : sControllers) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Waits, letting the main looper run, until the condition holds (answers arrive on OkHttp threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        // The deadline is 15 s of real time. Each round runs the looper first, so answers posted
        // by network threads are applied before the check, then sleeps 20 ms to let those threads
        // progress.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition fails the test at once instead of being retried.
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a message that is replaced by another before the
        // check is missed.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until every request has had its answer handled, then runs what it posted. */
    protected static void settle() {
        // Returns once OkHttp has no running call; the short sleep and idle then run what the
        // finished calls posted.
        waitFor(() -> SingletonManager.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        SystemClock.sleep(200);
        idle();
    }

    /**
     * Runs the step on a broken network (connections dropped: no timeout, no refusal). Its request
     * must fail in the open: the toast tells, and no loading dialog stays up.
     */
    protected static void failsOffline(String toast, Runnable step) {
        // Resetting first keeps an identical toast from an earlier step from satisfying the wait.
        ShadowToast.reset();
        SERVER.setBroken(true);
        step.run();
        waitForToast(toast);
        // settle waits for the failed calls to finish, so the dialog check sees their final
        // effect.
        settle();
        SERVER.setBroken(false);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("a loading dialog stays up", d instanceof LoadingDialog && d.isShowing());
        }
    }

    /** The step's answers are held until the user has left (closed the screen); then they must crash nothing. */
    protected static void leaveBeforeAnswer(Runnable step, Runnable leave) {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on other threads land in this list instead of the previous handler, so the
        // test can fail with them listed.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            SERVER.setHeld(true);
            step.run();
            leave.run();
            // idle destroys the screens that leave finished, before the held answers are released.
            idle();
            SERVER.setHeld(false);
            settle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /** True when a column of a stored User row holds the text. */
    protected static boolean stored(String text) {
        // Every column of every row is compared as text for an exact match.
        try (Cursor c = LitePal.getDatabase().rawQuery("SELECT * FROM user", null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    if (text.equals(c.getString(i))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
