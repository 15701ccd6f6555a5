/*
 * Holds only the invited user's plus type, as an integer code.
 */
package com.mia.miababy.model;

public class PlusInvitedUserInfo extends MYData {

	public int user_plus_type;

}
