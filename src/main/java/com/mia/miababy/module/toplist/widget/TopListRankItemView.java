/*
 * Binds one ranked product row from TopListSkuData. setData sets the image, title, sales and
 * rating lines, the promotion text, the price and the rank badge. It then passes the review
 * avatar, name and description to the embedded TopListKouBeiView with a three-line limit and the
 * name shown.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListSkuData;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.TextViewUtils;

/**
 * 排行商品 item
 *
 */
public class TopListRankItemView extends RelativeLayout {
    /**
     * Kept from the last non-null setData call. Nothing else in this view reads it afterwards.
     */
    private TopListSkuData skuData;
    private SimpleDraweeView productImageView;
    private TextView skuNameView;
    private TextView productNumView;
    private TextView commentRateView;
    private TextView promotionView;
    private TextView priceView;
    private TopListKouBeiView koubeiView;
    private ImageView rankTopIconView;
    private TextView rankTopNView;

    public TopListRankItemView(Context context) {
        this(context, null);
    }

    public TopListRankItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListRankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(getContext(), R.layout.toplist_rank_item_view, this);

        productImageView = (SimpleDraweeView) findViewById(R.id.productImg);
        skuNameView = (TextView) findViewById(R.id.skuName);
        productNumView = (TextView) findViewById(R.id.productNum);
        commentRateView = (TextView) findViewById(R.id.commentRate);
        promotionView = (TextView) findViewById(R.id.promotion);
        priceView = (TextView) findViewById(R.id.price);
        koubeiView = (TopListKouBeiView) findViewById(R.id.kouBeiView);

        rankTopIconView = (ImageView) findViewById(R.id.rankTop);
        rankTopNView = (TextView) findViewById(R.id.rankTopN);
    }

    public void setData(TopListSkuData skuData) {
        if (skuData == null) {
            // Null data leaves the row as it was.
            return;
        }
        this.skuData = skuData;

        // The image is requested at 300×300.
        ImageHelper.displayResized(this.skuData.sku_pic, productImageView, 300, 300);

        TextViewUtils.setTextOrFallback(skuNameView, this.skuData.sku_title, "");
        // Example: sale_num 120 gives "已购120件". A null value renders as "null".
        TextViewUtils.setTextOrFallback(productNumView, String.format("已购%s件", skuData.sale_num), "");
        TextViewUtils.setTextOrFallback(commentRateView, String.format("%s好评", skuData.comment_rate), "");

        // INVISIBLE rather than GONE, so the row layout keeps the promotion slot's space when
        // there is no promotion text.
        promotionView.setVisibility(TextUtils.isEmpty(skuData.promotion_range) ? View.INVISIBLE : View.VISIBLE);
        TextViewUtils.setTextOrFallback(promotionView, skuData.promotion_range, "");

        // The price is prefixed with the yuan sign after formatting by NumberFormatter.format2.
        TextViewUtils.setTextOrFallback(priceView, "¥" + NumberFormatter.format2(skuData.price), "");

        //排名
        if (skuData.rankPostion <= 3) {
            rankTopIconView.setVisibility(VISIBLE);
            rankTopNView.setVisibility(GONE);
            // Ranks 1–3 get a drawable. Values 0 or below also take this branch, but no case
            // matches, so the icon keeps whatever background it had before.
            switch (skuData.rankPostion) {
                case 1:
                    rankTopIconView.setBackgroundResource(R.drawable.toplist_rank_top1);
                    break;
                case 2:
                    rankTopIconView.setBackgroundResource(R.drawable.toplist_rank_top2);
                    break;
                case 3:
                    rankTopIconView.setBackgroundResource(R.drawable.toplist_rank_top3);
                    break;
            }
        } else {
            rankTopIconView.setVisibility(GONE);
            rankTopNView.setVisibility(VISIBLE);
            // Ranks above 3 show as plain text, so rank 7 shows "7".
            rankTopNView.setText(String.valueOf(skuData.rankPostion));
        }

        // Limits the review to three lines, prefix included, and passes 1 so the user name is
        // shown.
        koubeiView.setData(this.skuData.koubei_avaster, this.skuData.koubei_user_name, this.skuData.koubei_desc, 3, 1);
    }
}
