/*
 * Video block on a home channel: a title, a link and cards, each with image, user icon, video
 * link, title, nickname and link.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class HomeChannelVideoModel extends MYData {

    public String title;
    public String url;
    public ArrayList<CardInfo> card_list;


    public class CardInfo extends MYData {
        public MYImage image;
        public String user_icon;
        public String video_url;
        public String title;
        public String nick_name;
        public String url;
    }

}
