/*
 * Shows a new-user entrance block on the home page made of a banner image, an optional background
 * image, a product switcher and a clickable list area, all filled from one Entrance object by
 * setData. setData keeps the entrance and the banner's URL in fields, and onClick reads them back
 * later. Taps therefore only open something after setData has run with non-null data. The banner
 * and the list area both log the same home-newer click event before opening their URL.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.dto.HomeNewerEntranceDTO;
import com.mia.miababy.model.BrandShopPackageProductInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class HomeNewerEntranceView extends FrameLayout implements View.OnClickListener {
    private int visibleCount = 3;
    private SimpleDraweeView bannerView;
    private View itemListView;
    private SimpleDraweeView bgImageView;
    private HomeNewerEntranceSwitcherItemView switcherView;

    /**
     * URL opened when the banner is tapped; it is assigned only when the entrance carries a
     * new_user_banner.
     */
    private String bannerUrl;
    private HomeNewerEntranceDTO.Entrance entrance;

	public HomeNewerEntranceView(Context context) {
		this(context, null);
	}

    public HomeNewerEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.home_newer_entrance_view, this);

        this.bannerView = (SimpleDraweeView) this.findViewById(R.id.banner_view);
        this.itemListView = this.findViewById(R.id.item_list_view);
        this.bgImageView = (SimpleDraweeView) this.findViewById(R.id.bg_image_view);
        this.switcherView = (HomeNewerEntranceSwitcherItemView) this.findViewById(R.id.switcher_view);

        // Only the banner and the list area route taps to onClick; the switcher and background get
        // no listener here.
        this.bannerView.setOnClickListener(this);
        this.itemListView.setOnClickListener(this);
    }

    public void setData(HomeNewerEntranceDTO.Entrance entrance) {
        this.entrance = entrance;
        // A null entrance returns before any visibility change, so every child keeps what the
        // previous call showed.
        if (this.entrance == null) {
            return;
        }

        if (this.entrance.new_user_banner != null) {
            this.bannerUrl = this.entrance.new_user_banner.url;
            MYImage pic = this.entrance.new_user_banner.pic;
            // When the banner has no picture, the banner view's visibility is left as it was.
            if (pic != null) {
                this.bannerView.setVisibility(VISIBLE);
                // The aspect ratio is set before loading so the drawee takes the image's shape
                // from its metadata rather than the loaded bitmap.
                this.bannerView.setAspectRatio(pic.getAspectRatio());
                ImageHelper.display(pic.getUrl(), this.bannerView);
            }
        } else {
            this.bannerView.setVisibility(GONE);
        }

        if (this.entrance.backgroundPic != null) {
            this.bgImageView.setVisibility(VISIBLE);
            this.bgImageView.setAspectRatio(this.entrance.backgroundPic.getAspectRatio());
            ImageHelper.display(this.entrance.backgroundPic.getUrl(), this.bgImageView);
        } else {
            this.bgImageView.setVisibility(GONE);
        }

        ArrayList<BrandShopPackageProductInfo> items = this.entrance.items;
        boolean showList = items != null && !items.isEmpty();

        if (items != null && !items.isEmpty()) {
            this.switcherView.setVisibility(VISIBLE);
            this.switcherView.setData(items);
        } else {
            this.switcherView.setVisibility(GONE);
        }

        // The list area needs both items and a background picture; for example, items present with
        // a null backgroundPic shows the switcher but hides the list area.
        this.itemListView.setVisibility(showList && this.entrance.backgroundPic != null ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.banner_view:
                // An empty or unset URL makes the tap a no-op, with no event logged.
                if (!TextUtils.isEmpty(this.bannerUrl)) {
                    EventTracker.onEventHomeNewerClick();
                    ActivityLauncher.openUrl(this.getContext(), this.bannerUrl);
                }
                break;
            case R.id.item_list_view:
                // Only the entrance is checked; its url is passed on as it is.
                if (entrance != null) {
                    EventTracker.onEventHomeNewerClick();
                    ActivityLauncher.openUrl(this.getContext(), this.entrance.url);
                }
                break;
        }
    }
}
