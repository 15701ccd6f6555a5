/*
 * Header for the fans list that shows the current sort as an icon and reports taps as a requested
 * new sort. A tap does not change the view's own sort: the listener gets the proposed value, and
 * the icon changes only when setSort is called, which FansListCallback does once the new page
 * arrives.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class PlusFansTitleView extends LinearLayout implements View.OnClickListener {

    private TextView sortView;
    private int sort;
    private OnSortClickListener sortListener;

    public PlusFansTitleView(Context context) {
        super(context);
        this.initView();
    }

    public PlusFansTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public PlusFansTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView(){
        this.setOrientation(VERTICAL);
        inflate(getContext(), R.layout.plus_fans_data_title, this);
        this.sortView = this.findViewById(R.id.sort);
        this.setOnClickListener(this);
    }

    // 2: descending, 1: ascending, anything else: unsorted
    public void setSort(int sort){
        // Repeated calls with the same value leave the icon untouched.
        if(this.sort == sort) {
            return;
        }
        this.sort = sort;
        if(this.sort == 2) {
            this.sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.plus_fans_list_sort_desc, 0);
        } else if(this.sort == 1){
            this.sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.plus_fans_list_sort_asc, 0);
        } else {
            this.sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.plus_fans_list_sort_normal, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if(this.sortListener != null) {
            // Descending flips to ascending, and any other state, unsorted included, asks for
            // descending: 2 gives 1, while 1 or 0 gives 2.
            this.sortListener.onSortClick(this.sort == 2 ? 1 : 2);
        }
    }


    public void setOnSortClickListener(OnSortClickListener listener) {
        // Only one listener is kept; a later call replaces it, and null stops click reports.
        this.sortListener = listener;
    }

    public interface OnSortClickListener {
        void onSortClick(int newSort);
    }
}
