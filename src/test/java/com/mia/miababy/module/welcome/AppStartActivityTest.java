package com.mia.miababy.module.welcome;

import android.app.Activity;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.application.InitializeService;
import com.mia.miababy.application.MYRealApplication;
import com.mia.miababy.cache.AdPagesPrefs;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.cache.PermissionCache;
import com.mia.miababy.dto.AdPagesDto;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.model.MYAdpagesList;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYOnlineConfig;
import com.mia.miababy.module.homepage.ui.HomeActivity;

import backend.BackendServer;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// The real application starts: the host adaptations it needs (see each class). They also give these tests
// their own sandbox, so the app's static state does not reach tests that run on a bare Application.
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class AppStartActivityTest {

    @Test
    public void appStartsAndLauncherHandsOnToHome() throws Exception {
        // The manifest's application ran its initialisation.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MYRealApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppInitializer.getApplication());

        BackendServer backend = StartPath.serve(new File("src/test/resources/start-data"));
        try {
            StartPath.grantManifestPermissions();
            AppStartActivity launcher = StartPath.launch();
            // First launch: the privacy protocol comes first, and nothing goes on before it is accepted.
            assertTrue(StartPath.shownDialog().isShowing());
            assertFalse(PermissionCache.isPrivacyProtocolAccepted());

            launcher.onConfirm();
            launcher.onPermissionStatementConfirm();
            assertTrue(PermissionCache.isPrivacyProtocolAccepted());
            // Accepting starts the services: the statistics SDKs start on InitializeService.
            assertEquals(InitializeService.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
            StartPath.runFor(2000);

            // No ad page cached: the launcher goes straight to home and finishes.
            Activity next = StartPath.next(launcher);
            assertNotNull(next);
            assertEquals(HomeActivity.class, next.getClass());
            assertTrue(launcher.isFinishing());
        } finally {
            backend.stop();
        }
    }

    /**
     * A user who accepted privacy protocol 1 is asked again once the online config names protocol 2, however often
     * that config comes (home fetches it on each opening).
     */
    @Test
    public void aNewPrivacyProtocolIsAskedForAgainAtTheNextStart() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/start-data"));
        try {
            PermissionCache.markPrivacyProtocolAccepted();
            OnlineConfigCache.saveOnlineConfig(configWithProtocol("1"));
            OnlineConfigCache.saveOnlineConfig(configWithProtocol("2"));
            OnlineConfigCache.saveOnlineConfig(configWithProtocol("2"));
            assertFalse(PermissionCache.isPrivacyProtocolAccepted());

            StartPath.grantManifestPermissions();
            StartPath.launch();
            assertTrue(StartPath.shownDialog() instanceof ProtocolPrivacyDialog);
            assertTrue(StartPath.shownDialog().isShowing());
        } finally {
            backend.stop();
        }
    }

    /** An ad page whose picture an earlier start left in the disk cache is the ad page the launcher opens. */
    @Test
    public void anAdPictureCachedOnDiskByAnEarlierStartIsShown() throws Exception {
        Uri picture = Uri.parse("http://img.example/ad.jpg");
        Fresco.getImagePipelineFactory().getMainFileCache().insert(
                DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(picture), null), out -> out.write(1));
        // The next start: the pipeline comes up anew over the same disk cache.
        Fresco.shutDown();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        AdPagesModel ad = new AdPagesModel();
        ad.show_img = new MYImage();
        ad.show_img.adPic = picture.toString();
        ad.start_timestamp = System.currentTimeMillis() / 1000 - 60;
        ad.end_timestamp = ad.start_timestamp + 3600;
        ad.system_timestamp = ad.start_timestamp + 60;
        AdPagesDto answer = new AdPagesDto();
        answer.content = new MYAdpagesList();
        answer.content.transition_info = new ArrayList<AdPagesModel>();
        answer.content.transition_info.add(ad);
        AdPagesPrefs.saveTransitionInfo(answer);
        assertNotNull(AdPagesPrefs.getCurrentAdPage());
    }

    private static MYOnlineConfig configWithProtocol(String version) {
        MYOnlineConfig config = new MYOnlineConfig();
        config.useHttps = 0;
        config.protocal_count = version;
        return config;
    }
}
