/*
 * One product cell of the must-buy row: setData fills the picture, price, profit, sold count and
 * promotion label from a GrouponProductInfo, and onClick tracks the click with the parameters set
 * earlier and opens the groupon or product detail page. A click before any product has been set
 * does nothing.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

public class GrouponHomeMustBuyItem extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView picture;
    private ImageView hotIcon;
    private TextView freeGrouponView;
    private TextView priceView;
    private TextView profitView;
    private TextView soldView;
    private GrouponProductInfo product;
    private GrouponProductClickParam clickParam;

    public GrouponHomeMustBuyItem(Context context) {
        super(context);
        this.initViews();
    }

    public GrouponHomeMustBuyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public GrouponHomeMustBuyItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * Every constructor calls this, so the layout is inflated whether the view is built in code or
     * from XML.
     */
    private void initViews() {
        inflate(getContext(), R.layout.groupon_home_must_buy_item_view, this);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.drawable.groupon_home_mustbuy_white_bg);
        this.picture = (SimpleDraweeView) this.findViewById(R.id.simpleDraweeView);
        // An aspect ratio of 1 keeps the picture square.
        this.picture.setAspectRatio(1);

        this.hotIcon = (ImageView) this.findViewById(R.id.hot_icon);
        this.freeGrouponView = (TextView) this.findViewById(R.id.free_groupon);
        this.priceView = (TextView) this.findViewById(R.id.price);
        this.profitView = (TextView) this.findViewById(R.id.profit_text);
        this.soldView = (TextView) this.findViewById(R.id.has_buy);
        this.setOnClickListener(this);
    }

    public void setData(GrouponProductInfo product){
        this.product = product;
        ImageHelper.display(product.picture, this.picture);
        String mAmount = "¥" + NumberFormatter.formatPrice(product.groupon_price);
        // The span covers characters 0 to 1, the ¥ sign, and sets it to an absolute 11sp, so only
        // the currency sign is sized differently from the amount.
        this.priceView.setText(new SpanUtils.SpannableBuilder(mAmount, 0, 1).setAbsoluteSize(UiUtils.spToPx(11)).build());
        // Profit text is considered only when the price string is empty or at most six characters
        // long; e.g. "99.00" (5 characters) qualifies while "1299.00" (7) hides it. Even then it
        // shows only for a Plus member with a non-empty extend_f.
        if (TextUtils.isEmpty(product.groupon_price) || product.groupon_price.length() <= 6) {
            this.profitView.setText(CryptoUtils.decodeWithPrefixChecked(product.extend_f));
            this.profitView.setVisibility(UserSession.isPlusMember() && !TextUtils.isEmpty(product.extend_f) ? VISIBLE : GONE);
        }else {
            this.profitView.setVisibility(GONE);
        }

        // 已拼数
        this.soldView.setText(product.sold_words);
        this.soldView.setVisibility(TextUtils.isEmpty(product.sold_words)? GONE: VISIBLE);

        // 免费拼
        if (!TextUtils.isEmpty(product.special_promotion_desc)) {
            this.freeGrouponView.setVisibility(VISIBLE);
            this.freeGrouponView.setText(product.special_promotion_desc);
        } else {
            this.freeGrouponView.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (this.product == null) {
            return;
        }
        if (this.clickParam != null) {
            EventTracker.onEventGrouponProductClick(this.clickParam);
        }
        // A non-empty groupon_son_id opens the groupon detail page; otherwise the product detail
        // page opens by sku.
        if (!TextUtils.isEmpty(this.product.groupon_son_id)) {
            ActivityLauncher.openGrouponDetail(getContext(), this.product.groupon_son_id, false);
        } else {
            ActivityLauncher.openProductDetail(getContext(), this.product.sku);
        }
    }

    /**
     * Kept until replaced, so each click uses the last parameters given.
     */
    public void setGrouponProductClickParam(GrouponProductClickParam clickParam){
        this.clickParam = clickParam;
    }

}
