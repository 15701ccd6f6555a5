/*
 * BaseDTO subclass exposing a RedBagAvailableContent as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.RedBagAvailableContent;

public class RedBagAvailableList extends BaseDTO {
	private static final long serialVersionUID = 766719587242471177L;

	public RedBagAvailableContent content;
}
