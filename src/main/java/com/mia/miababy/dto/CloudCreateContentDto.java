/*
 * Wraps a response whose content is a single CloudCreateContentInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CloudCreateContentInfo;

public class CloudCreateContentDto extends BaseDTO {

	public CloudCreateContentInfo content;

}
