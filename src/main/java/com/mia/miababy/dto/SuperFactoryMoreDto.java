/*
 * Response DTO whose content field holds the parsed SuperFactoryMoreInfo model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SuperFactoryMoreInfo;

public class SuperFactoryMoreDto extends BaseDTO {
    public SuperFactoryMoreInfo content;
}
