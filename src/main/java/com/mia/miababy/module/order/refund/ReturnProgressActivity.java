/*
 * Shows the progress of one return or refund: it requests the status for a return id and renders
 * it as a list of returned products, with a status header and footer, plus an agree/appeal bar
 * when the return is locked. The id comes from the launching URI or from intent extras. Every
 * reload goes through loadData, which skips the call while the loading flag is set: on create,
 * pull-to-refresh, error retry, resume after an after-sale event, login, and coming back from
 * another screen. showReturnStatus turns a status response into views. The EventBus registration
 * made in onCreate is released in onDestroy, which also stops the header's timer.
 */
package com.mia.miababy.module.order.refund;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnStatusInfoDto;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.model.MYReturnLockInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReturnProgressActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, ReturnProcessHeaderView.HeaderListener {

    CommonHeader header;
    PageLoadingView pageLoading;
    PullToRefreshListView listView;
    ReturnProcessHeaderView headerView;
    ReturnProcessFooterView footerView;
    private LinearLayout pageContainer;
    RefundProductAdapter adapter;
    View bottomButton;
    TextView agreeButton;
    /**
     * 是否需要刷新
     */
    boolean needRefresh;
    /**
     * Return id sent with every status request and handed to the header view on each render.
     */
    String returnId;
    /**
     * Stays 0 for a URI launch; otherwise read from the returnOrOrder extra. It picks the title
     * and is sent as isRedirect.
     */
    private int returnType;
    /**
     * Set when a status request starts; while it is true, loadData returns without sending
     * anything.
     */
    boolean loading;
    /**
     * Lock data from the latest rendered status; the agree and appeal buttons read their ids and
     * link from it.
     */
    MYReturnLockInfo lockInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.return_process_layout);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        pageContainer = (LinearLayout) findViewById(R.id.pageContent);
        pageLoading = (PageLoadingView) findViewById(R.id.page_view);
        pageLoading.setContentView(listView);
        header = new CommonHeader(this);
        header.getRightButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.return_help_bg_selector));
        header.getRightButton().setOnClickListener(this);
        // Inserted at index 0 so the header sits above the page content.
        pageContainer.addView(header, 0);
        bottomButton = findViewById(R.id.bottom_button);
        agreeButton = (TextView) findViewById(R.id.agree_bt);
        agreeButton.setOnClickListener(this);
        findViewById(R.id.disapproval_bt).setOnClickListener(this);
        EventBus.getDefault().register(this);
        header.getLeftButton().setOnClickListener(new ReturnProgressCloseListener(this));
        header.getRightButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.return_help_bg_selector));

        // A URI launch carries only the id query parameter, so returnType keeps 0. An intent
        // launch reads both the id and returnOrOrder extras.
        Uri data = this.getIntent().getData();
        if (data != null) {
            returnId = data.getQueryParameter("id");
        } else {
            returnId = this.getIntent().getStringExtra("id");
            returnType = this.getIntent().getIntExtra("returnOrOrder", 0);
        }

        // Example: returnOrOrder absent or 0 gives the query title; any other value, such as 1,
        // gives the request title.
        if (returnType == 0) {
            header.getTitleTextView().setText(R.string.order_refund_salesreturn_query);
        } else {
            header.getTitleTextView().setText(R.string.order_refund_salesreturn_request);
        }

        listView.setPtrEnabled(true);
        listView.setOnRefreshListener(this);
        adapter = new RefundProductAdapter(this);
        headerView = new ReturnProcessHeaderView(this);
        headerView.setReturnListener(new ReturnProgressHeaderListener(this));
        footerView = new ReturnProcessFooterView(this);
        // Header and footer are added as non-selectable, so taps on them are not reported as
        // product item clicks.
        listView.getRefreshableView().addHeaderView(headerView, null, false);
        listView.getRefreshableView().addFooterView(footerView, null, false);
        listView.setAdapter(adapter);

        listView.getRefreshableView().setOnItemClickListener(new ProductItemClickListener(this));
        pageLoading.showLoading();
        pageLoading.subscribeRefreshEvent(this);
        loadData();
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    /**
     * Shared entry for every reload; returns at once while an earlier request is still flagged as
     * loading, so repeated pulls or events do not stack requests. The returnType goes out as
     * isRedirect together with the return id.
     */
    final void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        ReturnProductApi.ReturnStatusParams params = new ReturnProductApi.ReturnStatusParams();
        params.isRedirect = returnType;
        params.returnId = returnId;
        ReturnProductApi.getReturnStatusInfo(params, new ReturnProgressCallback(this));
    }

    /**
     * EventBus subscriber: an enabled flag only marks the page stale, and the reload waits for
     * onResume. A null or disabled flag changes nothing.
     */
    @Subscribe
    public void cancelAfterSale(TypeHolders.EnabledFlag enabledFlag) {
        if (enabledFlag != null) {
            if (enabledFlag.enabled) {
                needRefresh = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            pageLoading.showLoading();
            loadData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.loadData();
    }

    /**
     * Only action 1000 reloads with the loading view; any other value is ignored.
     */
    public void onEventLogin(Integer action) {
        if (action == 1000) {
            pageLoading.showLoading();
            pageLoading.subscribeRefreshEvent(this);
            loadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Either request code reloads whatever the resultCode is. A return-cancel event is
        // dispatched before the new request starts.
        if (requestCode == ActivityLauncher.REQUEST_RETURN_EXPRESS || requestCode == 10035) {
            pageLoading.showLoading();
            pageLoading.subscribeRefreshEvent(this);
            EventDispatcher.dispatchReturnCancel();
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        // The appeal and agree buttons both read lockInfo, which only showReturnStatus sets. Any
        // other click, which is the header's right button, opens the help page built from the
        // current scheme and API domain.
        switch (v.getId()) {
            case R.id.disapproval_bt:
                ActivityLauncher.openUrl(this, lockInfo.appeal_h5_url);
                break;
            case R.id.agree_bt:
                ReturnProductApi.confirmReturn(lockInfo.return_items_id, lockInfo.return_process_id, new ReturnProgressRefreshCallback(this));
                break;
            default:
                ActivityLauncher.openWebViewWithTitle(ReturnProgressActivity.this,
                        AppUtils.getHttpScheme() + DomainConfig.apiDomain + "/special/module/index/32997/app/",
                        getString(R.string.order_refund_return_and_refund_help_title));
                break;
        }
    }

    /**
     * HeaderListener callback: closes the screen first, then dispatches a return-cancel event.
     */
    @Override
    public final void onAction() {
        this.finish();
        EventDispatcher.dispatchReturnCancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (headerView != null) {
            headerView.cancelTimer();
        }
    }

    /**
     * Renders one status response. A null dto, null content or null return_status_info leaves the
     * current screen untouched. Otherwise the adapter is cleared and refilled from item_infos, and
     * the header and footer get the same status object. The dto is cast without a check, so it
     * must be an OrderReturnStatusInfoDto.
     */
    void showReturnStatus(BaseDTO dto) {
        if (dto == null) {
            return;
        }
        OrderReturnStatusInfoDto statusDto = (OrderReturnStatusInfoDto) dto;
        if (statusDto.content == null || statusDto.content.return_status_info == null) {
            return;
        }
        MYOrderStatusInfo statusInfo = statusDto.content.return_status_info;
        adapter.clear();
        headerView.setListerner(this);
        headerView.setReturnId(returnId);
        headerView.setOrderStatus(statusInfo);
        footerView.setStatusInfo(statusInfo);
        adapter.setProducts(statusInfo.item_infos);
        // Visibility is set twice, first from statusInfo and then from lock_info. The second call
        // decides the final state, and it hides the bar when lock_info is missing.
        bottomButton.setVisibility(statusInfo.isLock() ? View.VISIBLE : View.GONE);
        // The agree label is taken from the lock info's label text only when the status reports a
        // lock.
        if (statusInfo.isLock()) {
            agreeButton.setText(statusInfo.lock_info.getLabelDes());
        }
        lockInfo = statusInfo.lock_info;
        bottomButton.setVisibility(lockInfo == null || !lockInfo.isLock() ? View.GONE : View.VISIBLE);
    }
}
