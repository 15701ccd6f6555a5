/*
 * One express tracking entry: an integer date with its remark lines.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYOrderExpressItem extends MYData{

	private static final long serialVersionUID = -4342896547319953003L;
	
	public Integer date;
	
	public ArrayList<String> remark;

}
