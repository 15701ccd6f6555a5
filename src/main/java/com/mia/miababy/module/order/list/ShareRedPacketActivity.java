/*
 * Lets the user pick orders and share a red packet to WeChat chat or Moments. The superior code
 * comes from the launch URI's superCode query parameter or, without a URI, from the superior_code
 * extra. loadShareData fetches the orders for that code, and ShareRedPacketCallback fills the list
 * through setShareItems. The share button opens the dialog only when at least one item is
 * selected. A successful share event reloads with the selected ids, requests the red-bag share
 * notice and finishes the activity.
 */
package com.mia.miababy.module.order.list;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.ShareRedPacketHelper;
import com.mia.miababy.dto.ShareRedPacketDto;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;

public class ShareRedPacketActivity extends BaseActivity implements View.OnClickListener, ShareDialog.OnShareClickListener {

    private String superiorCode;
    PageLoadingView pageLoadingView;
    private ListView shareList;
    ShareItemAdapter itemAdapter;
    private TextView shareButton;
    private String selectedIds;
    private ShareDialog shareDialog;
    ShareRedPacketDto shareData;
    private String errorMessage;
    String redBagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_redpacket);
        this.initTitleBar();

        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.setEmptyText(R.string.shareEmpty);
        this.shareList = (ListView) this.findViewById(R.id.orderList);
        this.pageLoadingView.setContentView(this.findViewById(R.id.redPacketContent));
        this.shareButton = (TextView)this.findViewById(R.id.shareBtn);
        this.shareButton.setOnClickListener(this);
        this.mHeader.getTitleTextView().setText(R.string.shareTitle);

        Uri uri = this.getIntent().getData();
        if(uri == null) {
            this.superiorCode = this.getIntent().getStringExtra("superior_code");
        }
        else {
            this.superiorCode = uri.getQueryParameter("superCode");
        }

        this.errorMessage = this.getResources().getString(R.string.shareError);

        this.itemAdapter = new ShareItemAdapter(this);
        this.shareList.setAdapter(this.itemAdapter);

        this.shareDialog = new ShareDialog(this);
        this.shareDialog.setOnShareClickListener(this);

        this.loadShareData(null);
    }

    @SuppressWarnings("unused")
    public void onEventErrorRefresh() {
        this.loadShareData(null);
    }

    /**
     * ordCodes is null on first load and on error retry; after a successful share the selected ids
     * are passed instead.
     */
    private void loadShareData(String ordCodes) {
        this.pageLoadingView.showLoading();
        ShareRedPacketHelper.fetchShareOrderInfo(this.superiorCode, ordCodes, new ShareRedPacketCallback(this));
    }

    @Override
    public void onShareToWechatClick() {
        // Reads the WeChat content from shareData, which must already be filled when the dialog is
        // used.
        MYShareContent shareInfo = shareData.getShareContent(MYShareContent.SharePlatform.weixin);
        ShareHelper.shareContentDefault(shareInfo);
    }

    @Override
    public void onShareToMomentsClick() {
        // Moments builds a poster from the selected adapter items and the Moments share content.
        ShareRedPacketHelper.createSharePoster(this, this.itemAdapter.getSelectedItems(), shareData.getShareContent(MYShareContent.SharePlatform.friends));
    }

    @SuppressWarnings("unused")
    public void onEventShare(String error, ShareApi.SharePlatfromType type, boolean isSuccess) {
        if(isSuccess) {
            loadShareData(selectedIds);
            RedBagApi.getShareNotice(this.redBagId, new RedBagVerifyCallback(this));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shareBtn:
                // The selected ids are kept so the success handler can reload with them.
                this.selectedIds = this.itemAdapter.getSelectedIds();
                if(TextUtils.isEmpty(this.selectedIds)) {
                    Toast.makeText(this, this.errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    // This activity is registered with EventDispatcher as the share target before
                    // the dialog opens.
                    EventDispatcher.setShareTarget(this);
                    this.shareDialog.show();
                }
                break;
        }
    }

    /**
     * Static entry point for the callback; the raw list is handed straight to the adapter.
     */
    static void setShareItems(ShareRedPacketActivity activity, ArrayList list) {
        activity.itemAdapter.setItems(list);
    }
}
