/*
 * Shows one second-kill product: its picture, its sale price, either a struck-through market price
 * or a decoded commission text, a colour count, and a flag that appears when stock is 0. bindData
 * stores the item and promotion ids that onClick later uses to log the tap and open the
 * second-kill page.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * Description : 秒杀list item
 */
public class HomeModuleSecondKillListItemView extends LinearLayout implements View.OnClickListener {
    SimpleDraweeView mProductImageView;
    TextView mPriceView;
    DeleteLineTextView mMarkPriceView;
    TextView mCommissionProportion;
    View mColorNumContainer;
    TextView mColorNum;
    TextView mFlag;
    private String itemId;
    private String promotionId;

    public HomeModuleSecondKillListItemView(Context context) {
        this(context, null);
    }

    public HomeModuleSecondKillListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleSecondKillListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this LinearLayout before ButterKnife.bind so the bound ids
        // exist; the whole view is its own click target.
        inflate(context, R.layout.home_module_second_kill_list_item_view, this);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setOrientation(VERTICAL);
        ButterKnife.bind(this);
        this.setOnClickListener(this);
    }

    /**
     * A null item returns early and leaves the previous binding and ids in place.
     */
    public final void bindData(SecondListItemInfo secondListItemInfo, String promotionId) {
        if (secondListItemInfo == null) {
            return;
        }

        this.promotionId = promotionId;
        this.itemId = secondListItemInfo.itemId;
        this.mColorNumContainer.setVisibility(secondListItemInfo.isShowColorNum() ? View.VISIBLE : View.GONE);
        this.mColorNum.setText(secondListItemInfo.colour_nums);
        // The flag only shows when productStock is exactly 0.
        this.mFlag.setVisibility(secondListItemInfo.productStock == 0 ? View.VISIBLE : View.GONE);
        ImageHelper.display(secondListItemInfo.productPic, mProductImageView);
        this.mPriceView.setText("¥" + secondListItemInfo.getSalePrice());

        // Plus members see the commission text in place of the market price, but only when
        // extend_f is non-empty; everyone else gets the market price.
        if (UserSession.isPlusMember() && !TextUtils.isEmpty(secondListItemInfo.extend_f)) {
            this.mMarkPriceView.setVisibility(View.GONE);
            this.mCommissionProportion.setVisibility(View.VISIBLE);
            // The raw extend_f value goes through CryptoUtils.decodeWithPrefixChecked and the
            // result is shown as returned.
            this.mCommissionProportion.setText(CryptoUtils.decodeWithPrefixChecked(secondListItemInfo.extend_f));
        } else {
            this.mMarkPriceView.setVisibility(View.VISIBLE);
            this.mCommissionProportion.setVisibility(View.GONE);
            this.mMarkPriceView.setText("¥".concat(secondListItemInfo.getMarketPrice()));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before an item with a non-empty id is bound do nothing; the event is logged before
        // the page opens.
        if (!TextUtils.isEmpty(itemId)) {
            EventTracker.onEventHomeSecondKillClick(itemId, promotionId, null);
            ActivityLauncher.openSecondKill(this.getContext(), this.promotionId, itemId);
        }
    }
}
