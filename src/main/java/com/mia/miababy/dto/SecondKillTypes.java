/*
 * Response holding flash-sale entries from seckill_infos, each tagged with a MYSecondKill.Type.
 * getComing, getStarted and getEnded each look up the entry for one type through getByType.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYSecondKill;
import com.mia.miababy.model.MYSecondKill.Type;

import java.util.ArrayList;

public class SecondKillTypes extends BaseDTO {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    public SecondKillTypesWrapper types;

    /**
     * Scans the list in order and returns the first entry whose type matches. Later duplicates are
     * never returned, and a missing wrapper, missing list or no match gives null.
     */
    private MYSecondKill getByType(MYSecondKill.Type type) {
        if (this.types == null || this.types.types == null) {
            return null;
        }
        for (MYSecondKill item : this.types.types) {
            if(type == item.type) {
                return item;
            }
        }
        return null;
    }

    public MYSecondKill getComing() {
        return getByType(MYSecondKill.Type.coming);
    }

    public MYSecondKill getStarted() {
        return getByType(MYSecondKill.Type.started);
    }

    public MYSecondKill getEnded() {
        return getByType(MYSecondKill.Type.end);
    }

    public static class SecondKillTypesWrapper {
        @SerializedName("seckill_infos")
        public ArrayList<MYSecondKill> types;
    }
}
