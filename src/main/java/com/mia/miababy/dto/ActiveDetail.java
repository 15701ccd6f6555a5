/*
 * Payload holding one MYActive under active_info; it serves as the content of ActiveDetailDto.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYData;

public class ActiveDetail extends MYData {
	private static final long serialVersionUID = -1820676681640541893L;

	public MYActive active_info;

}
