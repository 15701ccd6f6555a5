package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class GroupListContent extends MYData {

    private static final long serialVersionUID = -2713961724067895694L;

    public ArrayList<MYSubject> subject_lists;
    public ArrayList<MYLabel> label_lists;
    public Integer total;

    public String user_num_msg;

    /**
     * Each subject is updated before the list is passed to DataCache, and the returned list
     * replaces the field. label_lists is not touched.
     */
    @Override
    public void updatePoolData() {
        if(this.subject_lists != null) {
            for(MYSubject subject : this.subject_lists) {
                subject.updatePoolData();
            }

            this.subject_lists = DataCache.getOrCacheList(subject_lists);
        }
    }
}
