/*
 * Uses Gson's SerializedName to read the content key into a MYOnlineConfig field named config.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYOnlineConfig;

public class OnlineConfig extends BaseDTO {
    @SerializedName("content")
    public MYOnlineConfig config;
}
