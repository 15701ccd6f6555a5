package com.mia.miababy.utils.analytics;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.log.Logger;
import com.miaozhen.mzmonitor.MZMonitor;

/**
 * Logs each ad tracking URL and passes it to the MZMonitor SDK with the application context;
 * exceptions from either step are ignored.
 */
public final class AdTracker {

    public static void trackAdUrl(String url) {
        try{
            Logger.writeLog("MZAdTrackUtils",url);
            MZMonitor.adTrack(AppInitializer.getApplication(),url);
        }catch (Exception e){

        }
    }
}
