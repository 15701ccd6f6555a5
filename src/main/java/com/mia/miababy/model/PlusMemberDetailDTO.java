/*
 * Wraps PlusMemberDetailInfo as the content of a BaseDTO response.
 */
package com.mia.miababy.model;

import com.mia.miababy.dto.BaseDTO;

public class PlusMemberDetailDTO extends BaseDTO {
    public PlusMemberDetailInfo content;
}
