/*
 * Response whose content holds one MYHealthInfo under the health_record key.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYHealthInfo;

public class AddHealthDto extends BaseDTO {
	public AddHealthInnfo content;

	public class AddHealthInnfo{
		public MYHealthInfo health_record;
	}
}
