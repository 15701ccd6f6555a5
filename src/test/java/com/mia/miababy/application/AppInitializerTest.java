package com.mia.miababy.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.cache.PermissionCache;
import com.mia.miababy.module.welcome.AppStartActivity;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// Their own sandbox (the package is instrumented anyway): accepting the privacy protocol starts the app's
// services, once in a process, and AppStartActivityTest needs a process where they have not started.
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class}, instrumentedPackages = "com.mia.miababy")
public class AppInitializerTest {

    /** The services start once the protocol is accepted; among them the emoji provider that the sns editors draw with. */
    @Test
    public void acceptingThePrivacyProtocolInstallsTheEmojiProvider() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/tabs-data"));
        try {
            AppStartActivity launcher = StartPath.launch();
            if (AppInitializer.getLeakWatcher() == null) {
                launcher.onConfirm();
            } else {
                PermissionCache.markPrivacyProtocolAccepted();
            }
            Application app = RuntimeEnvironment.getApplication();
            ActivityLauncher.openPublishTopic(app);
            ActivityLauncher.openSNSDiscussReplyList(app, "1");
            ActivityLauncher.openQuestionDetail(app, "1");
            // The last started comes first.
            for (String name : new String[] {"sns.question.list.SnsQuestionDetailActivity", "sns.discuss.SNSDiscussReplyListActivity",
                    "sns.publish.main.PublishTopicActivity"}) {
                Intent opened = shadowOf(app).getNextStartedActivity();
                assertEquals("com.mia.miababy.module." + name, opened.getComponent().getClassName());
                Activity screen = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
                assertFalse(screen.getClass().getName(), screen.isFinishing());
            }
        } finally {
            backend.stop();
        }
    }
}
