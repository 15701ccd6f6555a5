/*
 * Shows one brand-sale block: a background banner image sized to the picture's aspect ratio, with
 * a horizontal gallery of the sale's items under it, and opens the banner link when the block
 * itself is tapped. Data arrives through bindContent, which passes the sub-module's sale info to
 * setDateRefreshView. That method keeps the info for onClick and pushes the items, banner link and
 * outlet id into the gallery.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeBrandSaleList;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleBaseView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomeModuleBrandSaleItemView extends HomeModuleBaseView implements View.OnClickListener {

    private int moduleClickEventId;
    private SimpleDraweeView bgImage;
    private HomeModuleSecondKillImageGalleryView itemList;
    private HomeBrandSaleList.HomeBrandSaleInfo saleInfo;

    public HomeModuleBrandSaleItemView(Context context) {
        super(context, null);
        disableSideGap();
        inflate(context, R.layout.home_module_second_kill_special, this);
        bgImage = (SimpleDraweeView) findViewById(R.id.bg_img);
        itemList = (HomeModuleSecondKillImageGalleryView) findViewById(R.id.item_list);
        setOnClickListener(this);
    }

    @Override
    protected final void bindContent() {
        super.bindContent();
        // Assumes subModule is set by the base class before refreshView runs; a null subModule
        // here would throw.
        setDateRefreshView(subModule.special_offer);
    }

    /**
     * Returns without touching any view when the info or its banner is null, so the previous
     * content stays on screen and onClick keeps its old target. The click event id is copied into
     * the gallery here, so setClickEventId must be called before this method for the gallery to
     * report it.
     */
    public void setDateRefreshView(HomeBrandSaleList.HomeBrandSaleInfo saleInfo) {
        if (saleInfo == null || saleInfo.banner == null) return;
        // Creates an empty sub-module when this view is fed directly, so later reads of subModule
        // do not meet null.
        if (subModule == null) {
            subModule = new MYHomeSubModule();
        }
        this.saleInfo = saleInfo;
        if (this.saleInfo.banner != null && this.saleInfo.banner.pic != null) {
            bgImage.setAspectRatio(this.saleInfo.banner.pic.getAspectRatio());
            ImageHelper.display(this.saleInfo.banner.pic.getUrl(), bgImage);
        }
        itemList.setClickEventId(moduleClickEventId);
        itemList.setData(this.saleInfo.items, this.saleInfo.banner.url, this.saleInfo.brand_outlet_id);
    }

    public void setClickEventId(int moduleClickEventId) {
        this.moduleClickEventId = moduleClickEventId;
    }

    @Override
    public void onClick(View view) {
        if (saleInfo != null && saleInfo.banner != null) {
            EventTracker.onEventBrandOutletClick(moduleClickEventId, saleInfo.banner.url, saleInfo.brand_outlet_id);
            ActivityLauncher.openUrl(getContext(), saleInfo.banner.url);
        }
    }
}
