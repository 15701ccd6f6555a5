/*
 * Channel response that holds banners and notices in a private wrapper and exposes them through
 * two getters that return null when content is missing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道相关banner数据
 */
public class ChannelBannerDTO extends BaseDTO {

    public BannerWrapper content;

    /**
     * Returns null, not an empty list, when content is missing, so callers must check.
     */
    public ArrayList<NoticeInfo> getNoticeList() {
        if (content == null) {
            return null;
        }
        return content.notice;
    }

    public List<MYBannerInfo> getBanners() {
        if (content != null) {
            return content.banner;
        }
        return null;
    }

    /**
     * Private, so the lists can be reached only through the getters.
     */
    private static class BannerWrapper {
        public List<MYBannerInfo> banner;
        public ArrayList<NoticeInfo> notice;
    }

    public class NoticeInfo {
        public String content;
        public String content_url;
    }
}
