/*
 * Wraps the list of transition page ads read from transition_info.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYAdpagesList extends MYData{
	private static final long serialVersionUID = 1L;
	
	public ArrayList<AdPagesModel> transition_info;

}
