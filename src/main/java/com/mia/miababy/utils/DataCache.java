package com.mia.miababy.utils;

import android.text.TextUtils;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one shared instance per id for subjects and users, so every holder sees the same updates.
 */
public final class DataCache {

    private static ConcurrentHashMap<String, MYSubject> subjectCache = new ConcurrentHashMap<String, MYSubject>();
    private static ConcurrentHashMap<String, MYUser> userCache = new ConcurrentHashMap<String, MYUser>();

    public static MYSubject getSubject(String subjectId) {
		return subjectCache.get(subjectId);
	}

    /**
     * Returns the cached instance after updating it with the incoming data, or caches the incoming
     * data when none exists. Other MYData types are returned as is. A null item or id yields null.
     */
    public static <T extends MYData> T getOrCache(T data) {
        if(data == null || data.getId() == null) {
            return null;
        }

        ConcurrentHashMap<String, T> cache = null;
        if (data instanceof MYSubject) {
            cache = (ConcurrentHashMap<String, T>) subjectCache;
        }
        else if (data instanceof MYUser) {
            cache = (ConcurrentHashMap<String, T>) userCache;
        }

        if(cache != null) {
            T ret = cache.get(data.getId());
            if(ret == null) {
                ret = data;
                cache.put(ret.getId(), ret);
            } else {
                ret.updateWith(data);
            }
            return ret;
        }

        return data;
    }

    /**
     * Items that are null or have no id become null entries in the result. The list is a new list.
     */
    public static <T extends MYData> ArrayList<T> getOrCacheList(ArrayList<T> list) {
        if(list == null) {
            return null;
        }

        ArrayList<T> ret = new ArrayList<T>();
        for(T item : list) {
            ret.add(getOrCache(item));
        }

        return ret;
    }

    public static void clearAll() {
        subjectCache.clear();
        userCache.clear();
    }

    /**
     * Replaces any cached user outright, with no merge.
     */
    public static void cacheUser(MYUser user) {
        if(user == null || TextUtils.isEmpty(user.getId())) {
            return;
        }

        userCache.put(user.getId(), user);
    }

}
