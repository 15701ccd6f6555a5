/*
 * Lets the user pick an ordered item and share it on WeChat or Moments for a red packet. onCreate
 * wires the loading view, the list adapter and a share dialog limited to those two platforms, then
 * loads share info with no sku. The share button requires a selected sku; it then posts a share
 * event and shows the dialog, whose events come back through the onEvent methods. On a successful
 * share, the screen reloads with the selected sku, reports redBagCode to RedBagApi and finishes.
 * dto and redBagCode are package-visible and not assigned in this class; the share handlers read
 * them as they are.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.ShareSelectionAdapter;
import com.mia.miababy.api.OrderShareApi;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.dto.ShareRedPacketDto;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareContent.SharePlatform;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.util.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareRedPacketActivity extends BaseActivity implements View.OnClickListener {

    PageLoadingView loadingView;
    private ListView listView;
    private TextView shareButton;
    ShareSelectionAdapter adapter;
    ShareRedPacketDto dto;
    private String emptyHint;
    private ShareDialog shareDialog;
    private String superiorCode;
    String redBagCode;
    private String selectedSku;

    /**
     * Static, so callback classes can fill the list without a setter on the activity.
     */
    static void setAdapterData(ShareRedPacketActivity activity, ArrayList list) {
        activity.adapter.setData(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_select_layout);
        this.initHeader();

        this.loadingView = (PageLoadingView) this.findViewById(R.id.hloadingview);
        // A refresh from the loading view's error state arrives as onEventErrorRefresh.
        this.loadingView.subscribeRefreshEvent(this);
        this.loadingView.setEmptyText(R.string.share_for_red_bag_empty_text);

        this.listView = (ListView) this.findViewById(R.id.listview);
        // The loading view shows or hides ll_selection as its content.
        this.loadingView.setContentView(this.findViewById(R.id.ll_selection));

        this.shareButton = (TextView) this.findViewById(R.id.share_order);
        this.shareButton.setOnClickListener(this);

        // mHeader comes from the base class and is used after initHeader has run.
        this.mHeader.getTitleTextView().setText(R.string.share_for_red_bag_title);
        this.emptyHint = this.getResources().getString(R.string.no_sku_share_for_red_bag_hint);
        this.adapter = new ShareSelectionAdapter(this);
        this.listView.setAdapter(adapter);

        // The extra may be absent, in which case null is passed into every request.
        this.superiorCode = this.getIntent().getStringExtra("superior_code");

        // Only these two platforms are offered in the dialog.
        final MYShareContent.SharePlatform[] platforms = { SharePlatform.weixin, SharePlatform.friends };
        shareDialog = new ShareDialog(this, platforms);
        shareDialog.subscribeEvent(this);

        this.loadShareInfo(null);
    }

    private void loadShareInfo(String sku) {
        loadingView.showLoading();
        // ShareOrderCallback is given the activity to handle the response.
        OrderShareApi.request("http://api.shop.example/order/shareOrderInfo/", ShareRedPacketDto.class, new ShareOrderCallback(this), this.getParams(sku));
    }

    private HashMap<String, Object> getParams(String sku) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("superior_code", this.superiorCode);
        // sku_id is put even when null, so the first load sends superior_code with a null sku_id.
        params.put("sku_id", sku);
        return params;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case  R.id.share_order:
                // Stored so that onEventShare can reload with the same sku after a successful
                // share.
                selectedSku = adapter.getSelectedSkuId();
                // A null or empty selection shows the hint toast and opens no dialog.
                if (TextUtils.isEmpty(selectedSku)) {
                    Toast.makeText(this, emptyHint, Toast.LENGTH_SHORT).show();
                } else {
                    EventBus.postShareEvent(this);
                    shareDialog.show();
                }
                break;
        }
    }

    public void onEventShare(String dialogUUID, ShareApi.SharePlatfromType curPlatform, boolean success) {
        if(success) {
            // Only a successful share acts. Both requests are started and then the screen finishes
            // at once; a failure does nothing.
            this.loadShareInfo(selectedSku);
            RedBagApi.notifyShared(redBagCode, new RedBagCallback(this));
            finish();
        }
    }

    public void onEventShareToWechat() {
        // Reads dto as it stands; the WeChat content comes from the dto alone, while Moments below
        // also passes the selected item.
        RedBagShareHelper.shareContentToWechat(dto.getShareContent(SharePlatform.weixin));
    }

    public void onEventShareToMoments() {
        OrderShareApi.shareToMoments(this, adapter.getSelectedItem(), dto.getShareContent(SharePlatform.friends));
    }

    /**
     * A retry always reloads with no sku, not with selectedSku.
     */
    public void onEventErrorRefresh() {
        this.loadShareInfo(null);
    }
}
