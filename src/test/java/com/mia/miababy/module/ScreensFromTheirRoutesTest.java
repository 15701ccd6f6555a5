package com.mia.miababy.module;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.mia.analytics.api.Analytics;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.MiaLogCache;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.developer.DeveloperLogActivity;
import com.mia.miababy.module.personal.certify.CertificatePhotoActivity;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.log.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens that the screen sweep opens on an empty intent as a signed-out user, each opened here from its route
 * with what its caller passes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ScreensFromTheirRoutesTest {

    private BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/routes-data"));
        // Started with the app's services once the privacy protocol is accepted, as every route here needs.
        Analytics.init(app, "miababy_android");
    }

    @After
    public void stop() {
        // The session is static: the next test starts signed out.
        UserSession.logout();
        backend.stop();
    }

    /** The screen the route started last, opened as the system would. */
    private Activity open() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Settings open for a signed-in user only (Me's header); its account row shows the user's bound phone and password state. */
    @Test
    public void accountAndSecurityOpensFromSettings() throws Exception {
        MYUser user = new MYUser();
        user.id = "1001";
        user.cell_phone = "138****0013";
        user.is_cell_verified = 1;
        UserSession.saveUser(user);
        ActivityLauncher.openSettings(app);
        Activity settings = open();
        View version = settings.findViewById(R.id.version_info);
        StartPath.assertReadable(version.findViewById(R.id.laberName), version.findViewById(R.id.mValue));
        settings.findViewById(R.id.account_security).performClick();
        Activity security = open();
        StartPath.runFor(2000);
        List<String> texts = StartPath.visibleTexts(security);
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.yibind, "138****0013")));
        // The row's label comes only from account/havePassword's answer.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.modify_password)));
        StartPath.assertReadable(security, app.getString(R.string.yibind, "138****0013"), app.getString(R.string.modify_password));
    }

    /** A growth record edited from the record list is saved for its baby, and the record page opens on the saved day. */
    @Test
    public void anEditedGrowthRecordIsSaved() throws Exception {
        BabyInfo baby = new BabyInfo();
        baby.id = "77";
        baby.baby_birthday = "2024-01-05";
        baby.born_days_text = "ROUTES-DATA 101 DAYS";
        BabyRecord record = new BabyRecord();
        record.date = "2024-04-15";
        record.height = 60.5f;
        record.weight = 6.2f;
        record.record_pic = "http://routes-data/record.jpg";
        ActivityLauncher.openGrowthAddRecordWithRecord(baby, record, app);
        Activity editor = open();
        assertTrue(StartPath.visibleTexts(editor).toString(), StartPath.visibleTexts(editor).contains("ROUTES-DATA 101 DAYS"));
        editor.findViewById(R.id.yuer_growth_start_record).performClick();
        StartPath.runFor(2000);
        String sent = backend.sent("home/set_baby_record", 1);
        assertTrue(sent, sent.contains("77") && sent.contains("60.5") && sent.contains("2024-04-15"));
        Intent recordPage = shadowOf(editor).getNextStartedActivity();
        assertEquals("101", recordPage.getStringExtra("accurate_day"));
    }

    /** A photo taken for the ID certification is previewed on the certificate photo screen; kept, the front side holds it. */
    @Test
    public void aCertificatePhotoKeptFillsTheFrontSide() throws Exception {
        ActivityLauncher.openCertify(app, true);
        Activity certify = open();
        StartPath.runFor(1000);
        certify.findViewById(R.id.certify_positive).performClick();
        Intent camera = shadowOf(certify).getNextStartedActivityForResult().intent;
        LocalMediaFile shot = new LocalMediaFile();
        shot.path = "/tmp/routes-data-front.jpg";
        ArrayList<LocalMediaFile> output = new ArrayList<>();
        output.add(shot);
        shadowOf(certify).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("output", output));
        Intent preview = shadowOf(certify).getNextStartedActivityForResult().intent;
        Activity photo = Robolectric.buildActivity(CertificatePhotoActivity.class, preview).setup().get();
        photo.findViewById(R.id.save).performClick();
        assertEquals(shot.path, shadowOf(photo).getResultIntent().getStringExtra("out.photo.path"));
        shadowOf(certify).receiveResult(preview, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        // The front side now holds the photo: tapped again, it shows that photo instead of the camera.
        certify.findViewById(R.id.certify_positive).performClick();
        assertEquals(shot.path, shadowOf(certify).getNextStartedActivityForResult().intent.getStringExtra("photo.path"));
    }

    /** The developer log list opens a tag's folder on external storage and lists its log files. */
    @Test
    public void aLogTagListsItsFiles() throws Exception {
        // Host adaptation: Robolectric reports external storage removed; a phone has it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MiaLogCache.setFlag(Logger.Tag.HTTP, true);
        Logger.writeLog(Logger.Tag.HTTP, "ROUTES-DATA LOG");
        // DeveloperActivity starts the list on a plain intent.
        Activity list = Robolectric.buildActivity(DeveloperLogActivity.class).setup().get();
        StartPath.runFor(300);
        View row = ((ListView) list.findViewById(R.id.developer_log_list)).getChildAt(tagPosition());
        StartPath.assertReadable(row.findViewById(R.id.developer_log_tag), row.findViewById(R.id.developer_log_opened));
        // The list holds Logger's tags in the order loadLogItems reads them.
        ((ListView) list.findViewById(R.id.developer_log_list)).performItemClick(null, tagPosition(), 0);
        Activity tag = open();
        List<String> texts = StartPath.visibleTexts(tag);
        assertTrue(texts.toString(), texts.get(0).startsWith("http>>"));
        assertTrue(texts.toString(), texts.get(1).endsWith(".txt"));
    }

    private static int tagPosition() throws Exception {
        java.lang.reflect.Field[] fields = Logger.Tag.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (Logger.Tag.HTTP.equals(fields[i].get(null))) return i;
        }
        return -1;
    }
}
