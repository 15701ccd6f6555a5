package com.mia.miababy.module;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.CommonHeader;
import com.google.gson.JsonParser;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.account.edit.CompleteUserIndoActivity;
import com.mia.miababy.module.account.edit.ModifyUserInfoActivity;
import com.mia.miababy.module.search.ProductSearchActivity;
import com.mia.miababy.module.secondkill.list.SecondKillListActivity;
import com.mia.miababy.module.toplist.TopList1Activity;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens of another version brought into the build, each opened as the program opens it, showing what the stand-in served. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OlderVersionScreensTest {

    /** The older search opens from its route on the search page with the hot words served; a tapped hot word is searched and its products shown. */
    @Test
    public void productSearchSearchesATappedHotWord() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/screens-data"));
        try {
            ActivityNavigator.openProductSearch(RuntimeEnvironment.getApplication());
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ProductSearchActivity page = Robolectric.buildActivity(ProductSearchActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            viewWithText(page.getWindow().getDecorView(), "SCREENS-DATA HOT WORD").performClick();
            StartPath.runFor(3000);
            assertEquals("SCREENS-DATA HOT WORD", params(backend, "search/getSearchItems").get("key").getAsString());
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("SCREENS-DATA FOUND PRODUCT"));
        } finally {
            backend.stop();
        }
    }

    /** No route opens the two-tab top list: by intent it shows the list's head, its ranked review and the recommended list. */
    @Test
    public void topListShowsItsHeadRanksAndRecommendations() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/screens-data"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopList1Activity.class).putExtra("", "7").putExtra("type", "1");
            TopList1Activity page = Robolectric.buildActivity(TopList1Activity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("SCREENS-DATA TOP LIST"));
            assertTrue(texts.toString(), texts.contains("MOM:SCREENS-DATA REVIEW"));
            StartPath.assertReadable(page.findViewById(R.id.title_text), page.findViewById(R.id.title),
                    StartPath.shownText(page.getWindow().getDecorView(), "MOM:SCREENS-DATA REVIEW"));
        } finally {
            backend.stop();
        }
    }

    /** No route opens the older seckill list: by intent it asks for the promotion's time line and shows its slots as tabs. */
    @Test
    public void secondKillListShowsTheTimeLineTabs() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/screens-data"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondKillListActivity.class).putExtra("item_id", "I1").putExtra("promotion_id", "P1");
            SecondKillListActivity page = Robolectric.buildActivity(SecondKillListActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("SCREENS-DATA 10:00"));
            assertTrue(texts.toString(), texts.contains("SCREENS-DATA RUSHING"));
            StartPath.assertReadable(((CommonHeader) page.findViewById(R.id.header)).getLeftButton(),
                    StartPath.shownText(page.getWindow().getDecorView(), "SCREENS-DATA 10:00"),
                    StartPath.shownText(page.getWindow().getDecorView(), "SCREENS-DATA RUSHING"));
            assertEquals("P1", params(backend, "seckill/getTimeLine").get("promotion_id").getAsString());
        } finally {
            backend.stop();
        }
    }

    /** The profile editor opens from its route with the user it is given; a changed nickname is saved, and the editor closes. */
    @Test
    public void modifyUserInfoSavesTheChangedNickname() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/screens-data"));
        try {
            ActivityNavigator.openUserInfo(RuntimeEnvironment.getApplication(), user(1));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ModifyUserInfoActivity page = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();
            assertTrue(StartPath.visibleTexts(page).toString(), StartPath.visibleTexts(page).contains("SCREENS-DATA MOM"));
            MYDeleteEditText nickname = page.findViewById(R.id.user_info_modify_nickname);
            nickname.getEditText().setText("NEW NICKNAME");
            ((CommonHeader) page.findViewById(R.id.header)).getRightButton().performClick();
            StartPath.runFor(3000);
            assertTrue(backend.sent("home/update_user_info", 1).contains("NEW NICKNAME"));
            assertTrue(page.isFinishing());
        } finally {
            backend.stop();
        }
    }

    /** No route opens the profile completion screen: by intent it opens on the logged-in user's step, and submits it. */
    @Test
    public void completeUserInfoSubmitsTheShownStep() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/screens-data"));
        try {
            Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
            UserSession.saveUser(user(2));
            CompleteUserIndoActivity page = Robolectric.buildActivity(CompleteUserIndoActivity.class).setup().get();
            assertTrue(StartPath.visibleTexts(page).toString(), StartPath.visibleTexts(page).contains("SCREENS-DATA MOM"));
            StartPath.assertReadable(page.findViewById(R.id.nickname_edit2), page.findViewById(R.id.birthday_text2));
            page.findViewById(R.id.btn_submit_user_info).performClick();
            StartPath.runFor(3000);
            String sent = backend.sent("home/update_user_info", 1);
            assertTrue(sent, sent.contains("SCREENS-DATA MOM") && sent.contains("2020-03-25"));
            assertTrue(page.isFinishing());
        } finally {
            backend.stop();
        }
    }

    /** On the profile completion screen, the avatar can be tapped again once the user came back from the picker without a picture. */
    @Test
    public void completeUserInfoAvatarWorksAgainAfterThePickerIsLeft() throws Exception {
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.saveUser(user(0));
        CompleteUserIndoActivity page = Robolectric.buildActivity(CompleteUserIndoActivity.class).setup().get();
        View avatar = page.findViewById(R.id.avatar_image);
        avatar.performClick();
        assertFalse(avatar.isEnabled());
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertTrue(avatar.isEnabled());
    }

    private static MYUser user(int status) {
        MYUser user = new MYUser();
        user.id = "9";
        user.nickname = "SCREENS-DATA MOM";
        user.child_nickname = "BABY";
        user.child_birth_day = "2020-03-25";
        user.child_sex = "1";
        user.user_status = status;
        return user;
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The parameters of the first request to a path: getHost sends them as base64 of "shopapp" + JSON. */
    private static JsonObject params(BackendServer backend, String path) throws Exception {
        JsonObject sent = new JsonParser().parse(backend.sent(path, 1)).getAsJsonObject();
        String json = new String(Base64.getDecoder().decode(sent.getAsJsonObject("form").get("params").getAsString()), "UTF-8");
        return new JsonParser().parse(json.substring("shopapp".length())).getAsJsonObject();
    }
}
