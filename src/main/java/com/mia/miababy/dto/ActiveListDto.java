/*
 * Response whose updateData forwards to content.updatePoolData, which ActiveList leaves empty;
 * null content is skipped.
 */
package com.mia.miababy.dto;

public class ActiveListDto extends BaseDTO {
	private static final long serialVersionUID = 158679722577356908L;

	public ActiveList content;

	@Override
	public void updateData() {
		if (content != null) {
			content.updatePoolData();
		}
	}
}
