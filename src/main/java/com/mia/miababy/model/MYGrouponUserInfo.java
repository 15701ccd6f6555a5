/*
 * Describes one member of a group buy, with is_head marking the group leader.
 */
package com.mia.miababy.model;

public class MYGrouponUserInfo extends MYData {
	private static final long serialVersionUID = 3206564562883276440L;
	public String user_id;
	public String nickname;
	public String icon;
	public String call;

	public int is_head; // 1:是 0-不是团长

	/**
	 * Builds a new MYUser with only id and nickname filled; icon and call are not carried over.
	 */
	public MYUser toUser() {
		MYUser user = new MYUser();
		user.id = this.user_id;
		user.nickname = this.nickname;
		return user;
	}
}
