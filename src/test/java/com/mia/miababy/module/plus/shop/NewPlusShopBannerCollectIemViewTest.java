package com.mia.miababy.module.plus.shop;

import android.app.Activity;

import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.NewPlusShopAboutInfo;
import com.mia.miababy.model.NewPlusShopBannerCollectInfo;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

/** The member centre's banner card, bound as its list binds it, shows a tab for each about entry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class})
public class NewPlusShopBannerCollectIemViewTest {

    /** A first entry served without a picture, then one whose picture has no width: the tabs show all the same. */
    @Test
    public void firstAboutEntryWithoutAUsablePictureStillShowsTheTabs() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewPlusShopBannerCollectIemView card = new NewPlusShopBannerCollectIemView(activity);
        activity.setContentView(card);
        card.setData(collect(about("ABOUT NO PICTURE", null), about("ABOUT SECOND", new MYImage(750, 300, "http://127.0.0.1/b.jpg"))));
        StartPath.runFor(200);
        assertTrue(StartPath.visibleTexts(card).toString(), StartPath.visibleTexts(card).contains("ABOUT NO PICTURE"));
        card.setData(collect(about("ABOUT NO WIDTH", new MYImage(0, 300, "http://127.0.0.1/a.jpg"))));
        StartPath.runFor(200);
        assertTrue(StartPath.visibleTexts(card).toString(), StartPath.visibleTexts(card).contains("ABOUT NO WIDTH"));
    }

    private static NewPlusShopBannerCollectInfo collect(NewPlusShopAboutInfo... abouts) {
        NewPlusShopBannerCollectInfo info = new NewPlusShopBannerCollectInfo();
        info.aboutInfo = new ArrayList<>();
        for (NewPlusShopAboutInfo about : abouts) {
            info.aboutInfo.add(about);
        }
        return info;
    }

    private static NewPlusShopAboutInfo about(String title, MYImage picture) {
        NewPlusShopAboutInfo about = new NewPlusShopAboutInfo();
        about.introduce_title = title;
        about.introduce_pic = picture;
        return about;
    }
}
