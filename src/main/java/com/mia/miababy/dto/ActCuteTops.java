/*
 * Response whose content key holds a list of MYActCute under act_cute_info; Gson fills actCutes,
 * and the wrapper and the list stay null when the keys are missing.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYActCute;

import java.util.ArrayList;

public class ActCuteTops extends BaseDTO {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    public ActCuteTopsWrapper actCutes;

    public static class ActCuteTopsWrapper {
        @SerializedName("act_cute_info")
        public ArrayList<MYActCute> actCutes;
    }
}
