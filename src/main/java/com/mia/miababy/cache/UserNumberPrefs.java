/*
 * Keeps the order counts, the token stored under rong_cloud_token and the login name in the
 * "user_number" file; clearUserNumbers wipes all of them together.
 */
package com.mia.miababy.cache;

import android.content.SharedPreferences;

import com.mia.miababy.model.MYOrderCount;

@CacheName(cacheName = "user_number")
public final class UserNumberPrefs extends PrefsBase{

    public static void saveOrderCount(MYOrderCount count) {
        // If count or a nested count is null, the exception is swallowed before commit, so none of
        // the four values are written.
        try{
            SharedPreferences.Editor editor = getEditor();
            editor.putInt("nopayNum", count.total_nopay.count);
            editor.putInt("tobeshipeNum", count.total_deliver);
            editor.putInt("goodsNum", count.total_dst);
            editor.putInt("retrunNum", count.total_return.count);
            editor.commit();
        }catch (Exception e){

        }
    }

    /**
     * The keys mirror saveOrderCount; any missing count reads as 0.
     */
    public static MYOrderCount getOrderCount() {
        SharedPreferences preferences = getPrefs();
        MYOrderCount orderCount = new MYOrderCount();
        orderCount.setTotal_nopay(preferences.getInt("nopayNum", 0));
        orderCount.setTotal_deliver(preferences.getInt("tobeshipeNum", 0));
        orderCount.setTotal_dst(preferences.getInt("goodsNum", 0));
        orderCount.setTotal_return(preferences.getInt("retrunNum", 0));
        return orderCount;
    }

    public static void saveRongCloudToken(String token) {
        getEditor().putString("rong_cloud_token", token).commit();
    }

    public static String getRongCloudToken() {
        return getPrefs().getString("rong_cloud_token", null);
    }

    public static void clearUserNumbers() {
        clearPrefs();
    }

    /**
     * 保存登录用户的登录名
     */
    public static void saveLoginName(String loginName){
        // Uses apply, so the write finishes in the background, unlike the commit calls above.
        getEditor().putString("log_user_login_name", loginName).apply();
    }

    public static String getLoginName(){
        return getPrefs().getString("log_user_login_name", null);
    }
}
