/*
 * Keeps one static list of activities, guarded by the class lock, so a flow can finish every
 * screen it registered. Adding the same activity twice keeps a single entry.
 */
package com.brirono.rzys.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects activities so a flow can close them all at once; callable from any thread.
 */
public class ActivityCollector {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        if (!sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /** Finishes every collected activity not already finishing, then forgets them. */
    public static synchronized void finishAll() {
        for (Activity activity : sActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared after the loop rather than changed inside it, since removing during
        // the for-each would throw ConcurrentModificationException.
        sActivities.clear();
    }
}
