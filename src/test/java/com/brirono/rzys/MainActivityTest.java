/*
 * Checks that MainActivity starts on the Home tab with its fragment visible and its data loaded,
 * and that the first loads of all four tabs hold up on a failing network and when the activity is
 * finished before the answers come back.
 */
package com.brirono.rzys;

import android.widget.RadioButton;

import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.fragment.HomeFragment;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void launcherShowsHomeTab() {
        MainActivity main = start(MainActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        // Index 0 of the fragment list is expected to be the Home fragment.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
        // Waits for the first load to fill tv_add, proving Home fetched its data.
        waitFor(() -> !text(home.getView(), R.id.tv_add).isEmpty());
    }

    /** Issue 21: the four tabs' first loads on a broken network, and with the app closed before they answer. */
    @Test
    public void tabsOnABrokenNetworkOrClosedEarly() {
        signIn("13810000030", "pass1234");
        // A one-element array lets the lambda store the activity it starts and the finishing
        // Runnable read it later.
        MainActivity[] main = new MainActivity[1];
        Runnable allTabs = () -> {
            main[0] = start(MainActivity.class);
            // Tabs 1 to 3 are selected in turn; tab 0, Home, already loads when the activity
            // starts.
            for (int tab = 1; tab < 4; tab++) {
                main[0].setPosition(tab);
                idle();
            }
        };
        failsOffline("服务器连接超时！", allTabs);
        // The same Runnable serves both cases; here the activity it stored in main[0] is finished
        // before the answers arrive.
        leaveBeforeAnswer(allTabs, () -> main[0].finish());
    }
}
