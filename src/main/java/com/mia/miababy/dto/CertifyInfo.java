/*
 * Maps the response's content key onto a MYCertifyInfo through the certifyInfo field name.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYCertifyInfo;

public class CertifyInfo extends BaseDTO{

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    public MYCertifyInfo certifyInfo;

}
