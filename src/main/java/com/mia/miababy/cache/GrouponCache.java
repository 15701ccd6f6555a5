/*
 * Persists groupon data: a notice display time stored as Gson JSON, two raw strings, and boolean
 * flags under keys supplied by the caller.
 */
package com.mia.miababy.cache;

import com.google.gson.Gson;
import com.mia.miababy.model.GrouponNoticeDisplayTime;

@CacheName(cacheName = "groupon")
public final class GrouponCache extends PrefsBase {

    private static final String GROUPON_NOTICE = "groupon_notice";
    private static final String GROUPON_FREE_COUPON = "groupon_free_coupon";
    private static final String GROUPON_RED_BAG = "groupon_red_bag";


    public static GrouponNoticeDisplayTime getGrouponNotice() {
        String noticeJson = getPrefs().getString(GROUPON_NOTICE, null);
        // Gson returns null for a null string, so this returns null when no notice has been saved.
        return new Gson().fromJson(noticeJson, GrouponNoticeDisplayTime.class);
    }

    public static void saveGrouponNotice(GrouponNoticeDisplayTime time){
        String noticeJson = new Gson().toJson(time);
        getPrefs().edit().putString(GROUPON_NOTICE,noticeJson).commit();
    }

    public static String getGrouponFreeCoupon() {
        // Returns null when nothing has been saved.
        return getPrefs().getString(GROUPON_FREE_COUPON, null);
    }

    public static void saveGrouponFreeCoupon(String freeCoupon){
        getPrefs().edit().putString(GROUPON_FREE_COUPON,freeCoupon).commit();
    }

    public static String getGrouponRedBag() {
        return getPrefs().getString(GROUPON_RED_BAG, null);
    }

    public static void saveGrouponRedBag(String redBag){
        getPrefs().edit().putString(GROUPON_RED_BAG,redBag).commit();
    }

    public static void setGrouponFlag(String key,boolean flag){
        // Caller keys share this store with the fixed keys above, so a caller key must not equal
        // one of them.
        getEditor().putBoolean(key,flag).commit();
    }

    public static boolean isGrouponFlagSet(String key){
        return getPrefs().getBoolean(key,false);
    }

    public static void clearGrouponFlag(String key){
        // Removing the key makes isGrouponFlagSet fall back to false.
        getEditor().remove(key).commit();
    }

}
