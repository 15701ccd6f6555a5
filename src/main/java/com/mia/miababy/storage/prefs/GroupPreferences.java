package com.mia.miababy.storage.prefs;

import com.mia.miababy.cache.CacheName;
import com.mia.miababy.cache.PrefsBase;

/**
 * What the group pages remember between runs.
 */
@CacheName(cacheName = "group_prefs")
public final class GroupPreferences extends PrefsBase {

    private static final String NEW_PEOPLE_RECOMMEND_LOADED = "new_people_recommend_loaded";

    /**
     * True once, the first time it is asked: the labels recommended to new members are offered a
     * single time.
     */
    public static boolean shouldLoadNewPeopleRecommend() {
        if (getPrefs().getBoolean(NEW_PEOPLE_RECOMMEND_LOADED, false)) {
            return false;
        }
        getEditor().putBoolean(NEW_PEOPLE_RECOMMEND_LOADED, true).commit();
        return true;
    }
}
