/*
 * Page of GroupDoozerInfo entries with a total, where updatePoolData swaps each entry's user_info
 * for what DataCache.getOrCache returns.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GroupDoozerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class DoozersList extends MYData {
    private static final long serialVersionUID = -1820676681640541893L;

    /**
     * Boxed Integer, so it stays null when the response omits it.
     */
    public Integer total;
    public ArrayList<GroupDoozerInfo> doozer_info;

    @Override
    public void updatePoolData() {
        // A list missing from the response leaves nothing to update.
        if (this.doozer_info == null) {
            return;
        }
        for (GroupDoozerInfo info : this.doozer_info) {
            // Each entry is changed in place, and the list reference itself is kept.
            info.user_info = DataCache.getOrCache(info.user_info);
        }
    }

}
