package com.mia.miababy.module.groupon;

import android.content.Context;

import com.mia.miababy.model.MYGrouponInfo;

import java.util.ArrayList;

/**
 * The groupon a summary or detail page shows, as one row.
 */
public class GrouponDetailAdapter extends GrouponMyAdapter {

    public GrouponDetailCallback detailCallback;

    public GrouponDetailAdapter(Context context, boolean isInitiator) {
        super(context, isInitiator);
    }

    public final ArrayList<MYGrouponInfo> getDataList() {
        return getData();
    }
}
