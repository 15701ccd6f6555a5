/*
 * Groupon page with a total and two lists; updatePoolData reassigns each list that is present to
 * the result of DataCache.getOrCacheList.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class GrouponList extends MYData {
    private static final long serialVersionUID = -3102875414880404604L;
    public int total;
    public ArrayList<MYGrouponInfo> groupon_list;
    public ArrayList<MYGrouponInfo> my_groupon_list;

    @Override
    public void updatePoolData() {
        // Returns early when both lists are missing; otherwise each list is checked on its own, so
        // a null groupon_list does not stop my_groupon_list from being updated.
        if (this.groupon_list == null && this.my_groupon_list == null) {
            return;
        }
        if (this.groupon_list != null) {
            this.groupon_list = DataCache.getOrCacheList(this.groupon_list);
        }
        if (this.my_groupon_list != null) {
            this.my_groupon_list = DataCache.getOrCacheList(this.my_groupon_list);
        }
    }
}
