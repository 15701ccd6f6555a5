/*
 * Process-wide record of which video ids have been played, held in a lazily created static map.
 * Entries are only ever set to true, and clear() drops the map so the next call starts from an
 * empty one.
 */
package com.mia.miababy.module.sns.video;

import java.util.HashMap;

/**
 * 已经播放过的视频记录
 *
 */
public final class PlayedVideoRecord {

    private static HashMap<String, Boolean> playedMap;

    private static void initMap(){
        if (playedMap == null) {
            playedMap = new HashMap<>();
        }
    }

    public static boolean isPlayed(String videoId) {
        initMap();
        // An id that was never marked, including null, reads as false.
        return playedMap.get(videoId) == null ? false : playedMap.get(videoId);
    }

    public static void markPlayed(String videoId) {
        initMap();
        playedMap.put(videoId, true);
    }

    public static void clear() {
        if (playedMap != null) {
            playedMap.clear();
            playedMap = null;
        }
    }
}
