/*
 * Wraps one CreateRedbagTotalInfo as the response content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CreateRedbagTotalInfo;

public class CreateRedBagTotalDTO extends BaseDTO {
	
	public CreateRedbagTotalInfo content;

}
