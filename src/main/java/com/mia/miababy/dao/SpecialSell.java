/*
 * Plain holder for a sale entry, with a string id, the reminder text and a type code, set through
 * constructors or setters without any checks.
 */
package com.mia.miababy.dao;

//特卖
public class SpecialSell{

	/**特卖ID**/
	private String id;
	/**要提醒内容**/
	private String sellContent;
	/**提醒类型**/
	private Integer sellType;

	public SpecialSell() {
	}

	public SpecialSell(String id) {
		this.id = id;
	}

	/**
	 * sellType is a boxed Integer, so it stays null when no type is given.
	 */
	public SpecialSell(String id, String sellContent, Integer sellType) {
		this.id = id;
		this.sellContent = sellContent;
		this.sellType = sellType;
	}

	public String getId() {
		return id;
	}

	public String getSellContent() {
		return sellContent;
	}

	public Integer getSellType() {
		return sellType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSellContent(String sellContent) {
		this.sellContent = sellContent;
	}

	public void setSellType(Integer sellType) {
		this.sellType = sellType;
	}
}
