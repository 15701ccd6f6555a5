/*
 * Holds one subject. updatePoolData refreshes it, then swaps it for the instance that
 * DataCache.getOrCache returns, and GroupSubjectDto triggers this.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

public class GroupSubject extends MYData {
	
	private static final long serialVersionUID = -2277001142717469967L;
	
	public MYSubject subject_info;
	
	@Override
	public void updatePoolData() {
		if(this.subject_info == null) return;
		
		this.subject_info.updatePoolData();
		// The refresh runs before caching, so the subject passed to the cache is already updated.
		this.subject_info =DataCache.getOrCache(this.subject_info);
	}

}
