/*
 * Payload with a list of MYActive entries and a boxed total, which can be null, unlike an int.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public class ActiveList extends MYData {
	private static final long serialVersionUID = -1820676681640541893L;

	public ArrayList<MYActive> active_list;

	public Integer total;

	/**
	 * Empty override, so refreshing pool data does nothing for this list.
	 */
	@Override
	public void updatePoolData() {
	}
}
