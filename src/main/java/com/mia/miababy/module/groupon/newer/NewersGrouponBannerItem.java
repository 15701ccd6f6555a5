/*
 * Builds the banner row of the invite list from a layout with an image, a subtitle and a rule
 * text, and bind fills them from one banner info. The image is sized to the screen width, and
 * tapping the rule text opens the banner's URL.
 */
package com.mia.miababy.module.groupon.newer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class NewersGrouponBannerItem extends LinearLayout implements View.OnClickListener {
    SimpleDraweeView bannerView;
    private TextView subtitleView;
    private TextView ruleView;

    private String url;

    public NewersGrouponBannerItem(Context context) {
        super(context);
        inflate(getContext(), R.layout.newers_groupon_banner_item_view, this);
        this.bannerView = (SimpleDraweeView) findViewById(R.id.banner_view);
        this.subtitleView = (TextView) findViewById(R.id.subtitle);
        this.ruleView = (TextView) findViewById(R.id.rule_text);
        this.ruleView.setOnClickListener(this);
    }

    public final void bind(MYBannerInfo info){
        this.url = info.url;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.bannerView.getLayoutParams();
        layoutParams.width = UiUtils.getScreenWidth();
        // Keeps the picture's aspect ratio by multiplying before the integer division; for
        // example, width 1080 with a 750x400 picture gives 1080*400/750 = 576. pic.width must be
        // non-zero.
        layoutParams.height = UiUtils.getScreenWidth() * info.pic.height / info.pic.width;
        ImageHelper.displayWithListener(info.pic.url, this.bannerView, new BannerImageLoadCallback(this, info));
        this.subtitleView.setText(info.title);
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing until bind has stored a non-empty URL.
        if (!TextUtils.isEmpty(this.url)){
            ActivityLauncher.openUrl(this.getContext(),this.url);
        }
    }
}
