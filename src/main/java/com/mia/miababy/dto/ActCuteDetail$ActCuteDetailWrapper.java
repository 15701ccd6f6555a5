package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYActCute;

public class ActCuteDetail$ActCuteDetailWrapper {
    /**
     * Only act_cute_info is mapped, into a differently named field.
     */
    @SerializedName("act_cute_info")
    public MYActCute actCuteInfo;
}
