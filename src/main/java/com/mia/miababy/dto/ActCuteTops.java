package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class ActCuteTops extends BaseDTO {

    private static final long serialVersionUID = 1L;

    /**
     * The content object is read into a field named actCutes.
     */
    @SerializedName("content")
    public ActCuteTops$ActCuteTopsWrapper actCutes;
}
