/*
 * Response whose content key is parsed directly into one MYSigned object, exposed as signed.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYSigned;

public class SignedInfo extends BaseDTO {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    public MYSigned signed;
}
