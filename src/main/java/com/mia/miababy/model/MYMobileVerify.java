/*
 * Carries a mobile verification result flag and its error message from JSON.
 */
package com.mia.miababy.model;

public class MYMobileVerify extends MYData {

	private static final long serialVersionUID = 1L;
	public boolean res;
	public String  error_msg;

}
