/*
 * Response DTO whose content field holds the parsed product share information.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ShareProductInfo;

public class ShareProductInfoDTO extends BaseDTO {
    public ShareProductInfo content;
}
