/*
 * Response type whose content is one CollocationDetailContent object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CollocationDetailContent;

public class CollocationDetail extends BaseDTO {
    private static final long serialVersionUID = 1L;
    public CollocationDetailContent content;
}
