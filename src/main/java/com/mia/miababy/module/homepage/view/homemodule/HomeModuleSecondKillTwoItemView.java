/*
 * Shows two flash-sale product cells side by side and opens the flash-sale screen for whichever
 * one is tapped. setItems records each side's item id and the source tag. onClick uses these
 * values to log the click with EventTracker and then launches ActivityLauncher.openSecondKill, so
 * setItems should run before any click.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.module.homepage.view.homesecondkill.HomeModuleSecondKillItemView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomeModuleSecondKillTwoItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Ids read at click time; a side given null in setItems keeps whatever id it had before.
     */
    private String leftItemId, rightItemId;
    private String sourceTag;
    private HomeModuleSecondKillItemView leftItemView, rightItemView;

    public HomeModuleSecondKillTwoItemView(Context context) {
        this(context, null);
    }

    public HomeModuleSecondKillTwoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleSecondKillTwoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.home_module_spike_two_item_layout, this);
        leftItemView = (HomeModuleSecondKillItemView) findViewById(R.id.spike_left);
        rightItemView = (HomeModuleSecondKillItemView) findViewById(R.id.spike_right);
        leftItemView.setOnClickListener(this);
        rightItemView.setOnClickListener(this);
    }

    public final void setItems(SecondListItemInfo left, SecondListItemInfo right, final String source) {
        sourceTag = source;
        if (left != null) {
            leftItemId = left.itemId;
        }
        // INVISIBLE rather than GONE keeps the missing side's space reserved in the layout.
        leftItemView.setVisibility(left == null ? View.INVISIBLE: View.VISIBLE);
        if (right != null) {
            rightItemId = right.itemId;
        }
        rightItemView.setVisibility(right == null ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Both cells share this listener, so the clicked view's id decides which side's id is
        // logged and opened; each side logs the event before launching.
        switch (v.getId()) {
            case R.id.spike_left:
                EventTracker.onEventHomeSecondKillClick(leftItemId, sourceTag, null);
                ActivityLauncher.openSecondKill(getContext(), sourceTag, leftItemId);
                break;
            case R.id.spike_right:
                EventTracker.onEventHomeSecondKillClick(rightItemId, sourceTag, null);
                ActivityLauncher.openSecondKill(getContext(), sourceTag, rightItemId);
                break;
        }
    }
}
