package com.mia.miababy.module.order.extractcash;

import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.OrderExtractCashDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The withdrawal page's header card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSoLoader.class)
public class OrderExtractCashLayoutsTest {

    /** Support money between the minimum and the maximum floats over the bar, with the minimum marked below it. */
    @Test
    public void headerShowsTheSupportAmountAndTheMinimum() {
        OrderExtractCashDetail detail = new OrderExtractCashDetail();
        detail.type = 3;
        detail.min_withdrawal_price = 20;
        detail.withdrawal_price = 120;
        detail.support_money = 30;
        OrderExtractCashHeaderView header = new OrderExtractCashHeaderView(RuntimeEnvironment.getApplication());
        header.setData(detail);
        TextView pop = (TextView) header.findViewById(R.id.pop_money_view);
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals("30元", pop.getText().toString());
        assertEquals("20元", ((TextView) header.findViewById(R.id.lock_value_view)).getText().toString());
    }
}
