/*
 * Shows one block of today, month and total counts and opens the matching list when tapped. The
 * type in the bound PlusDataInfo picks both the layout and the click target. Type 1 shows the
 * single title with the fans total label and opens the fans list. Type 2 shows the title container
 * with the member total label and opens the member manager list.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class PlusDataModuleView extends LinearLayout implements View.OnClickListener {

    private View titleView, titleContainer;
    private TextView todayAdd, monthAdd, totalNum, totalTitle;

    public PlusDataModuleView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        inflate(getContext(), R.layout.plus_data_module, this);
        this.titleView = this.findViewById(R.id.title);
        this.titleContainer = this.findViewById(R.id.title_container);
        this.todayAdd = this.findViewById(R.id.today_add);
        this.monthAdd = this.findViewById(R.id.month_add);
        this.totalNum = this.findViewById(R.id.total_num);
        this.totalTitle = this.findViewById(R.id.total_title);

        this.setOnClickListener(this);
    }

    public final void bindData(PlusDataInfo data) {
        // Any type other than 1 gets the member layout, but only 2 has a click action.
        if(data.type == 1) {
            this.titleView.setVisibility(VISIBLE);
            this.titleContainer.setVisibility(GONE);
            this.totalTitle.setText(R.string.plus_manager_mifen_total_title);

        } else {
            this.titleView.setVisibility(GONE);
            this.titleContainer.setVisibility(VISIBLE);
            this.totalTitle.setText(R.string.plus_manager_member_total_title);
        }

        this.todayAdd.setText("" + data.today_add);
        this.monthAdd.setText("" + data.month_add);
        this.totalNum.setText("" +data.total_add);
        // The type is stored as the view tag so onClick can pick the screen; onClick unboxes it,
        // so bindData must run before the view is clicked.
        this.setTag(data.type);
    }

    @Override
    public void onClick(View v) {
        int type = (int) this.getTag();
        if(type == 1) {
            EventTracker.onEventPlusManagerFansClick();
            ActivityLauncher.openFansList(this.getContext());
        } else if(type == 2) {
            EventTracker.onEventPlusManagerMemberClick(1);
            ActivityLauncher.openMemberManagerList(this.getContext());
        }
    }
}
