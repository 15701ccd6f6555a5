package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYActCuteRecord;

import java.util.ArrayList;

public class ActCuteRecord$ActCuteRecordWrapper {
    @SerializedName("act_cute_info")
    public MYActCute actCute;

    /**
     * Records list. It stays null when the response omits act_cute_record.
     */
    @SerializedName("act_cute_record")
    public ArrayList<MYActCuteRecord> records;
}
