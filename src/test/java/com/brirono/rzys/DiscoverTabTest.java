/*
 * Signs in, opens MainActivity, switches to the Discover tab and taps each clickable area in turn,
 * checking the Intent each tap records on Robolectric's shadow of the activity. A table pairs
 * every container with its expected item count, the position to tap, the expected title and a page
 * name under the server's /h5/ path. Every such tap must start LunbotuDetailsActivity carrying
 * that URL, the title and the sign-in token. The notice marquee and the "more" link are then
 * checked against InFormActivity, the latter by the URL its WebView last loaded.
 */
package com.brirono.rzys;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brirono.rzys.activity.InFormActivity;
import com.brirono.rzys.activity.LunbotuDetailsActivity;
import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.fragment.DiscoverFragment;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5, the Discover tab: the three grids, the banner, the notices and "more". */
public class DiscoverTabTest extends AppTestBase {

    @Test
    public void showsDiscoverContent() {
        String token = signIn("13810000010", "pass1234");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_discover);
        View v = HomeTabTest.fragment(main, DiscoverFragment.class).getView();
        // waitFor polls until the house list has an adapter, and idle then runs the queued
        // main-looper work so the lists have laid-out children before getChildAt reads them.
        waitFor(() -> ((RecyclerView) v.findViewById(R.id.recycleview_house)).getAdapter() != null);
        idle();
        String h5 = SERVER.baseUrl() + "/h5/";
        // Each row is {container id, item count, tapped position, title, page}; for the banner the
        // count is its ViewPager's page count (2, with the page at position 1 tapped), and its
        // title is only checked in the extras, not read from a view.
        Object[][] taps = {{R.id.recycleview_grid_four, 4, 0, "新手指引", "guide"}, {R.id.recycleview_grid, 4, 1, "信息披露", "disclose"},
                {R.id.recycleview_house, 3, 2, "房产资讯", "house_news"}, {R.id.banner_discover, 2, 1, "邀请好友", "activity_invite"}};
        for (Object[] tap : taps) {
            ViewGroup group = v.findViewById((Integer) tap[0]);
            // The banner is not a RecyclerView; its first child is the ViewPager, so group is
            // rebound to the pager and the pager's child is tapped instead.
            if (!(group instanceof RecyclerView)) {
                group = (ViewPager) group.getChildAt(0);
                assertEquals(tap[1], ((ViewPager) group).getAdapter().getCount());
            } else {
                assertEquals(tap[1], ((RecyclerView) group).getAdapter().getItemCount());
                assertEquals(tap[3], text(group.getChildAt((Integer) tap[2]), R.id.tv_discover));
            }
            group.getChildAt((Integer) tap[2]).performClick();
            // getNextStartedActivity removes the Intent it returns, so each loop pass sees only
            // the Intent from its own tap.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(LunbotuDetailsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Arrays.asList(h5 + tap[4], tap[3], token),
                    Arrays.asList(next.getStringExtra("url"), next.getStringExtra("title"), next.getStringExtra("token")));
        }
        ((ViewGroup) v.findViewById(R.id.marqueeView)).getChildAt(1).performClick();
        // The second marquee child must open InFormActivity at the page named notice_2 under the
        // same /h5/ base.
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(InFormActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(h5 + "notice_2", notice.getStringExtra("url"));
        click(main, R.id.tv_moremsg);
        InFormActivity more = follow(main, InFormActivity.class);
        // Unlike the other pages, this URL is built from Constant values with the token as a query
        // parameter, not from the server's base URL.
        assertEquals(Constant.IP + Constant.MORE_MSGLIST + "?token=" + token,
                shadowOf((WebView) more.findViewById(R.id.wv_webview)).getLastLoadedUrl());
    }
}
