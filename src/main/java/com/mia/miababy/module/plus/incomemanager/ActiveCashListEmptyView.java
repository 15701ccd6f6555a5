package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Empty page of an active-cash (reward) list: the server's prompt text and, when given, a banner that
 * opens its link. Same layout as the plus coupon empty view.
 */
public class ActiveCashListEmptyView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView bannerView;
    private TextView textView;
    private MYBannerInfo bannerInfo;

    public ActiveCashListEmptyView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_coupon_empty_view, this);
        bannerView = (SimpleDraweeView) findViewById(R.id.bannerView);
        bannerView.setOnClickListener(this);
        textView = (TextView) findViewById(R.id.text);
    }

    public final void setEmptyInfo(String note, MYBannerInfo banner) {
        this.bannerInfo = banner;
        if (banner != null && banner.pic != null) {
            bannerView.setVisibility(VISIBLE);
            bannerView.setAspectRatio(banner.pic.getAspectRatio());
            ImageHelper.display(banner.pic.getUrl(), bannerView);
        } else {
            bannerView.setVisibility(GONE);
        }
        textView.setText(TextUtils.isEmpty(note) ? "" : note.replace("\\n", "\n"));
    }

    @Override
    public void onClick(View v) {
        if (bannerInfo != null && bannerInfo.pic != null) {
            ActivityLauncher.openUrl(getContext(), bannerInfo.pic.redirect_url);
        }
    }
}
