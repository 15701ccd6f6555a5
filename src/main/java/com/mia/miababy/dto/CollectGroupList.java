/*
 * Holds collected subjects and a channel list. updateData first refreshes each subject through
 * updatePoolData, then replaces the list with the one DataCache.getOrCacheList returns.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.ChannelListInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class CollectGroupList extends BaseDTO {

	public class Content{
		
		/**
		 * Gson fills this list from the JSON key subject_lists, not from the field name.
		 */
		@SerializedName("subject_lists")
		public ArrayList<MYSubject> collections;
		public ArrayList<ChannelListInfo> channel_list;
	}
	
	public Content content;

	@Override
	public void updateData() {
		// Nothing runs when content or its subject list is null, and channel_list is never
		// processed here.
		if(this.content != null && this.content.collections != null){
			for (MYSubject info : this.content.collections){
				info.updatePoolData();
			}
			this.content.collections = DataCache.getOrCacheList(this.content.collections);
		}
		
	}
}
