/*
 * Response type for a list of MYUser entries; updateData passes to FansFollowList.updatePoolData,
 * which replaces user_list with the list returned by DataCache.getOrCacheList.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class FansFollowDto extends BaseDTO {

    private static final long serialVersionUID = 1L;
    /**
     * An inner, non-static class, so each instance holds a reference to an enclosing
     * FansFollowDto.
     */
    public class FansFollowList extends MYData {
        private static final long serialVersionUID = 3940621108888908893L;

        public ArrayList<MYUser> user_list;

        @Override
        public void updatePoolData() {
            if (this.user_list == null) {
                return;
            }
            // The whole list reference is reassigned here, not its entries one by one.
            this.user_list = DataCache.getOrCacheList(this.user_list);
        }
    }
    public FansFollowList content;

    @Override
    public void updateData() {
        if (this.content != null) {
            this.content.updatePoolData();
        }
    }
}
