/*
 * Wraps an auto-playing, looping BannerView whose slides are PlusShopBannerItemView rows built on
 * demand. setBanners copies the list into this view, tells the BannerView how many slides there
 * are, and sets its content ratio from the first banner's picture. The item adapter then builds
 * each slide by position from that copied list.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusShopBannerInfo;

import java.util.ArrayList;

public class PlusShopBannerView extends FrameLayout {
    /**
     * This view's own copy of the banners, so changes to the caller's list later do not affect the
     * indexes createItemView uses.
     */
    ArrayList<PlusShopBannerInfo> banners = new ArrayList<PlusShopBannerInfo>();
    private BannerView bannerView ;
    public PlusShopBannerView(Context context) {
        super(context);
        View.inflate(getContext(), R.layout.plus_shop_banner_header_item, this);
        bannerView = (BannerView) findViewById(R.id.bannerview);
        bannerView.setLoopSlide(true);
        bannerView.setAutoPlay(true);
        bannerView.setIndicatorDrawable(getResources().getDrawable(R.drawable.plus_shop_banner_indicator_icon));
        bannerView.setIndicatorMargin(0, 0, UiUtils.dpToPx(15.0F), UiUtils.dpToPx(5.0F));
        bannerView.setIndicatorGravity(Gravity.RIGHT | Gravity.BOTTOM);
        // The listener is given this view, which holds the banner list.
        bannerView.setOnItemClickListener(new BannerItemClickListener(this));
        // The lambda forwards to createItemView, which uses only the position.
        bannerView.setItemAdapter((context1, data, position)-> this.createItemView(context1,  data, position));
    }

    private View createItemView(final Context context, final String data, final int position) {
        PlusShopBannerItemView view = new PlusShopBannerItemView(getContext());
        // position indexes the copied list, so it must be below the count set through
        // setDataCountOnly.
        view.setData(banners.get(position));
        return view;
    }

    public final void setBanners(ArrayList<PlusShopBannerInfo> banners) {
        // A null or empty list leaves the previous banners and the size untouched.
        if (banners != null && !banners.isEmpty()) {
            this.banners.clear();
            this.banners.addAll(banners);
            bannerView.setDataCountOnly(this.banners.size());
            float radio = banners.get(0).pic.getAspectRatio();
            FrameLayout.LayoutParams lp = (LayoutParams) bannerView.getLayoutParams();
            int maxWidth = UiUtils.getScreenWidth() - lp.leftMargin - lp.rightMargin;
            // With a 1080px screen, no margins and a ratio of 2.0, width is 1080/2.0 = 540, and
            // the content ratio below is 1080/540 = 2.0; the int cast can shift the result
            // slightly for uneven ratios.
            int width = (int) ((double) maxWidth / (double) radio);
            bannerView.setContentAspectRatio((float) maxWidth * 1.0F / (float) width);
        }
    }
}
