/*
 * Holds a flash group-buy title and its time line.
 */
package com.mia.miababy.model;

import java.util.List;

public class GrouponFlashSpell extends MYData {

	public String title;
	public List<SeckillTimeLine> time_line;
}
