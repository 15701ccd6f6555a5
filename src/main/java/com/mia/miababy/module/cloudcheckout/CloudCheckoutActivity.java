/*
 * Shows a checkout page for one pack and lets the user submit it as an order. The page is built
 * from the packDetailId, qty and mobile query parameters of the launching URI. onCreate wires the
 * recycler view, CloudAdapter and its top, middle and bottom views before parseIntent runs,
 * because parseIntent calls mAdapter when the URI is absent. The checkout load
 * (CartApi.cloudCheckout) and the order submit (the /cloud/createOrder/ request) share the
 * mIsRequesting flag, so while it is set neither can start. An EmptyMarkerP event on the default
 * EventBus reloads the checkout while the activity is registered, between onCreate and onDestroy.
 */
package com.mia.miababy.module.cloudcheckout;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.dto.CloudCreateContentDto;
import com.mia.miababy.model.CloudCheckoutParams;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.TypeHolders.EmptyMarkerP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CloudCheckoutActivity extends BaseActivity implements View.OnClickListener {

    List<MYData> mDataList = new ArrayList<>();
    private PullToRefreshRecyclerView mPullRecyclerView;
    CloudAdapter mAdapter;
    TextView mTotalPriceView;
    TextView mPayTextView;
    /**
     * Set before each CartApi call in requestData and onClick; while it is true, both methods
     * return without sending anything.
     */
    boolean mIsRequesting;
    RelativeLayout mBottomLayout;
    private TextView mSubmitButton;
    MYProgressDialog mProgressDialog;
    /**
     * Holds the three query parameters read by parseIntent; requestData sends it whole, and
     * onClick reuses its packDetailId and qty.
     */
    private CloudCheckoutParams mParams = new CloudCheckoutParams();


    /**
     * Loads only when the intent carries a data URI; without one the adapter shows its no-data
     * state and no request is made. A parameter missing from the URI comes back null from
     * getQueryParameter and is stored as null.
     */
    private void parseIntent() {
        if (getIntent().getData() != null) {
            mParams.packDetailId = getIntent().getData().getQueryParameter("packDetailId");
            mParams.qty = getIntent().getData().getQueryParameter("qty");
            mParams.mobile = getIntent().getData().getQueryParameter("mobile");
            requestData();
        } else {
            mAdapter.showNoDataState();
        }
    }

    /**
     * Does nothing while a request is flagged, so repeated refresh events do not stack requests;
     * CheckoutCallback is given this activity to report back to.
     */
    final void requestData() {
        if (!mIsRequesting) {
            mIsRequesting = true;
            CheckoutCallback callback = new CheckoutCallback(this);
            CartApi.cloudCheckout(mParams, callback);
        }
    }

    /**
     * Does nothing when no dialog has been created yet or the current one is already hidden.
     */
    void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("结算");
        mHeader.setBackgroundColor(Color.WHITE);
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        // Same style value that preferredStatusBarStyle returns.
        setStatusBarStyle(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_checkout_layout);
        this.initTitleBar();

        mTotalPriceView = (TextView) this.findViewById(R.id.total_price_text);
        mPayTextView = (TextView) this.findViewById(R.id.pay_text_view);
        mSubmitButton = (TextView) this.findViewById(R.id.submit_textview);
        mBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        mSubmitButton.setOnClickListener(this);
        mPullRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.cloud_recycler_view);
        this.mAdapter = new CloudAdapter(this, mDataList);
        mPullRecyclerView.setAdapter(mAdapter);
        mAdapter.setTopView(View.inflate(this, R.layout.cloud_cd_layout, null));
        mAdapter.setMiddleView(View.inflate(this, 2131428085, null));
        mAdapter.setBottomView(View.inflate(this, R.layout.cloud_yj_layout, null));
        mAdapter.setEnableLoadMore(false);
        mPullRecyclerView.getRefreshableView().setLayoutManager(new CloudLayoutManager(this, this));
        mPullRecyclerView.getRefreshableView().addItemDecoration(new CloudItemDecoration(this));
        mAdapter.setCloudItemClickListener(new CloudItemClickListener(this));
        // The initial state is shown first; parseIntent then either starts the load or switches to
        // the no-data state.
        mAdapter.showInitialState();
        parseIntent();
        // Registered after the first load has started; refreshForPlus goes through requestData, so
        // an event that arrives during that load is dropped by the mIsRequesting check.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding this destroyed activity and delivering events
        // to it.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first, as parseIntent reads the query parameters from getIntent().
        setIntent(intent);
        parseIntent();
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    @Override
    public void onClick(View view) {
        // Ignored while a checkout load or an earlier submit is flagged.
        if (!mIsRequesting) {
            mIsRequesting = true;
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            // Any earlier dialog is dismissed first, so only one is on screen. This one cannot be
            // cancelled by the user and stays until code dismisses it, for example through
            // dismissProgressDialog.
            mProgressDialog = new MYProgressDialog(this, true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(this.getString(R.string.plus_create_order_loading));
            mProgressDialog.show();
            CreateOrderCallback createOrderCallback = new CreateOrderCallback(this);
            HashMap<String, Object> params = new HashMap<>();
            // The request key is packId, filled from packDetailId; qty is sent exactly as it was
            // read from the URI.
            params.put("packId", mParams.packDetailId);
            params.put("qty", mParams.qty);
            CartApi.getHost("/cloud/createOrder/", CloudCreateContentDto.class, createOrderCallback, params);
        }
    }

    /**
     * EventBus calls this for each EmptyMarkerP event; the reload still passes through the guard
     * in requestData.
     */
    @Subscribe
    public void refreshForPlus(EmptyMarkerP event) {
        requestData();

    }
}
