/*
 * Brand card that shows a product image, an optional brand logo and a colored entrance label; a
 * tap records a card click and opens the brand detail page. The label color is picked at random
 * once, when the view is built. Rebinding the view to another brand keeps the same color.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.Random;

public class NewRecommendBrandItemView extends NewRecommendBaseView implements View.OnClickListener {

    private SimpleDraweeView productImage;
    private SimpleDraweeView brandLogo;
    private MYProductDetailBrandExtendInfo brandInfo;
    private TextView titleView;
    private TextView entranceView;
    private View contentBg;

    public NewRecommendBrandItemView(Context context) {
        this(context, null);
    }

    public NewRecommendBrandItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRecommendBrandItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.TRANSPARENT);
        // These views come from home_new_recommend_brand_view, which the base constructor inflated
        // into the card through getContentViewResId.
        contentBg = (LinearLayout) findViewById(R.id.content_bg);
        entranceView = (TextView) findViewById(R.id.entrance_view);
        productImage = (SimpleDraweeView) findViewById(R.id.brand_product_image);
        brandLogo = (SimpleDraweeView) findViewById(R.id.brand_logo);
        titleView = (TextView) findViewById(R.id.title_view);
        this.setOnClickListener(this);

        Random random = new Random();
        // nextInt(4) returns 0 to 3, so the color comes from one of the branches for those
        // indexes.
        int index = random.nextInt(4);
        int colorRes;
        if (index == 0) {
            colorRes = 0xFFCFAB4D;
        } else if (index == 1) {
            colorRes = 0xFF348374;
        } else if (index == 2) {
            colorRes = 0xFF5482C3;
        } else if (index == 3) {
            colorRes = 0xFFE7874A;
        } else if (index == 4) {
            colorRes = 0xFF9966A7;
        } else {
            colorRes = 0xFFCE5858;
        }
        // The entrance label's background must be a GradientDrawable, or this cast throws. mutate
        // gives this view its own drawable state, so setColor does not recolor other views that
        // share the same background.
        GradientDrawable backgroundShape = (GradientDrawable) entranceView.getBackground();
        backgroundShape.mutate();
        backgroundShape.setColor(colorRes);
        entranceView.setBackgroundDrawable(backgroundShape);
    }

    @Override
    protected final void bindData() {
        super.bindData();
        if (cardInfo != null && cardInfo.brand_card != null) {
            brandInfo = cardInfo.brand_card;
            ImageHelper.display(brandInfo.item_pic, productImage);
            // The logo is hidden when the brand has no logo URL, but the display call below still
            // runs with that empty value.
            brandLogo.setVisibility(TextUtils.isEmpty(brandInfo.pic) ? GONE : VISIBLE);
            ImageHelper.display(brandInfo.pic, brandLogo);// 设置品牌logo
            titleView.setVisibility(GONE);
            titleView.setText(brandInfo.name);// 设置品牌名
        }
    }

    @Override
    public void onClick(View v) {
        if(brandInfo != null){
            // Tracking uses the id field while navigation uses getId(); cardInfo is the one bound
            // together with brandInfo.
            EventTracker.onEventHomeRecommendCardClick(clickEventId, brandInfo.id, cardInfo.rec_info,  null, cardInfo.type, cardInfo.model_id, cardInfo.category_id, cardInfo.from, cardInfo.position);
            ActivityLauncher.openBrandDetailById(getContext(), brandInfo.getId());
        }
    }

    @Override
    protected int getContentViewResId() {
        return  R.layout.home_new_recommend_brand_view;
    }
}
