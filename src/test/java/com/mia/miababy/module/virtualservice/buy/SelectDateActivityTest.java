package com.mia.miababy.module.virtualservice.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import calendar.adapter.MonthAdapter;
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
}
