/*
 * Wraps the requests for the relax activity (guideline, prizes, sign-in detail, tab items,
 * rankings and user subjects) and schedules its daily reminder. Requests that take arguments put
 * them into a map sent through getHost; the others call getMiaWithParams with no extra parameters.
 */
package com.mia.miababy.api;

import android.content.Intent;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.dto.ClearHappyGuideLineDto;
import com.mia.miababy.dto.ClearHappyPrizeListDto;
import com.mia.miababy.dto.ClearHappyProductListDto;
import com.mia.miababy.dto.ClearHappySignInDetailDto;
import com.mia.miababy.dto.ClearHappySubjectListDto;
import com.mia.miababy.dto.ClearHappyUserRankingDto;
import com.mia.miababy.module.sns.cchappy.ClearHappyActivity;
import com.mia.miababy.utils.localreminder.LocalReminder;
import com.mia.miababy.utils.localreminder.ReminderScheduler;

import java.util.Calendar;
import java.util.HashMap;

public final class ClearHappyApi extends BaseApi {

    public static void loadGuideLine(ApiCallbacks.ResponseCallback<ClearHappyGuideLineDto> callback) {
        getMiaWithParams("/active/relaxactive_guideline", ClearHappyGuideLineDto.class, callback);
    }

    public static void loadPrizes(ApiCallbacks.ResponseCallback<ClearHappyPrizeListDto> callback) {
        getMiaWithParams("/active/relaxactive_prizes", ClearHappyPrizeListDto.class, callback);
    }

    public static void loadSignInDetail(ApiCallbacks.ResponseCallback<ClearHappySignInDetailDto> callback) {
        getMiaWithParams("/active/relaxactive_signin_detail", ClearHappySignInDetailDto.class, callback);
    }

    public static void loadTabItems(String tab_title, int page, ApiCallbacks.ResponseCallback<ClearHappyProductListDto> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("tab_title", tab_title);
        param.put("page", page);
        // tab_title picks the tab and page picks the page within it; both are sent exactly as
        // given.
        getHost("/active/relaxactive_tab_items", ClearHappyProductListDto.class, callback, param);
    }

    public static void loadUserRanking(ApiCallbacks.ResponseCallback<ClearHappyUserRankingDto> callback) {
        getMiaWithParams("/active/relaxactive_user_ranking", ClearHappyUserRankingDto.class, callback);
    }

    public static void loadUserSubjects(String issue_date, int page, ApiCallbacks.ResponseCallback<ClearHappySubjectListDto> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("issue_date", issue_date);
        param.put("page", page);
        getHost("/active/relaxactive_user_subjects", ClearHappySubjectListDto.class, callback, param);
    }

    public static void scheduleDailyReminder(){
        // When the user is not subscribed, any scheduled reminder is cancelled, so calling this
        // after toggling the subscription brings the schedule in line with it.
        if(!GeneralCache.isClearHappySubscribe()){
            ReminderScheduler.cancel("clear_happy");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Picks the next noon. At 11:30 triggerDay is 0, so the reminder fires today at 12:00:00.
        // At 12:00 or 14:15 it is 1, so it fires tomorrow at 12:00:00.
        int triggerDay = calendar.get(Calendar.HOUR_OF_DAY) >= 12 ? 1 : 0;
        calendar.add(Calendar.DATE, triggerDay);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        LocalReminder localReminder = new LocalReminder();
        // Uses the same id that cancel uses above, so scheduling and cancelling refer to the same
        // reminder.
        localReminder.id = "clear_happy";
        localReminder.triggerInMillis = calendar.getTimeInMillis();
        // 86400000 ms is 24 hours, so after the first trigger the reminder repeats daily, with
        // nextTriggerHour matching the noon start.
        localReminder.intervalMillis = 86400000;
        localReminder.nextTriggerHour = 12;
        localReminder.notificationTitle = "星果消消乐";
        localReminder.notificationContent = "星果消消乐提醒你，别忘了发帖呦~";
        // Stores an Intent for ClearHappyActivity as a URI string produced by toUri(0).
        localReminder.notificationIntentUri = new Intent(AppInitializer.getApplication(),
                ClearHappyActivity.class).toUri(0);
        ReminderScheduler.schedule(localReminder);

    }
}
