/*
 * Response whose content is a list of MYBoughtRecord entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBoughtRecord;

import java.util.ArrayList;

public class BoughtRecords extends BaseDTO {
	private static final long serialVersionUID = 8285255519750471762L;

	public ArrayList<MYBoughtRecord> content;

	@Override
	public void updateData() {
		// Skipped when the list is null; otherwise preData is called on every element, so each
		// element must be non-null.
		if (content != null)
			for (MYBoughtRecord BoughtRecord : this.content) {
				BoughtRecord.preData();
			}
	}
}
