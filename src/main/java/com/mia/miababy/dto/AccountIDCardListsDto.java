/*
 * Response wrapper whose content holds the account's ID card records under id_card_lists.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.IDcard;

import java.util.ArrayList;

/**
 * 我的账户-身份证列表
 */
public class AccountIDCardListsDto extends BaseDTO{

	public Content content;
	
	public class Content{
		public ArrayList<IDcard> id_card_lists;
	}
}
