/*
 * Sign-in response: content maps to signInfo, which holds the MYSigned result from signed_info
 * and, as hints, the strings from user_exchanged_list.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYSigned;

import java.util.ArrayList;

public class DoSigned extends BaseDTO {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    public DoSigned.DoSignedWrapper signInfo;

    public static class DoSignedWrapper {
        @SerializedName("signed_info")
        public MYSigned signed;

        @SerializedName("user_exchanged_list")
        public ArrayList<String> hints;
    }
}
