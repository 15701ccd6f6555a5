/*
 * BaseDTO subclass holding a MYSubject and a PublishIssueInfo; updateData swaps subject_info for
 * the instance that DataCache.getOrCache returns.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.miababy.utils.DataCache;

public class PostSubject extends BaseDTO {
	private static final long serialVersionUID = -8194787576630764617L;
	public Content content;

	@Override
	public void updateData() {
        // Skips the cache step when either content or subject_info is null.
        if(content != null && content.subject_info != null){
			content.subject_info = DataCache.getOrCache(content.subject_info);
		}
	}

	public class Content {
		public MYSubject subject_info;
		public PublishIssueInfo issue_info;
	}

}
