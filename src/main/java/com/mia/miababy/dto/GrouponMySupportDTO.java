/*
 * For the page of groups the user is helping: the supported group's info and its share data under
 * content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.SupportGrouponInfo;

/**
 * 我在帮谁拼页面的dto
 *
 */
public class GrouponMySupportDTO extends BaseDTO {
    public Content content;

    public class Content {
        public SupportGrouponInfo groupon_info;
        public GrouponDetailShareInfo share_info;
    }
}
