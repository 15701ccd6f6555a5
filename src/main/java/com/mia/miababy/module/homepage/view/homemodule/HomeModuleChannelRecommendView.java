/*
 * Channel recommendation module: cell 0 fills a large block with a title, a subtitle and its first
 * picture, and cells 1 onward fill a row of item views found by numbered id. Each clickable view
 * carries its cell index as a tag, so one click handler can look up the cell, record the module
 * click event and open the URL.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomeModuleChannelRecommendView extends HomeModuleBaseView implements View.OnClickListener {

    private View firstBigLayout;
    private TextView titleView, titleDescView;
    private SimpleDraweeView imageView;

    private HomeModuleChannelRecommendItemView[] itemViews;

    public HomeModuleChannelRecommendView(Context context) {
        super(context);

        // The base constructor runs first, so the top line stays child 0 and the inflated content
        // follows it.
        inflate(context, R.layout.outlet_home_module_channel_recommend_view, this);

        firstBigLayout = findViewById(R.id.first_big_layout);
        titleView = (TextView) findViewById(R.id.title);
        titleDescView = (TextView) findViewById(R.id.title_desc);
        imageView = (SimpleDraweeView) findViewById(R.id.image);

        // Tag 0 points the big block at cell 0; each item view is tagged i + 1.
        firstBigLayout.setTag(0);
        firstBigLayout.setOnClickListener(this);

        // getImageCount is called from the constructor, so an override runs before the subclass's
        // own fields are initialized and must not depend on them.
        itemViews = new HomeModuleChannelRecommendItemView[getImageCount()];

        for (int i = 0; i < itemViews.length; i++) {
            // With the default count of 4, the layout must contain recommend_item_view0 to
            // recommend_item_view3.
            itemViews[i] = (HomeModuleChannelRecommendItemView) findViewById(UiUtils.getIdByName("recommend_item_view" + i));
            itemViews[i].setOnClickListener(this);
            itemViews[i].setTag(i + 1);
        }
    }

    @Override
    protected final void bindContent() {
        MYHomeSubModuleCell bigItemCell = getCell(0);
        if (bigItemCell != null) {
            titleView.setText(bigItemCell.long_title);
            titleDescView.setText(bigItemCell.short_title);

            if (bigItemCell.pic_list != null && !bigItemCell.pic_list.isEmpty()) {
                ImageHelper.display(bigItemCell.pic_list.get(0).getUrl(), imageView);
            }
        }

        for (int i = 0; i < itemViews.length; i++) {
            // A missing cell passes null, which the item view ignores, keeping its earlier
            // content.
            itemViews[i].setData(getCell(i + 1));
        }
    }

    @Override
    public void onClick(View v) {
        // Every tag was set as an Integer in the constructor. This path records the click and
        // opens the URL, with no ad tracking or coupon handling as in onCellClick.
        int index = (Integer) v.getTag();
        MYHomeSubModuleCell cell = getCell(index);
        if (cell != null) {
            EventTracker.onEventHomeModuleClick(moduleClickEventId, cell.url, cell.id);
            ActivityLauncher.openUrl(getContext(), cell.url);
        }
    }

    /**
     * The default of 4 item views means this module reads cells 0 to 4.
     */
    protected int getImageCount() {
        return 4;
    }
}
