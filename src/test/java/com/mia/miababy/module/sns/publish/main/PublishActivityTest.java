package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The publish page, opened by its route for a logged-in user (data: sns-data). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class PublishActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/sns-data"));
        MYUser user = new MYUser();
        user.id = "u34";
        user.auth_session = "sns-session";
        // The app starts its analytics (which keeps the user id) once the privacy terms are accepted.
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.saveUser(user);
    }

    @After
    public void tearDown() {
        if (UserSession.isLoggedIn()) {
            UserSession.logout();
        }
        backend.stop();
    }

    /** The video picked for a post is still there once the page is recreated (a rotation). */
    @Test
    public void thePickedVideoStaysWhenThePageIsRecreated() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLauncher.openPublishBySource(from, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class, intent).setup();
        StartPath.runFor(1000);
        // The video comes back from the cover picker (ActivityLauncher.openPublishPickPic) with its cover.
        File cover = File.createTempFile("cover", ".jpg");
        FileOutputStream out = new FileOutputStream(cover);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        LocalMediaFile video = new LocalMediaFile();
        video.path = new File(cover.getParentFile(), "video.mp4").getPath();
        video.coverImg = cover.getPath();
        video.duration = 15000;
        shadowOf(controller.get()).callOnActivityResult(10036, Activity.RESULT_OK, new Intent().putExtra("select_pic", video));
        StartPath.runFor(500);
        assertTrue(StartPath.visibleTexts(controller.get()).toString(), StartPath.visibleTexts(controller.get()).contains("00:15"));

        controller.recreate();
        StartPath.runFor(1000);
        List<String> texts = StartPath.visibleTexts(controller.get());
        assertTrue(texts.toString(), texts.contains("00:15"));
    }

    /** The page opened by a link without a source. */
    private static PublishActivity openByLink() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .setData(Uri.parse("miyabaobei://publish?back=true"));
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        StartPath.runFor(1000);
        return publish;
    }

    /** A link that opens the page without a source shows the page, as with source 0. */
    @Test
    public void aLinkWithoutASourceOpensThePage() throws Exception {
        PublishActivity publish = openByLink();
        assertFalse(publish.isFinishing());
        List<String> texts = StartPath.visibleTexts(publish);
        assertTrue(texts.toString(), texts.contains("Publish content"));
    }

    /** A bought product picked with the add-product button comes back to the page as a related product. */
    @Test
    public void aPickedBoughtProductIsAddedToThePost() throws Exception {
        PublishActivity publish = openByLink();
        publish.findViewById(R.id.publish_add_product_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(ActivityLauncher.REQUEST_BUY_HISTORY, pick.requestCode);

        // The picker lists the bought records (sns-data group/boughtrecords); its row is tapped.
        BuyHistoryActivity history = Robolectric.buildActivity(BuyHistoryActivity.class, pick.intent).setup().get();
        StartPath.runFor(1000);
        ListView rows = ((PullToRefreshListView) history.findViewById(R.id.brand_listView)).getRefreshableView();
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        assertTrue(history.isFinishing());

        shadowOf(publish).receiveResult(pick.intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        StartPath.runFor(500);
        List<String> texts = StartPath.visibleTexts(publish);
        assertTrue(texts.toString(), texts.contains("SNS-DATA BOUGHT"));
    }

    /** A search with no result in the picker opened from the page offers no custom tag (the page takes only bought products). */
    @Test
    public void aSearchWithNoResultFromThePageOffersNoCustomTag() throws Exception {
        PublishActivity publish = openByLink();
        publish.findViewById(R.id.publish_add_product_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();

        // sns-data group/getSearchItems finds nothing; the picker shows the keyword in its header.
        BuyHistoryActivity history = Robolectric.buildActivity(BuyHistoryActivity.class, pick.intent).setup().get();
        StartPath.runFor(1000);
        history.findViewById(R.id.category_search_title).performClick();
        ((EditText) history.findViewById(R.id.search_input)).setText("SNS-DATA NOTHING");
        StartPath.runFor(1000);
        assertTrue(StartPath.visibleTexts(history).toString(), StartPath.visibleTexts(history).contains("SNS-DATA NOTHING"));
        assertFalse(history.findViewById(R.id.customClick).isShown());
    }
}
