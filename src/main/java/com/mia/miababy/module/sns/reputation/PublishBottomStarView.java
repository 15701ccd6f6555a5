/*
 * Shows two rating bars, one for service and one for logistics, inflated from a layout in every
 * constructor, and keeps their values as whole numbers for the publish screen. Each bar has its
 * own change listener that holds a reference to this view.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.mia.miababy.R;

public class PublishBottomStarView extends LinearLayout {

    private RatingBar serviceRatingBar;
    private RatingBar logisticsRatingBar;

    /**
     * Both values start at 0, which the publish screen treats as not yet rated and refuses to
     * submit.
     */
    int serviceStarValue = 0;
    int logisticsStarValue = 0;

    public PublishBottomStarView(Context context) {
        super(context);
        initViews();
    }

    public PublishBottomStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PublishBottomStarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // The layout is inflated into this view itself, so the bars are found as its children.
        View.inflate(this.getContext(), R.layout.publish_reputation_bottom_star_view, this);

        serviceRatingBar = (RatingBar) this.findViewById(R.id.ratingbar_service);
        serviceRatingBar.setOnRatingBarChangeListener(new OverallRatingListener(this));
        logisticsRatingBar = (RatingBar) this.findViewById(R.id.ratingbar_logistics);
        logisticsRatingBar.setOnRatingBarChangeListener(new ServiceRatingListener(this));
    }

    public int getLogisticsStarValue() {
        return logisticsStarValue;
    }

    public int getServiceStarValue() {
        return serviceStarValue;
    }

}
