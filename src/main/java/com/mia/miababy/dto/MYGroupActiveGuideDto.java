/*
 * Response type for guide banner data, where content is a MYBanner whose own content holds one
 * MYBannerInfo, so the banner sits two content levels deep.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class MYGroupActiveGuideDto extends BaseDTO {
    /**
     * width and height are Integer, so they stay null rather than 0 when absent.
     */
    public static class MYBannerInfo {
        //跳转url
        public String url;
        //banner图片url
        public String pic;
        //banner宽度
        public Integer width;
        //banner高度
        public Integer height;
    }

    public static class MYBanner extends MYData {
        //banner
        public MYBannerInfo content;
    }

    //拼团活动指引数据
    public MYBanner content;
}
