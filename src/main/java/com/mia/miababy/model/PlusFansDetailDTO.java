/*
 * Wraps PlusFansDetailInfo as the content of a BaseDTO response.
 */
package com.mia.miababy.model;

import com.mia.miababy.dto.BaseDTO;

public class PlusFansDetailDTO extends BaseDTO {
	public PlusFansDetailInfo content;
}
