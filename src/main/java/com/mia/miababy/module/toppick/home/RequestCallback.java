/*
 * Receives the response for one requested page of the beta index and updates the activity's shared
 * state. Page one clears the rows and adds a new banner header; every page appends its products
 * and, for products with status 2 to 4 and at least three reports, their first three reports as
 * separate rows. It then sets loadedAll when a page has no products, shows the empty state if
 * there is neither a row nor a header, refreshes the adapter and advances nextPage. Alerts and
 * errors show a full-page error when no rows exist and a toast otherwise.
 */
package com.mia.miababy.module.toppick.home;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BetaIndexDTO;
import com.mia.miababy.model.BetaProductInfo;
import com.mia.miababy.model.BetaReportInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.AppUtils;

final class RequestCallback extends ApiCallbacks.ResponseCallback {
    final BetaIndexActivity activity;
    /**
     * The page this request asked for; decides whether the list resets and what nextPage becomes.
     */
    final int page;

    RequestCallback(BetaIndexActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        BetaIndexDTO data = (BetaIndexDTO) baseDTO;
        super.onData(data);
        this.activity.loadingView.showContent();
        if (page == 1) {
            this.activity.items.clear();
            if (data != null && data.content != null) {
                MYBannerInfo banner = data.content.banner;
                // Without a banner the header gets no image or click listener but still becomes
                // headerImage, which updateHeaderAlpha measures.
                this.activity.headerImage = new SimpleDraweeView(this.activity);
                if (banner != null) {
                    this.activity.headerImage.setAspectRatio(banner.pic.getAspectRatio());
                    this.activity.headerImage.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
                    ImageHelper.display(banner.pic.getUrl(), this.activity.headerImage);
                    this.activity.headerImage.setOnClickListener(new BannerClickListener(this.activity, banner));
                }
                // Added as a header with no data and not selectable, so it sits above the adapter
                // rows.
                this.activity.listView.getRefreshableView().addHeaderView(this.activity.headerImage, null, false);
            }
        }
        if (data != null && data.content != null && data.content.items != null && !data.content.items.isEmpty()) {
            for (BetaProductInfo productInfo : data.content.items) {
                this.activity.items.add(productInfo);
                // status must not be null, since a switch on a null String throws; status 1 never
                // gets report rows.
                switch (productInfo.status) {
                    case "1"://beta
                        break;
                    case "2"://待报告
                    case "3"://上架
                    case "4"://结束
                        // Only the first three reports are used, and only when at least three
                        // exist; fewer than three adds no report rows.
                        if (productInfo.report_list != null && productInfo.report_list.size() >= 3) {
                            for (int i = 0; i < 3; i++) {
                                MYSubject reportInfo = productInfo.report_list.get(i);
                                // Each report gets a fresh BetaReportInfo carrying the product
                                // status, recommend proportion and position, which
                                // BetaReportItemView.bind needs.
                                BetaReportInfo betaReportInfo = new BetaReportInfo();
                                betaReportInfo.beta_status = productInfo.status;
                                betaReportInfo.recommend_proportion = productInfo.recommend_proportion;
                                reportInfo.reportInfo = betaReportInfo;
                                switch (i) {
                                    case 0:
                                        betaReportInfo.beta_report_position = "first";
                                        break;
                                    case 1:
                                        betaReportInfo.beta_report_position = "between";
                                        break;
                                    case 2:
                                        betaReportInfo.beta_report_position = "end";
                                        break;
                                }
                                this.activity.items.add(reportInfo);
                            }
                        }
                        break;
                }
            }
        } else {
            // A missing or empty product list marks the end, so LoadMoreListener stops requesting.
            this.activity.loadedAll = true;
        }
        // The banner header counts as content, so the empty state shows only when there are no
        // rows and no header.
        if (this.activity.items.isEmpty() && this.activity.listView.getHeaderViewsCount() == 0) {
            this.activity.loadingView.showEmpty();
        }
        this.activity.adapter.notifyDataSetChanged();
        // nextPage advances only here, on success, so a failed page is the one retried.
        this.activity.nextPage = this.page + 1;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        // Clears the in-flight flag set by loadPage, allowing the next request.
        this.activity.loading = false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Alerts end the same way as network errors, with a null error.
        onError((VolleyError) null);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // With no rows the whole page shows the network error view; with rows already listed they
        // stay and only a toast appears.
        if (this.activity.items.isEmpty()) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
}
