package com.mia.commons.widget.ptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshListViewTest {
    private PullToRefreshListView listView;
    private ArrayAdapter<String> adapter;
    private int loadMoreCalls;
    private int refreshCalls;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new PullToRefreshListView(activity);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            items.add("item " + i);
        }
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setLoadMoreRemainCount(4);
        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshCalls++;
            }
        });
        activity.setContentView(listView);
        layout();
    }

    private void layout() {
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 800);
    }

    @Test
    public void asksForMoreOnceAtItsEndUntilThePageCompletes() {
        assertEquals(0, loadMoreCalls);
        listView.setSelection(49);
        layout();
        assertEquals(1, loadMoreCalls);
        // Still loading: scrolling again asks no more.
        listView.setSelection(48);
        layout();
        assertEquals(1, loadMoreCalls);
        listView.onLoadMoreComplete(false);
        listView.setSelection(49);
        layout();
        assertEquals(2, loadMoreCalls);
        // Uncompleted, the page has come once the rows change; one that brings no rows asks no more.
        adapter.notifyDataSetChanged();
        listView.setSelection(49);
        layout();
        assertEquals(2, loadMoreCalls);
        adapter.add("item 50");
        listView.setSelection(50);
        layout();
        assertEquals(3, loadMoreCalls);
        // The last page came: no more is asked for.
        listView.onLoadMoreComplete(true);
        listView.setSelection(47);
        layout();
        assertEquals(3, loadMoreCalls);
    }

    private void pull() {
        long time = SystemClock.uptimeMillis();
        listView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 610; y += 20) {
            listView.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
            layout();
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, 100, 610, 0));
        runFrames(150);
    }

    /**
     * Runs the main looper one task a frame. ultra-ptr's scroller posts itself again at once until its
     * time is up, and Robolectric's clock stands still while the looper idles, so idling would never
     * end: the clock is moved on a frame before each task instead, a bounded number of times.
     */
    private void runFrames(int frames) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < frames; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            looper.runOneTask();
        }
    }

    @Test
    public void refreshesOnPullOnlyWhenEnabled() {
        pull();
        assertEquals(0, refreshCalls);
        listView.setPtrEnabled(true);
        pull();
        assertEquals(1, refreshCalls);
        // The header stays shown while refreshing, and scrolls back once the refresh completes.
        assertTrue(listView.isRefreshing());
        assertTrue(listView.getRefreshableView().getTop() > 0);
        listView.onRefreshComplete();
        runFrames(150);
        assertFalse(listView.isRefreshing());
        assertEquals(0, listView.getRefreshableView().getTop());
    }
}
