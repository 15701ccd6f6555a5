package com.mia.miababy.model;

/**
 * Message counts, where getTotalNewsCount caps the total at 99, so 150 reads as 99.
 */
public class NewsCount extends MYData {
	public int total_count;
	public int group_count;
	public int getTotalNewsCount() {
		return Math.min(total_count, 99);
	}
	public int getGroupMsgCount() {
		return group_count;
	}

	public boolean hasOutletsCount() {
		// Returns false no matter what the counts hold, as does hasGroupCount.
		return false;
	}
	
	public boolean hasGroupCount() {
		return false;
	}
}
