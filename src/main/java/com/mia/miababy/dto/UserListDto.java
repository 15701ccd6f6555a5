/*
 * Response holder for a user list; updateData passes through to the content's updatePoolData,
 * which runs the list through DataCache.getOrCacheList.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

/**
 * 用户列表
 */
public class UserListDto extends BaseDTO {

	private static final long serialVersionUID = 1L;
	public UserListContent content;

    @Override
    public void updateData() {
        if (this.content != null) {
            this.content.updatePoolData();
        }
    }

    public class UserListContent extends MYData {

        private static final long serialVersionUID = 3940621108888908893L;
        public ArrayList<MYUser> user_list;

        @Override
        public void updatePoolData() {
            // Skips a missing list so getOrCacheList is never handed null.
            if (user_list != null) {
                user_list = DataCache.getOrCacheList(user_list);
            }
        }
    }
}
