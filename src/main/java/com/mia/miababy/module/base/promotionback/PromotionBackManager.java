/*
 * Shows a floating back button when an activity is opened by a URI carrying backname and backurl
 * query parameters. showPromotionBack turns the launch intent's URI into a MYPromotionBackInfo
 * held in the static pendingInfo, then adds a PromotionBackView to the activity's content frame.
 * refreshPromotionBack later brings an activity's button in line with pendingInfo. Because
 * pendingInfo is static, every activity in the process shares it until PromotionBackView clears it
 * on click.
 */
package com.mia.miababy.module.base.promotionback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYPromotionBackInfo;

public final class PromotionBackManager {

    /**
     * Null means no button should show, and refreshPromotionBack turns that into removing any
     * existing view.
     */
    private static MYPromotionBackInfo pendingInfo;

    public static void showPromotionBack(Activity activity) {
        Intent intent = activity.getIntent();
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        String name = uri.getQueryParameter("backname");
        String url = uri.getQueryParameter("backurl");

        // A missing label falls back to the back string resource, but a missing URL returns below
        // without touching pendingInfo, so a value from an earlier launch stays.
        if (TextUtils.isEmpty(name)) {
            name = ResourceStrings.getString(R.string.back);
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Must be set before addBackView, which reads this field instead of taking the info as a
        // parameter.
        pendingInfo = new MYPromotionBackInfo(name, url);

        FrameLayout container = (FrameLayout) activity.findViewById(android.R.id.content);
        if (container != null) {
            addBackView(container);
        }
    }

    private static void addBackView(FrameLayout container) {
        PromotionBackView backView = new PromotionBackView(container.getContext());
        backView.setId(R.id.base_promotion_back_id);
        backView.setData(pendingInfo);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // Pinned to the bottom edge of the content frame, 153dp above it.
        params.bottomMargin = UiUtils.dpToPx(153);
        container.addView(backView, params);
    }

    public static void refreshPromotionBack(Activity activity) {
        FrameLayout container = (FrameLayout) activity.findViewById(android.R.id.content);
        if (container == null) {
            return;
        }
        // The fixed id lets this lookup find a button added either by showPromotionBack or by an
        // earlier refresh.
        PromotionBackView backView = (PromotionBackView)container.findViewById(R.id.base_promotion_back_id);

        if (backView != null) {
            if (pendingInfo != null) {
                backView.setData(pendingInfo);
            } else {
                container.removeView(backView);
            }
        } else {
            if (pendingInfo != null) {
                addBackView(container);
            }
        }
    }

    static void clearPendingInfo() {
        pendingInfo = null;
    }
}
