/*
 * Lays out the header's top products in an upper row of up to three tiles and a lower row for the
 * rest. bindTopHeader reuses the Groupon99HeaderProducItemView children already in each row,
 * creates equal-width tiles where a slot is empty, binds each entry's groupon_card and then
 * removes the surplus tiles according to num. A null or empty list hides both rows and the top
 * image.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponTopHeaderInfo;

public class Groupon99TopHeaderItemView extends LinearLayout {
    private ImageView topView;
    private LinearLayout containerUp;
    private LinearLayout containerDown;

    public Groupon99TopHeaderItemView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.groupon_99_top_header_item, this);
        this.containerUp = (LinearLayout) findViewById(R.id.container_up);
        this.containerDown = (LinearLayout) findViewById(R.id.container_down);
        this.topView = (ImageView) findViewById(R.id.top_view);
    }

    public final void bindTopHeader(GrouponTopHeaderInfo topListInfo) {
        // When topListInfo is present, its topList must be non-null, or isEmpty throws.
        if (topListInfo != null && !topListInfo.topList.isEmpty()) {
            int childCount = topListInfo.topList.size();
            this.containerUp.setVisibility(View.VISIBLE);
            this.topView.setVisibility(View.VISIBLE);
            // The lower row is shown only for more than three entries.
            this.containerDown.setVisibility(childCount > 3 ? View.VISIBLE : View.GONE);
            // first three items go to the upper row, the rest to the lower row
            for(int i = 0; i < childCount; ++i) {
                Groupon99HeaderProducItemView productItemView;
                if (i < 3) {
                    // Index i maps to upper-row child i for i below 3 and to lower-row child i
                    // minus 3 otherwise; for example, i of 4 uses the second tile of the lower
                    // row.
                    productItemView = (Groupon99HeaderProducItemView) containerUp.getChildAt(i);
                } else {
                    productItemView = (Groupon99HeaderProducItemView) containerDown.getChildAt(i - 3);
                }

                // A new tile is built only when the row has no child at that index, so tiles from
                // earlier binds are rebound rather than recreated.
                if (productItemView == null) {
                    productItemView = new Groupon99HeaderProducItemView(this.getContext());
                    // Zero width with weight 1 splits each row evenly; every tile except the first
                    // of each row (i of 0 or 3) gets an 8dp left margin.
                    LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
                    if (i != 0 && i != 3) {
                        layoutParams.leftMargin = UiUtils.dpToPx(8f);
                    }
                    productItemView.setLayoutParams(layoutParams);
                    if (i < 3) {
                        this.containerUp.addView(productItemView);
                    } else {
                        this.containerDown.addView(productItemView);
                    }
                }
                productItemView.bindProduct(topListInfo.topList.get(i).groupon_card);
            }
            // Trimming follows num rather than the list size. With num 5 the lower row keeps two
            // tiles and loses any after them; with num 2 the upper row keeps two tiles and its
            // third is removed.
            if (topListInfo.num > 3 && topListInfo.num <= 6) {
                this.containerDown.removeViews(topListInfo.num - 3, containerDown.getChildCount() - (topListInfo.num - 3));
            } else {
                this.containerUp.removeViews(topListInfo.num, containerUp.getChildCount() - topListInfo.num);
            }
        } else {
            // The tiles stay in their rows while hidden, so the next non-empty bind can reuse
            // them.
            this.containerUp.setVisibility(View.GONE);
            this.containerDown.setVisibility(View.GONE);
            // topView is hidden here and made visible again by the next non-empty bind.
            this.topView.setVisibility(View.GONE);
        }
    }
}
