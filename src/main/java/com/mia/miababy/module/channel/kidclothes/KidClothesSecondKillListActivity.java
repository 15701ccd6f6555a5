/*
 * Shows the kid clothing flash-sale list for the item id passed in the intent, with
 * pull-to-refresh, an error-retry page and a share button. Every reload path goes through
 * requestData: the first load, a pull-down, an error retry and a bus event. The requesting flag
 * keeps these to one request at a time. The static helpers take the activity as an argument, so
 * other classes in the package can bind the list, show or hide the share button and clear the
 * flag.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.KidApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.SecondKillListInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.secondkill.list.SecondKillListAdapter;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 儿童服装闪购列表
 */
public class KidClothesSecondKillListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ShareDialog.OnShareClickListener {

	PageLoadingView loadingView;
	PullToRefreshListView listView;
	SecondKillListAdapter adapter;
	CommonHeader header;

	/**
	 * True while a list request is in flight; requestData ignores new calls until it is cleared.
	 */
	boolean requesting;
	/**
	 * showShareDialog does nothing while this is null.
	 */
	MYShareContent shareContent;
	String ruleUrl;
	String itemTitle;
    private String itemId;

    // 请求结束后由回调调用
    static boolean resetRequesting(KidClothesSecondKillListActivity activity) {
        activity.requesting = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kid_clothes_secondkill_list_layout);
        // Null if the intent lacks the extra; it is passed unchanged to the request.
        itemId = getIntent().getStringExtra("item_id");
        listView = (PullToRefreshListView) findViewById(R.id.second_kill_cloth_listview);
        header = (CommonHeader) findViewById(R.id.commonHeader);

        listView.setPtrEnabled(true);

        loadingView = (PageLoadingView) findViewById(R.id.page_view);
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();
        loadingView.setContentView(this.listView);
        listView.setOnRefreshListener(this);

        this.initTitleBar();
        adapter = new SecondKillListAdapter(this);
        listView.setAdapter(adapter);
        // Registered so that timeUpRefresh receives events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        this.requestData();
    }

    @Override
    public void initTitleBar() {
        header.getTitleTextView().setText(R.string.kid_clothes_secondkill_title);
        int padding = UiUtils.dpToPx(14);
        header.getRightContainer().setPadding(0, 0, padding, 0);
        header.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
        header.getRightButton().setOnClickListener(new SecondKillClickListener(this));
	}

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        requestData();
    }

    public void onEventErrorRefresh() {
        requestData();
    }

	private void requestData() {
        // A call made while a request is pending is dropped, so a pull-down during the first load
        // does not start a second request.
        if (requesting) return;
        requesting = true;
        // A new callback is created for each request and given this activity.
        KidApi.getSecondKillList(itemId, new SecondKillListCallback(this));
    }

    @Override
    public void onShareToWechatClick() {
        // The two share targets differ only in the boolean passed to shareContentMoments.
        ShareHelper.shareContentMoments(shareContent, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareContentMoments(shareContent, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the default bus would keep a
        // reference to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
			// Stops the countdown the adapter runs for its header.
			adapter.stopHeaderCountdown();
		}
	}

    @Subscribe
    public void timeUpRefresh(TypeHolders.EmptyMarkerR object) {
        requestData();
	}

    static void showShareDialog(KidClothesSecondKillListActivity activity) {
        if (activity.shareContent != null) {
            ShareDialog dialog = new ShareDialog(activity);
            dialog.setOnShareClickListener(activity);
            dialog.show();
        }
    }

    static void setShareButtonVisible(KidClothesSecondKillListActivity activity, boolean visible) {
        // GONE hides the whole right container, padding included.
        activity.header.getRightContainer().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // 有商品时替换列表内容
    static void bindSecondKillList(KidClothesSecondKillListActivity activity, SecondKillListInfo info) {
        // A null or empty product list leaves the current items untouched, so an empty response
        // keeps what is already shown.
        if (info.mProductList != null && info.mProductList.size() > 0) {
            // The items are cleared before the header is added, so the list is rebuilt from the
            // header down with no old rows left over.
            activity.adapter.getItems().clear();
            activity.adapter.addHeader(info);
            activity.adapter.loadSecondKillList(info, activity);
        }
    }
}
