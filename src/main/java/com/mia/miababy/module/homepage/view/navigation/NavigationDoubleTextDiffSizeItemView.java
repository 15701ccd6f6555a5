/*
 * Shows one tappable navigation cell with a title over a subtitle, filled from a
 * HomeNavigationSaleAd. The constructors inflate the layout into this vertical, centered
 * LinearLayout and look up both text views. bind sets the texts, one shared text color and a
 * rounded background, and stores link_url as this view's tag. onClick reads that tag, passes it to
 * ActivityLauncher.openUrl and then notifies the optional listener, so a link exists only after
 * bind has run.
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

public class NavigationDoubleTextDiffSizeItemView extends LinearLayout implements View.OnClickListener {

    private TextView titleView, subTitleView;
    private NavigationImageTextItemView.OnNavigationItemClickListener listener;

    public NavigationDoubleTextDiffSizeItemView(Context context) {
        this(context, null);
    }

    public NavigationDoubleTextDiffSizeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationDoubleTextDiffSizeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflate(this.getContext(), R.layout.home_navigation_double_text_diff_size_item, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        // Full width, 43dp high, weight 1; NavigationTopItemView replaces these params with equal
        // ones when it adds the cell to its row.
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
        // word_color is parsed once, with 0 as the second argument of parseColor, and both title
        // and subtitle get the same color.
        int wordColor = AppUtils.parseColor(ad.word_color, 0);
        this.titleView.setTextColor(wordColor);
        this.subTitleView.setTextColor(wordColor);
        this.setTag(ad.link_url);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(AppUtils.parseColor(ad.bg_color, 0));
        // A new GradientDrawable is built on every bind, so each cell has its own fill color and
        // 3dp corners.
        gradientDrawable.setCornerRadius(UiUtils.dpToPx(3));
        this.setBackgroundDrawable(gradientDrawable);

    }

    @Override
    public void onClick(View v) {
        // Before bind the tag is still null, and that null is what reaches openUrl; the listener
        // is told only after openUrl returns.
        ActivityLauncher.openUrl(this.getContext(), (String) this.getTag());
        if (listener != null) {
            listener.onItemClick();
        }
    }

    public void setOnNavigationItemClickListener(NavigationImageTextItemView.OnNavigationItemClickListener listener) {
        this.listener = listener;
    }
}
