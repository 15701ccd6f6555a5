package com.mia.miababy.module.funplay;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.funplay.actcute.ActCuteActivity;
import com.mia.miababy.module.funplay.actcute.ActCuteDetailActivity;
import com.mia.miababy.module.funplay.actcute.ActCuteRecordActivity;
import com.mia.miababy.module.funplay.actcute.MengTagActivity;
import com.mia.miababy.module.funplay.actcute.PublishMengActivity;
import com.mia.miababy.module.funplay.actcute.PublishMengTagActivity;
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.model.MYTag;
import com.mia.miababy.module.funplay.checkin.CheckInActivity;
import com.mia.miababy.module.funplay.freebuy.FreeBuyActivity;
import com.mia.miababy.module.personal.profile.UserLevelActivity;
import com.mia.miababy.module.sns.actcute.publish.ActcutePublishActivity;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fun-play screens open and show what the backend stand-in served (data: fun-data). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class})
public class FunPlayScreensTest {

    private static BackendServer serve() throws Exception {
        return StartPath.serve(new File("src/test/resources/fun-data"));
    }

    /** The parameters an encrypted api call sent (base64 of "shopapp" + json). */
    private static String sentParams(BackendServer backend, String path) throws Exception {
        JsonObject sent = new JsonParser().parse(backend.sent(path, 1)).getAsJsonObject();
        return new String(Base64.getDecoder().decode(sent.getAsJsonObject("form").get("params").getAsString()), "UTF-8");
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
    public void userLevelShowsWhatTheNextLevelNeeds() throws Exception {
        BackendServer backend = serve();
        try {
            logIn();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLevelActivity.class);
            Activity screen = Robolectric.buildActivity(UserLevelActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains(screen.getString(R.string.user_level_next_level_tip, 300, "FUN-DATA DIAMOND")));
            Spanned tip = (Spanned) ((TextView) screen.findViewById(R.id.next_level_text)).getText();
            ForegroundColorSpan[] coloured = tip.getSpans(0, tip.length(), ForegroundColorSpan.class);
            assertEquals(1, coloured.length);
            assertEquals("300", tip.subSequence(tip.getSpanStart(coloured[0]), tip.getSpanEnd(coloured[0])).toString());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void userLevelWithoutACurrentLevelShowsThePage() throws Exception {
        BackendServer backend = serve();
        try {
            logIn();
            StartPath.serveAnswer(backend, new File("src/test/resources/fun-data"), "/account/score/", "no-current-level.json");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLevelActivity.class);
            Activity screen = Robolectric.buildActivity(UserLevelActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains("User level coupon view mcoupon title min price 2: 100"));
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

    @Test
    public void actCuteFeedShowsTheActCutes() throws Exception {
        BackendServer backend = serve();
        try {
            ActivityNavigator.startActCute(RuntimeEnvironment.getApplication(), null);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(ActCuteActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains("Act cute item earn: 3.5"));
            assertTrue(texts.toString(), texts.contains("Act cute item earn: 8"));
            StartPath.assertReadable(screen, "Act cute item earn: 8");
        } finally {
            backend.stop();
        }
    }

    @Test
    public void actCuteDetailShowsTheActCuteAndPaysForIt() throws Exception {
        BackendServer backend = serve();
        try {
            logIn();
            ActivityLauncher.openActCuteDetail(RuntimeEnvironment.getApplication(), "41");
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(ActCuteDetailActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains("FUN-DATA SHOUT"));
            assertTrue(texts.toString(), texts.contains("5\""));

            screen.findViewById(R.id.actionText).performClick();
            Dialog dialog = StartPath.shownDialog();
            dialog.findViewById(R.id.actcute_pay_Btn).performClick();
            StartPath.runFor(2000);
            assertTrue(sentParams(backend, "/actcute/payment").contains("\"cute_id\":\"41\""));
            Intent pay = shadowOf(screen).getNextStartedActivity();
            assertEquals("com.mia.miababy.module.shopping.pay.MYPayActivity", pay.getComponent().getClassName());
            assertEquals("41", pay.getStringExtra("ActCuteID"));
        } finally {
            backend.stop();
        }
    }

    /** The free-buy page whose current item did not load (no answer) still opens its rules from the rule link. */
    @Test
    public void freeBuyWithoutItsItemOpensTheRules() throws Exception {
        BackendServer backend = serve();
        try {
            ActivityNavigator.openFreeBuy(RuntimeEnvironment.getApplication(), null);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(FreeBuyActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            screen.findViewById(R.id.free_buy_open_rule).performClick();
            assertEquals("com.mia.miababy.module.funplay.freebuy.FreeBuyRuleActivity",
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }

    /** A photo file for the act-cute publishing screens. */
    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "meng.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(60, 60, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void publishMengTagPutsThePriceAndShoutOnThePhoto() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishMengTagActivity.class)
                .putExtra("PicturePath", photo().getPath());
        PublishMengTagActivity screen = Robolectric.buildActivity(PublishMengTagActivity.class, intent).setup().get();
        StartPath.runFor(500);
        org.robolectric.shadows.ShadowActivity.IntentForResult editor = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MengTagActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(101, editor.requestCode);

        shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_OK,
                new Intent().putExtra("price", "3").putExtra("desciption", "FUN-DATA SHOUT"));
        StartPath.runFor(300);
        assertTrue(StartPath.visibleTexts(screen).toString(), StartPath.visibleTexts(screen).contains("FUN-DATA SHOUT"));

        screen.mHeader.getRightButton().performClick();
        Intent publish = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishMengActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("FUN-DATA SHOUT", publish.getStringExtra("shout"));
        assertEquals("3", publish.getStringExtra("price"));
        assertEquals(2, ((ArrayList<?>) publish.getSerializableExtra("points")).size());
    }

    /** A price of only a decimal point is refused as a zero price is. */
    @Test
    public void actcutePublishRefusesAPriceOfOnlyADecimalPoint() throws Exception {
        BackendServer backend = serve();
        try {
            ActivityLauncher.openActcutePublish(RuntimeEnvironment.getApplication());
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(ActcutePublishActivity.class, intent).setup().get();
            ((EditText) screen.findViewById(R.id.actcute_publish_money_edit_text)).setText(".");
            screen.findViewById(R.id.publish_button_view).performClick();
            assertEquals(screen.getString(R.string.sns_actcute_publish_price_zero), ShadowToast.getTextOfLatestToast());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void publishMengUploadsThePhotoAndPublishesTheActCute() throws Exception {
        BackendServer backend = serve();
        try {
            logIn();
            MYPoint point = new MYPoint();
            point.tag = new MYTag();
            point.tag.title = "3";
            point.tag.type = MYTag.TagType.CUTE_PRICE_TAG;
            ArrayList<MYPoint> points = new ArrayList<>();
            points.add(point);
            ActivityNavigator.startPublishMeng(RuntimeEnvironment.getApplication(), photo().getPath(), null, points, null, "FUN-DATA SHOUT", "3");
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(PublishMengActivity.class, intent).setup().get();
            StartPath.runFor(2000);
            assertNotNull(backend.sent("/app_upload.php", 1));

            screen.findViewById(R.id.music_player_layout).performClick();
            StartPath.runFor(2000);
            String issued = backend.sent("/actcute/issue", 1);
            assertTrue(issued, issued.contains("FUN-DATA SHOUT") && issued.contains("meng51.jpg"));
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals("com.mia.miababy.module.funplay.actcute.ActCuteDetailActivity", next.getComponent().getClassName());
            assertEquals("51", next.getStringExtra("actCuteId"));
        } finally {
            backend.stop();
        }
    }
}
