/*
 * Wraps a GrouponHomeNoticeSwitcherView inflated from its layout and forwards the notices and the
 * selected index to it.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.GrouponNoticeInfo;

import java.util.ArrayList;

public class GrouponHomeNoticeItemView extends LinearLayout {

    private GrouponHomeNoticeSwitcherView switcher;

    public GrouponHomeNoticeItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.groupon_home_notice_item, this);

        this.switcher = (GrouponHomeNoticeSwitcherView) findViewById(R.id.notice_switcher);
    }

    public final void setNotices(ArrayList<GrouponNoticeInfo> data,int selectedIndex) {
        // A null list leaves the switcher showing whatever it had before.
        if (data == null) return;
        this.switcher.setNotices(data, selectedIndex);
    }

}
