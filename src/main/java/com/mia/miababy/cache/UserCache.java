/*
 * Stores the current user as JSON, along with a daily reward marker and guide flags.
 */
package com.mia.miababy.cache;

import android.text.TextUtils;

import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

@CacheName(cacheName = "current_user")
public final class UserCache extends PrefsBase {

    private static final String UserPrefsName = "user_json";
    private static final String SkinDiaryGuidName = "skin_diary_guide";
    private static final String SkinDiaryCarmeraName = "skin_diary_carmera";
    private static final String MemberPlusReward = "memberplus_reward_inform";

    public static void saveUser(MYUser user){
        String userJson = JsonUtils.toJson(user);
        getEditor().putString(UserPrefsName, userJson).commit();
    }

    public static MYUser getUser(){
        String userJson = getPrefs().getString(UserPrefsName, null);
        // Empty or missing JSON gives null.
        return TextUtils.isEmpty(userJson)? null:JsonUtils.fromJson(userJson, MYUser.class);
    }

    public static void clearUser(){
        // clear removes every key in this store, so the reward date and guide flags are reset
        // along with the user.
        getEditor().clear().apply();
    }

    public static void saveMemberPlusRewardDate(){
        String date = todayDateString();
        getEditor().putString(MemberPlusReward,date).commit();
    }

    private static String todayDateString(){
        // Formats with the default time zone, so "today" follows the device clock and zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static boolean shouldShowMemberPlusReward(){
        String date = getPrefs().getString(MemberPlusReward, "");
        // Returns true unless the reward date was saved earlier on the same day; a missing date
        // reads as empty and gives true.
        return !todayDateString().equals(date);
    }

    public static void markSkinDiaryGuideShown(){
        getEditor().putBoolean(SkinDiaryGuidName,true).commit();
    }

    public static boolean isSkinDiaryGuideShown(){
        // Returns false until markSkinDiaryGuideShown runs.
        return getPrefs().getBoolean(SkinDiaryGuidName,false);
    }

    public static void markSkinDiaryCameraGuideShown(){
        getEditor().putBoolean(SkinDiaryCarmeraName,true).commit();
    }
}
