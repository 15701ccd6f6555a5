/*
 * A card in a list that leads to another ranking. bindRecommend shows the ranking's title, a
 * summary built from its product and comment counts, and up to three product images. The card
 * keeps the recommend info so that a tap opens that ranking's detail page by its rank_id.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListRecommendInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class TopListTopEnterItemView extends FrameLayout implements View.OnClickListener {
    private TextView titleText;
    private TextView summaryText;
    private SimpleDraweeView firstImage;
    private SimpleDraweeView secondImage;
    private SimpleDraweeView thirdImage;
    private TopListRecommendInfo recommendInfo;
    private LinearLayout imageRow;

    public TopListTopEnterItemView(Context context) {
        this(context, null);
    }

    public TopListTopEnterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
        // 10dp padding on the left, right and bottom, with none on top.
        int paddingSize =  UiUtils.dpToPx(10.0F);
        LayoutInflater.from(getContext()).inflate(2130969730, this);
        this.setPadding(paddingSize,0,paddingSize,paddingSize);
        // Match-parent width and wrap-content height as RecyclerView item params, so the card
        // fills the list's width.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        titleText = (TextView) findViewById(R.id.title);
        summaryText = (TextView) findViewById(R.id.summary);
        firstImage = (SimpleDraweeView) findViewById(R.id.first_image);
        secondImage = (SimpleDraweeView) findViewById(R.id.second_image);
        thirdImage = (SimpleDraweeView) findViewById(R.id.third_image);
        imageRow = (LinearLayout) findViewById(R.id.image_row);
    }

    public final void bindRecommend(TopListRecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
        titleText.setText(recommendInfo.recommend_title);
        // Each count that is null or empty is blanked before formatting rather than passed to the
        // format as null; the result is shown bold and colored.
        SpannableBuilder builder = new SpannableBuilder(ResourceStrings.getString(2131232480, TextUtils.isEmpty(recommendInfo.recommend_sku_total) ? "" : recommendInfo.recommend_sku_total, TextUtils.isEmpty(recommendInfo.recommend_comment_num) ? "" : recommendInfo.recommend_comment_num), "", (byte) 0)
                .setColor(-58818).setStyle(Typeface.BOLD);
        summaryText.setText(builder.build());
        // Images are filled in order. With two products, get(2) throws and the catch leaves
        // thirdImage untouched, while a null product list skips all three images.
        try {
            ImageHelper.display(recommendInfo.recommend_product.get(0).sku_pic, firstImage);
            ImageHelper.display(recommendInfo.recommend_product.get(1).sku_pic, secondImage);
            ImageHelper.display(recommendInfo.recommend_product.get(2).sku_pic, thirdImage);
        } catch (Exception e) {
            // 推荐商品不足三个时忽略
        }
    }

    @Override
    public void onClick(View v) {
        // Uses the rank_id from the most recent bind to open that ranking's detail page.
        ActivityLauncher.openTopListDetail(getContext(), recommendInfo.rank_id);
    }
}
