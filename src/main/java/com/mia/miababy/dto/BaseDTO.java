/*
 * Common base of the response types here: code, msg, images and alert, plus a success check and a
 * hook that runs after parsing.
 */
package com.mia.miababy.dto;

import java.io.Serializable;

public class BaseDTO implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public int code;
	public String msg;
	public String images;//检查失败的图片
    public String alert;

	public boolean isSucceeded(){
		// Only a code of exactly 200 counts as success.
		return this.code == 200;
	}
	/**
	 * Does nothing here; subclasses override it to post-process their parsed content.
	 */
	public void updateData(){}

}
