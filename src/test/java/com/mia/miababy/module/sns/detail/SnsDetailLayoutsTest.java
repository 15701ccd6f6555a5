package com.mia.miababy.module.sns.detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Views of the subject detail that their code sizes through their parents' layout params. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SnsDetailLayoutsTest {

    /** A card with three images shows them as one large tile beside two small ones, with its title. */
    @Test
    public void sharePosterShowsThreeImageTiles() {
        MYSubject card = new MYSubject();
        card.type = "normal";
        card.title = "SNS-DATA POSTER";
        card.image_url = new ArrayList<>(Arrays.asList("http://img.example.com/1.jpg", "http://img.example.com/2.jpg", "http://img.example.com/3.jpg"));
        card.user_info = new MYUser();
        MiYaGroupCardSharePosterView poster = new MiYaGroupCardSharePosterView(RuntimeEnvironment.getApplication());
        poster.bind(card, new MiYaGroupCardSharePosterView.ShareCallback() {
            public void onComplete() { }
            public void onComplete(String imagePath) { }
        });
        assertEquals("SNS-DATA POSTER", ((TextView) poster.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, poster.imageThree.getVisibility());
        assertEquals(poster.imageTwo.getLayoutParams().width * 2 + UiUtils.dpToPx(5), poster.imageOne.getLayoutParams().width);
    }

    /** A 1280x720 video gets a cover of the screen's width at that ratio. */
    @Test
    public void videoCoverTakesTheVideoRatio() {
        MYVideoInfo video = new MYVideoInfo();
        video.video_url = "http://video.example.com/v.mp4";
        video.width = 1280;
        video.height = 720;
        SubjectVideoItemView item = new SubjectVideoItemView(RuntimeEnvironment.getApplication());
        item.bindData(video);
        assertEquals((int) (UiUtils.getScreenWidth() / (1280 / 720f)), item.coverImage.getLayoutParams().height);
    }

    /** A more-products cell shows the product's name and price under a square image. */
    @Test
    public void moreProductCellShowsItsProduct() {
        MYUserBoughtRecord record = new MYUserBoughtRecord();
        record.item_name = "SNS-DATA MORE PRODUCT";
        record.sale_price = 9.9f;
        SubjectMoreProductItemView cell = new SubjectMoreProductItemView(RuntimeEnvironment.getApplication());
        cell.setRecord(record);
        assertEquals("SNS-DATA MORE PRODUCT", ((TextView) cell.findViewById(R.id.productName)).getText().toString());
        View image = cell.findViewById(R.id.productImage);
        assertEquals(image.getLayoutParams().width, image.getLayoutParams().height);
    }

    /** A video card opens with its title and the video's length over its 16:9 media. */
    @Test
    public void videoCardShowsItsLength() throws Exception {
        File data = new File("src/test/resources/sns-data");
        BackendServer backend = StartPath.serve(data);
        try {
            StartPath.serveAnswer(backend, data, "group/detail", "video.json");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardDetailsActivity.class);
            intent.putExtra("subjectId", "77");
            CardDetailsActivity activity = Robolectric.buildActivity(CardDetailsActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            assertTrue(StartPath.visibleTexts(activity).toString(), StartPath.visibleTexts(activity).contains("01:30"));
            assertEquals((int) (UiUtils.getScreenWidth() * 9.0F / 16.0F), activity.mediaLayout.getLayoutParams().height);
        } finally {
            backend.stop();
        }
    }
}
