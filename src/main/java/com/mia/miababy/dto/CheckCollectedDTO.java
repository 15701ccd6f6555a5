/*
 * Response telling whether something is collected; isCollected treats missing content as not
 * collected.
 */
package com.mia.miababy.dto;

public class CheckCollectedDTO extends BaseDTO {

    public Content content;

    public boolean isCollected() {
        if (content == null) {
            return false;
        }
        return content.collected == 1;
    }

    public static class Content {
        public int collected;//0未收藏，1已收藏
    }

}
