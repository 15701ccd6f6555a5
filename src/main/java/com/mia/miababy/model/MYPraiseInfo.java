/*
 * A praise entry: creation time and the user who gave it.
 */
package com.mia.miababy.model;

public class MYPraiseInfo extends MYData{

	private static final long serialVersionUID = 136313122996270577L;
	
	public String created;
	
	public MYUser praise_user;
	
}
