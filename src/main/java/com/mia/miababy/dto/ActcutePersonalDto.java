/*
 * Response whose content wraps the user's published subjects as subject_lists.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

/**
 * 我发表的主题
 */
public class ActcutePersonalDto extends BaseDTO {
	public Content content;
	
	public class Content{
		public ArrayList<MYSubject> subject_lists;
	}
}
