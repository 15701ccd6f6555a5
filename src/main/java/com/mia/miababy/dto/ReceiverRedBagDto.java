/*
 * BaseDTO subclass exposing a ReceiveRedBagList as its content field.
 */
package com.mia.miababy.dto;

public class ReceiverRedBagDto extends BaseDTO {
	private static final long serialVersionUID = 158679722577356908L;

	public ReceiveRedBagList content;
}
