package com.mia.miababy.dto;

public class TopListInfoDto extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public TopListInfo content;

    /** The head of a top list: title, background picture and counts. */
    public static class TopListInfo {
        public String title;
        public String back_pic;
        public String total_sku;
        public String comment_num;
    }
}
