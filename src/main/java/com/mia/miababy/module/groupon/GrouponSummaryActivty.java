/*
 * Shows one groupon's detail page. The id comes from the "grouponId" extra or the "id" query
 * parameter. loadGroupon fetches the summary with at most one request out at a time, tracked by
 * the requested flag, and refreshViews pushes grouponInfo into the list adapter and the bottom
 * bar. showPayDialog, confirmGroupon, requestGroupon and shareGroupon share grouponInfo, establish
 * and the two dialogs through package fields. Actions that need a session store a login target
 * code and open login, and onEventLogin replays the matching action when login reports that code.
 */
package com.mia.miababy.module.groupon;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.GrouponShareParams;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.GrouponEstablish;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.module.base.ActivityFinishClickListener;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.product.detail.view.ProductDetailWebView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.uiwidget.GrouponBottomBarView;
import com.mia.miababy.uiwidget.MYGrouponTipDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

/**
 * 团详情页面
 * */
public class GrouponSummaryActivty extends BaseActivity implements GrouponDetailCallback {

    String grouponTitle;
    String grouponId;
    GrouponBottomBarView bottomBar;
    MYGrouponTipDialog payDialog;
    private PullToRefreshListView refreshList;
    PageLoadingView loadingView;
    CommonHeader header;
    FrameLayout footerContainer;
    ProductDetailWebView webView;
    GrouponDetailAdapter adapter;
    MYGrouponInfo grouponInfo;
    MYGrouponTipDialog passwordDialog;
    GrouponEstablish establish;
    /**
     * True while a summary request is out. loadGroupon skips new requests until clearRequested
     * resets it.
     */
    boolean requested;
    /**
     * Set while the password dialog is up so onRestart does not refresh the views underneath it.
     * It is cleared by clearPasswordDialogShowing or by a successful share.
     */
    boolean passwordDialogShowing = false;

    // Shares the established groupon with its id and password
    static void shareGroupon(GrouponSummaryActivty activity, boolean flag) {
        activity.showProgressLoading();
        GrouponShareParams params = new GrouponShareParams();
        params.grouponId = activity.establish.groupon_id;
        params.grouponPassword = activity.establish.groupon_password;
        params.shareType = GrouponApi.GrouponShareType.special;
        GrouponApi.shareGroupon(params, new GrouponShareCallback(activity, flag));
    }

    /**
     * Returns the page to its loading state with the web footer and bottom bar hidden, removes any
     * padding on the loading view, then requests the summary.
     */
    final void resetPage() {
        loadingView.showLoading();
        webView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        loadingView.setPadding(0, 0, 0, 0);
        loadGroupon();
    }

    /**
     * Shows progress and joins the groupon identified by grouponKey, handing the same key to the
     * callback.
     */
    static void requestGroupon(GrouponSummaryActivty activity, String grouponKey) {
        activity.showProgressLoading();
        GrouponApi.joinGroupon(grouponKey, new GrouponRequestCallback(activity, grouponKey));
    }

    final void refreshTitle() {
        // A missing title shows as empty text rather than the literal "null".
        header.getTitleTextView().setText(grouponTitle == null ? "" : grouponTitle);
    }

    @Override
    public final void refreshViews() {
        adapter.notifyDataSetChanged();
        bottomBar.onrefreshDataBySumamry(grouponInfo);
        // Pads the footer by the bottom bar's measured height so the list's last content can
        // scroll clear of the bar.
        footerContainer.setPadding(0, 0, 0, UiUtils.measureHeight(bottomBar));
    }

    private void loadGroupon() {
        // A second call while a request is pending does nothing, and this holds for the error
        // refresh and login paths too.
        if (!requested) {
            requested = true;

            GrouponApi.loadGrouponSummary(grouponId, new GrouponSummaryCallback(this));
        }
    }

    // Allows a new summary request after the previous one finished
    static boolean clearRequested(GrouponSummaryActivty activity) {
        activity.requested = false;
        return false;
    }

    /**
     * Latest request task handed in through setTask; onDestroy cancels it.
     */
    private GrouponRequestTask task;

    @Override
    public final void setTask(GrouponRequestTask task) {
        this.task = task;
    }

    final void showPayDialog() {
        // If not logged in, 4352 is stored as the login target, and onEventLogin calls this method
        // again when login reports 4352.
        if (!UserSession.isLoggedIn()) {
            EventDispatcher.setLoginTarget(this, 4352);
            ActivityLauncher.openLogin(this);
        } else {
            payDialog = new MYGrouponTipDialog(this);
            payDialog.setContentByInputToken();
            payDialog.setOnClickInputTokenListener(new GrouponPayDialogListener(this));
            payDialog.show();
        }
    }

