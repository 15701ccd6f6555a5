/*
 * Full-width dialog that shows one home ad image, sized from the ad's image dimensions, with an
 * optional close button. setData must be called before the first show, because onCreate reads
 * mAd.image and mAd.showClose without null checks. Tapping the image logs the click, opens the ad
 * url and then dismisses; every dismissal marks the ad as closed.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYHomeAd;
import com.mia.miababy.statistics.AdStatistics;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;

public class HomeCenteredAdDialog extends Dialog implements View.OnClickListener {

    MYHomeAd mAd;

    private SimpleDraweeView mAdImageView;
    private View mAdCloseView;

    public HomeCenteredAdDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_centered_ad_dialog);

        // Setting the attribute width to the screen width stretches the window across the screen.
        getWindow().getAttributes().width = UiUtils.getScreenWidth();

        mAdImageView = (SimpleDraweeView) findViewById(R.id.home_navigation_dialog_image);
        mAdCloseView = findViewById(R.id.home_navigation_dialog_close);

        mAdImageView.setOnClickListener(this);
        mAdCloseView.setOnClickListener(this);

        // Half of each image dimension is treated as dp and converted to px; integer division
        // drops the remainder, so 751 wide becomes 375dp.
        int width = UiUtils.dpToPx((float) (mAd.image.getWidth() / 2));
        int height = UiUtils.dpToPx((float) (mAd.image.getHeight() / 2));
        UiUtils.setLayoutSize(mAdImageView, width, height);

        ImageLoader.display(mAd.image.getUrl(), mAdImageView);
        mAdCloseView.setVisibility(mAd.showClose() ? View.VISIBLE : View.GONE);

        // The back key can cancel only when the close button is shown; taps outside never close
        // it.
        setCancelable(mAd.showClose());
        setCanceledOnTouchOutside(false);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mAd != null) {
                    AdStatistics.markAdClosed(mAd.getAdId());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No break: after opening the url, execution falls into the close case, so the dialog
            // is dismissed too.
            case R.id.home_navigation_dialog_image:
                if (mAd != null) {
                    AnalyticsUtil.onEventHomeCenteredAdClick(mAd.url);
                    ActivityNavigator.openUrl(getContext(), mAd.url);
                }
            case R.id.home_navigation_dialog_close:
                dismiss();
                break;
        }
    }

    /**
     * Returns this so setData can be chained before show.
     */
    public Dialog setData(MYHomeAd ad) {
        mAd = ad;
        return this;
    }
}
