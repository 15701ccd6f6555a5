/*
 * Shows a special flash-sale block: a banner background image above a
 * HomeModuleSecondKillImageGalleryView of items. setData ignores input without a banner. Otherwise
 * it displays the banner picture and hands the items, banner url and banner id to the gallery. A
 * tap on the block logs a module click and opens the banner url. setClickEventId must come before
 * setData, because setData copies the current id into the gallery.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeModuleSecondKillListItem;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomeModuleSecondKillSpecialItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView bgImage;
    private HomeModuleSecondKillImageGalleryView imageGallery;

    private HomeModuleSecondKillListItem.HomeModuleSpecialItem specialItem;
    /**
     * Analytics event id, 0 until set.
     */
    private int clickEventId;

    public HomeModuleSecondKillSpecialItemView(Context context) {
        this(context, null);
    }

    public HomeModuleSecondKillSpecialItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleSecondKillSpecialItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        inflate(context, R.layout.home_module_second_kill_special, this);
        this.bgImage = (SimpleDraweeView)findViewById(R.id.bg_img);
        this.imageGallery = (HomeModuleSecondKillImageGalleryView)findViewById(R.id.item_list);
        this.setOnClickListener(this);
    }

    public void setData(HomeModuleSecondKillListItem.HomeModuleSpecialItem data) {
        // Input without a banner is ignored, and the previously bound item stays.
        if(data != null && data.banner != null) {
            this.specialItem = data;
            if(this.specialItem.banner != null && this.specialItem.banner.pic != null) {
                ImageHelper.display(this.specialItem.banner.pic.getUrl(), this.bgImage);
            }
            this.imageGallery.setClickEventId(this.clickEventId);
            this.imageGallery.setData(this.specialItem.items, this.specialItem.banner.url, this.specialItem.banner.id);
        }
    }

    public void setClickEventId(int clickEventId) {
        this.clickEventId = clickEventId;
    }

    @Override
    public void onClick(View v) {
        // Clicks before any accepted setData do nothing.
        if(this.specialItem != null && this.specialItem.banner != null) {
            EventTracker.onEventHomeModuleClick(this.clickEventId, this.specialItem.banner.url, this.specialItem.banner.id);
            ActivityLauncher.openUrl(this.getContext(), this.specialItem.banner.url);
        }
    }
}
