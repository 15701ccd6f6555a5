/*
 * Response of the live init call; the three methods read content and fall back to defaults when it
 * or its strings are missing.
 */
package com.mia.miababy.dto;

import android.text.TextUtils;

import com.mia.miababy.model.MYData;

public class LiveInit extends BaseDTO {
    public LiveInitContent content;

    public boolean isContinueLastLive() {
        if (content == null) return false;
        if (TextUtils.isEmpty(content.show_last_live)) return false;
        // Only the exact string "1" counts, so "0" or "2" give false.
        return "1".equals(content.show_last_live);
    }

    public String getContinueLast() {
        if (content == null) return "0";
        if (TextUtils.isEmpty(content.show_last_live)) return "0";
        return content.show_last_live;
    }

    /** 推流类型 */
    public int getStreamType(){
        if (content == null) return 2; //默认推流是七牛
        // An empty source gives 1, while a missing content gives 2; for example, source "3" falls
        // through to the final 2.
        if (TextUtils.isEmpty(content.source)) return 1;
        if(content.source.equals("1")) return 1;   //1是新服务端直播（只支持七牛推流）
        if(content.source.equals("2")) return 2;  //2是老服务端直播（支持七牛和云舍）
        return 2; //默认推流是七牛
    }

    public class LiveInitContent extends MYData {
        //是否展示继续上次直播
        public String show_last_live;
        public String source;           //直播来源 1，新的 2，老的
    }
}
