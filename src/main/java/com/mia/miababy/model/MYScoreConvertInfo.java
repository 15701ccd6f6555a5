/*
 * One score conversion record with its date, goods and spent score, all kept as strings.
 */
package com.mia.miababy.model;

public class MYScoreConvertInfo extends MYData {
	private static final long serialVersionUID = -1718221406110758086L;	
	public String convert_date;
	public String convert_goods;
	public String spend_source;
}
