/*
 * Holds one reminder record: when it starts and optionally ends, the gap between repeats, the text
 * to show, a type code and the id of the related data item. LocalNotificationDao reads and writes
 * these fields, stores the dates as millisecond counts and uses id as the row key.
 */
package com.mia.miababy.dao;

import java.util.Date;

//本地通知
public class LocalNotification {
	
	/**
	 * Stays null until the entity is inserted; the DAO then sets it to the new SQLite row id.
	 */
	private Long id;
	/**提醒开始日期**/
	private Date startdate;
	/**提醒结束时间**/
	private Date endDate;
	/**提醒时间间隔**/
	private Long interval;
	/**要提醒内容**/
	private String content;
	/**提醒类型**/
	private int type;
	/**对应的数据 ID**/
	private String dataID;

	public LocalNotification() {
	}

	public LocalNotification(Long id) {
		this.id = id;
	}

	/**
	 * Stores the arguments as given, with no checks; the DAO's readEntity passes column values
	 * here in table column order.
	 */
	public LocalNotification(Long id, Date startdate, Date endDate, Long interval, String content, int type, String dataID) {
		this.id = id;
		this.startdate = startdate;
		this.endDate = endDate;
		this.interval = interval;
		this.content = content;
		this.type = type;
		this.dataID = dataID;
	}

	public String getContent() {
		return content;
	}

	public String getDataID() {
		return dataID;
	}

	public Date getEndDate() {
		return endDate;
	}

	public Long getId() {
		return id;
	}

	public Long getInterval() {
		return interval;
	}

	public Date getStartdate() {
		return startdate;
	}

	public int getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDataID(String dataID) {
		this.dataID = dataID;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public void setId(Long id) {
		this.id = id;
	}

	public void setInterval(Long interval) {
		this.interval = interval;
	}

	public void setStartdate(Date startdate) {
		this.startdate = startdate;
	}

	public void setType(int type) {
		this.type = type;
	}
}
