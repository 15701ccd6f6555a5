/*
 * Extends BaseDTO with content holding a numeric share_id plus share title and content strings.
 */
package com.mia.miababy.dto;

public class OrderShareOrderInfoDto extends BaseDTO {

    public OrderContent content;

    public static class OrderContent {
        public int share_id;
        public String share_content;
        public String share_title;
    }
}
