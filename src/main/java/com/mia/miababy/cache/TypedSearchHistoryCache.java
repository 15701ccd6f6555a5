/*
 * Keeps one most-recent-first keyword list per search type, mapping types 0 to 4 onto fixed keys
 * in three matching switch statements that must stay in step. Saving loads the list, moves the
 * keyword to the front, trims the list to 10 and writes it back as JSON.
 */
package com.mia.miababy.cache;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * searchType：0 商品，1 订单，2 团购，3 活动，4 caneat
 */
@CacheName(cacheName = "search_historys")
public final class TypedSearchHistoryCache extends PrefsBase {

    public static void saveSearchHistoryByType(String keyword, int searchType) {
        // May be null for a new or unknown type, hence the fresh list below.
        ArrayList<String> historyList = getSearchHistoryByType(searchType);
        if (historyList == null) {
            historyList = new ArrayList<String>();
        }
        // For example, [x, y] saved with y gives [y, x], and a new keyword on a full list of 10
        // pushes out the last entry.
        historyList.remove(keyword);
        historyList.add(0, keyword);
        if (historyList.size() > 10) {
            historyList.remove(historyList.size() - 1);
        }
        final String json = new Gson().toJson(historyList);

        // A type outside 0 to 4 writes nothing, so the work above is discarded.
        switch (searchType){
            case 0:
                getEditor().putString("product_search_historys",json).commit();
                break;
            case 1:
                getEditor().putString("order_search_historys",json).commit();
                break;
            case 2:
                getEditor().putString("groupon_search_historys",json).commit();
                break;
            case 3:
                getEditor().putString("activity_search_historys",json).commit();
                break;
            case 4:
                getEditor().putString("caneat_search_historys",json).commit();
                break;
        }
    }

    public static ArrayList<String> getSearchHistoryByType(int searchType) {
        // Stays null for an unknown type, and Gson returns null for a null string, so the result
        // is null in that case too.
        String listJson = null;
        switch (searchType){
            case 0:
                listJson = getPrefs().getString("product_search_historys",null);
                break;
            case 1:
                listJson = getPrefs().getString("order_search_historys",null);
                break;
            case 2:
                listJson = getPrefs().getString("groupon_search_historys",null);
                break;
            case 3:
                listJson = getPrefs().getString("activity_search_historys",null);
                break;
            case 4:
                listJson = getPrefs().getString("caneat_search_historys",null);
                break;
        }

        // Parsed using the type from SearchHistoryListType.
        return new Gson().fromJson(listJson, new SearchHistoryListType().getType());
    }

    public static void clearSearchHistoryByType(int searchType){
        // An unknown type removes nothing.
        switch (searchType){
            case 0:
                getEditor().remove("product_search_historys").commit();
                break;
            case 1:
                getEditor().remove("order_search_historys").commit();
                break;
            case 2:
                getEditor().remove("groupon_search_historys").commit();
                break;
            case 3:
                getEditor().remove("activity_search_historys").commit();
                break;
            case 4:
                getEditor().remove("caneat_search_historys").commit();
                break;
        }
    }

}
