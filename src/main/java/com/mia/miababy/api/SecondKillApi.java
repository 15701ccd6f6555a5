/*
 * Handles flash-sale requests and the local bookkeeping for sale-start reminders. Reminder state
 * lives in SecondKillPrefs: a boolean per item and promotion under itemId_promotionId, a
 * registered reminder key, and a per-promotion count stored under the promotionId itself.
 * addReminder and cancelReminder update these together and schedule or cancel one local
 * notification per promotion through ReminderScheduler, keyed second_kill plus the promotionId.
 * addReminder also tells the server via setRemind, and when the notification fires,
 * SecondKillReminderTask clears the promotion's prefs.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeModuleSecondKillListDTO;
import com.mia.miababy.dto.RushBuyListDto;
import com.mia.miababy.dto.SecondKillBarDTO;
import com.mia.miababy.dto.SecondKillBrandCategoryDetailDto;
import com.mia.miababy.dto.SecondKillBrandSetDTO;
import com.mia.miababy.dto.SecondKillListDTO;
import com.mia.miababy.dto.SecondKillReminderDto;
import com.mia.miababy.model.SecondKillTimeLineInfo;
import com.mia.miababy.module.order.list.NotificationPromptDialog;
import com.mia.miababy.module.secondkill.SecondKillIndexActivity;
import com.mia.miababy.cache.SecondKillPrefs;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TimeUtils;
import com.mia.miababy.utils.localreminder.LocalReminder;
import com.mia.miababy.utils.localreminder.ReminderScheduler;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 秒杀相关接口
 *
 */
public final class SecondKillApi extends BaseApi {

    /**
     * 获取秒杀商品列表数据
     */
    public static void getSecondKillItems(int page, String spuId, String promotionId, ResponseCallback<SecondKillListDTO> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("page", page);
        // The spuId argument is sent as item_id.
        param.put("item_id", spuId);
        param.put("promotion_id", promotionId);
        getHost("/seckill/getItemList/", SecondKillListDTO.class, callback, param);
    }

    /**
     * 商品提醒
     */
    public static void setRemind(String itemId, String promotionId, ResponseCallback<BaseDTO> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("item_id", itemId);
        param.put("promotion_id", promotionId);
        getHost("/seckill/setRemind/", BaseDTO.class, callback, param);
    }

    // 是否允许提醒
    public static boolean hasReminder(String itemId, String promotionId) {
        // Example: item 12 and promotion 7 check key 12_7 first, then the unseparated key 712.
        boolean flag = SecondKillPrefs.getBoolean(itemId + "_" + promotionId);
        if(!flag) {
            // 再查 promotionId + itemId 形式的key
            flag = SecondKillPrefs.getBoolean(promotionId + itemId);
        }
        return flag;
    }

    private static void saveReminderFlag(String itemId, String promotionId, boolean flag) {
        SecondKillPrefs.saveBoolean(itemId + "_" + promotionId, flag);
    }

    /**
     * The per-promotion count never goes below zero: subtracting at 0 leaves it as it is and
     * writes nothing, while adding always saves the count plus one.
     */
    private static void updateReminderCount(String promotionId, boolean subtract) {
        int count = SecondKillPrefs.getInt(promotionId);
        if(subtract) { // 减
            if(count > 0) {
                count --;
                SecondKillPrefs.saveInt(promotionId, count);
            }
        } else { // 加
            count ++;
            SecondKillPrefs.saveInt(promotionId, count);
        }
    }

    /**
     * 加入提醒
     */
    public static void addReminder(Context context, String itemId, String promotionId, String startTime, boolean showToast) {
        // 检测通知权限
        if(!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // With notifications disabled, a prompt dialog is shown and the method returns before
            // saving anything, so no reminder is recorded or sent.
            NotificationPromptDialog notificationPromptDialog = new NotificationPromptDialog(context);
            notificationPromptDialog.hideTopImage();
            notificationPromptDialog.setMessage(context.getResources().getString(R.string.second_kill_reminder_notification));
            notificationPromptDialog.show();
            return;
        }

        // The count check below reads the value before this reminder is counted at the end, so
        // only a promotion's first reminder can schedule the notification.
        saveReminderFlag(itemId, promotionId, true);
        SecondKillPrefs.addReminderKey(itemId + "_" + promotionId);
        long startTimeInMillis = TimeUtils.parseDateTime(startTime);
        long currentTimeMillis = System.currentTimeMillis();
        long countDownMillis = startTimeInMillis - currentTimeMillis;
        // 提醒数量为0且起始时间大于5分钟，则添加精确提醒
        if (SecondKillPrefs.getInt(promotionId) == 0 && countDownMillis > 5 * 60 * 1000) {
            // Example: start 20:00 and now 19:00 give 3,600,000 ms, above the 300,000 ms limit, so
            // a notification is set for 19:55; a start under five minutes away, or a promotion
            // already counted, schedules nothing.
            LocalReminder reminder = new LocalReminder();
            reminder.id = "second_kill" + promotionId;
            reminder.triggerInMillis = startTimeInMillis - 5 * 60 * 1000;
            // The content is formatted with the hour of the start time in the device's default
            // time zone.
            reminder.notificationContent = ResourceStrings.getString(R.string.second_kill_notification_content, new Date(startTimeInMillis).getHours());
            reminder.notificationTitle = "童趣秒杀";
            Intent intent = new Intent(AppInitializer.getApplication(), SecondKillIndexActivity.class);
            reminder.notificationIntentUri = intent.toUri(0);
            // The task class is stored by name together with the promotionId argument, which
            // SecondKillReminderTask reads back when the reminder triggers.
            reminder.triggerTaskClass = SecondKillReminderTask.class.getName();
            reminder.addTriggerTaskArgument("promotionId", promotionId);

            ReminderScheduler.schedule(reminder);
        }
        updateReminderCount(promotionId, false);
        // ReminderCallback keeps errors of this background request from being shown.
        setRemind(itemId, promotionId, new ReminderCallback());
        if (showToast) {
            AppUtils.showToast(R.string.second_kill_reminder_success);
        }
    }

