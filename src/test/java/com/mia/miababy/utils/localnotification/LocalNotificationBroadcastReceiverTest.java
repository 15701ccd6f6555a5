package com.mia.miababy.utils.localnotification;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.dao.DaoMaster;
import com.mia.miababy.dao.LocalNotification;
import com.mia.miababy.dao.LocalNotificationDao;
import com.mia.miababy.db.helper.LocalNotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

import de.greenrobot.dao.internal.DaoConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The alarm of a stored local notification shows it, then forgets it or moves it to its next time. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class LocalNotificationBroadcastReceiverTest {
    private static final long HOUR = 3600 * 1000L;

    /** Stores a notification where the app keeps them and delivers its alarm's broadcast. */
    private static Notification fire(long id, Date start, Long interval) {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(app, "miya_cache", null).getWritableDatabase();
        LocalNotificationDao.createTable(db, true);
        new LocalNotificationDao(new DaoConfig(db, LocalNotificationDao.class))
                .insert(new LocalNotification(id, start, null, interval, "LOCAL REMINDER", 0, null));
        Intent alarm = new Intent().setData(Uri.parse("miyabaobei://local_notification?id=" + id));
        new LocalNotificationBroadcastReceiver().onReceive(app, alarm);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification((int) id);
    }

    /** (One test: the app's notification store opens its database once a process, as the app's other stores do.) */
    @Test
    public void oneTimeNotificationIsForgottenAndRepeatingOneMovesToItsNextTime() {
        Notification shown = fire(5, new Date(), null);
        assertEquals("LOCAL REMINDER", shadowOf(shown).getContentText().toString());
        assertNull(LocalNotificationHelper.getNotification(5L));

        long start = System.currentTimeMillis() - 90 * 60 * 1000L;
        fire(6, new Date(start), HOUR);
        long next = start + 2 * HOUR;
        assertEquals(next, LocalNotificationHelper.getNotification(6L).getStartdate().getTime());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(next, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }
}
