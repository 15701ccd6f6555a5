/*
 * Shows one service order's details. onCreate wires up the views and the loading page. onResume
 * and the error-refresh event both call loadOrderDetail, which requests the order by its code and
 * passes the reply to ServiceOrderDetailCallback. bindOrderDetail then fills in the status, times,
 * first item, prices, notes and footer button from orderInfo, which must be set before
 * bindOrderDetail runs. The footer button either opens a refund request or shows a status, and the
 * product block opens the product page.
 */
package com.mia.miababy.module.virtualservice.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.OrderDetailApi;
import com.mia.miababy.dto.ServiceOrderDetailDTO;
import com.mia.miababy.model.MYServiceOrderNote;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

import java.util.HashMap;
import java.util.Map;

public class ServiceOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private CommonHeader header;
    private TextView statusView;
    private TextView orderCodeView;
    private TextView orderTimeView;
    private TextView consumptionTimeView;
    private TextView productNameView;
    private TextView productNumberView;
    private TextView productPriceView;
    private TextView totalPriceView;
    private TextView preferentialView;
    private TextView actualPayView;
    private TextView footButton;
    /**
     * Read from the "orderCode" intent extra. It is the only key used to fetch the order and to
     * start a refund.
     */
    private String orderCode;
    private TextView consumptionTimeDescView;
    private View orderTimeRow;
    private View totalPriceRow;
    private View preferentialContainer;
    private LinearLayout noteContainer;
    private View productContainer;

    /**
     * Package-visible, like pageLoadingView, so code elsewhere in this package can set or use
     * them.
     */
    ServiceOrderInfo orderInfo;
    PageLoadingView pageLoadingView;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_detail);
        this.orderCode = getIntent().getStringExtra("orderCode");
        this.header = (CommonHeader) findViewById(R.id.commonHeader);
        this.statusView = (TextView) findViewById(R.id.service_order_detail_statu);
        this.orderCodeView = (TextView) findViewById(R.id.service_order_detail_order_code);
        this.orderTimeView = (TextView) findViewById(R.id.service_order_detail_order_time);
        this.consumptionTimeView = (TextView) findViewById(R.id.service_order_detail_consumption_time);
        this.consumptionTimeDescView = (TextView) findViewById(R.id.service_order_detail_consumption_time_desc);
        this.productNameView = (TextView) findViewById(R.id.service_order_detail_product_name);
        this.productNumberView = (TextView) findViewById(R.id.service_order_detail_product_number);
        this.productPriceView = (TextView) findViewById(R.id.service_order_detail_product_pic);
        this.totalPriceView = (TextView) findViewById(R.id.service_order_detail_total_pic);
        this.preferentialView = (TextView) findViewById(R.id.service_order_detail_prifrential);
        this.actualPayView = (TextView) findViewById(R.id.service_order_detail_actual_total_pic_text);
        this.footButton = (TextView) findViewById(R.id.service_order_detail_foot_view);
        this.preferentialContainer = findViewById(R.id.service_order_detail_preferential_content);
        this.noteContainer = (LinearLayout) findViewById(R.id.order_note_info_container);
        this.orderTimeRow = findViewById(R.id.order_time);
        this.totalPriceRow = findViewById(R.id.service_order_total_pic);

        this.footButton.setOnClickListener(this);

        this.pageLoadingView = (PageLoadingView) findViewById(R.id.service_order_detail_pageview);
        this.contentView = findViewById(R.id.content);
        this.productContainer = findViewById(R.id.service_order_detail_product_content);

        this.pageLoadingView.setContentView(this.contentView);
        // Subscribes this activity to the loading page's refresh event. onEventErrorRefresh then
        // reloads the order.
        this.pageLoadingView.subscribeRefreshEvent(this);

        initTitleBar();
    }

    public final void bindOrderDetail() {
        this.pageLoadingView.showContent();
        this.statusView.setText(getString(R.string.order_detail_orderstate2, this.orderInfo.status_name));
        this.orderCodeView.setText(getString(R.string.order_list_order_code_text) + this.orderInfo.order_code);
        this.orderTimeView.setText(getString(R.string.order_detail_ordertime, this.orderInfo.order_time));
        // The row holding the consumption time is hidden when no arrival date was sent, so a
        // missing date never leaves a blank label.
        if(TextUtils.isEmpty(this.orderInfo.arrival_date)){
            this.orderTimeRow.setVisibility(View.GONE);
        }else{
            this.orderTimeRow.setVisibility(View.VISIBLE);
            this.consumptionTimeView.setText(getString(R.string.order_detail_service_order_detail_consumption_time, this.orderInfo.arrival_date));
            this.consumptionTimeDescView.setText(getString(R.string.order_detail_service_order_detail_consumption_time_desc));
        }
        // Requires at least one item in item_infos; only the first item is shown.
        final ServiceOrderItem serviceOrderItem = this.orderInfo.item_infos.get(0);
        // The product block becomes clickable only here, so taps before the order has loaded do
        // nothing.
        this.productContainer.setOnClickListener(this);
        this.productNameView.setText(serviceOrderItem.name);
        // A quantity of 2 shows "x2".
        this.productNumberView.setText("x" + serviceOrderItem.quantity);
        this.productPriceView.setText("¥" + NumberFormatter.format2(serviceOrderItem.sale_price));
        this.totalPriceView.setText("¥" + NumberFormatter.format2(this.orderInfo.sale_price));
        // Uses an exact comparison with 0.0. Any non-zero reduction shows both the discount and
        // the total before the discount. With no reduction, only the paid amount remains.
        if (0.0 == this.orderInfo.reduce_price) {
            this.preferentialContainer.setVisibility(View.GONE);
            this.totalPriceRow.setVisibility(View.GONE);
        } else {
            this.preferentialContainer.setVisibility(View.VISIBLE);
            this.totalPriceRow.setVisibility(View.VISIBLE);
            this.preferentialView.setText("立减 ¥" + NumberFormatter.format2(this.orderInfo.reduce_price));
        }
        this.actualPayView.setText("¥" + NumberFormatter.format2(this.orderInfo.pay_price));
        renderNotes();

        // The checks run in order, so cancelled or consumed wins over returnable, which wins over
        // hidden for any other order, unpaid ones included.
        if(this.orderInfo.canReturn()) {
            this.footButton.setVisibility(View.VISIBLE);
            this.footButton.setSelected(false);
            this.footButton.setText(getString(R.string.order_detail_service_order_detail_apply_refund));
        } else {
            this.footButton.setVisibility(View.GONE);
        }
        if(this.orderInfo.isCancle() || this.orderInfo.isConsumption()) {
            // Selected styling marks the button as a status display, and onClick checks this flag
            // before opening a refund.
            this.footButton.setVisibility(View.VISIBLE);
            this.footButton.setSelected(true);
            this.footButton.setText(this.orderInfo.status_name);
        }
    }

    private void renderNotes() {
        // Cleared first because the order reloads on every resume; without this step, note rows
        // would pile up.
        this.noteContainer.removeAllViews();
        if(this.orderInfo.note != null && !this.orderInfo.note.noteInfos.isEmpty()) {
            for (MYServiceOrderNote.MYServiceOrderNoteInfo myServiceOrderNoteInfo : this.orderInfo.note.noteInfos) {
                // No row is made for a note without a value.
                if(TextUtils.isEmpty(myServiceOrderNoteInfo.value)) {
                    continue;
                }
                // A no-smoking note is listed only when its value is "1"; any other value drops
                // the row.
                if(myServiceOrderNoteInfo.type == MYServiceOrderNote.ServiceOrderNoteType.is_no_smoking) {
                    if(!"1".equals(myServiceOrderNoteInfo.value)) {
                        continue;
                    }
                }
                View itemView = View.inflate(this, R.layout.service_order_detail_note_item, null);
                TextView nameView = (TextView) itemView.findViewById(R.id.left_name_text);
                TextView valueView = (TextView) itemView.findViewById(R.id.right_value_text);
                nameView.setText(myServiceOrderNoteInfo.show_name);
                valueView.setText(myServiceOrderNoteInfo.value);
                if(myServiceOrderNoteInfo.type == MYServiceOrderNote.ServiceOrderNoteType.is_no_smoking) {
                    // Replaces the raw "1" with a readable yes/no label.
                    valueView.setText("1".equals(myServiceOrderNoteInfo.value) ? "是" : "否");
                }
                // Adding at the current child count keeps the notes in the order the response
                // lists them.
                this.noteContainer.addView(itemView, this.noteContainer.getChildCount());
            }
        }
    }

    @Override
    public void initTitleBar() {
        this.header.getTitleTextView().setText(R.string.order_detail_service_order_detail_my_order);
    }

    private void loadOrderDetail() {
        // Shows the loading state before each request, including the reloads triggered by
        // onResume.
        this.pageLoadingView.showLoading();
        String orderCode = this.orderCode;
        ServiceOrderDetailCallback callback = new ServiceOrderDetailCallback(this);
        Map<String, Object> params = new HashMap<>();
        // The order code is the only request parameter, sent as "order_code" to the detail
        // endpoint.
        params.put("order_code", orderCode);
        OrderDetailApi.getHost("/v_order/detail/", ServiceOrderDetailDTO.class, callback, params);
    }

    public void onEventErrorRefresh() {
        loadOrderDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the order each time the screen returns,
        // for example after the refund screen closes. The status and footer then reflect any
        // change.
        loadOrderDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_order_detail_foot_view:
                // A selected button is only a status label for cancelled or consumed orders, so
                // taps on it do nothing. An unselected button means a refund is available.
                if(!footButton.isSelected()) {
                    ActivityLauncher.openServiceReturnApply(this, this.orderCode);
                }
                break;
            case R.id.service_order_detail_product_content:
                // Opens the first item's product page, and does nothing when the order has no
                // items.
                if(orderInfo.item_infos == null || orderInfo.item_infos.isEmpty()) {
                    return;
                }
                ActivityLauncher.openServiceProductInfo(this, orderInfo.item_infos.get(0).item_id);
                break;
            default:
                break;
        }
    }
}
