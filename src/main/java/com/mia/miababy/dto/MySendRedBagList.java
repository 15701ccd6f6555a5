/*
 * Extends BaseDTO with a content field holding a MySendRedBagContent model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MySendRedBagContent;

public class MySendRedBagList extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public MySendRedBagContent content;
}
