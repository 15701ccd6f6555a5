/*
 * One statistics row that shows a title and three figures, filled from one of three model types
 * chosen by runtime class. Its TextViews are inflated from member_detail_item_view and bound
 * through MemberDetailItemView_ViewBinding in the constructor, so they exist as soon as the view
 * is built.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusFansCountInfo;
import com.mia.miababy.model.PlusMemberCountInfo;
import com.mia.miababy.model.PlusSaleCountInfo;
import com.mia.miababy.utils.NumberFormatter;

/**
 * 详情列表的item
 */
public class MemberDetailItemView extends FrameLayout {

    TextView mTotalName;

    TextView mTodayName;

    TextView mMonthName;

    TextView mTotalCount;

    TextView mTodayCount;

    TextView mMonthCount;

    View line;

    public MemberDetailItemView(Context context) {
        this(context, null);
    }

    public MemberDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.member_detail_item_view, this);
        // Binding must follow inflate, because it looks the child views up by id in this view's
        // tree.
        ButterKnife.bind(this);
    }

    /**
     * Member and fan counts go straight into the three count views as given; any other MYData is
     * cast to PlusSaleCountInfo, so callers must pass one of the three types. Only the sales
     * branch formats numbers with format2 and clears the today and month labels; the count
     * branches leave those labels as they were.
     */
    public void setData(MYData data) {
        if (data instanceof PlusMemberCountInfo) {
            PlusMemberCountInfo info = (PlusMemberCountInfo) data;
            this.mTotalCount.setText(info.total_add);
            this.mTodayCount.setText(info.today_add);
            this.mMonthCount.setText(info.month_add);
            this.mTotalName.setText(info.title);
        } else if (data instanceof PlusFansCountInfo) {
            PlusFansCountInfo info = (PlusFansCountInfo) data;
            this.mTotalCount.setText(info.total_add);
            this.mTodayCount.setText(info.today_add);
            this.mMonthCount.setText(info.month_add);
            this.mTotalName.setText(info.title);
        } else {
            PlusSaleCountInfo info = (PlusSaleCountInfo) data;
            this.mTotalCount.setText(NumberFormatter.format2(info.total_amount));
            this.mTodayCount.setText(NumberFormatter.format2(info.total_self_amount));
            this.mMonthCount.setText(NumberFormatter.format2(info.total_sale_amount));
            this.mTotalName.setText(info.title);
            this.mTodayName.setText("");
            this.mMonthName.setText("");
        }
    }
}
