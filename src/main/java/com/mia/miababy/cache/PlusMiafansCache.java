/*
 * Tracks per-id prompts and per-user popup data, building each key by appending ids and the
 * current user id to a fixed prefix. The shown flags are inverted: they read true until marked,
 * and marking stores false.
 */
package com.mia.miababy.cache;

import com.google.gson.Gson;
import com.mia.miababy.dto.PlusCenterAdDTO;
import com.mia.miababy.api.UserSession;

@CacheName(cacheName = "plus_miafans_dialog")
public final class PlusMiafansCache extends PrefsBase {

    private static final String KEY_PLUS_MY_TEACHER = "key_plus_my_teacher";
    private static final String KEY_PAY_SUCCESS = "key_pay_success";
    private static final String KEY_PLUS_AD = "newest_key_plus_ad";
    private static final String KEY_USER_IS_INVITED = "user_is_invited";
    private static final String KEY_WECHAT_POP = "wecaht_pop";

    public static  boolean isMyTeacherPromptShown(String id){
        // For example, id "12" reads the key "key_plus_my_teacher12", which is true until
        // markMyTeacherPromptShown("12") runs.
        return getPrefs().getBoolean(KEY_PLUS_MY_TEACHER + id,true);
    }

    public static void markMyTeacherPromptShown(String id){
        getEditor().putBoolean(KEY_PLUS_MY_TEACHER + id, false).apply();
    }

    public static boolean isPaySuccessShown(String id){
        // Same pattern: returns true until markPaySuccessShown stores false for this id.
        return getPrefs().getBoolean(KEY_PAY_SUCCESS + id, true);
    }

    public static void markPaySuccessShown(String id){
        getEditor().putBoolean(KEY_PAY_SUCCESS + id, false).apply();
    }

    public static void saveNewestPlusAd(PlusCenterAdDTO.PlusCenterAdInfo lastAdInfo){
        int id = lastAdInfo.id;
        String plusAdInfoJson = new Gson().toJson(lastAdInfo);
        // The key is the prefix, then the ad id, then the user id, so getNewestPlusAd finds it
        // only with the same id and the same logged-in user.
        getPrefs().edit().putString(KEY_PLUS_AD+id+UserSession.getUserId(),plusAdInfoJson).commit();
    }

    public static PlusCenterAdDTO.PlusCenterAdInfo getNewestPlusAd(int id){
        String plusAdInfoJson = getPrefs().getString(KEY_PLUS_AD+id+UserSession.getUserId(), null);
        // Returns null when nothing is saved for that id and user.
        return new Gson().fromJson(plusAdInfoJson, PlusCenterAdDTO.PlusCenterAdInfo.class);
    }

    public static void saveUserInvited(String invited){
        getEditor().putString(KEY_USER_IS_INVITED + UserSession.getUserId(), invited).apply();
    }

    public static String getUserInvited(){
        return getPrefs().getString(KEY_USER_IS_INVITED + UserSession.getUserId(),null);
    }

    public static void saveWechatPop(String wechatPop,int id){
        // Key order here is prefix, user id, then id, which is the reverse of the plus-ad key.
        getEditor().putString(KEY_WECHAT_POP + UserSession.getUserId()+id,wechatPop).apply();
    }
    public static String getWechatPop(int id){
        return getPrefs().getString(KEY_WECHAT_POP + UserSession.getUserId()+id,null);
    }

}
