/*
 * BaseDTO subclass exposing a MyRedBag as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MyRedBag;

public class RedBagVerify extends BaseDTO {
	private static final long serialVersionUID = -6812447117986103829L;

	public MyRedBag content;
}
