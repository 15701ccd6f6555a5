/*
 * One red packet receipt: amount, receiver name and time, and the receiver's id, image and levels,
 * all as strings.
 */
package com.mia.miababy.model;

public class MYRedBagReceive extends MYData {
	private static final long serialVersionUID = 7677847516411207134L;
	
	public String level_id;
	public String money;
	public String receive_name;
	public String receive_time;
	public String user_id;
	public String user_img;
	public String user_level;
	public String user_mibean_level;
	
	/**
	 * Builds a new MYUser on each call, with only its id set from user_id; other user fields keep
	 * their defaults.
	 */
	public MYUser getUser(){
		MYUser user = new MYUser();
		user.id = this.user_id;
		return user;
	}
}
