/*
 * Lays out children in a grid of three per row. Column 0 sits at the left padding, column 2 is
 * flush with the right padding, and column 1 goes in the middle with equal gaps to both
 * neighbours. In rows after the first, a child that follows hidden ones moves left into the free
 * slot. Both measuring and layout give each row the height of a single child.
 */
package com.mia.miababy.module.plus.activityreward.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.commons.util.UiUtils;

/**
 * 销售额奖励VIEW，特殊布局。
 * 每行最多三个view
 * 当每行有2个view时，需要调整
 */
public class SaleRewardAlignmentView extends FrameLayout{

    /**
     * Vertical gap between rows, used both when measuring and when placing children.
     */
    private int rowSpacing = UiUtils.dpToPx(20f);

    public SaleRewardAlignmentView(Context context) {
        super(context);
    }

    public SaleRewardAlignmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaleRewardAlignmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = this.getChildCount();
        if(childCount > 0) {
            int matchHeight = 0;
            // Rows run from 0 to childCount/3 inclusive, and the inner bound skips indexes past
            // the last child. Example: with 6 children, rows 0 and 1 are counted and row 2 adds
            // nothing.
            for(int i = 0; i <= childCount/3; ++i) {
                for (int j = 0; j < 3 && 3 * i + j <= childCount-1; ++j) {
                    View view = this.getChildAt(i * 3 + j);
                    int vh = view.getMeasuredHeight();
                    boolean inVisible = view.getVisibility() == GONE;
                    if (!inVisible) {
                        // Only the first visible child of a row adds its height before the row
                        // ends. A row whose children are all GONE adds neither height nor spacing.
                        // Example: two rows of 40px give 40 + 20dp + 40, plus padding.
                        matchHeight += vh;
                        if (vh > 0 && i > 0) {
                            matchHeight += rowSpacing;
                        }
                        break;
                    }
                }
            }

            setMeasuredDimension(getMeasuredWidth(), matchHeight + this.getPaddingTop() + this.getPaddingBottom());
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int paddingTop    = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();

        int middleLeft = 0; // 第一行中间位置的left
        int childLeft = paddingLeft;
        int childTop = paddingTop;
        for (int i = 0; i < childCount; ++i) {
            boolean needLayout = true;
            View child = this.getChildAt(i);

            if (child.getVisibility() != GONE) {
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                // The top is computed from this child's own height, so rows line up only when all
                // children share one height.
                childTop = i/3 * (height+ rowSpacing) + paddingTop;  // top

                switch (i %3) {
                    case 0:
                        childLeft = paddingLeft;
                        break;
                    // In the first row, child 1 is placed while handling child 2, since middleLeft
                    // needs column 2's left edge; without a visible child 2 it is placed here.
                    case 1: // 第2列是特殊情况，第一行由第3列一起摆放
                        if(i/3 > 0 && middleLeft != 0) {// 中间位置已计算
                            if(this.getChildAt(i-1).getVisibility() != VISIBLE) {
                                childLeft = paddingLeft;
                            }
                            else {
                                childLeft = middleLeft;
                            }
                        } else if (i/3 == 0 && (i + 1 >= childCount || this.getChildAt(i + 1).getVisibility() == GONE)) {
                            // With no visible third child, column 1 is centred as if column 2 were
                            // as wide as this child. Example: first width 100, inner right edge
                            // 600 and width 100 give (100 + 600 - 200) / 2 = 250.
                            middleLeft = (this.getChildAt(0).getMeasuredWidth() + r - l - paddingRight - 2 * width)/2;
                            childLeft = middleLeft;
                        } else {
                            needLayout = false;
                        }
                        break;
                    case 2:
                        childLeft = r - l - paddingRight - width;
                        if(i/3 == 0 || middleLeft == 0) {
                            View leftView = this.getChildAt(0);
                            View midView = this.getChildAt(1);
                            int leftWidth = leftView.getMeasuredWidth();
                            int midWidth  = midView.getMeasuredWidth();
                            // This sets equal gaps: the left child ends at leftWidth and the right
                            // one starts at childLeft. Example: leftWidth 100, childLeft 500 and
                            // midWidth 100 give 250, which leaves 150 on each side. The column 1
                            // child of this row is placed here with the same top.
                            middleLeft = (leftWidth + childLeft - midWidth)/2;
                            this.getChildAt(i - 1).layout(middleLeft, childTop, middleLeft + this.getChildAt(i - 1).getMeasuredWidth() ,
                                    childTop + height);

                        } else if (i - 2 >= 0) { // 前面有隐藏的view时向左移动
                            boolean leftHidden = this.getChildAt(i - 2).getVisibility() != VISIBLE;
                            boolean midHidden = this.getChildAt(i - 1).getVisibility() != VISIBLE;
                            // If both earlier slots are not visible, this child moves to the first
                            // column; if only one is, it moves to the middle column.
                            if (leftHidden && midHidden) {
                                childLeft = paddingLeft;
                            } else if (midHidden || leftHidden) {
                                childLeft = middleLeft;
                            }
                        }
                        break;
                }

                if(needLayout) {
                    child.layout(childLeft, childTop, childLeft + width , childTop + height);
                }
            }
        }
    }
}
