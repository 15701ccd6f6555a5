/*
 * Item id and count, held as Integer so either may be null.
 */
package com.mia.miababy.model;

public class ApplyReturnInfo extends MYData {

	private static final long serialVersionUID = 1L;

	public Integer item_id;
	public Integer item_num;

}
