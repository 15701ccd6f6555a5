/*
 * Shows one gift item of a promotion: image, name, price and a sold-out overlay. Tapping the item
 * opens the gift's product page, and an optional button opens the promotion. setData must run
 * after construction to fill the views and attach both click listeners, and each call replaces the
 * listeners from the previous call.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.PriceFormatter;
import com.nineoldandroids.view.ViewHelper;

/**
 * 商品详情赠品项
 *
 */
public class ProductDetailPromotionGiftView extends FrameLayout {
    private SimpleDraweeView mImage;
    private TextView mName;
    private TextView mPrice;
    private View mSoldout;
    private View mGoDiscount;

    public ProductDetailPromotionGiftView(Context context) {
        super(context);

        inflate(context, R.layout.product_detail_promotion_gift_view, this);
        findViews();
    }

    private void findViews() {
        mImage = (SimpleDraweeView) findViewById(R.id.image);
        mName = (TextView) findViewById(R.id.gift_name);
        mPrice = (TextView) findViewById(R.id.price);
        mSoldout = findViewById(R.id.soldout);
        mGoDiscount = findViewById(R.id.gift_go_discount);
    }

    public void setData(final MYProductInfo item, boolean giftBthshow, final MYPromotion myPromotion) {
        ImageLoader.display(item.getFirstPic(), mImage);
        // Sold-out gifts are dimmed to 60% opacity and their name is disabled; tapping them then
        // does nothing.
        ViewHelper.setAlpha(mImage, item.isSoldOut() ? 0.6f : 1f);
        mName.setText(item.name);
        mName.setEnabled(!item.isSoldOut());
        mPrice.setText("¥" + PriceFormatter.format(item.sale_price));
        mSoldout.setVisibility(item.isSoldOut() ? VISIBLE : GONE);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!item.isSoldOut()){
                    ActivityNavigator.startProductDetail(getContext(),item.getSkuId());
                }
            }
        });

        // When the button is hidden, any listener set by an earlier call stays attached but cannot
        // be tapped.
        mGoDiscount.setVisibility(giftBthshow ? VISIBLE : GONE);
        if(giftBthshow){
            mGoDiscount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myPromotion!=null){
                        // An empty promotionUrl falls back to the in-app promotion page by id and
                        // title; a null promotion makes the button do nothing.
                        if (TextUtils.isEmpty(myPromotion.promotionUrl)){
                            ActivityNavigator.startPromotionDetail(getContext(), myPromotion.id, myPromotion.getPromotionShowTitle());
                        }else{
                            ActivityNavigator.openUrl(getContext(), myPromotion.promotionUrl);
                        }
                    }
                }
            });
        }
    }
}
