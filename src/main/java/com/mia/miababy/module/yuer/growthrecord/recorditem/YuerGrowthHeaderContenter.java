/*
 * A header wrapper with four stacked regions: top, content, middle and bottom. Single-argument
 * addView calls are redirected into the content region, while dedicated methods fill the others.
 * clearAll empties all four regions and hides the middle one.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;

public class YuerGrowthHeaderContenter extends LinearLayout {

    private LinearLayout contentContainer;
    private LinearLayout topContainer;
    private LinearLayout middleContainer;
    private LinearLayout bottomContainer;

    public YuerGrowthHeaderContenter(Context context) {
        super(context);
        inflate(getContext(), R.layout.yuer_growth_record_header_contenter, this);
        topContainer = (LinearLayout)findViewById(R.id.yuer_growth_top_contenter);
        contentContainer = (LinearLayout)findViewById(R.id.yuer_growth_contenter);
        middleContainer = (LinearLayout) findViewById(R.id.yuer_growth_middle_contenter);
        bottomContainer = (LinearLayout)findViewById(R.id.yuer_growth_bottom_contenter);
    }

    @Override
    public void addView(View view) {
        contentContainer.addView(view);
    }

    public final void addMiddleView(View view){
        // The content region is hidden only if it is empty when a middle view is added. Content
        // views added before the middle view therefore stay visible.
        if(contentContainer.getChildCount() == 0){
            contentContainer.setVisibility(GONE);
        }
        middleContainer.addView(view);
        middleContainer.setVisibility(VISIBLE);
    }

    public View getmiddleView(){
        return middleContainer;
    }
    public final void addTopView(View view){
        topContainer.addView(view);
    }
    public final void addBottomView(View view){
        bottomContainer.addView(view);
    }

    /**
     * The middle region is hidden again, matching its state before the first addMiddleView.
     */
    public final void clearAll(){
        topContainer.removeAllViews();
        contentContainer.removeAllViews();
        middleContainer.removeAllViews();
        middleContainer.setVisibility(GONE);
        bottomContainer.removeAllViews();
    }

    public View getShareView(){
        return contentContainer;
    }
}
