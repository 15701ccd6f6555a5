package com.mia.miababy.model;

/**
 * 商品提问
 *
 */
public class MYProductQuestionInfo extends MYData {
	/**提问*/
	public String text;
	/**回答总数*/
	public int answer_count;
}
