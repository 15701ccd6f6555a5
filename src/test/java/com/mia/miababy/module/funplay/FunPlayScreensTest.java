package com.mia.miababy.module.funplay;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.funplay.actcute.ActCuteRecordActivity;
import com.mia.miababy.module.funplay.actcute.MengTagActivity;
import com.mia.miababy.module.funplay.checkin.CheckInActivity;
import com.mia.miababy.module.personal.profile.UserLevelActivity;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The fun-play screens open and show what the backend stand-in served (data: fun-data). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class})
public class FunPlayScreensTest {

    private static BackendServer serve() throws Exception {
        return StartPath.serve(new File("src/test/resources/fun-data"));
    }

    private static void logIn() {
        MYUser user = new MYUser();
        user.id = "9";
        user.auth_session = "fun-session";
        // The app starts its analytics (which keeps the user id) once the privacy terms are accepted.
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.saveUser(user);
    }

    @Test
    public void checkInShowsTheMonthAndChecksIn() throws Exception {
        BackendServer backend = serve();
        try {
            logIn();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckInActivity.class);
            Activity screen = Robolectric.buildActivity(CheckInActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains("Funplay check in amount: 35"));
            assertTrue(texts.toString(), texts.contains("Funplay check in date fmt: 2026 3 11"));

            screen.findViewById(R.id.btnSign).performClick();
            StartPath.runFor(3000);
            assertNotNull(backend.sent("/operation/userSigned", 1));
            Dialog dialog = StartPath.shownDialog();
            assertTrue(StartPath.visibleTexts(dialog).toString(), StartPath.visibleTexts(dialog).contains("FUN-DATA HINT"));
            assertTrue(StartPath.visibleTexts(screen).contains("Funplay check in amount: 38"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void userLevelShowsTheLevelAndExchangesTheScore() throws Exception {
        BackendServer backend = serve();
        try {
            logIn();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLevelActivity.class);
            Activity screen = Robolectric.buildActivity(UserLevelActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains("Has120 pts, FUN-DATA GOLD"));
            assertTrue(texts.toString(), texts.contains("User level coupon view mcoupon title min price 2: 100"));

            screen.findViewById(R.id.useCoupon_button).performClick();
            ((AlertDialog) StartPath.shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StartPath.runFor(2000);
            assertNotNull(backend.sent("/coupon/convert", 1));
            assertNotNull(backend.sent("/account/score", 2));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void actCuteRecordListsThePayments() throws Exception {
        BackendServer backend = serve();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActCuteRecordActivity.class).putExtra("id", "31");
            Activity screen = Robolectric.buildActivity(ActCuteRecordActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains("FUN-DATA PAYER"));
            assertTrue(texts.toString(), texts.contains("FUN-DATA THANKS"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void mengTagHandsBackThePriceAndDescription() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MengTagActivity.class)
                .putExtra("price", "3").putExtra("description", "FUN-DATA TAG");
        MengTagActivity screen = Robolectric.buildActivity(MengTagActivity.class, intent).setup().get();
        ((android.widget.EditText) screen.findViewById(R.id.tag_input_price)).append("0");
        ((CommonHeader) screen.findViewById(R.id.commonheader)).getRightButton().performClick();
        ShadowActivity shadow = org.robolectric.Shadows.shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("30", shadow.getResultIntent().getStringExtra("price"));
        assertEquals("FUN-DATA TAG", shadow.getResultIntent().getStringExtra("desciption"));
    }
}
