/*
 * Shows one tappable navigation cell with a title over a subtitle, built from the
 * home_navigation_double_text_same_size_item layout. The code otherwise matches
 * NavigationDoubleTextDiffSizeItemView. bind copies title, subtitle, one parsed text color and a
 * 3dp-rounded bg_color background onto the views, and it keeps link_url as the view's tag. A tap
 * hands that tag to ActivityLauncher.openUrl and then calls the optional listener, so bind must
 * precede the first tap for a link to be opened.
 */
package com.mia.miababy.module.homepage.view.navigation;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeNavigationSaleAd;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

public class NavigationDoubleTextSameSizeItemView extends LinearLayout implements android.view.View.OnClickListener {

    private TextView titleView, subTitleView;
    private NavigationImageTextItemView.OnNavigationItemClickListener listener;

    public NavigationDoubleTextSameSizeItemView(Context context) {
        this(context, null);
    }

    public NavigationDoubleTextSameSizeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationDoubleTextSameSizeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflate(this.getContext(), R.layout.home_navigation_double_text_same_size_item, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        // Full width, 43dp high, weight 1; NavigationTopItemView overrides these params with its
        // own equal set when it adds the cell.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(43));
        params.weight = 1;
        this.setLayoutParams(params);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.subTitleView = (TextView) this.findViewById(R.id.subTitle);
        this.setOnClickListener(this);
    }

    public final void bind(HomeNavigationSaleAd ad) {
        this.titleView.setText(ad.title);
        this.subTitleView.setText(ad.subtitle);
        // One parsed color, with 0 passed as the second argument, serves both text views.
        int wordColor = AppUtils.parseColor(ad.word_color, 0);
        this.titleView.setTextColor(wordColor);
        this.subTitleView.setTextColor(wordColor);
        this.setTag(ad.link_url);
        // A fresh drawable per bind keeps this cell's fill and corners independent of other cells.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(AppUtils.parseColor(ad.bg_color, 0));
        gradientDrawable.setCornerRadius(UiUtils.dpToPx(3));
        this.setBackgroundDrawable(gradientDrawable);

    }

    @Override
    public void onClick(View v) {
        // The tag is null until bind runs; the listener fires after openUrl, even if no link was
        // set.
        ActivityLauncher.openUrl(this.getContext(), (String)this.getTag());
        if (listener != null) {
            listener.onItemClick();
        }
    }

    public void setOnNavigationItemClickListener(NavigationImageTextItemView.OnNavigationItemClickListener listener) {
        this.listener = listener;
    }
}
