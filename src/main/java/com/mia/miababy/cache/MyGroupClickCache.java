/*
 * Holds a single one-way flag: markMyGroupClicked stores true, and isMyGroupClicked reads it,
 * returning false until then.
 */
package com.mia.miababy.cache;

/**
 * 记录我的拼团是否点击过
 */
@CacheName(cacheName = "miya_gruop_click")
public final class MyGroupClickCache extends PrefsBase {

    private static final String MY_GROUP_CLICK = "mygroup_click_event";

    public static void markMyGroupClicked(){
        getEditor().putBoolean(MY_GROUP_CLICK,true).commit();
    }

    public static boolean isMyGroupClicked(){
        return  getPrefs().getBoolean(MY_GROUP_CLICK, false);
    }
}
