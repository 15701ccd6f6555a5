/*
 * Shows one service order's details. The order is requested on every onResume and on error retry.
 * recordChannel then renders orderInfo, which must already hold the response: status, code, time,
 * an optional arrival date, the first item, prices, notes and the state of the action button. An
 * enabled action button opens the return application for this order, and tapping the item opens
 * its product detail.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ServiceOrderApi;
import com.mia.miababy.dto.ServiceOrderDetailDTO;
import com.mia.miababy.model.MYServiceOrderNote;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.PriceFormatter;

import java.util.HashMap;

public class ServiceOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private String orderCode;
    private CommonHeader orderHeader;
    /**
     * Null until a response has been stored; recordChannel and the item click both read it.
     */
    ServiceOrderInfo orderInfo;

    PageLoadingView loadingView;

    private TextView statusText;
    private TextView orderCodeText;
    private TextView orderTimeText;
    private TextView arrivalDateText;
    private TextView arrivalHintText;
    private TextView itemNameText;
    private TextView quantityText;
    private TextView unitPriceText;
    private TextView totalPriceText;
    private TextView reducePriceText;
    private TextView payPriceText;
    private TextView actionButton;
    private LinearLayout noteContainer;
    private View contentView;
    private View arrivalLayout;
    private View itemLayout;
    private View reduceLayout;
    private View reduceTotalLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_detail);

        this.orderCode = this.getIntent().getStringExtra("orderCode");

        orderHeader = (CommonHeader) this.findViewById(R.id.header);

        statusText = (TextView) this.findViewById(R.id.statusText);
        orderCodeText = (TextView) this.findViewById(R.id.orderCodeText);
        orderTimeText = (TextView) this.findViewById(R.id.orderTimeText);
        arrivalDateText = (TextView) this.findViewById(R.id.arrivalDateText);
        arrivalHintText = (TextView) this.findViewById(R.id.arrivalHintText);
        itemNameText = (TextView) this.findViewById(R.id.itemNameText);
        quantityText = (TextView) this.findViewById(R.id.quantityText);
        unitPriceText = (TextView) this.findViewById(R.id.unitPriceText);
        totalPriceText = (TextView) this.findViewById(R.id.totalPriceText);
        reducePriceText = (TextView) this.findViewById(R.id.reducePriceText);
        payPriceText = (TextView) this.findViewById(R.id.payPriceText);
        actionButton = (TextView) this.findViewById(R.id.submitButton);
        reduceTotalLayout = this.findViewById(R.id.reduceTotalLayout);
        noteContainer = (LinearLayout)this.findViewById(R.id.noteContainer);
        arrivalLayout = this.findViewById(R.id.arrivalLayout);
        reduceLayout = this.findViewById(R.id.reduceLayout);
        actionButton.setOnClickListener(this);
        loadingView = (PageLoadingView) this.findViewById(R.id.orderDetailLoadingView);
        contentView = this.findViewById(R.id.detailContainer);
        itemLayout = this.findViewById(R.id.itemLayout);
        loadingView.setContentView(contentView);
        loadingView.subscribeRefreshEvent(this);
        // No request here, because onResume follows onCreate and loads the order.
        this.initHeader();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                // A selected button is only a status label, such as for a cancelled or consumed
                // order, so taps on it are ignored.
                if (!actionButton.isSelected()) {
                    ActivityNavigator.startServiceOrderApplyReturn(this, orderCode);
                }
                break;
            case R.id.itemLayout:
                // itemLayout gets its listener only in recordChannel, after orderInfo is set, so
                // orderInfo is non-null here.
                if (this.orderInfo.item_infos != null && !this.orderInfo.item_infos.isEmpty()) {
                    ActivityNavigator.startServiceProductDetail(this, this.orderInfo.item_infos.get(0).item_id);
                }
                break;
        }

    }

    @Override
    public final void initHeader() {
        orderHeader.getTitleTextView().setText(R.string.service_order_detail);
    }

    public void onEventErrorRefresh() {
        this.loadOrderDetail();
    }

    private void loadOrderDetail() {
        // Runs on every resume, so coming back from the return screen shows a spinner and then the
        // order's refreshed state.
        loadingView.showLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("order_code", this.orderCode);
        ServiceOrderApi.request("", ServiceOrderDetailDTO.class, new OrderDetailCallback(this), params);
    }

    public final void recordChannel() {
        loadingView.showContent();
        statusText.setText(getString(R.string.service_order_status_name, orderInfo.status_name));
        orderCodeText.setText(getString(R.string.service_order_code) + orderInfo.order_code);
        orderTimeText.setText(getString(R.string.service_order_order_time, orderInfo.order_time));

        if (TextUtils.isEmpty(orderInfo.arrival_date)) {
            arrivalLayout.setVisibility(View.GONE);
        } else {
            arrivalLayout.setVisibility(View.VISIBLE);
            arrivalDateText.setText(this.getString(R.string.service_order_arrival_date, orderInfo.arrival_date));
            arrivalHintText.setText(this.getString(R.string.service_order_arrival_hint));
        }

        // Only the first item is shown; item_infos must be non-empty when this runs.
        ServiceOrderItem item = orderInfo.item_infos.get(0);
        itemLayout.setOnClickListener(this);
        itemNameText.setText(item.name);
        // Concatenating with "" passes text to setText; a bare int would be taken as a string
        // resource id.
        quantityText.setText(item.quantity + "");
        unitPriceText.setText(PriceFormatter.format(item.sale_price) + "");
        totalPriceText.setText(PriceFormatter.format(orderInfo.sale_price)+"");
        // A zero reduction hides both discount rows; any other value shows them with the formatted
        // amount.
        if (0 == orderInfo.reduce_price) {
            reduceTotalLayout.setVisibility(View.GONE);
            reduceLayout.setVisibility(View.GONE);
        } else {
            reduceTotalLayout.setVisibility(View.VISIBLE);
            reduceLayout.setVisibility(View.VISIBLE);
            reducePriceText.setText(PriceFormatter.format(orderInfo.reduce_price)+"");
        }
        payPriceText.setText(PriceFormatter.format(orderInfo.pay_price)+"");
        this.showNotes();

        // The button checks run in order, and later ones override earlier ones. The button is
        // hidden unless the order is paid and returnable, and a returnable order then shows an
        // enabled return action. A cancelled or consumed order ends with a disabled label showing
        // its status name, even when it was also returnable.
        if (!orderInfo.isPay() || !orderInfo.canReturn()) {
            actionButton.setVisibility(View.GONE);
        }

        // canReturn alone shows the button again, even when isPay is false, because this runs
        // after the hide.
        if (orderInfo.canReturn()) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setSelected(false);
            actionButton.setText(getString(R.string.service_order_apply_return));
        }

        if (orderInfo.isCancle() || orderInfo.isConsumption()) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setSelected(true);
            actionButton.setText(orderInfo.status_name);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loadOrderDetail();
    }

    private void showNotes() {
        // Cleared first because recordChannel runs after every reload, and appending again would
        // duplicate the notes.
        noteContainer.removeAllViews();
        // noteInfos is read without a null check whenever note exists.
        if (orderInfo.note == null || orderInfo.note.noteInfos.isEmpty()) {
            return;
        }

        for (MYServiceOrderNote.MYServiceOrderNoteInfo noteInfo : orderInfo.note.noteInfos) {
            // Notes with an empty value are skipped.
            if (TextUtils.isEmpty(noteInfo.value)) {
                continue;
            }
            // The no-smoking note is kept only when its value is "1"; any other value drops the
            // row.
            if (MYServiceOrderNote.ServiceOrderNoteType.is_no_smoking == noteInfo.type && !"1".equals(noteInfo.value)) {
                continue;
            }
            View itemView = View.inflate(this, R.layout.service_order_note_layout, null);
            TextView typeNameText = (TextView)itemView.findViewById(R.id.typeNameText);
            TextView typeValueText = (TextView)itemView.findViewById(R.id.typeValueText);
            typeNameText.setText(noteInfo.show_name);
            typeValueText.setText(noteInfo.value);
            if (MYServiceOrderNote.ServiceOrderNoteType.is_no_smoking == noteInfo.type) {
                // For the no-smoking type, the raw flag is replaced by a fixed display text.
                typeValueText.setText("1".equals(noteInfo.value) ? "" : "");
            }
            // Appended at the end, so rows keep the server's order.
            noteContainer.addView(itemView, noteContainer.getChildCount());
        }
    }
}
