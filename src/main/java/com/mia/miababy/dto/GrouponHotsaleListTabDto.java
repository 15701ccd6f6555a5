/*
 * Carries the tabs for the everyone-is-buying page together with the share link data, both as
 * public fields of content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponHotSaleTab;
import com.mia.miababy.model.GrouponShareLinkInfo;

import java.util.List;

/**
 * 大家都在拼的tab列表dto
 */
public class GrouponHotsaleListTabDto extends BaseDTO {
    public Content content;

    public static class Content {
        public List<GrouponHotSaleTab> tab_info; // 大家都在拼的tab列表
        public GrouponShareLinkInfo groupon_share;
    }
}
