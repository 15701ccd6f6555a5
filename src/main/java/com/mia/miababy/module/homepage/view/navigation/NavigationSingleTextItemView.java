/*
 * Shows one tappable navigation cell with a single title, filled from a HomeNavigationSaleAd. The
 * constructor inflates the layout and finds the title. bind sets the text and its parsed color,
 * adds a 3dp-rounded bg_color background and stores link_url as the tag. onClick passes that tag
 * to ActivityLauncher.openUrl and then notifies the optional listener.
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

public class NavigationSingleTextItemView extends LinearLayout implements android.view.View.OnClickListener {

    private TextView titleView;
    private NavigationImageTextItemView.OnNavigationItemClickListener listener;

    public NavigationSingleTextItemView(Context context) {
        this(context, null);
    }

    public NavigationSingleTextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationSingleTextItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflate(this.getContext(), R.layout.home_navigation_single_text_item, this);
        // Unlike the two double-text cells, no orientation is set, so LinearLayout's default
        // horizontal orientation applies.
        this.setGravity(Gravity.CENTER);
        // Full width, 43dp high, weight 1; NavigationTopItemView swaps in its own equal params
        // when it adds the cell.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(43));
        params.weight = 1;
        this.setLayoutParams(params);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.setOnClickListener(this);
    }

    public final void bind(HomeNavigationSaleAd ad) {
        this.titleView.setText(ad.title);
        // Text and background colors both come from AppUtils.parseColor with 0 as its second
        // argument.
        int wordColor = AppUtils.parseColor(ad.word_color, 0);
        this.titleView.setTextColor(wordColor);
        this.setTag(ad.link_url);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(AppUtils.parseColor(ad.bg_color, 0));
        gradientDrawable.setCornerRadius(UiUtils.dpToPx(3));
        this.setBackgroundDrawable(gradientDrawable);

    }

    @Override
    public void onClick(View v) {
        // Before bind runs the tag is null, and that null is what reaches openUrl; the listener is
        // called afterwards either way.
        ActivityLauncher.openUrl(this.getContext(), (String) this.getTag());
        if (listener != null) {
            listener.onItemClick();
        }
    }

    public void setOnNavigationItemClickListener(NavigationImageTextItemView.OnNavigationItemClickListener listener) {
        this.listener = listener;
    }
}
