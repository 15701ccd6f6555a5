/*
 * MYData model with a boxed fancied_count and a boxed fancied_by_me, so either may be null.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class PraiseData extends MYData {
	private static final long serialVersionUID = -7220983698887379406L;
	public Integer fancied_count;
	public Boolean fancied_by_me;
}
