/*
 * One tab of the time-slot bar. It shows a time and a description from a SecondKillTimeLineInfo,
 * enlarges and marks both texts selected for the chosen slot, and forwards taps to the listener
 * given in bind. The three view fields are filled by ButterKnife through the binding class, so
 * they must stay non-private.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.SecondKillTimeLineInfo;

public class HomeSecondKillTabItemView extends LinearLayout implements View.OnClickListener {

    TextView mTimeText;
    TextView mDescText;
    View mRootView;

    private OnTabClickListener listener;

    public HomeSecondKillTabItemView(Context context) {
        this(context, null);
    }

    public HomeSecondKillTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSecondKillTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_module_second_kill_tab_item_view, this);
        ButterKnife.bind(this);

        this.setOnClickListener(this);
    }

    /**
     * Overrides View.getRootView to return the bound root_view child rather than the top of the
     * view hierarchy.
     */
    @Override
    public View getRootView() {
        return this.mRootView;
    }

    public final void bind(SecondKillTimeLineInfo timeLineInfo, OnTabClickListener listener) {
        // A null info leaves the previous content and listener in place.
        if(timeLineInfo == null) return;

        this.mTimeText.setText(timeLineInfo.tabTime);
        this.mDescText.setText(timeLineInfo.tabDescription);
        this.listener = listener;
        this.setSelector(timeLineInfo.isSelected);
    }

    /**
     * Selected tabs use 18 sp time and 12 sp description text; unselected ones use 15 sp and 11
     * sp.
     */
    private void setSelector(boolean selected) {
        this.mTimeText.setSelected(selected);
        this.mDescText.setSelected(selected);
        if (selected) {
            this.mTimeText.setTextSize(18);
            this.mDescText.setTextSize(12);
        } else {
            this.mTimeText.setTextSize(15);
            this.mDescText.setTextSize(11);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before bind are ignored; the tapped view is passed on so the tab layout can center
        // it.
        if(this.listener != null) {
            this.listener.onTabClick(v);
        }
    }

    public interface OnTabClickListener{
        void onTabClick(View v);
    }
}
