/*
 * A fixed-size text tab for the discovery row that shows a navigation tab's name, draws itself
 * bold and dark when selected, and reports clicks with its bound tab. A static field holds the one
 * item drawn as selected, so selecting any item clears the previous one across all instances.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYGroupNavigationTab;

public class SNSHomeDiscoveryTabItem extends TextView implements View.OnClickListener{

    private MYGroupNavigationTab tab;

    private OnTabClickListener onTabClickListener;

    public SNSHomeDiscoveryTabItem(Context context) {
        this(context, null);
    }

    public SNSHomeDiscoveryTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SNSHomeDiscoveryTabItem(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Uses RecyclerView layout params at 70 by 24 dp, since the item is built in code for the
        // tab row.
        this.setLayoutParams(new RecyclerView.LayoutParams(UiUtils.dpToPx(70.0F), UiUtils.dpToPx(24.0F)));
        this.setTextSize(13);
        this.setTextColor(0xff999999);
        this.setGravity(Gravity.CENTER);
        this.setBackgroundResource(R.drawable.sns_home_discovery_tab_bg);

        this.setOnClickListener(this);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public final void bind(final MYGroupNavigationTab tab, boolean selected) {
        // A null tab leaves the previous text and tab in place.
        if (tab == null) {
            return;
        }

        this.tab = tab;
        this.setText(this.tab.name);

        this.setTabSelected(selected);
    }

    /**
     * Shared by every instance. It stays set until another item is selected or the discovery
     * fragment clears it in onDestroy.
     */
    public static SNSHomeDiscoveryTabItem selectedInstance;

    public void setTabSelected(boolean selected) {
        this.setTypeface(null,  selected ? Typeface.BOLD : Typeface.NORMAL);
        this.setTextColor(selected ? 0xff333333 : 0xff999999);

        // Only selecting updates the static field, so deselecting an item leaves the field
        // pointing at that item.
        if (selected) {
            if (selectedInstance != null && selectedInstance != this) {
                selectedInstance.setTabSelected(false);
            }

            selectedInstance = this;
        }
    }

    @Override
    public void onClick(View v) {
        SNSHomeDiscoveryTabItem item = (SNSHomeDiscoveryTabItem) v;
        // The item marks itself selected before the listener runs, so the highlight moves at once
        // rather than after the adapter rebinds.
        item.setTabSelected(true);
        if (onTabClickListener != null) {
            onTabClickListener.onTabClick(tab);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(MYGroupNavigationTab tab);
    }
}
