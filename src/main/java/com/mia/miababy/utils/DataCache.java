/*
 * Interns model objects by id in four process-wide concurrent maps: subjects, users, wish lists
 * and act-cute items. getOrCache and getOrCacheList are the entry points. The first object seen
 * for an id becomes the shared instance, and later copies are merged into it. The getters only
 * read, and clearAll empties every map.
 */
package com.mia.miababy.utils;

import android.text.TextUtils;

import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.Wishlist;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one shared instance per id for subjects, users, wish lists and act-cute items, so every
 * holder sees the same updates.
 */
public final class DataCache {

    private static ConcurrentHashMap<String, MYSubject> subjectCache = new ConcurrentHashMap<String, MYSubject>();
    private static ConcurrentHashMap<String, MYUser> userCache = new ConcurrentHashMap<String, MYUser>();
    private static ConcurrentHashMap<String, Wishlist> wishlistCache = new ConcurrentHashMap<String, Wishlist>();
    private static ConcurrentHashMap<String, MYActCute> actCuteCache = new ConcurrentHashMap<String, MYActCute>();

    public static MYSubject getSubject(String subjectId) {
		return subjectCache.get(subjectId);
	}

    public static Wishlist getWishlist(String wishId) {
        return wishlistCache.get(wishId);
    }

    public static MYActCute getActCute(String actCuteId) {
        return actCuteCache.get(actCuteId);
    }

    /**
     * Returns the cached instance for data's id, storing data itself the first time. Later calls
     * merge data into the cached instance with updateWith and return that instance, so callers
     * must use the return value. Null data or a null id gives null. Other MYData types pass
     * through uncached.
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
        else if (data instanceof Wishlist) {
            cache = (ConcurrentHashMap<String, T>) wishlistCache;
        }
        else if (data instanceof MYActCute) {
            cache = (ConcurrentHashMap<String, T>) actCuteCache;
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
     * Builds a new list with one interned element per input element, in the same order. The input
     * list is not modified.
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
        wishlistCache.clear();
        actCuteCache.clear();
    }

    /**
     * Unlike getOrCache, this replaces any cached user instead of merging into it. Holders of the
     * previous instance no longer see updates made through the cache.
     */
    public static void cacheUser(MYUser user) {
        if(user == null || TextUtils.isEmpty(user.getId())) {
            return;
        }

        userCache.put(user.getId(), user);
    }

}
