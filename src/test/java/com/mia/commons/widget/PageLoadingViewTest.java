package com.mia.commons.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageLoadingViewTest {
    private PageLoadingView loadingView;
    private View content;
    private int listenerCalls;

    /** A page that subscribes to the retry event as the screens do. */
    public static class Page {
        int refreshes;

        public void onEventErrorRefresh() {
            refreshes++;
        }
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loadingView = new PageLoadingView(activity);
        content = new TextView(activity);
        loadingView.addView(content);
        loadingView.setContentView(content);
        activity.setContentView(loadingView);
    }

    private View shownChild() {
        View shown = null;
        for (int i = 0; i < loadingView.getChildCount(); i++) {
            if (loadingView.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertEquals("one state at a time", null, shown);
                shown = loadingView.getChildAt(i);
            }
        }
        return shown;
    }

    private TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void switchesBetweenLoadingContentEmptyAndError() {
        loadingView.showLoading();
        assertEquals(loadingView.getLoadingView(), shownChild());
        assertFalse(loadingView.isContentShow());

        loadingView.showContent();
        assertEquals(content, shownChild());
        assertTrue(loadingView.isContentShow());

        loadingView.setEmptyText("nothing here");
        loadingView.showContent(false);
        assertEquals(loadingView.getEmptyView(), shownChild());
        assertTrue(findText(shownChild(), "nothing here") != null);

        loadingView.showEmpty(false);
        assertEquals(content, shownChild());

        loadingView.showNetworkError();
        View error = shownChild();
        assertTrue(error != loadingView.getLoadingView() && error != loadingView.getEmptyView() && error != content);
    }

    @Test
    public void retryCallsBackListenerAndSubscriber() {
        Page page = new Page();
        loadingView.subscribeRefreshEvent(page);
        loadingView.setOnErrorRefreshClickListener(new PageLoadingView.OnErrorRefreshClickListener() {
            @Override
            public void onErrorRefreshClick() {
                listenerCalls++;
            }
        });
        loadingView.showNetworkError();
        TextView retry = findText(shownChild(), "\u91cd\u65b0\u52a0\u8f7d");
        assertTrue(retry.performClick());
        assertEquals(1, listenerCalls);
        assertEquals(1, page.refreshes);
    }
}
