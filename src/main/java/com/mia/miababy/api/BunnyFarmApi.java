/*
 * Holds the web address of the bunny farm game page and stores two farm values through
 * GeneralCache. One is a boolean flag kept in the sign-in subscription slot; the other is today's
 * date, saved as the last sign-in date.
 */
package com.mia.miababy.api;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.utils.DomainConfig;

/**
 * 萌兔庄园
 */
public final class BunnyFarmApi extends BaseApi {

    public static String bunnyFarmUrl = "https://" + DomainConfig.apiDomain + "/game/bunny_farm/index";

    public static void setFarmFlag(boolean flag) {
       GeneralCache.setSignInSubscribe(flag);
    }

    public static boolean getFarmFlag() {
        return GeneralCache.isSignInSubscribe();
    }

    public static void doNothing(){}

    public static void saveSignInDate(){
        // Formats the device's current date as a year-month-day string, with no time part, so
        // saves made on the same day store the same value.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        GeneralCache.saveSignInDate(date);
    }

}
