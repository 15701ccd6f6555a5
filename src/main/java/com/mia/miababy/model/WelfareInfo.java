/*
 * Welfare activity home payload with a countdown and helpers that reshape fields for other
 * screens. The server's time in seconds must pass once through refreshRemainingSecond, which turns
 * it into an elapsedRealtime deadline in milliseconds. Only after that does getRemainingSecond
 * give the milliseconds left. getShareInfo builds an MYSubject from the share data, and
 * getHotItemList wraps each product for a list.
 */
package com.mia.miababy.model;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * 福利活动首页的返回数据
 */
public class WelfareInfo extends MYData {

    public String page_title;
    public MYImage img_info;
    public String time_title;
    public long time;
    public int promotion_status;
    public ArrayList<MYProductInfo> explosion_item;
    public WelfareShareInfo welfare_friday_share;

    /**
     * Call only once after parsing, since a second call would scale the deadline again. For
     * example, time 60 at elapsedRealtime 1000 becomes 61000. Zero or a negative time is left
     * unchanged.
     */
    public void refreshRemainingSecond() {
        if (time > 0) {
            time = time * 1000 + SystemClock.elapsedRealtime();
        }
    }

    /**
     * Returns milliseconds, not seconds: the deadline minus elapsedRealtime, which turns negative
     * once it has passed; 0 when time is not positive.
     */
    public long getRemainingSecond() {
        long remain = 0;
        if (time > 0) {
            remain = time - SystemClock.elapsedRealtime();
        }
        return remain;
    }

    public boolean getPromotionIsStart() {
        return promotion_status == 1;
    }

    /**
     * Returns null when there is no share data; otherwise the applet URL becomes the link of the
     * single share entry.
     */
    public MYSubject getShareInfo() {
        if (welfare_friday_share != null) {
            MYSubject subject = new MYSubject();
            subject.title = welfare_friday_share.content;

            MYUser author = new MYUser();
            author.nickname = welfare_friday_share.nickname;
            author.icon = welfare_friday_share.icon;
            subject.user_info = author;

            ArrayList<MYShareContent> shareContent = new ArrayList<MYShareContent>();
            MYShareContent sharecontent = new MYShareContent();
            sharecontent.share_mia_url = welfare_friday_share.applet_url;
            shareContent.add(sharecontent);
            subject.share_info = shareContent;

            MYImage image = new MYImage();
            image.url = welfare_friday_share.img_url;
            subject.cover_image = image;
            return subject;
        }
        return null;
    }

    /**
     * Returns null for a null or empty source list; null products are skipped, so an all-null list
     * gives an empty list.
     */
    public ArrayList<WelfareFridayHotItem> getHotItemList() {
        if (explosion_item != null && !explosion_item.isEmpty()) {
            ArrayList<WelfareFridayHotItem> list = new ArrayList<WelfareFridayHotItem>();
            for (MYProductInfo item : explosion_item) {
                if (item != null) {
                    WelfareFridayHotItem welfare = new WelfareFridayHotItem();
                    welfare.item = item;
                    list.add(welfare);
                }
            }
            return list;
        }
        return null;
    }

    public class WelfareFridayHotItem extends MYData {
        public MYProductInfo item;
    }
}
