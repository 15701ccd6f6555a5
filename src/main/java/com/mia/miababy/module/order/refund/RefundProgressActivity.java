/*
 * Screen that shows the refund follow-up for one order: a summary header above a pull-to-refresh
 * list of progress entries. The order id comes from the id query parameter of the launching URI
 * when the intent has data, and otherwise from the orderid extra. A RequestAdapter drives loading,
 * using the loader and item factory created in field initializers.
 * RefundProgressCallback.parseResponse hands the refund summary to the header and returns the
 * progress list as the rows. Pull-to-refresh calls refresh, while the loading view's error refresh
 * calls loadData.
 */
package com.mia.miababy.module.order.refund;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RefundFollowProgress;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DomainConfig;

import java.util.ArrayList;

public class RefundProgressActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    PageLoadingView loadingView;
    RequestAdapter adapter;
    String orderId;
    private PullToRefreshListView listView;
    private CommonHeader header;
    private RefundFollowUpHeader followUpHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_refund_follow_up);
        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.follow_up_page);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.follow_up_list);
        this.loadingView.setContentView(this.listView);
        this.loadingView.subscribeRefreshEvent(this);

        Uri uri = getIntent().getData();
        if (uri != null) {
            this.orderId = uri.getQueryParameter("id");
        } else {
            this.orderId = this.getIntent().getStringExtra("orderid");
        }

        this.header.getTitleTextView().setText(R.string.order_refund_refund_follow_up);
        this.header.getRightButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.return_help_bg_selector));
        this.header.getRightButton().setOnClickListener(this);
        this.listView.setOnRefreshListener(this);

        // The summary header is added before setAdapter, which older ListView versions require for
        // header views.
        this.followUpHeader = new RefundFollowUpHeader(this);
        this.listView.getRefreshableView().addHeaderView(this.followUpHeader);

        this.adapter = new RequestAdapter(this.requestListener, this.errorListener);
        this.listView.setAdapter(this.adapter);
        this.adapter.loadData();
    }

    public void onEventErrorRefresh() {
        this.adapter.loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.adapter.refresh();
    }

    @Override
    public void onClick(View v) {
        // The help page address is built from the current HTTP scheme and the API domain, and the
        // page is opened with the help title string.
        ActivityLauncher.openWebViewWithTitle(this, AppUtils.getHttpScheme() + DomainConfig.apiDomain + "/special/module/index/32997/app/", this.getString(R.string.order_refund_return_and_refund_help_title));
    }

    /**
     * Field initializers run while the activity is constructed, before onCreate, so both objects
     * exist when onCreate builds the adapter.
     */
    private RequestAdapter.ListLoadCallback requestListener = new RefundProgressLoader(this);

    private RequestAdapter.ItemViewFactory errorListener = new RefundProgressItemFactory(this);

    public final class RefundProgressCallback extends RequestAdapter.ResponseCallback {

        public RefundProgressCallback(RequestAdapter.PageRequest request) {
            super(request);
        }

        @Override
        protected final ArrayList parseResponse(BaseDTO baseDTO) {
            RefundFollowProgress response = (RefundFollowProgress) baseDTO;
            followUpHeader.setData(response.content.refund_info);
            return response.content.progress_list;
        }
    }

}
