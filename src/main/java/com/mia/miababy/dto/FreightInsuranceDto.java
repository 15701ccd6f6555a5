/*
 * Wraps one FreightInsuranceContent as the response content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.FreightInsuranceContent;

public class FreightInsuranceDto extends BaseDTO{
	public FreightInsuranceContent content;
}
