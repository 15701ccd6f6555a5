/*
 * Address list, initialized empty, plus the maximum address count.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYAddressList extends MYData {

	private static final long serialVersionUID = 1L;
	
	public ArrayList<MYAddress> address_list = new ArrayList<MYAddress>();

	public int address_max_count;
}
