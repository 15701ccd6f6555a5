package com.mia.miababy.model;

/**
 * A message-center news item: sender, title, time, text, photo and the url it opens.
 */
public class MYNewsItemInfo extends MYData {
    private static final long serialVersionUID = 1L;

    public MYUser user_info;
    public String custom_title;
    public String created;
    public String content;
    public String custom_photo;
    public String custom_url;

    public String getUserIcon() {
        return user_info == null ? null : user_info.icon;
    }
}
