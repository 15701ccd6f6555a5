/*
 * Builds the lower sections of a product detail header one message at a time, so each group of
 * child views is inflated and appended on a later pass of the looper instead of during the
 * header's setData call. Message codes 0 to 3 map to the promotion area, shop and notice, related
 * sizes, and finally points, rates, store info and the image-detail loading area. The header sends
 * the codes in that order, so the sections are appended in that order.
 */
package com.mia.miababy.uiwidget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.mia.miababy.R;

/**
 * 按消息分步添加头部各区域
 */
class MyHandler extends Handler {

    /**
     * The header whose package-private refresh methods and loading field this handler drives.
     */
    final ProductDetailHeaderView headerView;

    MyHandler(ProductDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any exception raised while building a section is swallowed, so that section is left
        // missing but later messages still run.
        try {
            switch (msg.what) {
                case 0:
                    headerView.refreshPromotion();
                    break;
                case 1:
                    headerView.refreshCshop();
                    headerView.refreshNotice();
                    break;
                case 2:
                    headerView.refreshRelatSize();
                    break;
                case 3:
                    headerView.refreshPoint();
                    headerView.refreshRate();
                    headerView.refreshStoreInfo();
                    View imageDetailView = View.inflate(headerView.getContext(), R.layout.product_detail_imagedetail, null);
                    headerView.addView(imageDetailView, headerView.getChildCount());
                    // findViewById searches the whole header, which finds the progress layout just
                    // inflated so it can be shown right away.
                    headerView.mLoadingImageDetail = (RelativeLayout) headerView.findViewById(R.id.product_detail_imagedetail_loading_progress);
                    headerView.mLoadingImageDetail.setVisibility(View.VISIBLE);
                    break;
            }
        }catch(Exception e){
        }
        super.handleMessage(msg);
    }
}
