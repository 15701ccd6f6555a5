/*
 * Response whose content is parsed into a single ActCuteIndexInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ActCuteIndexInfo;

public class ActCuteIndexDto extends BaseDTO {
	
	public ActCuteIndexInfo content;


}
