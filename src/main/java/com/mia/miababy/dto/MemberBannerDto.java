/*
 * Response wrapper whose Content holds an array of banner infos.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;

public class MemberBannerDto extends BaseDTO {
    public Content content;

    public class Content {
        public MYBannerInfo[] banner;
    }
}
