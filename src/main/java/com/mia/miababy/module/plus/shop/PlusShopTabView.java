/*
 * Two-title tab header: setData highlights the left title when index is 0 and the right one for
 * any other index by swapping text sizes, colors and indicator visibility.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class PlusShopTabView extends LinearLayout {

    private TextView leftTitle;
    private TextView rightTitle;
    private View leftIndicator;
    private View rightIndicator;

    private TabSwitchListener listener;
    /**
     * Any non-zero value is treated as the right tab.
     */
    private int selectedIndex = 0;

    /**
     * Callback type accepted by setListener; it declares no methods.
     */
    public interface TabSwitchListener {
    }

    public PlusShopTabView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_shop_tab_view, this);
    }

    public void setListener(TabSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * The selected title gets size 16 sp and color 0xff333333 with its indicator visible; the
     * other gets 13 sp and 0xff666666 with its indicator set to GONE.
     */
    public void setData(int index) {
        selectedIndex = index;

        if (selectedIndex == 0){
            leftTitle.setTextColor(0xff333333);
            leftTitle.setTextSize(16);
            rightTitle.setTextSize(13);
            rightTitle.setTextColor(0xff666666);
            leftIndicator.setVisibility(VISIBLE);
            rightIndicator.setVisibility(GONE);
        }else {
            leftTitle.setTextSize(13);
            rightTitle.setTextSize(16);
            leftIndicator.setVisibility(GONE);
            rightIndicator.setVisibility(VISIBLE);
            leftTitle.setTextColor(0xff666666);
            rightTitle.setTextColor(0xff333333);
        }
    }
}
