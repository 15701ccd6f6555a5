/*
 * Holds the two cart counts, either of which may be absent.
 */
package com.mia.miababy.model;

/**
 * 对应接口
 * 无
 */
public class MYCartCount extends MYData {
	private static final long serialVersionUID = 5550569126824444823L;

	public Integer official_count; // 正品数量
	public Integer international_count; // 国际数量

	/**
	 * Treats a missing count as zero, so official 3 and international null give 3.
	 */
	public int getTotalCartCount() {
		int officialCount = (this.official_count == null) ? 0 : this.official_count;
		int internationalCount = (this.international_count == null) ? 0 : this.international_count;
		return officialCount + internationalCount;
	}
}
