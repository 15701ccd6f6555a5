/*
 * Keeps most-recent-first keyword lists as JSON, one list per key that the caller passes in; the
 * clear methods remove five fixed keys.
 */
package com.mia.miababy.cache;

import com.google.gson.Gson;

import java.util.ArrayList;

@CacheName(cacheName = "search_historys")
public final class SearchHistoryCache extends PrefsBase {

    private static final String NOTES_SEARCH_HISTORY = "notes_search_history";
    private static final String USER_SEARCH_HISTORY = "user_search_history";
    private static final String PARENTING_SEARCH_HISTORY = "parenting_search_history";
    private static final String DISCUSS_SEARCH_HISTORY = "discuss_search_history";
    private static final String MATERIAL_HISTORY = "material_history";

    public static void saveSearchHistory(String keyword, String prefsName) {
        ArrayList<String> historyList = getSearchHistory(prefsName);
        // Starts a new list on the first save.
        if (historyList == null) {
            historyList = new ArrayList<String>();
        }
        // Removes an earlier copy of the keyword so it appears only once, then puts it at the
        // front: [a, b, c] saved with b becomes [b, a, c].
        historyList.remove(keyword);
        historyList.add(0, keyword);
        // Caps the list at 10: adding an 11th keyword drops the oldest, which is the last entry.
        if (historyList.size() > 10) {
            historyList.remove(historyList.size() - 1);
        }
        final String json = new Gson().toJson(historyList);
        getEditor().putString(prefsName,json).commit();
    }

    public static ArrayList<String> getSearchHistory(String prefsName) {
        String listJson = getPrefs().getString(prefsName,null);
        // Returns null when the key holds nothing, since Gson returns null for a null string.
        return new Gson().fromJson(listJson,new StringListType().getType());
    }

    public static void clearNotesSearchHistory(){
        getEditor().remove(NOTES_SEARCH_HISTORY).commit();
    }

    public static void clearUserSearchHistory(){
        getEditor().remove(USER_SEARCH_HISTORY).commit();
    }

    public static void clearParentingSearchHistory(){
        getEditor().remove(PARENTING_SEARCH_HISTORY).commit();
    }

    public static void clearDiscussSearchHistory(){
        getEditor().remove(DISCUSS_SEARCH_HISTORY).commit();
    }

    public static void clearMaterialHistory(){
        getEditor().remove(MATERIAL_HISTORY).commit();
    }

}
