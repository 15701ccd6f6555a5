package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

/**
 * One tab of a tab strip: its title and a dot for unread items. The whole item takes the click;
 * callers put the tab index in the item's tag.
 */
public class TabItemView extends FrameLayout {

    private FrameLayout mTabItem;
    private TextView mTabText;
    private View mUnreadDot;

    public TabItemView(Context context) {
        super(context);
        mTabItem = new FrameLayout(context);
        addView(mTabItem, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTabText = new TextView(context);
        mTabText.setGravity(Gravity.CENTER);
        mTabItem.addView(mTabText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mUnreadDot = new View(context);
        mUnreadDot.setBackgroundColor(getResources().getColor(R.color.app_color));
        mUnreadDot.setVisibility(View.GONE);
        int dotSize = UiUtils.dpToPx(6f);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.RIGHT);
        dotParams.topMargin = dotParams.rightMargin = UiUtils.dpToPx(8f);
        mTabItem.addView(mUnreadDot, dotParams);
    }

    public FrameLayout getmTabItem() {
        return mTabItem;
    }

    public TextView getmTabText() {
        return mTabText;
    }

    public void setTabText(String text) {
        mTabText.setText(text);
    }

    public void setTabItemClickListener(View.OnClickListener listener) {
        mTabItem.setOnClickListener(listener);
    }

    public void showUnreadDot() {
        mUnreadDot.setVisibility(View.VISIBLE);
    }
}
