/*
 * Category grid for the service home page, built from ServiceHomeCategoryRowView rows in a white
 * vertical container. setData picks three or four columns from the category count and reuses
 * existing rows or adds new ones, each with a height derived from the screen width. It binds each
 * row to its slice of the list and hides rows left over from an earlier, longer binding.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.MYServiceCategory;

import java.util.List;

public class ServiceHomeCategoryView extends FrameLayout {
    private static int sidePadding;
    private static int bottomPadding;
    private static int rowSpacing;
    private static int designWidth;
    private static int designHeight;
    private LinearLayout rowContainer;
    private int rowHeight;

    static {
        bottomPadding = UiUtils.dpToPx(13.0F);
        sidePadding = UiUtils.dpToPx(10.0F);
        rowSpacing = UiUtils.dpToPx(5.0F);
        designWidth = 226;
        designHeight = 160;
    }

    public ServiceHomeCategoryView(Context context) {
        super(context);

        // 计算每行的高度，每项宽度为可用宽度的三分之一
        int rawWidth = UiUtils.getScreenWidth() - 2 * sidePadding - 2 * rowSpacing;
        double itemWidth = rawWidth / 3.0f;
        // Keeps the 226 by 160 ratio. For example, a raw width of 990 px gives items 330 px wide
        // and rows 160 * 330 / 226 = 233 px high.
        rowHeight = (int) (designHeight * 1.0 * itemWidth / designWidth);

        rowContainer = new LinearLayout(context);
        rowContainer.setOrientation(LinearLayout.VERTICAL);
        rowContainer.setBackgroundColor(0xFFFFFFFF);  // 设置背景为白色
        rowContainer.setPadding(sidePadding, 0, sidePadding, bottomPadding);
        rowContainer.setVisibility(View.GONE);
        this.addView(rowContainer);
    }

    public final boolean hasRows() {
        return rowContainer.getChildCount() > 0;
    }

    public void setData(List<MYServiceCategory> categories) {

        boolean dataEmpty = categories == null || categories.isEmpty();
        rowContainer.setVisibility(dataEmpty ? View.GONE : View.VISIBLE);

        if (dataEmpty) return;
        int start = 0;
        // The column count below depends on size: more than six categories use four columns,
        // otherwise three. So 6 gives two rows of 3, and 7 gives rows of 4 and 3.
        int size = categories.size();

        // 决定每行显示多少个分类
        int MAX_COLS = size > 6 ? 4 : 3;

        int rowIndex = 0;

        while (start < size) {
            // 每次新的循环是新的一行
            int end;
            View childView = rowIndex < rowContainer.getChildCount() ?
                    rowContainer.getChildAt(rowIndex) : null;
            if (childView == null) {
                childView = new ServiceHomeCategoryRowView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
                params.topMargin = rowIndex == 0 ? 0 : rowSpacing;
                // New rows get the fixed rowHeight, and every row after the first gets a
                // rowSpacing top margin.
                rowContainer.addView(childView, params);
            }
            childView.setVisibility(View.VISIBLE);

            end = start + MAX_COLS > size ? size % MAX_COLS : MAX_COLS;
            // Full rows take MAX_COLS items and the last partial row takes size % MAX_COLS, so 7
            // with four columns gives 4 and then 3. With four columns and a remainder of three,
            // that last row's spare slot is removed instead of left blank.
            List<MYServiceCategory> list = categories.subList(start, start + end);

            ((ServiceHomeCategoryRowView) childView).bindCategories(list, MAX_COLS, MAX_COLS == 4 && size % 4 == 3);
            start += end;
            ++rowIndex;
        }

        // The row count is rounded up, e.g. (7 + 3) / 4 = 2. Any rows beyond it are hidden.
        int row = (size + MAX_COLS - 1) / MAX_COLS;
        while (row < rowContainer.getChildCount()) {
            rowContainer.getChildAt(row).setVisibility(View.GONE);
            ++row;
        }
    }
}
