package com.mia.miababy.module.errorpage;

import android.content.Intent;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.dto.RedRainInfoDTO;
import com.mia.miababy.model.MYOnlineConfig;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class GlobalMaskActivityTest {

    /**
     * An answer with code 524 (the server is busy) opens the mask with its alert; the mask counts down the
     * online config's limit and then lets the user leave.
     */
    @Test
    public void busyAnswerOpensTheMaskThatLetsTheUserLeaveAfterTheLimit() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/screens-data"));
        try {
            MYOnlineConfig config = OnlineConfigCache.getOnlineConfig();
            config.limitFlowTime = 1;
            OnlineConfigCache.saveOnlineConfig(config);
            HomeApi.getRedRainInfo(new ApiCallbacks.ResponseCallback<RedRainInfoDTO>() {
            });
            StartPath.runFor(2000);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            GlobalMaskActivity mask = Robolectric.buildActivity(GlobalMaskActivity.class, intent).setup().get();
            assertTrue(StartPath.visibleTexts(mask).contains("SCREENS-DATA BUSY"));
            View leave = mask.findViewById(R.id.leave_activity);
            assertEquals(View.GONE, leave.getVisibility());

            StartPath.runFor(1500);
            assertEquals(View.VISIBLE, leave.getVisibility());
            leave.performClick();
            assertTrue(mask.isFinishing());
        } finally {
            backend.stop();
        }
    }

    /** Left and returned to before the countdown ends, the mask still counts down at its pace: it does not let the user leave early. */
    @Test
    public void maskLeftAndReturnedToKeepsItsCountdownPace() throws Exception {
        MYOnlineConfig config = OnlineConfigCache.getOnlineConfig();
        config.limitFlowTime = 2;
        OnlineConfigCache.saveOnlineConfig(config);
        ActivityController<GlobalMaskActivity> controller = Robolectric.buildActivity(GlobalMaskActivity.class).setup();
        for (int i = 0; i < 3; i++) {
            controller.pause().resume();
        }
        StartPath.runFor(1000);
        assertEquals(View.GONE, controller.get().findViewById(R.id.leave_activity).getVisibility());
    }
}
