/*
 * Holds the products everyone is group-buying, as a plain list under a static content class.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponProductInfo;

import java.util.List;

public class GrouponHotsaleListDto extends BaseDTO {

    public Content content;

    public static class Content {
        public List<GrouponProductInfo> list; // 大家都在拼的商品列表
    }
}
