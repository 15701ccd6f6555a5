/*
 * Shows up to two banner images and an optional title from a SuperFactorySurpriserInfo; tapping a
 * banner opens its own URL. setData stores the info that onClick later reads, so it has to run
 * before either banner can be tapped. It also sets each banner's visibility on every call, so a
 * reused view hides a banner the new data lacks.
 */
package com.mia.miababy.module.superfactory;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.SuperFactorySurpriserInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class SuperFactorySurpriseView extends LinearLayout implements View.OnClickListener{
    SimpleDraweeView mLeftBannerView;
    SimpleDraweeView mRightBannerView;
    TextView mTitleView;
    SuperFactorySurpriserInfo info;

    /**
     * Only a Context constructor exists, so the view is built in code; Android's XML inflation
     * needs a (Context, AttributeSet) constructor.
     */
    public SuperFactorySurpriseView(Context context) {
        super(context);
        inflate(getContext(), R.layout.super_factory_surprise_item, this);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(0XFFF4F4F4);
        ButterKnife.bind(this);

        // Listeners go on the two banners rather than the whole view, so taps elsewhere do
        // nothing.
        mLeftBannerView.setOnClickListener(this);
        mRightBannerView.setOnClickListener(this);
    }

    public void setData(SuperFactorySurpriserInfo surpriserInfo){
        this.info =  surpriserInfo;
        // A banner shows only when both it and its pic are present. The aspect ratio is set before
        // the load so the view is sized to the picture.
        if (surpriserInfo.leftBanner != null && surpriserInfo.leftBanner.pic != null) {
            mLeftBannerView.setVisibility(View.VISIBLE);
            mLeftBannerView.setAspectRatio(surpriserInfo.leftBanner.pic.getAspectRatio());
            ImageHelper.display(surpriserInfo.leftBanner.pic.url, mLeftBannerView);
        } else {
            mLeftBannerView.setVisibility(View.GONE);
        }

        if (surpriserInfo.rightBanner != null && surpriserInfo.rightBanner.pic != null) {
            mRightBannerView.setVisibility(View.VISIBLE);
            mRightBannerView.setAspectRatio(surpriserInfo.rightBanner.pic.getAspectRatio());
            ImageHelper.display(surpriserInfo.rightBanner.pic.url, mRightBannerView);
        } else {
            mRightBannerView.setVisibility(View.GONE);
        }

        mTitleView.setVisibility(surpriserInfo.isShowTitle ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // These IDs match the ones the binding looks up, so each case maps to exactly one banner
        // view.
        switch (v.getId()) {
            case R.id.surprise_left:
                if (info.leftBanner != null) ActivityLauncher.openUrl(getContext(), info.leftBanner.url);
                break;
            case R.id.surprise_right:
                if (info.rightBanner != null) ActivityLauncher.openUrl(getContext(), info.rightBanner.url);
                break;
        }
    }
}
