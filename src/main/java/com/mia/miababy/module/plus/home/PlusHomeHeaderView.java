/*
 * The list header of the Plus home page, inflated from R.layout.plus_home_header_view, with a
 * banner carousel and a discover entrance. Each setter hides its section when given null or an
 * empty list. Otherwise the setter shows the section and hands the data to the banner view or to
 * the discover switcher.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.PlusRankList;
import com.mia.miababy.module.homepage.view.OutletBannerView;

import java.util.ArrayList;
import java.util.List;

public class PlusHomeHeaderView extends FrameLayout {
    private OutletBannerView bannerView;
    private View findLayout;
    private PlusDiscoverSwitcherView findEntrance;

    public PlusHomeHeaderView(Context context) {
        this(context, null);
    }

    public PlusHomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusHomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_home_header_view, this);
        bannerView = (OutletBannerView) this.findViewById(R.id.plus_home_banner);
        findLayout = this.findViewById(R.id.plus_find_layout);
        findEntrance = (PlusDiscoverSwitcherView) this.findViewById(R.id.plus_find_entrance);
    }

    /**
     * Each banner becomes MYBannerData with its picture URL and link URL. The carousel's aspect
     * ratio comes from the first banner's picture width and height, so every picture is shown at
     * that ratio.
     */
    public void setBannerData(List<MYBannerInfo> banners) {
        if (banners == null || banners.isEmpty()) {
            bannerView.setVisibility(GONE);
        } else {
            bannerView.setVisibility(VISIBLE);
            List<MYBannerData> dataList = null;
            if (banners != null && !banners.isEmpty()) {
                dataList = new ArrayList<>();
                for (MYBannerInfo banner : banners) {
                    dataList.add(new MYBannerData(banner.pic.getUrl(), banner.url));
                }
                bannerView.setBannerRatio(banners.get(0).pic.getWidth(), banners.get(0).pic.getHeight());
            }

            bannerView.resetBannerData(dataList);
        }
    }

    /**
     * A non-empty list goes to PlusDiscoverSwitcherView.setData, which replaces its entries and
     * restarts its handler message.
     */
    public void setFindList(ArrayList<PlusRankList.PlusDiscoverInfo> datas) {

        if (datas == null || datas.isEmpty()) {
            findLayout.setVisibility(GONE);
        } else {
            findLayout.setVisibility(VISIBLE);
            findEntrance.setData(datas);
        }
    }
}
