/*
 * Drives the Invest tab: invest switches to it and waits until the full-project list has an
 * adapter, swipeUp drags a list slowly upward to trigger load more, footer reads the last adapter
 * position, and loadAll swipes until that footer reports no more data. The tests check the open
 * list against the server's open projects, the button that toggles the full list against the
 * nested view, paging two rows at a time, a refresh that returns to page one, and a failed page
 * that is requested again rather than skipped.
 */
package com.brirono.rzys;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.constants.Constant;
import com.brirono.rzys.fragment.InvestmentFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

/** Issue 5, the Invest tab: the open and full project lists, load more, refresh. */
public class InvestTabTest extends AppTestBase {

    private static View invest(MainActivity main) {
        click(main, R.id.rb_invest);
        View v = HomeTabTest.fragment(main, InvestmentFragment.class).getView();
        waitFor(() -> full(v).getAdapter() != null);
        return v;
    }

    private static RecyclerView full(View v) {
        return v.findViewById(R.id.recyclerView_full_project);
    }

    /** A finger swipes the list up slowly and lets go. */
    private static void swipeUp(RecyclerView list) {
        // Events are spaced 1000 ms apart, so the drag from y 300 to 10 is slow and yields little
        // fling speed; stopScroll then halts any fling that remains before idle.
        long t = SystemClock.uptimeMillis();
        float[][] moves = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}};
        for (int i = 0; i < moves.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, (int) moves[i][0], 50, moves[i][1], 0));
        }
        list.stopScroll();
        idle();
    }

    private static String footer(RecyclerView list) {
        // findViewByPosition gives null when the last position is not laid out, and the empty
        // string that results keeps the loadAll loop swiping.
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return last == null ? "" : text(last, R.id.foot_view_item_tv);
    }

    /** Swipes until every ended project is listed and the footer says so. */
    private static void loadAll(RecyclerView list) {
        waitFor(() -> {
            swipeUp(list);
            return footer(list).equals("无更多数据");
        });
        // One row for each ended project plus one for the footer.
        assertEquals(HomeTabTest.projects(false).size() + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void showsProjectLists() {
        MainActivity main = start(MainActivity.class);
        View v = invest(main);
        assertEquals(HomeTabTest.projects(true).size(), ((RecyclerView) v.findViewById(R.id.recyclerView_list)).getAdapter().getItemCount());
        assertEquals(3, full(v).getAdapter().getItemCount()); // page 1 and the footer
        // The same view both opens and closes the full list; the second click must bring the
        // nested view back.
        click(main, R.id.ll_watch_full_project);
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_full_projecct).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.nest).getVisibility());
        click(main, R.id.ll_watch_full_project);
        assertEquals(View.GONE, v.findViewById(R.id.ll_full_projecct).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.nest).getVisibility());
    }

    @Test
    public void loadsMorePageByPage() {
        MainActivity main = start(MainActivity.class);
        View v = invest(main);
        click(main, R.id.ll_watch_full_project);
        loadAll(full(v));
    }

    @Test
    public void refreshStartsFromPageOne() {
        MainActivity main = start(MainActivity.class);
        View v = invest(main);
        click(main, R.id.ll_watch_full_project);
        swipeUp(full(v));
        // One swipe loads page 2, taking the count from 3 to 5: two rows per page plus the footer.
        waitFor(() -> full(v).getAdapter().getItemCount() == 5);
        HomeTabTest.pull(v.findViewById(R.id.refreshLayout));
        // After the refresh only page 1 and the footer remain, and loadAll then checks that paging
        // starts again from page 2.
        waitFor(() -> full(v).getAdapter().getItemCount() == 3);
        loadAll(full(v));
    }

    @Test
    public void loadMoreRetriesAFailedPageAndStopsAtTheEnd() {
        MainActivity main = start(MainActivity.class);
        View v = invest(main);
        click(main, R.id.ll_watch_full_project);
        String url = Constant.MORE_INVESTMENT_URL;
        // The load-more URL points at an unreachable address so the next page request fails and
        // logs under LoadMore; the finally restores it even if the wait times out.
        Constant.MORE_INVESTMENT_URL = "http://127.0.0.1:1/none";
        try {
            swipeUp(full(v));
            waitFor(() -> !ShadowLog.getLogsForTag("LoadMore").isEmpty());
        } finally {
            Constant.MORE_INVESTMENT_URL = url;
        }
        loadAll(full(v)); // no page skipped
        int asked = ShadowLog.getLogsForTag("morebody").size();
        // With two rows per page the requests are pages 2 onward plus one empty page; for example
        // 7 ended projects fill pages 1 to 4, page 5 comes back empty, and (7 + 1) / 2 = 4
        // requests are expected.
        assertEquals((HomeTabTest.projects(false).size() + 1) / 2, asked); // pages 2.. and the empty one
        swipeUp(full(v));
        // After the end one more swipe must send nothing: 300 ms of real time and an idle later
        // the request count is unchanged.
        SystemClock.sleep(300);
        idle();
        assertEquals(asked, ShadowLog.getLogsForTag("morebody").size());
    }
}
