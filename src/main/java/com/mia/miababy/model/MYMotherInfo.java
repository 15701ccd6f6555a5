/*
 * Describes an activity with its icon, title, image, introduction, participant count and
 * participating users.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYMotherInfo extends MYData {

	private static final long serialVersionUID = 8109516442514784653L;

	public String icon;

	public String active_title;

	public String rec_img;

	public String introduction;

	public String active_id;

	public int user_nums;

	public ArrayList<MYMotherUser> user_info;

	/**
	 * The activity id serves as this record's id.
	 */
	@Override
	public String getId() {
		return active_id;
	}
}
