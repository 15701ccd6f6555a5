/*
 * Response holder that maps the JSON content key onto a MYUser and, in updateData, replaces that
 * user with whatever DataCache.getOrCache returns for it.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;

public class UserInfo extends BaseDTO {

	private static final long serialVersionUID = -4060824759997258242L;

	@SerializedName("content")
	public MYUser user;

    @Override
    public void updateData() {
        if (this.user != null) {
            this.user = DataCache.getOrCache(this.user);
        }
    }
}
