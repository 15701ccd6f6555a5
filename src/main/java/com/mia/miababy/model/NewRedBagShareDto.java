package com.mia.miababy.model;

import com.mia.miababy.dto.BaseDTO;

/**
 * Response wrapper that adds one MyRedBagShareInfo as content to the BaseDTO fields.
 */
public class NewRedBagShareDto extends BaseDTO {
	public MyRedBagShareInfo content;

}
