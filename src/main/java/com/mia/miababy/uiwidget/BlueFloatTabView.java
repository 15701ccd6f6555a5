/*
 * Blue-themed two-option floating tab: it gives the inherited slider a blue background drawable,
 * and its two selection methods colour the chosen label white and the other label blue.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.miababy.R;

public class BlueFloatTabView extends FloatTabView {

    public BlueFloatTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueFloatTabView(Context context) {
        super(context);
    }

    @Override
    public void initView(){
        mSlider.setBackgroundResource(R.drawable.transparent_slider_blue);
    }

    /**
     * left选中
     */
    public void setselectedLeft(){
        // The selected side gets white text and the other side the blue colour; setselectedRight
        // below is the exact mirror of this.
        mLeft.setTextColor(getResources().getColor(R.color.white));
        mRight.setTextColor(getResources().getColor(R.color.mia_blue));
    }


    /**
     * right选中
     */
    public void setselectedRight(){
        mLeft.setTextColor(getResources().getColor(R.color.mia_blue));
        mRight.setTextColor(getResources().getColor(R.color.white));
    }
}
