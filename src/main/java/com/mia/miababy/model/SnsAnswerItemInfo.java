/*
 * One answer: its text, fancy counts, author, the question it answers, supplier flag, time and a
 * bottom line flag.
 */
package com.mia.miababy.model;

public class SnsAnswerItemInfo extends MYData {

	public String text;
	public int fancied_count;
	public int fancied_by_me;
	public MYUser user_info;
	public MYGroupQuestion original_question;
	public int is_supplier;
	public String create_time;
	public boolean isShowBottomLine;
}