    final void confirmGroupon() {
        // Same pattern with code 4353, which onEventLogin maps back to confirmGroupon. When logged
        // in it establishes the groupon from grouponInfo.groupon_id, so grouponInfo must already
        // be loaded.
        if (!UserSession.isLoggedIn()) {
            EventDispatcher.setLoginTarget(this, 4353);
            ActivityLauncher.openLogin(this);
        } else {
            showProgressLoading();
            GrouponApi.establishGroupon(grouponInfo.groupon_id,
                    new GrouponEstablishCallback(this));
        }
    }

    static void showPasswordDialog(GrouponSummaryActivty activity) {
        // The flag is set before the dialog is built. The dismiss listener and a successful share
        // are what clear it.
        activity.passwordDialogShowing = true;
        activity.passwordDialog = new MYGrouponTipDialog(activity);
        activity.passwordDialog.setContentByAddGroupon(activity.establish.groupon_password);
        activity.passwordDialog.setOnClickInputTokenListener(new GrouponPasswordDialogListener(activity));
        activity.passwordDialog.setOnDismissListener(new GrouponPasswordDismissListener(activity));
        activity.passwordDialog.show();
    }

    static boolean clearPasswordDialogShowing(GrouponSummaryActivty activity) {
        activity.passwordDialogShowing = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupon_summary_activty);
        // The extra wins. The "id" query parameter of the intent's data URI is used only when the
        // extra is absent, and grouponId stays null if neither is present.
        grouponId = getIntent().getStringExtra("grouponId");
        if (grouponId == null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                grouponId = uri.getQueryParameter("id");
            }
        }
        grouponTitle = getIntent().getStringExtra("grouponTitle");
        footerContainer = new FrameLayout(this);
        // The web view lives inside a footer container attached to the list and stays hidden until
        // something makes it visible.
        webView = new ProductDetailWebView(this);
        footerContainer.addView(webView);
        webView.setVisibility(View.GONE);

        refreshList = (PullToRefreshListView) findViewById(R.id.common_list_refresh_listview);

        loadingView = (PageLoadingView) findViewById(R.id.refresh_loading_view);
        loadingView.setContentView(refreshList);
        refreshList.getRefreshableView().addFooterView(footerContainer);
        header = (CommonHeader) findViewById(R.id.header);
        // Code 100 ties this subscription to onEventErrorRefresh, which reloads only for that
        // code.
        loadingView.subscribeRefreshEvent(this, 100);
        bottomBar = (GrouponBottomBarView) findViewById(R.id.bottomBarView);

        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.setGrouponBottomBarListener(new GrouponSummaryBottomBarListener(this));
        bottomBar.setVisibility(View.GONE);
        header.getLeftButton().setOnClickListener(new ActivityFinishClickListener(this));

        header.getRightButton().setVisibility(View.GONE);
        refreshTitle();
        // Pull-to-refresh is off, so reloads go through the loading view's error refresh or
        // through resetPage.
        refreshList.setPtrEnabled(false);
        adapter = new GrouponDetailAdapter(this, true);
        // The adapter gets this activity as its GrouponDetailCallback.
        adapter.detailCallback = this;
        refreshList.setAdapter(adapter);
        resetPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.addPageParam(this, "", grouponId, mUuid);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Skipped while the password dialog is showing.
        if (!passwordDialogShowing) {
            refreshViews();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the base onDestroy, and any pending task is cancelled
        // after it.
        if (this.webView != null) {
            this.webView.destroyWebView();
        }
        super.onDestroy();
        if (task != null) {
            task.cancel();
        }
    }

    public void onEventErrorRefresh(Integer code) {
        if (code == 100) {
            loadGroupon();
        }
    }

    /**
     * The three login checks are independent ifs, and each code triggers only its own branch.
     */
    public void onEventLogin(Integer loginType) {
        if (loginType == 4352) {
            showPayDialog();
        }
        if (loginType == 4353) {
            confirmGroupon();
        }

        if (loginType == 1000) { // 以登录后刷新页面
            loadingView.showLoading();
            loadingView.subscribeRefreshEvent(this);
            // Clears the old rows before reloading so data from before login is not shown.
            // loadGroupon still does nothing if a request is pending.
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
            webView.setVisibility(View.GONE);
            loadGroupon();
        }
    }

    public void onEventShare(String transaction_id,  com.mia.miababy.api.ShareApi.SharePlatfromType type, boolean success) {
        // Only a successful share closes the password dialog. Any exception from dismiss is
        // printed instead of propagating, including the one raised when no dialog was ever
        // created.
        if (success == true) {
            this.passwordDialogShowing = false;
            try {
                passwordDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
