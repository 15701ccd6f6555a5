package com.mia.miababy.model;

import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

/**
 * An expert's profile: the user, lines of description, fields of expertise and comment count.
 */
public class MYExpertInfo extends MYData {
    private static final long serialVersionUID = 1L;

    public MYUser user_info;
    public ArrayList<String> desc;
    public ArrayList<MYLabel> expert_field;
    public int comment_nums;

    @Override
    public void updatePoolData() {
        if (this.user_info != null) {
            this.user_info = DataCache.getOrCache(this.user_info);
        }
    }
}
