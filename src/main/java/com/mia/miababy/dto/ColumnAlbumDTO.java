/*
 * Carries a list of articles and a list of users. updateData delegates to
 * ColumnAlum.updatePoolData, which swaps article_list for the list that DataCache.getOrCacheList
 * returns.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class ColumnAlbumDTO extends BaseDTO {
	public ColumnAlum content;

	public class ColumnAlum extends MYData{
		public ArrayList<MYSubject> article_list;
		public ArrayList<MYUser> users;

		@Override
		public void updatePoolData() {
            // users is left untouched, and a null article_list is skipped rather than passed to
            // the cache.
            if (this.article_list == null) return;
            this.article_list = DataCache.getOrCacheList(this.article_list);
		}
	}

	@Override
	public void updateData() {
		// A null content means there is nothing to refresh.
		if(this.content == null)  return;
		this.content.updatePoolData();
	}
}
