/*
 * One headline feed entry whose type string picks which nested object carries its data. getTitle
 * and getStringType prefer the server-sent content and type_name and otherwise derive text from
 * the type; toAlbum rebuilds a banner entry as an album subject; containType tells whether a
 * string is one of the five known types.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;

public class HeadlineInfo extends MYData {
    public static final String TYPE_ALBUM = "album";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_LIVE = "live";
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_HEADLINE_SPECIAL_SUBJECT = "headline_topic";//推荐头条专题

    public String type;
    public String type_name;
    public LiveRoomInfo live;
    public MYSubject video;
    public MYSubject album;
    public HeadlineBanner banner;
    public HeadlineSpecialSubject headline_topic;
    public String content;
    public boolean isRead;

    public String getTitle(){
        if(!TextUtils.isEmpty(content)){
            return content;
        }

        // type must be non-null here, since a switch on a String dereferences it; for video, live
        // and headline_topic the matching object must be set, while only album is null-checked. A
        // banner or unknown type falls through to an empty string.
        switch (type){
            case TYPE_ALBUM:
                if(album != null && album.album_article != null){
                    return album.album_article.title;
                }
                return "";
            case TYPE_VIDEO:
                if(video.title == null){
                    return "";
                }
                return video.title;
            case TYPE_LIVE:
                if(live.title == null){
                    return "";
                }
                return live.title;
            case TYPE_HEADLINE_SPECIAL_SUBJECT:
                if(headline_topic.title == null){
                    return "";
                }
                return headline_topic.title;
        }
        return "";
    }

    public String getStringType(){
        if(!TextUtils.isEmpty(type_name)){
            return type_name;
        }

        // Same fallback order as getTitle: a non-empty type_name wins, otherwise a localized label
        // per type; banner and unknown types give an empty string.
        switch (type){
            case TYPE_ALBUM:
                return ResourceStrings.getString(R.string.headline_type_album);
            case TYPE_VIDEO:
                return ResourceStrings.getString(R.string.headline_type_video);
            case TYPE_LIVE:
                return ResourceStrings.getString(R.string.headline_type_live);
            case TYPE_HEADLINE_SPECIAL_SUBJECT:
                return ResourceStrings.getString(R.string.headline_type_special_subject);
        }
        return "";
    }

    /**
     * banner must be set; its content, picture, view count and source fill a new album subject,
     * with fancied count fixed at 0.
     */
    public MYSubject toAlbum() {
        final MYSubject subject = new MYSubject();
        subject.album_article = new ColumnArticle();
        subject.user_info = new MYUser();
        subject.album_article.title = this.banner.content;
        subject.album_article.cover_image = this.banner.pic;
        subject.view_count = this.banner.view_num;
        subject.fancied_count = 0;
        subject.user_info.username = this.banner.source;
        return subject;
    }

    public static boolean containType(String type){
        return TextUtils.equals(type,TYPE_ALBUM) || TextUtils.equals(type,TYPE_VIDEO) || TextUtils.equals(type,TYPE_LIVE) ||
                TextUtils.equals(type,TYPE_HEADLINE_SPECIAL_SUBJECT)
                || TextUtils.equals(type,TYPE_BANNER);
    }
}
