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
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
        waitFor(() -> !text(home.getView(), R.id.tv_add).isEmpty());
    }
}
