/*
 * Shows a full-width, center-cropped background image for a brand shop switcher page and opens the
 * page's target URL on click. bind stores target_url as the view tag, which onClick later reads.
 * It then starts an image load whose result goes to BgBitmapCallback, skipped when bgImg is null.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.BrandShopIntroductionInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class BrandShopBgView extends BrandShopSwitcherItemView implements View.OnClickListener {

    ImageView bgImage;

    public BrandShopBgView(Context context) {
        super(context);
        setOnClickListener(this);
        bgImage = new ImageView(getContext());
        // Height is screen width divided by 0.66, so a 1080px-wide screen gives (int) 1636.36 =
        // 1636px, taller than it is wide.
        int height = (int) (UiUtils.getScreenWidth() / 0.66f);
        bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(bgImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public final void bind(BrandShopIntroductionInfo info) {
        setTag(info.target_url);
        if (info.bgImg != null)
            ImageHelper.loadBitmapWithCallback(info.bgImg.getUrl(), new BgBitmapCallback(this));
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openUrl(getContext(), (String) getTag());
    }

}
