/*
 * Shows one advertisement image with a close button in a centered dialog on a transparent
 * background, as wide as the screen. The constructor inflates and binds the views before wiring
 * clicks; showAd must then be called to store the link and to size and load the image. Tapping the
 * image opens the stored URL and dismisses only when a URL is present. The close button always
 * dismisses, and touches outside do not.
 */
package com.mia.miababy.module.plus.user;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityLauncher;

public class MyPlusADDialog extends Dialog implements View.OnClickListener {

    ImageView ivClose;
    SimpleDraweeView adImage;
    private String actionUrl;
    private MYImage adData;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ad_image:
                // With no link, tapping the image does nothing and the dialog stays open.
                if (!TextUtils.isEmpty(actionUrl)) {
                    ActivityLauncher.openUrl(getContext(), actionUrl);
                    dismiss();
                }
                break;
        }
    }

    public MyPlusADDialog(Context context) {
        super(context);
        setContentView(R.layout.plus_ad_dialog);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().getAttributes().width = UiUtils.getScreenWidth();
        ivClose.setOnClickListener(this);
        adImage.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    public final Dialog showAd(MYImage data, String actionUrl){
        this.adData = data;
        this.actionUrl = actionUrl;

        // Half of the image's stated size is taken as dp; for example, a 750 by 400 image becomes
        // 375dp by 200dp before conversion to pixels.
        int width = UiUtils.dpToPx((float)(data.getWidth()/2));
        int height = UiUtils.dpToPx((float)(data.getHeight()/2));
        // When that is wider than the screen, the width becomes the screen width, the height is
        // passed as -2, and the image's aspect ratio sets the drawn height.
        if(width > UiUtils.getScreenWidth()){
            UiUtils.setLayoutSize(this.adImage, UiUtils.getScreenWidth(), -2);
            this.adImage.setAspectRatio(data.getAspectRatio());
        }else{
            UiUtils.setLayoutSize(this.adImage, width, height);
        }
        ImageHelper.display(data.url, this.adImage);
        // Returns the dialog so the caller can chain show().
        return this;
    }
}