    /**
     * Runs when the scheduled reminder triggers; a null argument map does nothing, otherwise the
     * promotionId is passed to SecondKillPrefs.removeByPrefix.
     */
    public static class SecondKillReminderTask extends LocalReminder.ReminderTask {
        @Override
        public void run(Map<String, String> map) {
            if(map == null) {
                return;
            }
            String promotionId = map.get("promotionId");
            SecondKillPrefs.removeByPrefix(promotionId);
        }
    }

    /**
     * 获取提醒列表
     */
    public static void getRemindList(String promotionIds, ResponseCallback<SecondKillReminderDto> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("ids", promotionIds);
        getHost("/seckill/getRemindList/", SecondKillReminderDto.class, callback, param);
    }
    
    /**
     * 品牌秒杀-详情页(品牌+分类)
     * @param promotion_id 	分会场ID
     */
    public static void getBrandCategory(int page, String promotion_id, ResponseCallback<SecondKillBrandCategoryDetailDto> callback){
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("promotion_id", promotion_id);
        param.put("page", page);	
        getHost("/seckill/brandCategory/", SecondKillBrandCategoryDetailDto.class, callback, param);
    }

    /**
     * 取消提醒
     */
    public static void cancelReminder(String itemId, String promotionId) {
        // 提醒数量为0时取消精确提醒
        saveReminderFlag(itemId, promotionId, false);
        // Reverses addReminder: clears the flag and key, lowers the count, and cancels the
        // scheduled notification only when no reminders for the promotion remain; no server
        // request is made.
        SecondKillPrefs.removeReminderKey(itemId + "_" + promotionId, true);
        updateReminderCount(promotionId, true);
        if(SecondKillPrefs.getInt(promotionId) == 0) {
            ReminderScheduler.cancel("second_kill" + promotionId);
        }
        AppUtils.showToast(R.string.second_kill_cancel_reminder_success);
    }

    /**
     * 分会场列表
     */
    public static void getSecondKillBar(ResponseCallback<SecondKillBarDTO> callback) {
        getHostWithParams("/seckill/bar", SecondKillBarDTO.class, callback);
    }

    /**
     * 品牌秒杀-子分会场
     */
    public static void getBrandSetList(int type, int id, ResponseCallback<SecondKillBrandSetDTO> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("type", type);
        // The id argument is sent under the key page.
        param.put("page", id);
        getHost("/seckill/brandSet", SecondKillBrandSetDTO.class, callback, param);
    }

    /**
     * 获取秒杀模块数据
     */
    public static void getHomeSecondKill(int page, SecondKillTimeLineInfo vo, ResponseCallback<HomeModuleSecondKillListDTO> callback) {
        // A null timeline does nothing and the callback is not called; getSecondKillHome below
        // does the same.
        if(vo == null) {
            return;
        }
        requestHomeSecondKill(page, vo.is_future, vo.promotionId, vo.item_param, callback);
    }

    /** 不带页码请求秒杀列表 */
    public static void getSecondKillHome(SecondKillTimeLineInfo vo, ResponseCallback<HomeModuleSecondKillListDTO> callback){
        if(vo == null) {
            return;
        }

        // Page 0 means no page key is sent.
        requestHomeSecondKill(0, vo.is_future, vo.promotionId, vo.item_param, callback);
    }

    private static void requestHomeSecondKill(int page, int is_future, String promotionId, String item_param, ResponseCallback<HomeModuleSecondKillListDTO> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        // page is sent only when positive and item_param only when non-empty; is_future,
        // promotion_id and the user's plus type are always sent.
        if (page > 0) {
            param.put("page", page);
        }

        if (!TextUtils.isEmpty(item_param)) {
            param.put("item_param", item_param);
        }

        param.put("is_future", is_future);
        param.put("promotion_id", promotionId);
        param.put("plus_type", UserSession.getPlusType());
        getMia("/index/getSecKillItems/", HomeModuleSecondKillListDTO.class, callback, param);
    }

    /**
     * 抢购
     */
    public static void getRushBuyList(ResponseCallback<RushBuyListDto> callback) {
        getMiaWithParams("/seckill/rushBuy/", RushBuyListDto.class, callback);
    }
}
