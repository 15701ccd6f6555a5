/*
 * Banner card for one column entry: a background image, a label with a volume prefix and the entry
 * index, a title, a sale line and a row of four small product thumbnails. The constructor inflates
 * the layout and builds the thumbnail row. setData stores the entry and fills every part.
 * applyAspectRatio sizes the background to the card and installs the click that opens the entry's
 * rank detail page from the stored data.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListColumnAmpleData;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TextViewUtils;

import java.util.ArrayList;

public class TopListCenterBannerItemView extends FrameLayout {
    private SimpleDraweeView backgroundImage;
    private CardView contentCard;
    private TextView titleView;
    private TextView saleInfoView;
    private LinearLayout productListView;
    private TopListBannerLabelView serialNumberView;
    private TopListColumnAmpleData data;


    public TopListCenterBannerItemView(Context context) {
        this(context, null);
    }

    public TopListCenterBannerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListCenterBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.toplist_column_banner_item, this);
        this.contentCard = (CardView)this.findViewById(R.id.contentCard);
        this.serialNumberView = (TopListBannerLabelView)this.findViewById(R.id.mSerialNumber);
        this.titleView = (TextView)this.findViewById(R.id.mTitle);
        this.saleInfoView = (TextView)this.findViewById(R.id.mSaleInfo);
        this.productListView = (LinearLayout)this.findViewById(R.id.productListLinear);
        this.backgroundImage = (SimpleDraweeView)this.findViewById(R.id.bannerBG);

        this.addSkuImages();
    }

    public final void applyAspectRatio(int expectWidth, int expectHeight) {
        // Subtracts the card's inset on both sides (padding minus content padding) before taking
        // the ratio; e.g. width 1000 with padding 20 and content padding 8 gives 1000 - 24 = 976.
        int width = expectWidth - (this.contentCard.getPaddingLeft() - this.contentCard.getContentPaddingLeft()) * 2;
        int height = expectHeight - (this.contentCard.getPaddingTop() - this.contentCard.getContentPaddingTop()) * 2;
        this.backgroundImage.setAspectRatio((float)width / (float)height);

        // The click listener is attached only here, so the card does not respond to clicks until
        // this method has run.
        this.contentCard.setOnClickListener(v -> openRankPage(v));
    }

    private void openRankPage(View v) {
        // Reads data.rank_id, so setData must have received a non-null entry before the card is
        // clicked.
        ActivityLauncher.openTopListDetail(this.getContext(), this.data.rank_id);
    }

    private void addSkuImages() {
        int count = 4;
        int marginLeft = UiUtils.dpToPx(2);
        for(int i = 0; i < count; i++) {
            // Inflated without a parent, so the layout's root is returned and added with explicit
            // 40dp by 40dp params; every thumbnail after the first gets a 2dp left gap.
            // setSkuImages casts these roots to SimpleDraweeView.
            View item = inflate(getContext(), R.layout.toplist_column_banner_sku_img, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtils.dpToPx(40), UiUtils.dpToPx(40));
            params.leftMargin = (i == 0? 0:marginLeft);
            this.productListView.addView(item, params);
        }
    }

    public void setData(TopListColumnAmpleData data) {
        // A null entry is ignored, and the previous content stays.
        if(data != null) {
            this.data = data;
            // The label text is the resource string followed directly by the index.
            this.serialNumberView.setText(this.getResources().getString(R.string.high_quality_banner_vol) + data.index);

            TextViewUtils.setTextOrFallback(this.titleView, data.title, "");
            // The sale line is built by formatting total_sku and buy_num into a fixed pattern.
            TextViewUtils.setTextOrFallback(this.saleInfoView, String.format("%s商品 %s已购", data.total_sku, data.buy_num), "");

            ImageHelper.displayThumbnail(data.back_pic, this.backgroundImage);

            this.setSkuImages(data.item_list);
        }
    }

    /**
     * Only as many URLs as there are fixed children are shown; any beyond that are ignored.
     */
    private void setSkuImages(ArrayList<String> images) {
        // A null list leaves all thumbnail slots as they were.
        if (images == null) {
            return;
        }
        int size = Math.min(images.size(), this.productListView.getChildCount());

        for(int i = 0; i < size; i++) {
            View child = this.productListView.getChildAt(i);
            child.setVisibility(View.VISIBLE);
            ImageHelper.displayResized(images.get(i), (SimpleDraweeView)child, 120, 120);
        }

        // Unused slots become INVISIBLE, keeping the row's width; e.g. two URLs fill slots 0 and 1
        // and hide slots 2 and 3.
        for(int i = size; i < this.productListView.getChildCount(); i++) {
            this.productListView.getChildAt(i).setVisibility(View.INVISIBLE);
        }
    }



}
