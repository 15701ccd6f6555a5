/*
 * Response listing after-sale entries as MYExpress_item objects under returns_change_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYExpress_item;

import java.util.ArrayList;

public class AfterSaleScheduleDto extends BaseDTO{
	public Content content;
	
	public class Content{
		public ArrayList<MYExpress_item> returns_change_list;
	}
}
