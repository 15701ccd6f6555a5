/*
 * BaseDTO subclass carrying one grouponSonId string.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class ProductPlusPopularizeGrouponDTO extends BaseDTO {

	public PlusPopularizeGroupon content;

	public class PlusPopularizeGroupon extends MYData {
		public String grouponSonId;
	}

	/**
	 * Returns an empty string when content is null; otherwise returns grouponSonId as stored,
	 * which may itself be null.
	 */
	public String getGrouponSonId() {
		if (content == null) {
			return "";
		}
		return content.grouponSonId;
	}
}
