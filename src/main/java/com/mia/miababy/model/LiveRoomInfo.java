package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * Live room state that the room screen reads.
 */
public class LiveRoomInfo extends MYData {

    /**
     * 直播状态（正在直播	1 直播预告	2 回放视频	5）
     */
    public int status;
    /**
     * 直播标题
     */
    public String title;
    /**
     * 封面
     */
    public MYImage cover_image;
    /**
     * 房间Id
     */
    public String chat_room_id;
    /**
     * 直播信息
     */
    public LiveInfo live_info;
    /**
     * 用户信息
     */
    public MYUser user_info;

    /**
     * 红包信息
     */
    public LiveRedBagInfo redbag;

    /**
     * 优惠券
     */
    public LiveCoupon coupon;

    /**
     * 分享标语
     */
    public String tips;

    /**
     * 是否显示分享 ( 1显示 0不显示)
     */
    public int is_show_gift;

    /**
     * 分享图标
     */
    public String share_icon;

    /**
     * 分享内容
     */
    public ArrayList<MYShareContent> share_info;

    /**
     * 商品信息
     */
    public ArrayList<LiveSaleInfo> banners;

    /**
     * 直播Id
     */
    public String live_id;

    /**
     * Separate from the stream addresses in live_info.
     */
    public String play_back_hls_url;

    /**
     * 显示在线
     */
    public int online_display;

    /**
     * 显示销量
     */
    public int sale_display;

    /**
     * 是否正在直播
     */
    public boolean isLiving() {
        // Status 1 is live.
        return status == 1;
    }

    /**
     * 直播回放
     */
    public boolean isPlayback() {
        // True for status 5. The field comment lists 2 as preview and 5 as replay.
        return status == 5;
    }

    /**
     * Reads is_show_gift, whose comment describes whether sharing shows.
     */
    public boolean isShowShareTip() {
        return is_show_gift == 1;
    }

    /**
     * Returns tips as the tip text.
     */
    public String getShareTipText() {
        return tips;
    }

    /**
     * Only exactly 1 shows the count; 0 and other values hide it.
     */
    public boolean isShowOnlineCount() {
        return online_display == 1;
    }

    public boolean isShowSaleCount() {
        return sale_display == 1;
    }

    /**
     * A missing red packet gives null instead of throwing.
     */
    public String getRedBagId() {
        return redbag == null ? null : redbag.id;
    }
}
