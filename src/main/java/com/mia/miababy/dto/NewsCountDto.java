/*
 * Extends BaseDTO with a content field holding a NewsCount model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.NewsCount;

public class NewsCountDto extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public NewsCount content;
}
