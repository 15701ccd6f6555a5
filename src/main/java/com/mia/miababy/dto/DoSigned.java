package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class DoSigned extends BaseDTO {

    private static final long serialVersionUID = 1L;

    /**
     * content maps to signInfo. It is null when the response omits it.
     */
    @SerializedName("content")
    public DoSigned$DoSignedWrapper signInfo;
}
