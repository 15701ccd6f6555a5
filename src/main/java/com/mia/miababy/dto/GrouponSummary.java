/*
 * Holds a single MYGrouponInfo; updatePoolData replaces it with the instance returned by
 * DataCache.getOrCache and leaves a null field as it is.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.utils.DataCache;

//拼团中的拼团详情
public class GrouponSummary extends MYData {
    private static final long serialVersionUID = -3102875414880404604L;
    public MYGrouponInfo groupon_info;

    @Override
    public void updatePoolData() {
        if (this.groupon_info == null) {
            return;
        }
        // Read groupon_info after this call, because the field is reassigned to the returned
        // object.
        this.groupon_info = DataCache.getOrCache(this.groupon_info);
    }
}
