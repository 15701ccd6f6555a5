/*
 * Arranges service categories as a vertical stack of ServiceHomeCategoryRowView rows inside a
 * padded white container. setData reuses existing rows, creates any that are missing, fills each
 * with its slice of the list and hides rows left over from an earlier, longer list. Row height is
 * derived from the screen width.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.MYServiceCategory;

import java.util.List;

public class ServiceHomeCategoryView extends FrameLayout {

    private static int PaddingH = UiUtils.dpToPx(10.0f);
    private static int PaddingV = UiUtils.dpToPx(13.0f);
    private static int MarginV  = UiUtils.dpToPx(5.0f);
    /**
     * Only the 226:160 ratio of these two values is used, to scale the row height.
     */
    private static int CellWidth = 226;
    private static int CellHeight = 160;
    private LinearLayout mContainer;
    /**
     * Screen width minus two side paddings and two 5dp gaps, split into 3 cells, then scaled by
     * 160/226. Example: 1080px at density 3 gives (1080 - 60 - 30) / 3 = 330, and 330 * 160 / 226
     * = 233.6, truncated to 233.
     */
    private int mRowHeight = (int)((UiUtils.getScreenWidth() - PaddingH * 2 - UiUtils.dpToPx(5.0f) * 2) / 3.0f * 1.0 * CellHeight / CellWidth);

    public ServiceHomeCategoryView(Context context) {
        super(context);

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        mContainer.setPadding(PaddingH, 0, PaddingH, PaddingV);
        mContainer.setVisibility(GONE);

        addView(mContainer);
    }

    private ServiceHomeCategoryRowView getConvertView(int index) {
        return index >= mContainer.getChildCount() ? null
                : (ServiceHomeCategoryRowView) mContainer.getChildAt(index);
    }



    /**
     * Stays true once any row exists, even if a later empty list hid the container.
     */
    public boolean isDataLoaded() {
        return mContainer.getChildCount() > 0;
    }

    public void setData(List<MYServiceCategory> categories) {
        boolean hidden = categories == null || categories.size() == 0;
        // An empty list hides the container but keeps its rows for reuse.
        mContainer.setVisibility(hidden ? GONE : View.VISIBLE);

        if (!hidden) {
            int count = categories.size();        // total
            // More than 6 categories use 4 columns, otherwise 3. rowNum is the ceiling of count /
            // columnNum.
            int columnNum = count > 6 ? 4 : 3;    // every row show most num
            int rowNum = (count + columnNum - 1) / columnNum;  // row number
            int index = 0;
            int noCount = 0;

            // num advances by the size of the row just filled. The initial noCount of 0 is
            // overwritten before it is used.
            for (int num = 0; num < count; num += noCount) {
                ServiceHomeCategoryRowView view = getConvertView(index);
                if (view == null) {
                    view = new ServiceHomeCategoryRowView(getContext());
                    // Only newly created rows get a top margin, and the first row gets none.
                    int margin = index == 0 ? 0 : MarginV;
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRowHeight);
                    lp.topMargin = margin;
                    mContainer.addView(view, lp);
                }
                view.setVisibility(VISIBLE);

                // Example: 7 categories give 4 columns. Row 0 takes 4. Row 1 starts at 4, and 4 +
                // 4 > 7, so it takes 7 % 4 = 3. Since 7 % 4 == 3, hiddenFourth makes that row's
                // empty fourth slot GONE instead of INVISIBLE.
                noCount = num + columnNum > count ? (count % columnNum) : columnNum;
                boolean hiddenFourth = columnNum == 4 && count % 4 == 3;
                view.setData(categories.subList(num, num + noCount), columnNum, hiddenFourth);

                index++;
            }

            // Hides rows past rowNum that earlier calls created.
            for (int i = rowNum; i < mContainer.getChildCount(); i ++) {
                View view = mContainer.getChildAt(i);
                view.setVisibility(GONE);
            }
        }
    }

}
