package com.mia.miababy.model;

/**
 * Paging cursor for the next request.
 */
public class RedBagPageInfo extends MYData {

	private static final long serialVersionUID = 1L;

	public int type; // 1 未使用 2 已使用 3 已过期 4 真实为新未使用,弃用
	public int start;//下一页的起始位置
	public int count;//下一页数据的个数
}
