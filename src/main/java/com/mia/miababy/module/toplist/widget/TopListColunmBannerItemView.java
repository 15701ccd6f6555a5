/*
 * Builds one banner card in a column list. The constructor inflates the card and adds four fixed
 * 40dp thumbnail slots. It also attaches a global-layout listener to the card's observer, passing
 * this view and the observer. setData fills the label, title, sales line, background image and
 * thumbnails from TopListColumnAmpleData. A card click opens the detail page for the stored
 * rank_id, so setData with non-null data has to run before any click.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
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

/**
 * 栏目列表 banner item
 *
 */
public class TopListColunmBannerItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Package-private, so other classes in this package can reach the card and background
     * directly.
     */
    CardView contentCard;
    private TopListBannerLabelView serialNumberView;
    private TextView titleView;
    private TextView saleInfoView;
    private LinearLayout skuImageLayout;
    SimpleDraweeView bannerBackground;

    /**
     * Holds the last non-null data passed to setData. onClick reads rank_id from it.
     */
    private TopListColumnAmpleData data;

    public TopListColunmBannerItemView(Context context) {
        this(context, null);
    }

    public TopListColunmBannerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListColunmBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.toplist_column_banner_item, this);

        contentCard = (CardView) findViewById(R.id.contentCard);
        serialNumberView = (TopListBannerLabelView) findViewById(R.id.mSerialNumber);
        titleView = (TextView) findViewById(R.id.mTitle);
        saleInfoView = (TextView) findViewById(R.id.mSaleInfo);
        skuImageLayout = (LinearLayout) findViewById(R.id.productListLinear);
        bannerBackground = (SimpleDraweeView) findViewById(R.id.bannerBG);

        addSkuImageViews();

        final ViewTreeObserver observer = contentCard.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new BannerItemLayoutListener(this, observer));

        contentCard.setOnClickListener(this);
    }

    /**
     * Builds four slots, the first with no left margin and the rest 2dp apart. That is 4 × 40 + 3
     * × 2 = 166dp of row width.
     */
    private void addSkuImageViews() {
        int margin = UiUtils.dpToPx(2);
        for (int i = 0; i < 4; i++) {
            // Inflated without a parent, so the 40dp × 40dp params passed to addView are the ones
            // that apply.
            View skuImageView = View.inflate(getContext(), R.layout.toplist_column_banner_sku_img, null);
            LinearLayout.LayoutParams skuImageParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(40), UiUtils.dpToPx(40));
            skuImageParams.leftMargin = i == 0 ? 0 : margin;
            skuImageLayout.addView(skuImageView, skuImageParams);
        }
    }

    public void setData(TopListColumnAmpleData data) {
        // A null argument keeps whatever the card showed before.
        if (data == null) {
            return;
        }

        this.data = data;

        // The vol string resource is concatenated with data.index, and the index is appended as
        // text.
        serialNumberView.setText(getResources().getString(R.string.high_quality_banner_vol) + data.index);
        TextViewUtils.setTextOrFallback(titleView, data.title, "");
        // Example: total_sku 12 and buy_num 300 give "12商品 300已购". String.format renders null
        // fields as "null".
        TextViewUtils.setTextOrFallback(saleInfoView, String.format("%s商品 %s已购", data.total_sku, data.buy_num), "");

        ImageHelper.displayThumbnail(data.back_pic, bannerBackground);

        updateSkuImages(data.item_list);
    }

    /**
     * Fills slot i with list entry i, requested at 120×120, and makes the slot visible. Leftover
     * slots turn INVISIBLE, so they keep their space. A two-entry list shows slots 0–1 and hides
     * slots 2–3. The method relies on the list having at most the four entries built in
     * addSkuImageViews.
     */
    private void updateSkuImages(ArrayList<String> list) {
        // With a null list the slots keep the images and visibility from the previous setData.
        if (list == null) {
            return;
        }

        int dataSize = list == null ? 0 : list.size();
        int i = 0;
        for (; i < dataSize; i++) {
            View childTemp = skuImageLayout.getChildAt(i);
            childTemp.setVisibility(View.VISIBLE);
            // The cast requires the root of the slot layout to be a SimpleDraweeView.
            ImageHelper.displayResized(list.get(i), (SimpleDraweeView) childTemp, 120, 120);
        }
        for (; i < skuImageLayout.getChildCount(); i++) {
            skuImageLayout.getChildAt(i).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Opens the detail page for the stored rank_id.
        ActivityLauncher.openTopListDetail(getContext(), data.rank_id);
    }
}
