/*
 * Records a share attempt (id, platform, creation time) and turns it into JSON and back with Gson.
 */
package com.mia.miababy.model;

import com.google.gson.Gson;
import com.mia.miababy.api.ShareApi;

public class ShareTransaction {
    public String id;
    public ShareApi.SharePlatfromType platform;
    public long time;

    public ShareTransaction(String id, ShareApi.SharePlatfromType platform){
        this.id = id;
        this.platform = platform;
        // Stamped once at construction, in milliseconds since the epoch.
        this.time = System.currentTimeMillis();
    }

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Returns null for null input and for any parse failure instead of throwing. With no
     * no-argument constructor, Gson builds the object without running the constructor, so time
     * comes only from the JSON.
     */
    public static ShareTransaction fromJson(String jsonString){
        if(jsonString == null) return null;

        try{
            Gson gson = new Gson();
            return gson.fromJson(jsonString,ShareTransaction.class);
        }catch (Exception e) {
            return null;
        }
    }
}
