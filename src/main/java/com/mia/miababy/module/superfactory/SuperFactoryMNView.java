/*
 * Shows a looping banner of product pages under two title texts. bindData sets the titles, copies
 * the page list once and hands only its size to the banner. The banner then asks createItemView
 * for each position, which builds a SuperFactoryGridView from the stored entry. The banner's
 * aspect ratio is fixed in the constructor from the screen width, so that each page fits two rows
 * of items.
 */
package com.mia.miababy.module.superfactory;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.R;
import com.mia.miababy.model.SuperFactoryMNSixInfo;
import com.mia.miababy.model.SuperFactoryMNSixListInfo;

import java.util.ArrayList;

public class SuperFactoryMNView extends LinearLayout {

    private BannerView bannerView;
    private TextView preTitleView;
    private TextView afterTitleView;

    /**
     * Filled only by the first bindData that brings a non-empty list; later calls leave it as it
     * is.
     */
    private ArrayList<SuperFactoryMNSixInfo> items = new ArrayList<>();

    public SuperFactoryMNView(Context context){
        super(context);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(0xfff4f4f4);
        inflate(getContext(), R.layout.super_factory_mn_banner_layout, this);

        bannerView = (BannerView) findViewById(R.id.bannerview);
        bannerView.setLoopSlide(true);
        bannerView.setIndicatorDrawable(getResources().getDrawable(R.drawable.super_factory_banner_indicator_icon));
        bannerView.setIndicatorGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        bannerView.setContentAspectRatio(getBannerAspectRatio());
        // The adapter receives a context and a layout, but createItemView builds the page with
        // this view's own context.
        bannerView.setItemAdapter((itemContext, layout, position) -> createItemView(itemContext, layout, position));

        preTitleView = (TextView) findViewById(R.id.pre_title);
        afterTitleView = (TextView) findViewById(R.id.after_title);
    }

    private View createItemView(Context context, String layout, int position) {
        SuperFactoryGridView factoryGridView = new SuperFactoryGridView(getContext());

        // With no items yet, an empty grid is returned instead of reading the list.
        if(items != null && !items.isEmpty()) {
            factoryGridView.setData(items.get(position));
        }
        return factoryGridView;
    }

    // each page shows two rows of items plus spacing between them
    public float getBannerAspectRatio(){
        // At 1080px wide and 3x density: imageWidth = 1080 - 72 = 1008, itemSize = 336 and
        // itemHeight = 336 + 201 = 537. The ratio is then 1008 / (1074 + 30) ≈ 0.913.
        int imageWidth = UiUtils.getScreenWidth() - UiUtils.dpToPx(24f);
        int itemSize = imageWidth / 3;
        int itemHeight = itemSize + UiUtils.dpToPx(67f);

        return (float)imageWidth / (itemHeight * 2 + UiUtils.dpToPx(10f));
    }

    public final void bindData(SuperFactoryMNSixListInfo data) {

        preTitleView.setText(data.m_money);
        afterTitleView.setText(data.n_items);

        // Once items holds entries, later data is ignored here, so the pages keep their first
        // content while the titles still update.
        if(items.isEmpty() && data.list != null && !data.list.isEmpty()) {
            items.addAll(data.list);
        }

        // Only the count goes to the banner; the page views come from createItemView.
        bannerView.setDataCountOnly(items.size());
    }
}
