/*
 * Response holder for an upload key and token, with accessors that read both straight from
 * content.
 */
package com.mia.miababy.dto;

import android.text.TextUtils;

public class UploadVideoToken extends BaseDTO {
    public UploadVideoTokenContent content;

    public static class UploadVideoTokenContent {
        public String key;
        public String token;
    }

    /**
     * True when at least one of key or token is non-empty; content must already be non-null.
     */
    public boolean isRequestSuccess(){
        return !TextUtils.isEmpty(content.key) || !TextUtils.isEmpty(content.token);
    }

    public String getKey(){
        return content.key;
    }

    public String getToken(){
        return content.token;
    }
}
