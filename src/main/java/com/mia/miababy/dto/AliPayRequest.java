/*
 * Response whose content comes back as a single raw string.
 */
package com.mia.miababy.dto;

public class AliPayRequest extends BaseDTO {
	private static final long serialVersionUID = 7840043624188765588L;
	
 	public String content;
 
}
