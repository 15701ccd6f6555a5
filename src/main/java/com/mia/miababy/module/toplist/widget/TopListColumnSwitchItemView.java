/*
 * One row of a switching column: a rank title beside a four-column grid of items backed by a
 * TopListColumnSwitchRankAdapter. The constructor builds the grid, adapter, item decoration and
 * click listeners once. setData swaps in a tab's items and title. Both the item-click and
 * row-click listeners receive this view and can read tabData.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListColumnGatherTabData;
import com.mia.miababy.module.toplist.adapter.TopListColumnSwitchRankAdapter;
import com.mia.miababy.utils.TextViewUtils;

import java.util.ArrayList;

public class TopListColumnSwitchItemView extends LinearLayout {
    private TextView rankTitleView;
    private RecyclerView recyclerView;
    private TopListColumnSwitchRankAdapter rankAdapter;
    /**
     * The last entry passed to setData; it is package-private, so classes in this package can read
     * it.
     */
    TopListColumnGatherTabData.TopListColumnTabData tabData;

    public TopListColumnSwitchItemView(Context context) {
        this(context, null);
    }

    public TopListColumnSwitchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListColumnSwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(HORIZONTAL);
        this.setBackgroundColor(Color.WHITE);
        this.setGravity(Gravity.CENTER_VERTICAL);

        inflate(getContext(), R.layout.toplist_column_switch_item, this);
        this.rankTitleView = (TextView)this.findViewById(R.id.rankTitle);

        this.recyclerView = (RecyclerView)this.findViewById(R.id.switch_recyclerView);
        int margin = UiUtils.dpToPx(5);

        // Four items per grid row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        this.recyclerView.setLayoutManager(manager);

        // The adapter starts empty; setData replaces its items.
        this.rankAdapter = new TopListColumnSwitchRankAdapter(new ArrayList<TopListColumnGatherTabData.TopListColumnTabItemData>());
        // The decoration is given this view and a 5dp margin.
        this.recyclerView.addItemDecoration(new TopListColumnSwitchItemDecoration(this, margin));
        this.recyclerView.setAdapter(this.rankAdapter);

        this.rankAdapter.setOnItemClickListener(new TopListColumnSwitchAdapterClickListener(this));

        this.setOnClickListener(new TopListColumnSwitchItemClickListener(this));
    }

    public void setData(TopListColumnGatherTabData.TopListColumnTabData tabData) {
        // Null data or a null item list is ignored, and the row keeps its previous content.
        if (tabData == null || tabData.item_list == null) {
            return;
        }
        this.tabData = tabData;

        for(TopListColumnGatherTabData.TopListColumnTabItemData itemData: tabData.item_list) {
            // Each item takes the tab's show_type before the adapter sees it; this changes the
            // shared item objects.
            itemData.show_type = tabData.show_type;
        }
        this.rankAdapter.setNewData(tabData.item_list);
        TextViewUtils.setTextOrFallback(this.rankTitleView, tabData.tabtitle, "");
    }

}
