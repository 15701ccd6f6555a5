/*
 * Response listing income entries, with a total_income figure and an offset returned alongside the
 * list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SubjectRewardInfo;

import java.util.ArrayList;

/**
 * 获取时刻收益列表
 */
public class ActcuteIncomeDto extends BaseDTO {

	public Content content;
	
	public class Content{
		public ArrayList<SubjectRewardInfo> income_list;
		public float total_income;
        public int offset;
	}
}
