/*
 * Response whose content is the one-fen banner object, with no extra logic.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OneFenBannerInfo;

public class GrouponOneFenBannerDto extends BaseDTO {
    public OneFenBannerInfo content;
}
