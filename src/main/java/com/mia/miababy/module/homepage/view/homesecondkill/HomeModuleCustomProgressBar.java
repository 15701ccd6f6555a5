/*
 * Shows a sale-progress bar built from an inflated layout. setData turns a sale fraction into a
 * whole percent, then runs a one-second animation from 0 up to it, passing each animated value to
 * a ProgressUpdateListener bound to this view.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.miababy.R;
import com.mia.miababy.model.SecondKillSalePercentInfo;
import com.mia.miababy.module.secondkill.customview.TextProgressBar;

public class HomeModuleCustomProgressBar extends FrameLayout {

    TextProgressBar progressBar;
    private ImageView iconView;
    private ImageView badgeView;

    /**
     * Target percent from the last non-null setData call; null data leaves it unchanged.
     */
    private int percent;

    public HomeModuleCustomProgressBar(Context context) {
        super(context);
        initViews();
    }

    public HomeModuleCustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors call this, so the child views exist before setData runs.
     */
    private void initViews() {
        inflate(getContext(), R.layout.home_second_kill_flash_sale_custom_progress_bar, this);
        progressBar = (TextProgressBar) findViewById(R.id.progressbar);
        iconView = (ImageView) findViewById(R.id.women_icon);
        badgeView = (ImageView) findViewById(R.id.badge_view);
    }

    public void setData(SecondKillSalePercentInfo data) {
        if(data != null) {
            // The cast truncates: a salePercent of 0.376 becomes 37.6, stored as 37.
            percent = (int) (data.salePercent*100);
            ValueAnimator va = ValueAnimator.ofInt(0, percent);
            va.setDuration(1000);
            // The listener is given this whole view rather than the bar itself.
            va.addUpdateListener(new ProgressUpdateListener(this));
            va.start();
        }
    }
}
