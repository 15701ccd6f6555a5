/*
 * Item view for a channel recommendation. It inflates a title, a subtitle and two images, and
 * setData fills them from a cell, using at most the first two pictures in the cell's list.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

public class HomeModuleChannelRecommendItemView extends LinearLayout {

    private TextView titleView, titleDescView;
    private SimpleDraweeView[] imageViews;


    public HomeModuleChannelRecommendItemView(Context context) {
        this(context, null);
    }

    public HomeModuleChannelRecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleChannelRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.outlet_home_module_channel_recommend_item_view, this);

        titleView = (TextView) findViewById(R.id.title);
        titleDescView = (TextView) findViewById(R.id.title_desc);
        // Exactly two image slots; the loop in setData stops at this length.
        imageViews = new SimpleDraweeView[2];

        imageViews[0] = (SimpleDraweeView) findViewById(R.id.image0);
        imageViews[1] = (SimpleDraweeView) findViewById(R.id.image1);
    }

    public void setData(MYHomeSubModuleCell cell) {
        // A null cell leaves the earlier text and images in place.
        if (cell == null) return;

        titleView.setText(cell.long_title);

        titleDescView.setText(cell.short_title);

        // With no pictures the images keep their old content. With one picture only slot 0
        // changes, and with three pictures slots 0 and 1 are filled while the third picture is
        // ignored.
        if (cell.pic_list != null && !cell.pic_list.isEmpty()) {
            ArrayList<MYImage> imageList = cell.pic_list;
            for (int i = 0; i < imageList.size() && i < imageViews.length; i++) {
                ImageHelper.display(imageList.get(i).getUrl(), imageViews[i]);
            }
        }
    }
}
