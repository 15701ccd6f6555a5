/*
 * Response body whose content wraps one MYActCute, which Gson reads from the act_cute_info key;
 * the wrapper or its field stays null when the key is absent.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYActCute;

public class ActCuteDetail extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public ActCuteDetailWrapper content;

    public static class ActCuteDetailWrapper {
        @SerializedName("act_cute_info")
        public MYActCute actCuteInfo;
    }
}
