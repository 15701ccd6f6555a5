/*
 * Wraps a response whose content is a single CloudCheckoutContentInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CloudCheckoutContentInfo;

public class CloudCheckoutContentDto extends BaseDTO {

	public CloudCheckoutContentInfo content;

}
