/*
 * Shows one banner image that opens its redirect URL when the frame is tapped anywhere. setData
 * stores the URL and loads the picture, and the click listener set in the constructor reads the
 * stored URL at tap time.
 */
package com.mia.miababy.welfare;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityLauncher;

public class WelfareBrandImageView extends FrameLayout{
    SimpleDraweeView mBannerImageView;

    String mRedirectUrl;

    public WelfareBrandImageView(Context context) {
        this(context, null);
    }

    public WelfareBrandImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelfareBrandImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.welfare_friday_brand_image_view, this);
        ButterKnife.bind(this);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing while the stored URL is null or empty.
                if(!TextUtils.isEmpty(mRedirectUrl)){
                    ActivityLauncher.openUrl(getContext(), mRedirectUrl);
                }
            }
        });
    }

    /**
     * A null image hides the banner. Otherwise the banner is shown, loaded, and given the image's
     * aspect ratio so that its shape follows the picture.
     */
    public void setData(MYImage info) {
        if(info != null){
            this.mRedirectUrl = info.redirect_url;
            mBannerImageView.setVisibility(VISIBLE);
            ImageHelper.display(info.getUrl(), mBannerImageView);
            mBannerImageView.setAspectRatio(info.getAspectRatio());
        }
        else{
            mBannerImageView.setVisibility(GONE);
        }
    }
}
