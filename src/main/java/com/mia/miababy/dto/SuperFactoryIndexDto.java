/*
 * Response DTO whose content field holds the parsed index page data.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SuperFactoryIndexInfo;

public class SuperFactoryIndexDto extends BaseDTO {
    public SuperFactoryIndexInfo content;
}
