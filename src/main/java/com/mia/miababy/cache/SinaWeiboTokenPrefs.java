/*
 * Stores a Sina Weibo OAuth token, its uid and an absolute expiry time in the "sinaweibo_token"
 * file. A token counts as valid only while it is non-empty and the current time is before that
 * expiry.
 */
package com.mia.miababy.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

@CacheName(cacheName = "sinaweibo_token")
public final class SinaWeiboTokenPrefs extends PrefsBase{

    public static boolean isTokenValid() {
        SharedPreferences prefs = getPrefs();
        String token = prefs.getString("token", null);
        // With no saved expiry the value reads as -1, so the check fails.
        long expire = prefs.getLong("expire", -1);
        long currentTime = System.currentTimeMillis();

        return !TextUtils.isEmpty(token) && currentTime < expire;
    }

    public static void saveToken(Oauth2AccessToken accessToken) {
        // The expiry is now plus getExpiresTime() times 1000; a value of 7200 gives now +
        // 7,200,000 ms.
        getEditor().putString("token", accessToken.getToken())
                .putString("uid", accessToken.getUid())
                .putLong("expire", System.currentTimeMillis() + accessToken.getExpiresTime() * 1000L)
                .commit();
    }

    public static Oauth2AccessToken getToken(){
        SharedPreferences prefs = getPrefs();
        String token = prefs.getString("token", null);
        String uid = prefs.getString("uid", null);

        // Always returns an object, with null fields if nothing was saved; the expiry is not put
        // back into it.
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.setToken(token);
        accessToken.setUid(uid);

        return accessToken;
    }

    public static void clearSinaToken() {
        clearPrefs();
    }
}
