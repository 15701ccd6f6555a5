package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class ActCuteList extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public ActCuteListWrapper content;

    /**
     * Skips the pool update when the response carried no content.
     */
    @Override
    public void updateData() {
        if(this.content != null) {
            this.content.updatePoolData();
        }
    }

    public static class ActCuteListWrapper extends MYData {
        private static final long serialVersionUID = 1L;
        public int total;
        @SerializedName("act_cute_info")
        public ArrayList<MYActCute> actCuteList;

        /**
         * Each item is updated before the list goes through DataCache, and the returned list
         * replaces the field. A null list is left as is.
         */
        @Override
        public void updatePoolData() {
            if(this.actCuteList != null) {
                for(MYActCute item : actCuteList) {
                    item.updatePoolData();
                }

                this.actCuteList = DataCache.getOrCacheList(actCuteList);
            }
        }
    }
}
