/*
 * Serves the subsidy flash-sale screens. Three methods fetch the header, the list and the remind
 * list through getMia, and the rest manage local reminders. Reminder state lives in SubsidePrefs
 * as a boolean per itemId_promotionId key plus an integer count per promotionId. addReminder and
 * cancelReminder keep these in step: they schedule one ReminderScheduler alarm per promotion when
 * its first item is reminded and cancel it when the count drops to zero. SubsideReminderTask runs
 * when that alarm fires and hands the promotionId to SubsidePrefs.removeByPrefix.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.SubsidePrefs;
import com.mia.miababy.dto.SubSideListProductDto;
import com.mia.miababy.dto.SubsideHeaderDto;
import com.mia.miababy.module.order.list.NotificationPromptDialog;
import com.mia.miababy.module.subside.SubSideListActivity;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.localreminder.LocalReminder;
import com.mia.miababy.utils.localreminder.ReminderScheduler;

import java.util.HashMap;
import java.util.Map;

public final class SubsideApi extends BaseApi {

	/**
	 * 获取品牌补贴顶部信息
	 *
	 * @param callback 回调
	 */
	public static void getSubsideHeader(ApiCallbacks.ResponseCallback<SubsideHeaderDto> callback) {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		getMia("/subsidies/subsidiesInfo/", SubsideHeaderDto.class, callback, paramMap);
	}

	/**
	 * 品牌补贴 - 秒杀列表
	 */
	public static void getSubsideList(int type, int page, ApiCallbacks.ResponseCallback<SubSideListProductDto> callback) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("type", type);
		param.put("page", page);
		getMia("/subsidies/subsidiesList/", SubSideListProductDto.class, callback, param);
	}

	/**
	 * 品牌补贴 - 秒杀列表 - 提醒列表
	 */
	public static void getRemindList(String itemPromotionIds, int type, int page, ApiCallbacks.ResponseCallback<SubSideListProductDto> callback) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("item_promotion_ids", itemPromotionIds);
		param.put("type", type);
		param.put("page", page);
		getMia("/subsidies/remindList/", SubSideListProductDto.class, callback, param);
	}

	public static boolean isReminded(String itemId, String promotionId){
		// Two key formats are checked: first itemId_promotionId, which setReminded writes, then
		// promotionId directly followed by itemId. Either one being true counts as reminded. For
		// item 12 in promotion 7 the keys are 12_7 and then 712.
		boolean reminded = SubsidePrefs.getBoolean(itemId + "_" + promotionId);
		if (!reminded) {
			reminded = SubsidePrefs.getBoolean(promotionId + itemId);
		}
		return reminded;
	}

	private static void setReminded(String itemId, String promotionId, boolean reminded) {
		SubsidePrefs.saveBoolean(itemId + "_" + promotionId, reminded);
	}

	private static void updateReminderCount(String promotionId, boolean cancel) {
		// The per-promotion count rises by one on each add and falls by one on each cancel, but
		// never below zero. A cancel that reads 0 saves nothing.
		int count = SubsidePrefs.getInt(promotionId);
		if (cancel) {
			if (count > 0) {
				count--;
				SubsidePrefs.saveInt(promotionId, count);
			}
		} else {
			SubsidePrefs.saveInt(promotionId, ++count);
		}
	}

	public static void cancelReminder(String itemId, String promotionId) {
		setReminded(itemId, promotionId, false);
		SubsidePrefs.removeReminderKey(itemId + "_" + promotionId);
		// The decrement runs before the zero check below, so the alarm is cancelled only when this
		// was the last reminded item of the promotion.
		updateReminderCount(promotionId, true);
		//取消秒杀提醒时（该场次内其他商品亦是取消提醒状态）时，在该场次开始前5分钟的提醒亦取消。
		if(SubsidePrefs.getInt(promotionId) == 0){
			ReminderScheduler.cancel("subside" + String.valueOf(promotionId));
		}
		AppUtils.showToast(R.string.second_kill_cancel_reminder_success);
	}

	public static void addReminder(Context context, String itemId, String promotionId, long startTimeStamp) {
		//秒杀弹窗提醒通知时，若用户系统通知被关闭 则要开启
		if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
			// On this branch nothing is stored, counted or scheduled. Only the prompt dialog is
			// shown.
			NotificationPromptDialog notificationPromptDialog = new NotificationPromptDialog(context);
			notificationPromptDialog.hideTopImage();
			notificationPromptDialog.setMessage(context.getResources().getString(R.string.subside_reminder_notification));
			notificationPromptDialog.show();
		} else {
			setReminded(itemId, promotionId, true);
			SubsidePrefs.addReminderKey(itemId + "_" + promotionId);

			// startTimeStamp is treated as seconds and turned into milliseconds, and diff is the
			// time left until the start. A start 10 minutes away gives a diff of 600000, which is
			// above 300000, so the alarm is set for 5 minutes before the start.
			long timeInMills = startTimeStamp * 1000;
			long diff = timeInMills - System.currentTimeMillis();
			//添加秒杀提醒时，若该场次还没有提醒 则开启秒杀开始前5分钟提醒，距开始不足5分钟的场次不提醒
			if (SubsidePrefs.getInt(promotionId) == 0 && diff > 300000) {
				LocalReminder reminder = new LocalReminder();
				// This id must match the one cancelReminder passes to ReminderScheduler.cancel, or
				// cancelling would not reach the scheduled alarm.
				reminder.id = "subside" + String.valueOf(promotionId);
				reminder.triggerInMillis = timeInMills - 300000;
				reminder.notificationContent = ResourceStrings.getString(R.string.subside_notification_content);
				reminder.notificationTitle = "【百亿补贴】大牌补贴天天有";
				reminder.notificationIntentUri = new Intent(AppInitializer.getApplication(), SubSideListActivity.class).toUri(0);
				// The task class is stored by name together with the promotionId argument, which
				// SubsideReminderTask reads back when the reminder triggers.
				reminder.triggerTaskClass = SubsideReminderTask.class.getName();
				reminder.addTriggerTaskArgument("promotionId", promotionId);
				ReminderScheduler.schedule(reminder);
			}
			updateReminderCount(promotionId, false);
			AppUtils.showToast(R.string.second_kill_reminder_success);
		}
	}

	/**
	 * Runs when a promotion's alarm fires and passes that promotionId to
	 * SubsidePrefs.removeByPrefix. A null argument map is ignored.
	 */
	public static class SubsideReminderTask extends LocalReminder.ReminderTask {
		@Override
		public void run(Map<String, String> args) {
			if (args == null) return;
			String promotionId = args.get("promotionId");
			SubsidePrefs.removeByPrefix(promotionId);
		}
	}
}
