/*
 * Lays out operation column entries as a grid on FlowLayout, with the column count chosen from the
 * number of entries. Child views are reused across setColumns calls: existing children get a new
 * width, missing ones are inflated, and extra ones are hidden. Each child carries two tags, a
 * ColumnHolder under column_holder and the bound entry under column_id, which onClick reads to log
 * the click and route to the h5 page, the support-groupon screen for id "12", or the operation
 * column screen.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponOperationColumn;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class GrouponOperationColumnView extends FlowLayout implements View.OnClickListener{
    private LayoutInflater inflater;
    /**
     * 10dp in pixels, used both as the vertical gap between rows and as the left and right
     * padding.
     */
    private int spacing;

    final static class ColumnHolder {
        SimpleDraweeView icon;
        TextView name;
    }

    public GrouponOperationColumnView(Context context) {
        super(context);
        inflater = LayoutInflater.from(this.getContext());
        spacing = UiUtils.dpToPx(10f);
        this.setVerticalSpacing(spacing);
        this.setPadding(spacing, 0, spacing, 0);
    }

    /**
     * Null or empty input hides the whole view and leaves the children untouched.
     */
    public final void setColumns(ArrayList<GrouponOperationColumn> list) {
        if(list == null || list.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }else{
            this.setVisibility(VISIBLE);
        }

        // Column count: up to 5 entries use one column each, 6 to 8 entries use 4 columns, and
        // more than 8 use 5 columns, so 9 or more wrap onto further rows.
        int size = list.size();
        int col = size;
        if(size > 5) {
            if(size <= 8 && size > 5) {
                col = 4;
            } else {
                col = 5;
            }
        }

        for(int i = 0; i < list.size(); i++) {
            View view = this.getChildAt(i);
            if(view == null) {
                // Inflated with no parent, so the view gets no layout params from the XML root and
                // explicit FlowLayout params are set below.
                view = inflater.inflate(R.layout.groupon_home_column_item, null, false);
                // Cell width is the screen width minus both side paddings, divided by col with
                // integer division. For example, a 1080px screen, 30px spacing and 7 entries give
                // (1080 - 60) / 4 = 255px.
                FlowLayout.LayoutParams params = new LayoutParams((UiUtils.getScreenWidth() - spacing * 2) / col, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                ColumnHolder holder = new ColumnHolder();
                holder.icon = (SimpleDraweeView) view.findViewById(R.id.icon);
                holder.name = (TextView) view.findViewById(R.id.name);
                view.setTag(R.id.column_holder, holder);
                view.setOnClickListener(this);
                this.addView(view);

                this.requestLayout();
            }else {
                // A reused child only gets its width updated, because col can change when the list
                // size changes.
                FlowLayout.LayoutParams params = view.getLayoutParams();
                params.width = (UiUtils.getScreenWidth() - spacing * 2) / col;
                view.setLayoutParams(params);
            }
            view.setVisibility(VISIBLE);

            ImageHelper.display(list.get(i).icon, ((ColumnHolder) view.getTag(R.id.column_holder)).icon);
            ((ColumnHolder) view.getTag(R.id.column_holder)).name.setText(list.get(i).title);
            view.setTag(R.id.column_id, list.get(i));
        }

        // Surplus children from an earlier, longer list are hidden rather than removed, so a later
        // longer list can reuse them.
        for(int i = list.size(); i < this.getChildCount(); i++) {
            this.getChildAt(i).setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the column_id tag; the column_holder tag holds the ColumnHolder, not the data.
        GrouponOperationColumn data = (GrouponOperationColumn) v.getTag(R.id.column_id);
        if(data == null) {
            return;
        }
        EventTracker.onEventGrouponHomeColumnClick(data.id, data.h5_url, data.title);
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
