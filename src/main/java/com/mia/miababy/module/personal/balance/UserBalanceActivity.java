/*
 * Shows the user's balance: a header with the total, a paged pull-to-refresh list of balance
 * entries, and an empty-state footer. BalanceLoadCallback sends requests and updates the views,
 * BalanceItemFactory builds rows, and BalanceListRequest parses each reply. The first page also
 * fills the header and the lock dialog text. Error retry, pull-to-refresh and scrolling to the end
 * call the adapter's loadData, refresh and loadMore. Tapping a row's lock icon opens the dialog.
 */
package com.mia.miababy.module.personal.balance;

import android.os.Bundle;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserBalanceList;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.util.ArrayList;

public class UserBalanceActivity extends BaseActivity implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>, UserbalanceDetailItem.LockClickListener{

    PullToRefreshListView listView;
    PageLoadingView pageLoadingView;
    UserBalanceDetailHead headView;
    RequestAdapter adapter;
    /**
     * Both helpers are created with the field initializers, before onCreate, and keep this
     * activity to reach its views later.
     */
    private RequestAdapter.ListLoadCallback loadCallback = new BalanceLoadCallback(this);
    private RequestAdapter.ItemViewFactory itemFactory = new BalanceItemFactory(this);
    UserBalanceDetailEmptyView emptyView;
    private MYAlertDialog dialog;

    /**
     * These three values are filled from the first page's content in parseResponse.
     */
    private String wapUrl;
    private String firstDesc;
    private String secondDesc;

    private CommonHeader header;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_balance);
        this.header = (CommonHeader) findViewById(R.id.comm_header);
        pageLoadingView = (PageLoadingView) findViewById(R.id.viewpager);
        // The list is set as the loading view's content, so the loading, error and content states
        // swap over it.
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        pageLoadingView.setContentView(listView);
        pageLoadingView.subscribeRefreshEvent(this);
        this.initTitleBar();

        listView.setPtrEnabled(true);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        headView = new UserBalanceDetailHead(this);
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.getRefreshableView().addHeaderView(headView);

        emptyView = new UserBalanceDetailEmptyView(this);
        listView.getRefreshableView().addFooterView(emptyView);

        adapter = new RequestAdapter(this.loadCallback, this.itemFactory);
        listView.setAdapter(adapter);

        // The dialog is built before the first load because parseResponse writes its message.
        dialog = new MYAlertDialog(this, R.string.tips);
        dialog.setSingleButton(R.string.I_get_it, new BalanceDismissListener(this));
        // Starts the first page; the views above must already exist for the callbacks.
        adapter.loadData();
    }

    public void initTitleBar() {
        this.header.getTitleTextView().setText(R.string.user_balance_myBalance);
    }

    public void onEventErrorRefresh() {
        adapter.loadData();
    }

    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        adapter.refresh();
    }

    public void onLoadMore() {
        adapter.loadMore();
    }

    public final class BalanceListRequest extends RequestAdapter.ResponseCallback {
        public BalanceListRequest(RequestAdapter.ArrayLoadStyle loadStyle, RequestAdapter.PageRequest page) {
            super(page);
        }

        /**
         * Only the first page updates the header, the dialog text and the stored descriptions and
         * url; later pages just add their balance_list, which is returned for the adapter.
         */
        protected final ArrayList parseResponse(BaseDTO baseDTO) {
            UserBalanceList balance = (UserBalanceList) baseDTO;
            if (adapter.getLoader().isFirstPage()) {
                headView.setData(balance);
                dialog.setMessage(balance.content.lock_desc);
                firstDesc = balance.content.get_desc_1;
                secondDesc = balance.content.get_desc_2;
                wapUrl = balance.content.wap_url;
            }
            return balance.content.balance_list;
        }

        protected final boolean shouldShowError() {
            return false;
        }
    }

    /**
     * Called by a row's lock icon through LockClickListener.
     */
    public final void onLockClick() {
        dialog.show();
    }
}
