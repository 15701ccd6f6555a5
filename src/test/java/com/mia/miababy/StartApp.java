package com.mia.miababy;

import android.app.Activity;
import android.app.Dialog;

import com.mia.miababy.module.welcome.AppStartActivity;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;

/**
 * The README's start command: starts the app in Robolectric with the backend stand-in serving
 * the folder -Dstart.data, accepts the privacy dialog, follows the launcher to home and prints
 * the texts of the visible views of each screen. Skipped unless -Dstart=true.
 *
 *   mvn -q -o test -Dtest=StartApp -Dstart=true [-Dstart.data=src/test/resources/start-data]
 */
@RunWith(RobolectricTestRunner.class)
// The real application starts: the host adaptations it needs (see each class). They also give these tests
// their own sandbox, so the app's static state does not reach tests that run on a bare Application.
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class StartApp {

    @Test
    public void start() throws Exception {
        Assume.assumeTrue(Boolean.getBoolean("start"));
        File data = new File(System.getProperty("start.data", "src/test/resources/start-data"));
        BackendServer backend = StartPath.serve(data);
        try {
            StartPath.grantManifestPermissions();

            AppStartActivity launcher = StartPath.launch();
            print("AppStartActivity", StartPath.visibleTexts(launcher));
            Dialog privacy = StartPath.shownDialog();
            if (privacy != null && privacy.isShowing()) {
                print("privacy dialog", StartPath.visibleTexts(privacy));
                launcher.onConfirm();
            }
            Dialog statement = StartPath.shownDialog();
            if (statement != null && statement != privacy && statement.isShowing()) {
                print("permission statement", StartPath.visibleTexts(statement));
                launcher.onPermissionStatementConfirm();
            }
            StartPath.runFor(2000);

            Activity screen = StartPath.next(launcher);
            while (screen != null) {
                StartPath.runFor(3000);
                print(screen.getClass().getSimpleName(), StartPath.visibleTexts(screen));
                if (screen.getClass().getSimpleName().equals("HomeActivity")) {
                    break;
                }
                screen = StartPath.next(screen);
            }
        } finally {
            backend.stop();
        }
    }

    private static void print(String screen, java.util.List<String> texts) {
        System.out.println("== " + screen);
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }
}
