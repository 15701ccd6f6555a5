/*
 * Shows a collapsible info block with an optional picture. setData hides the view for null or
 * empty data, loads the picture only when its URL is set, and resets the text to three lines.
 * Tapping anywhere on the view toggles the text between three lines and no limit.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYPointView;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.utils.image.ImageLoader;

public class ProductDetailPointView extends LinearLayout implements View.OnClickListener{

    RatioImageView pointImage;
    private View picContainer;
    private TextView pointInfo;

    public ProductDetailPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(android.R.color.white));
        View.inflate(getContext(), R.layout.product_detail_point_layout, this);
        picContainer = findViewById(R.id.product_detail_point_pic_container);
        pointImage = (RatioImageView) findViewById(R.id.product_detail_point_image);
        pointInfo = (TextView) findViewById(R.id.product_detail_point_info);
        this.setOnClickListener(this);
    }



    /**
     * Whether the text is currently shown without a line limit; setData resets it to false.
     */
    private boolean expanded;
    @Override
    public void onClick(View view) {
        // An expanded text goes back to three lines and a collapsed one opens fully, then the flag
        // flips to match.
        pointInfo.setMaxLines(expanded ? 3 : Integer.MAX_VALUE);
        this.expanded = !this.expanded;
    }

    public void setData(MYPointView point) {
        this.setVisibility(point == null || point.isEmpty() ? GONE : VISIBLE);
        if(point != null && !point.isEmpty()) {


            final String url = point.pic;
            // The picture container is hidden when there is no URL, so no image load starts.
            picContainer.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
            if(!TextUtils.isEmpty(url)) {
                pointImage.setRatio(113.0, 130.0);
                ImageLoader.loadImage(url, pointImage, new PointImageLoadListener(this));
            }

            pointInfo.setText(TextUtils.isEmpty(point.info) ? "" : point.info);
            this.expanded = false;
            pointInfo.setMaxLines(3);

        }

    }

}
