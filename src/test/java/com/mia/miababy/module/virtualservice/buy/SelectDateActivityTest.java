package com.mia.miababy.module.virtualservice.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import calendar.adapter.MonthAdapter;
import calendar.view.SimpleMonthView;
import calendar.view.StickyListHeadersListView;

import com.mia.miababy.R;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.MYServiceProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.HashMap;

/**
 * The service date picker lists thirteen months under sticky month headers, and a picked day goes
 * back to the product page as year, month and day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSoLoader.class)
public class SelectDateActivityTest {

    @Test
    public void pickedDayIsReturnedToTheProductPage() {
        MYServiceProductInfo info = new MYServiceProductInfo();
        info.disabled_week = "0,6";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDateActivity.class);
        intent.putExtra("serviceProductInfo", info);
        SelectDateActivity activity = Robolectric.buildActivity(SelectDateActivity.class, intent).setup().get();

        StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.list);
        MonthAdapter months = (MonthAdapter) list.getAdapter();
        assertEquals(13, months.getCount());
        assertNotNull(months.getView(0, null, new FrameLayout(activity)));

        months.onDayClick(new MonthAdapter.SelectedDate(2027, 0, 15));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(2027, result.getIntExtra("year", 0));
        assertEquals(0, result.getIntExtra("month", -1));
        assertEquals(15, result.getIntExtra("day", 0));
    }

    /**
     * The month that holds today starts its grid at today and keeps a row for its last day: from Wednesday
     * 10 February 2027, in weeks from Sunday, the days up to Sunday the 28th take four rows.
     */
    @Test
    public void theMonthOfTodayKeepsARowForItsLastDay() {
        Calendar today = Calendar.getInstance();
        today.clear();
        today.set(2027, Calendar.FEBRUARY, 10, 12, 0);
        SystemClock.setCurrentTimeMillis(today.getTimeInMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDateActivity.class);
        intent.putExtra("serviceProductInfo", new MYServiceProductInfo());
        SelectDateActivity activity = Robolectric.buildActivity(SelectDateActivity.class, intent).setup().get();

        SimpleMonthView month = new SimpleMonthView(activity, activity.obtainStyledAttributes(new int[41]), new MYServiceProductInfo());
        HashMap<String, Integer> params = new HashMap<String, Integer>();
        params.put(SimpleMonthView.VIEW_PARAMS_YEAR, 2027);
        params.put(SimpleMonthView.VIEW_PARAMS_MONTH, Calendar.FEBRUARY);
        params.put(SimpleMonthView.VIEW_PARAMS_WEEK_START, Calendar.SUNDAY);
        params.put(SimpleMonthView.VIEW_PARAMS_HEIGHT, 100);
        month.setMonthParams(params);
        month.measure(View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(4 * 100, month.getMeasuredHeight());
    }
}
