/*
 * Lays out category tiles, each an icon and a title, in a flow layout whose tile width depends on
 * how many categories there are. bindCategories reuses existing child views by index and inflates
 * only missing ones. It hides surplus children instead of removing them, so the child list only
 * grows. Each tile keeps its view holder and its category as tags, and onClick reads the category
 * tag to open its link.
 */
package com.mia.miababy.module.superfactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.SuperFactoryCategoryInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class SuperFactoryColumnView extends FlowLayout implements View.OnClickListener {

    private LayoutInflater inflater;
    private int spacing;

    public SuperFactoryColumnView(Context context) {
        super(context);
        this.init();
    }

    public SuperFactoryColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public SuperFactoryColumnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    /**
     * The same spacing serves as the vertical gap and as left and right padding. bindCategories
     * subtracts it twice from the screen width so the tiles fill the padded row.
     */
    private void init() {
        inflater = LayoutInflater.from(this.getContext());
        spacing = UiUtils.dpToPx(12.0F);
        setVerticalSpacing(spacing);
        setPadding(spacing, 0, spacing, 0);
    }


    /**
     * Example: 3 categories give 3 per row, 7 give 4, and 12 give 5. categories must not be null.
     */
    public final void bindCategories(ArrayList<SuperFactoryCategoryInfo> categories) {
        // Items per row: all of them up to five, four for six to eight, otherwise five
        int itemCount = categories.size();
        if (itemCount > 5) {
            if (itemCount <= 8 && itemCount > 5) {
                itemCount = 4;
            } else {
                itemCount = 5;
            }
        }

        for (int i = 0; i < categories.size(); i++) {
            View columnView = getChildAt(i);
            if (columnView == null) {
                // Inflated without a parent, so the item's own root layout params are dropped and
                // replaced by the computed width below.
                columnView = this.inflater.inflate(R.layout.super_factory_column_item, null, false);
                // Width per item is (screen width - 2 x spacing) / itemCount. For example, with a
                // 1080px screen, 36px spacing and 4 items: (1080 - 72) / 4 = 252px.
                columnView.setLayoutParams(new LayoutParams((UiUtils.getScreenWidth() - spacing * 2) / itemCount,  LayoutParams.WRAP_CONTENT));
                ColumnHolder holder = new ColumnHolder();
                holder.icon = (SimpleDraweeView) columnView.findViewById(R.id.icon);
                holder.name = (TextView) columnView.findViewById(R.id.name);
                // The holder tag saves looking up the icon and name on every later bind of this
                // tile.
                columnView.setTag(R.id.column_holder, holder);
                columnView.setOnClickListener(this);
                addView(columnView);
                requestLayout();
            } else {
                // A reused tile gets its width recomputed, since the per-row count may differ from
                // the previous bind.
                LayoutParams layoutParams = columnView.getLayoutParams();
                layoutParams.width = (UiUtils.getScreenWidth() - spacing * 2) / itemCount;
                columnView.setLayoutParams(layoutParams);
            }
            columnView.setVisibility(View.VISIBLE);
            ImageHelper.display(categories.get(i).pic_url, ((ColumnHolder) columnView.getTag(R.id.column_holder)).icon);
            ((ColumnHolder)columnView.getTag(R.id.column_holder)).name.setText(categories.get(i).title);
            // Stored for onClick, which opens this category's link.
            columnView.setTag(R.id.column_id, categories.get(i));
        }
        // Leftover tiles from a longer earlier list are hidden, not removed, so a later longer
        // list can reuse them.
        for (int j = categories.size(); j < getChildCount(); j++) {
            View child = getChildAt(j);
            child.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        SuperFactoryCategoryInfo info = (SuperFactoryCategoryInfo) v.getTag(R.id.column_id);
        // A tile with no category tag or with an empty link does nothing when tapped.
        if (info != null && !TextUtils.isEmpty(info.link_url)) {
            ActivityLauncher.openUrl(getContext(), info.link_url);
        }
    }

    final class ColumnHolder{
        SimpleDraweeView icon;
        TextView name;
    }
}
