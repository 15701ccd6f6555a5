/*
 * Response DTO whose content wraps a list of tips in tips_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TipsInfo;

import java.util.ArrayList;

public class TipsListDTO extends BaseDTO {
	
	public Content content;
	
	public class Content {

		public ArrayList<TipsInfo> tips_list;
	}
}
