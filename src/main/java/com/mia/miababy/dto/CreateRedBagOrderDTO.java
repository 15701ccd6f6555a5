/*
 * Wraps one CreateRedBagOrderInfo as the response content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CreateRedBagOrderInfo;

public class CreateRedBagOrderDTO extends BaseDTO {
	
	public CreateRedBagOrderInfo content;

}
