/*
 * Keeps product ids newest first as one '#'-joined string; adding an id moves it to the front, and
 * reading returns at most the first ten.
 */
package com.mia.miababy.cache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

@CacheName(cacheName = "browse_history")
public final class BrowseHistoryPrefs extends PrefsBase {
    public static void clearProductHistory() {
        getEditor().remove("product_history_ids").apply();
    }

    public static void addProductHistory(String id) {
        // On first use "" splits into one empty item, so adding "a" stores "a#"; the next split
        // drops that trailing empty piece, so adding "b" then stores "b#a".
        String[] ids = getPrefs().getString("product_history_ids", "").split("#");
        ArrayList<String> list = new ArrayList<String>();
        list.add(id);
        for (String tmpId : ids) {
            if (!id.equals(tmpId)) {
                list.add(tmpId);
            }
        }

        String strId = TextUtils.join("#", list);
        getEditor().putString("product_history_ids", strId).apply();    
    }


    public static List<String> getProductHistory() {
        List<String> list = new ArrayList<String>();
        String idString = getPrefs().getString("product_history_ids", "");
        if (!TextUtils.isEmpty(idString)) {
            String[] ids = idString.split("#");
            // The stored string is never trimmed; only this read is capped at ten.
            for (int i = 0; i < 10 && i < ids.length; i++) {
                list.add(ids[i]);
            }
        }
        return list;
    }
}
