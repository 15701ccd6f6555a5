/*
 * Response type whose content is one MYShareInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYShareInfo;

public class GrouponShareDto extends BaseDTO {
    private static final long serialVersionUID = -3712230050679128840L;
    public MYShareInfo content;
}
