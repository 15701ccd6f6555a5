/*
 * Response DTO whose content field holds the parsed new item data.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SuperFactoryNewItemInfo;

public class SuperFactoryNewItemDto extends BaseDTO {
    public SuperFactoryNewItemInfo content;
}
