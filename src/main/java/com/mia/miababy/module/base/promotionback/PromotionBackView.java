/*
 * Shows a white-text label with a left arrow; a tap clears PromotionBackManager's shared pending
 * info and opens the stored back URL in whatever app handles it. setData must run first, because
 * onClick returns early while info is null.
 */
package com.mia.miababy.module.base.promotionback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYPromotionBackInfo;

public class PromotionBackView extends AppCompatTextView implements View.OnClickListener {

    private MYPromotionBackInfo info;

    public PromotionBackView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.base_promotion_back_bg);
        setCompoundDrawablePadding(UiUtils.dpToPx(5));
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_promotion_back_arrow, 0, 0, 0);
        setTextColor(Color.WHITE);
        setTextSize(12);
        setOnClickListener(this);
    }

    public void setData(MYPromotionBackInfo info) {
        if (info == null) {
            return;
        }
        this.info = info;
        setText(info.backTitle);
        String url = info.backUrl;
        // URLs with this scheme prefix get a different left drawable; other URLs keep the arrow
        // set in the constructor.
        if (url != null && url.startsWith("baiduboxapp")) {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_promotion_back_baidu, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (info == null) {
            return;
        }
        try {
            //清除记录的info
            PromotionBackManager.clearPendingInfo();

            // With a null component and selector plus the browsable category, the system resolves
            // the URI like a link. NEW_TASK lets the view's context start it even when that
            // context is not an activity, and setFlags replaces any earlier flags.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.backUrl));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            // A failed start, such as no app handling the URI, is only logged, and pendingInfo
            // stays cleared.
            e.printStackTrace();
        }
    }
}
