/*
 * Header row of the member list that shows growth counts and three filter buttons (active, brand,
 * coupon). setFilterData stores the option lists and labels. A click on a filter button loads the
 * matching list into one shared SortPopupWindow and shows it below that button. The choice is
 * reported to the listener given to setItemClickListener. The view fields are filled by
 * ButterKnife.bind in the constructor, so they can be used only after it returns.
 */
package com.mia.miababy.module.plus.user;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.SelectOption;
import com.mia.miababy.model.VipSelectOption;

import java.util.ArrayList;

public class MyUserDataHeaderView extends FrameLayout implements View.OnClickListener {
    TextView mTodayAddTitle;
    TextView mTodayAdd;
    TextView mMonthAddTitle;
    TextView mMonthAdd;
    TextView mFilterActviteText;
    TextView mFilterBrandText;
    TextView mFilterCouponText;
    LinearLayout mFilterActviteLayout;
    LinearLayout mFilterBrandLayout;
    LinearLayout mFilterCouponLayout;
    LinearLayout mIncreaseLayout;
    LinearLayout mFilterLayout;
    View mBgView;
    private SortPopupWindow filterPopup;
    /**
     * Option lists for the three filters stay null until setFilterData receives data, and onClick
     * checks them before it opens the popup.
     */
    private ArrayList<SelectOption> activeOptions,brandOptions,couponOptions;

    public MyUserDataHeaderView(Context context) {
        super(context);

        inflate(getContext(), R.layout.plus_user_data_header, this);
        ButterKnife.bind(this);
        mFilterActviteLayout.setOnClickListener(this);
        mFilterBrandLayout.setOnClickListener(this);
        mFilterCouponLayout.setOnClickListener(this);
        filterPopup = new SortPopupWindow(getContext());
    }

    public void setItemClickListener(SortPopupWindow.OnSortSelectedListener listener) {
        filterPopup.setOnSelectListener(listener);
    }


    /**
     * A non-empty activeData must hold at least three entries, read by position: 0 active, 1
     * brand, 2 coupon; with fewer, get throws IndexOutOfBoundsException. Null or empty data hides
     * the whole filter bar and keeps the previous lists.
     */
    public final void setFilterData(ArrayList<VipSelectOption> activeData,String activeName,String brandName,String couponName){
        if(activeData != null && !activeData.isEmpty()){
            mFilterLayout.setVisibility(View.VISIBLE);
            this.activeOptions = activeData.get(0).select_option;
            this.brandOptions = activeData.get(1).select_option;
            this.couponOptions = activeData.get(2).select_option;
            mFilterActviteText.setText(activeName);
            mFilterBrandText.setText(brandName);
            mFilterCouponText.setText(couponName);
        }else{
            mFilterLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // filter types: 1 active, 2 brand, 3 coupon
        switch (v.getId()){
            case R.id.filter_active_layout:
                // A missing or empty list opens nothing. The type code passed with the options
                // tells the listener which filter the selection belongs to.
                if(activeOptions != null && !activeOptions.isEmpty()){
                    filterPopup.setOptions(activeOptions, 1);
                    filterPopup.showBelow(mFilterActviteLayout);
                }
                break;
            case R.id.filter_brand_layout:
                if(brandOptions != null && !brandOptions.isEmpty()){
                    filterPopup.setOptions(brandOptions, 2);
                    filterPopup.showBelow(mFilterBrandLayout);
                }
                break;
            case R.id.filter_coupon_layout:
                if(couponOptions != null && !couponOptions.isEmpty()){
                    filterPopup.setOptions(couponOptions, 3);
                    filterPopup.showBelow(mFilterCouponLayout);
                }
                break;
        }
    }
}
