/*
 * Follows the same scheme as SecondKillPrefs but uses the "subside" file and the
 * "subside_reminder_key" key. It holds boolean and int flags under keys the caller chooses, plus a
 * comma-separated reminder list from which entries are removed by exact match only.
 */
package com.mia.miababy.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

@CacheName(cacheName = "subside")
public final class SubsidePrefs extends PrefsBase {
	public static void saveBoolean(String key,boolean value){
        getEditor().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key){
        // A key that was never saved reads as false here and as 0 from getInt.
        return getPrefs().getBoolean(key, false);
    }

    /**
     * 保存提醒预约key
     */
    private static void saveReminderKey(String reminderKey) {
        getEditor().putString("subside_reminder_key", reminderKey).commit();
    }

    public static String getReminderKey(){
        return getPrefs().getString("subside_reminder_key", "");
    }

    public static void saveInt(String key,int value){
        getEditor().putInt(key, value).commit();
    }

    public static int getInt(String key){
        return getPrefs().getInt(key, 0);
    }

    /**
     * 移除包含指定前缀的键值
     */
    public static void removeByPrefix(String prefix) {
        Map<String, ?> map = getPrefs().getAll();
        if (map == null) return;

        SharedPreferences.Editor editor = getEditor();

        Set<? extends Map.Entry<String, ?>> entrySet = map.entrySet();
        for (Map.Entry<String, ?> entry: entrySet){
            String key = entry.getKey();
            // An empty prefix removes every key; each removal commits at once.
            if (key.startsWith(prefix)) {
                editor.remove(key).commit();
            }
        }

        editor.apply();
    }

    /**
     *  添加提醒key
     */
    public static void addReminderKey(String reminderKey) {
        // Appends without a duplicate check, so a key can appear twice; removing it later drops
        // both copies, because every entry is tested.
        String oldKey = getReminderKey();
        if(TextUtils.isEmpty(oldKey)){
            saveReminderKey(reminderKey);
        }else{
            saveReminderKey(new StringBuilder(oldKey).append(",").append(reminderKey).toString());
        }
    }

    /**
     * Only equal strings match; an empty entry or an empty key never does.
     */
    private static boolean matchesKey(String oldKey,String curKey){
        if(TextUtils.isEmpty(oldKey) || TextUtils.isEmpty(curKey)){
            return false;
        }
        return oldKey.equals(curKey);
    }

    /**
     *  删除提醒key
     */
    public static void removeReminderKey(String reminderKey) {
        String oldKey = getReminderKey();
        if(!TextUtils.isEmpty(oldKey)){
            // Rebuilds the list with a leading comma: removing "2" from "1,2,3" stores ",1,3".
            // That string later splits into "", "1" and "3", and the empty piece is kept without a
            // comma, so the shape stays stable.
            if(oldKey.contains(",")){
                List<String> oldKeyArray = Arrays.asList(oldKey.split(","));
                StringBuilder builder = new StringBuilder();
                for(String key : oldKeyArray){
                    if(!matchesKey(key,reminderKey)){
                        if(TextUtils.isEmpty(key)){
                            builder.append(key);
                        }else{
                            builder.append(",");
                            builder.append(key);
                        }
                    }
                }
                saveReminderKey(builder.toString());
            }else{
                // A single entry is cleared to "" only on an exact match.
                if(matchesKey(oldKey,reminderKey)){
                    saveReminderKey("");
                }
            }
        }
    }
}
