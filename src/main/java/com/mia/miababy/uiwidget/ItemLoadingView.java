/*
 * PageLoadingView that shows the loading, network-error or empty state described by an
 * MYItemLoading, with 60dp of vertical padding. In the empty state a string resource id is used
 * before plain text. The empty override either shows the empty view with padding or hides every
 * state with no padding.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYItemLoading;

public class ItemLoadingView extends PageLoadingView {

    public ItemLoadingView(Context context) {
        this(context, null);
    }

    public ItemLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = UiUtils.dpToPx(60);
        setPadding(0, padding, 0, padding);
        TextView errorTip = (TextView) findViewById(R.id.page_view_network_error_text);
        errorTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setData(MYItemLoading loading) {
        // Status values other than these three fall to default and leave the view as it was.
        switch (loading.status) {
            case error:
                showNetworkError();
                break;
            case loading:
                showLoading();
                break;
            case empty:
                showEmpty();
                // A resource id of 0 means none, so the plain text is tried next; if both are
                // unset, the current empty text is kept.
                if (loading.emptyResId != 0) {
                    setEmptyText(loading.emptyResId);
                } else if (!TextUtils.isEmpty(loading.emptyText)) {
                    setEmptyText(loading.emptyText);
                }
            default:
                break;
        }
    }

    @Override
    public void showEmpty(boolean showText) {
        if (showText) {
            super.showEmpty(showText);
        } else {
            // Without text every state is hidden and the padding drops to 0, so the view takes
            // almost no space.
            super.hideAll();
        }
        int padding = showText ? UiUtils.dpToPx(60) : 0;
        setPadding(0, padding, 0, padding);
    }

    public void cleanTop() {
        // Clears the padding on all four sides, not only the top.
        setPadding(0, 0, 0, 0);
    }
}
