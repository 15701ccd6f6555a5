/*
 * Renders a shop card with avatar, name, country flag, country, city and a promotion line, and
 * opens the shop's main page when the avatar or name is tapped. bindData stores the MYShopInfo
 * that onClick later reads for shop_id.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYShopInfo;
import com.mia.miababy.module.product.detail.data.ShopData;
import com.mia.miababy.utils.ActivityLauncher;

public class ItemCShopView extends ProductItemBaseView implements View.OnClickListener {

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private SimpleDraweeView flagView;
    private TextView countryView;
    private TextView cityView;
    private MiaTextView promotionView;

    private MYShopInfo shopInfo;

    public ItemCShopView(Context context) {
        this(context, null);
    }

    public ItemCShopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        avatarView = (SimpleDraweeView) findViewById(R.id.shop_avatar);
        nameView = (TextView) findViewById(R.id.shop_name);
        flagView = (SimpleDraweeView) findViewById(R.id.shop_flag);
        countryView = (TextView) findViewById(R.id.shop_country);
        cityView = (TextView) findViewById(R.id.shop_city);
        promotionView = (MiaTextView) findViewById(R.id.shop_promotion);

        // Only the avatar and the name are click targets; taps elsewhere on the card have no
        // handler here.
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.item_product_detail_c_shop_layout;
    }

    @Override
    protected final void bindData() {
        shopInfo = ((ShopData) data).shopInfo;
        // A null shop hides the card and skips the rest, and onClick then returns at once.
        setVisibility(shopInfo == null ? View.GONE : View.VISIBLE);
        if (shopInfo == null) return;

        ImageHelper.display(shopInfo.shop_avatar, avatarView);
        this.nameView.setText(shopInfo.shop_name);
        ImageHelper.display(shopInfo.country_flag, flagView);
        countryView.setText(shopInfo.country);
        cityView.setText(shopInfo.city);
        // A null or empty promotion title is shown as empty text.
        promotionView.setText(TextUtils.isEmpty(shopInfo.promotion_title) ? "" : shopInfo.promotion_title);

    }

    @Override
    public void onClick(View v) {
        if (shopInfo == null) return;

        // Both click targets share one branch that opens the shop by its shop_id.
        switch (v.getId()){
            case R.id.shop_avatar:
            case R.id.shop_name:
                ActivityLauncher.openShopMain(getContext(), shopInfo.shop_id);
                break;
        }
    }

}
