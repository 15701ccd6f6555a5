/*
 * Shows a titled recommendation slider with looping rows of three products. The slider's height is
 * scaled from a 750 by 414 design to the screen width. setData hides the whole view when there is
 * no content or no products.
 */
package com.mia.miababy.module.product.detail.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.uiwidget.MYSlideImageView;

public class RecommendProductSlideImage extends LinearLayout {

    RecommendProductContent content;
    private MYSlideImageView slideView;
    private Context context;
    private TextView titleView;

    /**
     * The one- and two-argument constructors both delegate here with a zero style.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RecommendProductSlideImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(UiUtils.getColor(R.color.global_bg_color));

        inflate(context, R.layout.recommand_product_slide_image, this);

        this.titleView = (TextView)this.findViewById(R.id.recommend_title);

        this.slideView = (MYSlideImageView) this.findViewById(R.id.my_slide_image_view);
        this.slideView.setLoopSlide(true);
        this.slideView.setRowCount(3);
        this.slideView.setStrategy(new RecommendSlideStrategy(this));
        //按设计稿比例设置高度
        int height = (int) (UiUtils.getScreenWidth() * (double) designHeight / designWidth);
        this.slideView.getLayoutParams().height = height;
        this.slideView.requestLayout();
    }

    private final int designWidth = 750;
    private final int designHeight = 414;

    public RecommendProductSlideImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendProductSlideImage(Context context) {
        this(context, null);
    }

    int clickEventId = 2034;
    public void setClickEventId(int eventId){
        this.clickEventId = eventId;
    }

    public void setData(RecommendProductContent data){
        this.content = data;

        if(this.content != null) {
            // A missing title is shown as empty text rather than left at its old value.
            this.titleView.setText(TextUtils.isEmpty(this.content.title) ? "" : this.content.title);

            // The slider is only given data when products exist. Otherwise it keeps any earlier
            // slides inside the now hidden view.
            boolean success = this.content.productInfos != null && !this.content.productInfos.isEmpty();
            this.setVisibility(success ? View.VISIBLE : View.GONE);

            if(success) {
                this.slideView.setData(this.content.productInfos);
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }
}
