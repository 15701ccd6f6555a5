package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class ActCuteRecord extends BaseDTO {

    private static final long serialVersionUID = 1L;

    /**
     * The JSON content key is mapped to a field named record.
     */
    @SerializedName("content")
    public ActCuteRecord$ActCuteRecordWrapper record;
}
