/*
 * Carries the result of a collect action, whose content is a plain message string.
 */
package com.mia.miababy.dto;

public class CollectResult extends BaseDTO {

	private static final long serialVersionUID = -4031827390702643463L;
	
	public String content;
	
	/**
	 * Returns content unchanged, or null when content is unset.
	 */
	public String getMessage(){
		if(this.content != null){
			return this.content;
		}
		return null;
	}
}
