/*
 * Stores boolean flags under caller keys, plus a fixed flag recording whether the sale reward was
 * shown; unset flags read as false.
 */
package com.mia.miababy.cache;

@CacheName(cacheName = "mia_log")
public final class MiaLogCache extends PrefsBase {

    private static String saleRewardShownKey = "has_salereward_show";

    public static void setFlag(String key, boolean value){
        getEditor().putBoolean(key,value).commit();
    }

    public static boolean isFlagSet(String key){
        return getPrefs().getBoolean(key,false);
    }

    public static void markSaleRewardShown(){
        // This flag is one-way: nothing in this class sets it back to false.
        getEditor().putBoolean(saleRewardShownKey,true).commit();
    }

    public static boolean isSaleRewardShown(){
        return getPrefs().getBoolean(saleRewardShownKey,false);
    }

}
