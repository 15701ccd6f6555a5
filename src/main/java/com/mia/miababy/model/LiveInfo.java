/*
 * Live stream record: status, cover, title, audience and sales text, and three stream URLs. Gson
 * fills online_num from the audience_online_num key.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class LiveInfo extends MYData {

    public String live_id;
    /**
     * 直播状态（正在直播	1 直播预告	2 回放视频	5）
     */
    public int status;
    /**
     * 直播图标
     */
    public MYImage cover_image;

    /**
     * 直播间名字
     */
    public String title;

    /**
     * 浏览总人数
     */
    public int audience_num;

    /**
     * xxxw人正在看
     */
    @SerializedName("audience_online_num")
    public String online_num;

    /**
     * 销量
     */
    public String sale_num;

    public String rtmp_url;
    public String hls_url;
    public String hdl_url;

    /**
     * 流Id
     */
    public String stream_id;

    /**
     * Returns only rtmp_url, null when it is absent; hls_url and hdl_url are not consulted.
     */
    public String getPlayUrl() {
        return rtmp_url;
    }
}
