/*
 * Shows one brand story entry: the text is set directly, and the content image is loaded
 * asynchronously into mStoryImage through StoryImageCallback.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.BrandShopIntroductionInfo;

public class BrandShopStoryView extends BrandShopSwitcherItemView {

    ImageView mStoryImage;
    TextView mStoryText;

    public BrandShopStoryView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.brand_shop_story_item, this);
        ButterKnife.bind(this);

        // The height is (screen width − 48 dp) / 2.92. For example, a 1080 px screen at 3× density
        // gives (1080 − 144) / 2.92 ≈ 320 px.
        this.mStoryImage.getLayoutParams().height = (int) ((UiUtils.getScreenWidth() - UiUtils.dpToPx(48)) / 2.92f);
    }

    @Override
    public final void bind(BrandShopIntroductionInfo data) {
        // With no contentImg, no load starts and the image from an earlier bind stays.
        if (data.contentImg != null) {
            ImageHelper.loadBitmapWithCallback(data.contentImg.getUrl(), new StoryImageCallback(this));
        }
        mStoryText.setText(data.content);
    }

}
