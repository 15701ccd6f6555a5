package com.mia.miababy.module.virtualservice.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mia.miababy.R;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.MYServiceProductBranchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The shop map closes with a toast when the branch has no usable position. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSoLoader.class)
public class ShopMapActivityTest {

    @Test
    public void branchWithAnEmptyLatitudeClosesWithAToast() {
        MYServiceProductBranchInfo branch = new MYServiceProductBranchInfo();
        branch.branch_name = "Branch";
        branch.branch_latitude = "";
        branch.branch_longitude = "116.4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMapActivity.class).putExtra("branchInfo", branch);
        ShopMapActivity activity = Robolectric.buildActivity(ShopMapActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.shop_map_location_exception_string), ShadowToast.getTextOfLatestToast());
    }
}
