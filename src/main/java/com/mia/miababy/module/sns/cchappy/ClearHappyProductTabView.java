/*
 * Horizontal strip of equal-width tabs built from a list of tab infos. Each tab shows either an
 * image or a text label. setTabs rebuilds every tab and marks the current one. selectTab moves the
 * selection by re-styling the existing children. selectedTab holds the tab currently marked, so
 * clicks on it are ignored, and any other click moves the selection and then notifies the listener
 * with the tab title.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.ClearHappyActiveTabInfo;

import java.util.ArrayList;

public class ClearHappyProductTabView extends LinearLayout implements View.OnClickListener {

    /**
     * The child whose tag matches the current title; it stays null until some tab matches.
     */
    private FrameLayout selectedTab;
    private OnTabClickListener listener;

    public ClearHappyProductTabView(Context context) {
        this(context, null);
    }

    public ClearHappyProductTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearHappyProductTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(HORIZONTAL);
        this.setBackgroundColor(0xff8ed6ff);
    }

    public void setClickedListener(OnTabClickListener callback) {
        listener = callback;
    }

    /**
     * A null or empty list only hides the strip and leaves any old children in place; otherwise
     * every child is rebuilt.
     */
    public final void setTabs(ArrayList<ClearHappyActiveTabInfo> dataList, String currentTab) {
        if (dataList == null || dataList.isEmpty()) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            this.removeAllViews();
            // An empty current tab falls back to the first title, so the first tab starts
            // selected.
            if (TextUtils.isEmpty(currentTab)) {
                currentTab = dataList.get(0).tab_title;
            }
            for (ClearHappyActiveTabInfo info : dataList) {
                String tag = info.tab_title;
                boolean checked = TextUtils.equals(tag, currentTab);
                String imageUrl = checked ? info.tab_selected_img : info.tab_img;
                FrameLayout itemView = (FrameLayout) inflate(getContext(), R.layout.sns_clear_happy_product_tab_item, null);
                // The plain tag holds the title used for matching. The tag under the tabBackground
                // id holds the info, which selectTab later uses to pick an image URL.
                itemView.setTag(tag);
                itemView.setTag(R.id.tabBackground, info);
                itemView.setOnClickListener(this);
                TextView text = (TextView) itemView.findViewById(R.id.tabText);
                text.setTextColor(getTextColor());
                SimpleDraweeView image = (SimpleDraweeView) itemView.findViewById(R.id.tabBackground);
                // If two infos share the current title, the last one becomes selectedTab.
                if (checked) {
                    selectedTab = itemView;
                }
                // With no image URL the text is shown with its selected state; with one, the text
                // is hidden and the image is shown. selectTab tells the two kinds apart by text
                // visibility.
                if (TextUtils.isEmpty(imageUrl)) {
                    text.setText(tag);
                    text.setSelected(checked);
                } else {
                    text.setVisibility(View.GONE);
                    ImageHelper.display(imageUrl, image);
                }
                // Zero width with weight 1 gives every tab an equal share of the width.
                this.addView(itemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    public final void selectTab(String tag) {
        // If no tab matched the current tab in setTabs, selectedTab is null and no tag is current.
        String currentTag = selectedTab == null ? null : (String) selectedTab.getTag();
        if (TextUtils.equals(currentTag, tag)) return;
        for (int i=0; i<this.getChildCount(); i++) {
            FrameLayout item = (FrameLayout) this.getChildAt(i);
            boolean checked = TextUtils.equals((CharSequence)item.getTag(), tag);
            // Relies on the tab layout putting the image at child 0 and the text at child 1.
            TextView text = (TextView) item.getChildAt(1);
            SimpleDraweeView image = (SimpleDraweeView) item.getChildAt(0);
            // Text tabs only toggle their selected state, while image tabs reload the selected or
            // plain URL. For example, going from A to B reloads A's plain image and B's selected
            // one.
            if (text.getVisibility() == View.VISIBLE) {
                text.setSelected(checked);
            } else if (item.getTag(R.id.tabBackground) != null) {
                ClearHappyActiveTabInfo info = (ClearHappyActiveTabInfo) item.getTag(R.id.tabBackground);
                String imageUrl = checked ? info.tab_selected_img : info.tab_img;
                ImageHelper.display(imageUrl, image);
            }
            // If no child carries the tag, selectedTab stays as it was.
            if (checked) {
                selectedTab = item;
            }
        }
    }

    /**
     * The first matching state wins, so a selected tab gets the blue color and any other enabled
     * tab gets dark grey.
     */
    private static ColorStateList getTextColor() {
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_enabled},
        };

        final int[] colors = new int[] {
                0xff00a2ff,
                0xff333333,
        };

        return new ColorStateList(states, colors);
    }

    @Override
    public void onClick(View v) {
        // A click on the current tab does nothing and fires no callback.
        if (v == selectedTab) return;
        String tag = (String) v.getTag();
        this.selectTab(tag);
        if (listener != null) listener.onTabSelected(tag);
    }

    public interface OnTabClickListener {
        void onTabSelected(String tabTitle);
    }
}
