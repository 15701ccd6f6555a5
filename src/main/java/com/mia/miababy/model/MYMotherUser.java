/*
 * Holds a participant's id, nickname and icon, set directly, filled from the logged-in user, or
 * turned into an MYUser.
 */
package com.mia.miababy.model;

import com.mia.miababy.api.UserSession;

public class MYMotherUser extends MYData {

	private static final long serialVersionUID = 8109516442514784653L;

	public String nick_name;

	public String icon;

	public String user_id;

	public MYMotherUser() {
	}

	public MYMotherUser(String user_id, String nick_name, String icon) {
		this.user_id = user_id;
		this.nick_name = nick_name;
		this.icon = icon;
	}

	/**
	 * Overwrites the three fields with the session user's values and returns this, so it can
	 * follow the constructor in one expression; with no logged-in user the fields keep their old
	 * values.
	 */
	public MYMotherUser addSelf() {
		MYUser user = UserSession.getCurrentUser();
		if (user != null) {
			this.user_id = user.id;
			this.icon = user.icon;
			this.nick_name = user.nickname;
		}
		return this;
	}
	
	/**
	 * Only id and nickname reach the new MYUser; the icon is dropped.
	 */
	public MYUser toUser() {
		MYUser user = new MYUser();
		user.id = this.user_id;
		user.nickname = this.nick_name;
		return user;
	}
}
