/*
 * Response wrapper for a note's collect count and whether the current user collected it;
 * isCollectedByMe is true only for exactly 1.
 */
package com.mia.miababy.dto;

/**
 * 笔记收藏数量、笔记是否被自己收藏数据
 */

public class MYGroupCollectDTO extends BaseDTO {
    public class Content {
        public int collected_count;  //收藏数量
        public int collected_by_me;  //被当前用户收藏  1 收藏  0 未收藏

        public boolean isCollectedByMe() {
            return collected_by_me == 1;
        }
    }

    public Content content;

}
