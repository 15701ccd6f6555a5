/*
 * Bundles the values of one subject click: event id, position, page number, tag id and sample id,
 * all set together by the constructor.
 */
package com.mia.miababy.model;

public class SubjectClickParam {
	public int eventId;
	public int position;
	public int pageNum;
	public String tagId;
	public String sample_id;

	public SubjectClickParam(int eventId, int position, int pageNum, String tagId, String sample_id) {
		this.eventId = eventId;
		this.position = position;
		this.pageNum = pageNum;
		this.tagId = tagId;
		this.sample_id = sample_id;
	}
}
