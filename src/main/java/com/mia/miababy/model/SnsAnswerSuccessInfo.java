/*
 * Result of posting an answer: the posted answer and an issue tip.
 */
package com.mia.miababy.model;

public class SnsAnswerSuccessInfo extends MYData{

	public SnsAnswerItemInfo answer_info;
	public SnsAnswerIssueTipInfo issue_info;
	
}
