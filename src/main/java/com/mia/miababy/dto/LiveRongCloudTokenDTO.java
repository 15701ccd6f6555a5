/*
 * Gson maps the content object to token, and getToken unwraps its token string, giving null when
 * content is absent.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class LiveRongCloudTokenDTO extends BaseDTO {
    @SerializedName("content")
    public RongCloudToken token;

    public String getToken() {
        return token == null ? null : token.token;
    }

    private static class RongCloudToken {
        public String token;
    }
}
