/*
 * Handles broadcasts whose data URI host picks the action: "local_notification_changed" only asks
 * LocalNotificationManager to refresh, while "local_notification" loads a stored record by its id
 * query parameter and posts a system notification for it. Type 1 records open
 * OutletProductsActivity with the record's data id, and type 0 records open CheckInActivity. After
 * posting, a repeating record is moved to its next future start time and saved, or deleted once
 * that time passes its end date. One-shot records are deleted. The manager is refreshed
 * afterwards, once the store has been updated.
 */
package com.mia.miababy.utils.localnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat.BigTextStyle;
import android.support.v4.app.NotificationCompat.Builder;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.db.helper.LocalNotificationHelper;
import com.mia.miababy.dao.LocalNotification;
import com.mia.miababy.module.funplay.checkin.CheckInActivity;
import com.mia.miababy.module.product.list.OutletProductsActivity;

import java.util.Date;

/**
 * 系统通知广播
 * 
 */
public class LocalNotificationBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context c, Intent intent) {
		Uri uri = intent.getData();
		if (uri != null) {
			String host = uri.getHost();
			if ("local_notification_changed".equals(host)) {
				LocalNotificationManager.getInstance().refresh();
				return;
			} else if ("local_notification".equals(host)) {
				try {
					// A missing or non-numeric id makes parseLong throw, and the empty catch below
					// swallows it, so nothing is posted and no refresh happens.
					Long nid = Long.parseLong(uri
							.getQueryParameter("id"));
					LocalNotificationManager nm = LocalNotificationManager
							.getInstance();
					LocalNotification no = LocalNotificationHelper
							.getNotification(nid);
					if (no != null) {
						NotificationManager notificationManager = (NotificationManager) AppInitializer
								.getApplication().getSystemService(
										Context.NOTIFICATION_SERVICE);
						// Stays null for types other than 0 and 1, so such a notification has no
						// tap action.
						PendingIntent pendingIntent = null;

						if (no.getType() == 1) {
							Intent notificationIntent = new Intent(
									AppInitializer.getApplication(),
									OutletProductsActivity.class);
							notificationIntent.putExtra("id", no.getDataID());
							notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// The numeric data id is used as the request code so that
							// PendingIntents for different products stay distinct. A non-numeric
							// id falls back to 0.
							int requestCode = 0;
							try {
								requestCode = Integer.parseInt(no.getDataID());
							} catch (Exception e) {
								e.printStackTrace();
							}
							pendingIntent = PendingIntent.getActivity(
									AppInitializer.getApplication(), requestCode,
									notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);

						} else if (no.getType() == 0) {
							Intent notificationIntent = new Intent(
									AppInitializer.getApplication(),
									CheckInActivity.class);
							notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							pendingIntent = PendingIntent.getActivity(
									AppInitializer.getApplication(), 0,
									notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
						}

						String title = ResourceStrings
								.getString(R.string.app_title);
						String content = no.getContent();
						BigTextStyle style = new BigTextStyle();
						style.setBigContentTitle(title);
						style.bigText(content);
						Notification notification = new Builder(
								AppInitializer.getApplication())
								.setContentTitle(title)
								.setContentText(content)
								.setContentIntent(pendingIntent)
								.setSmallIcon(R.drawable.icon).setTicker(content)
								.setAutoCancel(true)
								.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE).setStyle(style)
								.build();
						// The record id doubles as the notification id, so posting the same record
						// again replaces its earlier notification.
						notificationManager.notify(no.getId().intValue(),
								notification);
						Long interval = no.getInterval();
						if (interval != null && interval > 0) {
							Long next = no.getStartdate().getTime() + interval;
							Long now = System.currentTimeMillis();
							Date serverEndTime = no.getEndDate();
							// Steps forward in whole intervals until the time is past now. For
							// example, start 1000, interval 500 and now 2200 give next = 1500,
							// then 2000, then 2500.
							while (now > next) {
								next += interval;
							}
							// A null end date means the repetition never ends.
							boolean canAdd = (serverEndTime != null && next > serverEndTime.getTime()) ? false : true;
							if (canAdd) {
								no.setStartdate(new Date(next));
								LocalNotificationHelper
										.updateNotification(no);
							} else {
								LocalNotificationHelper
										.deleteNotification(nid);
							}
						} else {
							LocalNotificationHelper.deleteNotification(nid);
						}
					}
					// Runs whether or not a record was found, after any update or delete above.
					nm.refresh();
				} catch (Exception e) {
				}
			}
		}
	}

}
