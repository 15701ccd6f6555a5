package com.mia.miababy.dto;

public class TopListInfoDto extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public TopListInfo content;

    /** The head of a top list: title, background picture and counts, and a page of its products. */
    public static class TopListInfo {
        public String title;
        public String back_pic;
        public String total_sku;
        public String comment_num;
        /** The page's ranked products, each with a user's review. */
        public java.util.ArrayList<com.mia.miababy.model.TopListInfo> rank_list;
    }
}
