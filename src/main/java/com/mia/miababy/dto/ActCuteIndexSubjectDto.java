/*
 * Response carrying a subject list that updateData passes through DataCache after parsing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ActCuteIndexSubjectInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

public class ActCuteIndexSubjectDto extends BaseDTO {
	
	public ActCuteIndexSubjectInfo content;
	
	@Override
	public void updateData() {
		// Skipped when content or its list is null. Null entries are passed over in the loop but
		// remain in the list handed to getOrCacheList.
		if(this.content!=null && this.content.subject_lists!=null){
			for (MYSubject mySubject : content.subject_lists) {
				if(mySubject!=null){
					DataCache.getOrCache(mySubject);
				}
			}
			content.subject_lists = DataCache.getOrCacheList(content.subject_lists);
		}
	}
}
