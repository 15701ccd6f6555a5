package com.mia.miababy.model;

public class FollowRelation extends MYData {
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Integer, so the value is null when the key is missing.
	 */
	public Integer relation_with_me;  // 关注我 1关注 0不关注
	public Integer relation_with_him; // 我关注他 1是关注 0不关注
	
}
