/*
 * Two-row cell that shows a top entry and an optional bottom entry, each with an icon and a title.
 * Each row stores its bound GrouponOperationColumn as its tag and reads it back on tap. A tap logs
 * the click through EventTracker, then opens h5_url if it is set; otherwise it routes by id, where
 * id "12" opens the support-groupon screen and any other non-empty id opens the operation column
 * screen with that id and title.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponOperationColumn;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class GrouponOperationColumnItemView extends LinearLayout implements View.OnClickListener {

    private View topItem;
    private SimpleDraweeView topIcon;
    private TextView topName;

    private View bottomItem;
    private SimpleDraweeView bottomIcon;
    private TextView bottomName;

    public GrouponOperationColumnItemView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        inflate(this.getContext(), R.layout.groupon_operation_column_item_new, this);

        this.topItem = this.findViewById(R.id.top_item);
        this.topItem.setOnClickListener(this);
        this.bottomItem = this.findViewById(R.id.bottom_item);
        this.bottomItem.setOnClickListener(this);

        this.topIcon = (SimpleDraweeView) this.findViewById(R.id.top_icon);

        this.topName = (TextView) this.findViewById(R.id.top_name);

        this.bottomIcon = (SimpleDraweeView) this.findViewById(R.id.bottom_icon);

        this.bottomName = (TextView) this.findViewById(R.id.bottom_name);

    }

    /**
     * The top entry is read without a null check, so a top value is required. A null bottom makes
     * that row INVISIBLE rather than GONE, so it keeps its space and both cells stay the same
     * height; its icon, title and tag are left as they were.
     */
    public final void bind(GrouponOperationColumn top, GrouponOperationColumn bottom) {
        this.topName.setText(top.title);
        ImageHelper.display(top.icon, this.topIcon);
        this.topItem.setTag(top);

        if(bottom == null) {
            this.bottomItem.setVisibility(View.INVISIBLE);
            return;
        }else{
            this.bottomItem.setVisibility(VISIBLE);
        }

        ImageHelper.display(bottom.icon, this.bottomIcon);
        this.bottomName.setText(bottom.title);
        this.bottomItem.setTag(bottom);
    }

    @Override
    public void onClick(View v) {
        // A row that has never been bound has no tag, so a tap on it does nothing.
        GrouponOperationColumn data = (GrouponOperationColumn) v.getTag();
        if(data == null) {
            return;
        }
        EventTracker.onEventGrouponHomeColumnClick(data.id, data.h5_url, data.title);
        // h5_url wins over id; when both are empty, the click is logged but nothing opens.
        if(!TextUtils.isEmpty(data.h5_url)) {
            ActivityLauncher.openUrl(this.getContext(), data.h5_url);
        }else if(!TextUtils.isEmpty(data.id)) {
            if ("12".equals(data.id)) {
                ActivityLauncher.openSupportGroupon(getContext(),data.id, 0);
            } else {
                ActivityLauncher.openGrouponOperationColumn(this.getContext(), data.id, data.title);
            }
        }
    }
}
