/*
 * Response whose content key is mapped to record. It holds one MYActCute from act_cute_info and
 * its list of MYActCuteRecord entries from act_cute_record, and either is null when its key is
 * absent.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYActCuteRecord;

import java.util.ArrayList;

public class ActCuteRecord extends BaseDTO {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    public ActCuteRecordWrapper record;

    public static class ActCuteRecordWrapper {
        @SerializedName("act_cute_info")
        public MYActCute actCute;

        @SerializedName("act_cute_record")
        public ArrayList<MYActCuteRecord> records;
    }
}
