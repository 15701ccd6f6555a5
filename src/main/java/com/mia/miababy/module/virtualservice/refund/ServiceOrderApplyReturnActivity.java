/*
 * Loads the return-application form for the order code passed in the launching intent, shows its
 * products and selectable reasons, and submits the chosen reasons. onCreate shows a loading page
 * and requests the form data. ApplyReturnCallback hands the response to bindContent, which stores
 * it and builds one row per product and per reason. Each reason row flips its model's isSelected
 * and calls onChanged, which recomputes the joined reason string. submitView's selected state
 * means nothing is chosen, so onClick sends a request only after at least one reason is picked.
 * The submit reply goes to ApplyReturnSubmitCallback.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderApplyReturnDTO;
import com.mia.miababy.dto.ServiceOrderRefundDTO;
import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.model.ServiceOrderReturnResean;
import com.mia.miababy.model.ServiceSubmitReturnInfo;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ServiceOrderApplyReturnActivity extends BaseActivity implements View.OnClickListener , ServiceOrderApplyReturnReasonsItemView.OnChangeListener{

    /**
     * These three fields are package-visible so ApplyReturnSubmitCallback can swap the content,
     * hide the button and change the title after a successful submit.
     */
    CommonHeader header;
    LinearLayout contentContainer;
    TextView submitView;
    private String orderCode;
    private LinearLayout productContainer;
    private LinearLayout reasonsContainer;

    private PageLoadingView pageLoadingView;
    private View contentView;
    /**
     * Holds the form data from the first request. Reason rows write their isSelected flags into
     * its reason list, and getSelectedReasons reads them back from here.
     */
    private ServiceOrderApplyReturnDTO applyReturnDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_apply_return);
        orderCode = getIntent().getStringExtra("orderCode");
        header = (CommonHeader) findViewById(R.id.commonHeader);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.apply_return_pageview);
        this.contentView = this.findViewById(R.id.content);
        // Handing the content view to the loading view lets showLoading, showContent and showEmpty
        // switch between the spinner, the form and the empty message.
        this.pageLoadingView.setContentView(this.contentView);
        contentContainer = (LinearLayout) findViewById(R.id.service_order_apply_return_content);
        submitView = (TextView) findViewById(R.id.service_order_detail_foot_view);
        productContainer = (LinearLayout) findViewById(R.id.apply_return_product_container);
        reasonsContainer = (LinearLayout) findViewById(R.id.reasons_container);
        initTitleBar();
        submitView.setOnClickListener(this);
        // Selected marks the button as blocked. It starts selected because no reason is chosen
        // yet, so taps are ignored until onChanged clears it.
        submitView.setSelected(true);
        pageLoadingView.showLoading();
        ApplyReturnCallback callback = new ApplyReturnCallback();
        Map<String, Object> params = new HashMap<>();
        params.put("order_code", orderCode);
        ReturnProductApi.getHost("/v_order/apply_return/", ServiceOrderApplyReturnDTO.class, callback, params);
    }

    @Override
    public void initTitleBar() {
        header.getTitleTextView().setText(getString(R.string.order_refund_apply_return));
    }

    @Override
    public void onClick(View v) {
        // The check is inverted: a request goes out only while the button is not selected, that
        // is, when at least one reason is ticked.
        if(!submitView.isSelected()) {
            ServiceSubmitReturnInfo submitReturnInfo = new ServiceSubmitReturnInfo();
            submitReturnInfo.reason = getSelectedReasons();
            ApplyReturnSubmitCallback callback = new ApplyReturnSubmitCallback(this);
            Map<String, Object> params = new HashMap<>();
            params.put("order_code", orderCode);
            // Only the reason field of the info object is filled. The whole object is sent as the
            // return_info parameter.
            params.put("return_info", submitReturnInfo);
            ReturnProductApi.getHost("/v_order/submit_apply_return/", ServiceOrderRefundDTO.class, callback, params);
        }
    }

    /**
     * Joins the names of the selected reasons with commas, in list order. For example, with
     * reasons A, B and C where A and C are ticked, the result is "A,C". It returns an empty string
     * when there is no reason list or nothing is ticked.
     */
    private String getSelectedReasons() {
        StringBuilder reasonsSb = new StringBuilder();
        if (applyReturnDTO.content == null || applyReturnDTO.content.reason == null
                || applyReturnDTO.content.reason.isEmpty()) {
            return reasonsSb.toString();
        }
        int selectedCount = 0;
        for (int index = 0; index < applyReturnDTO.content.reason.size(); index++) {
            ServiceOrderReturnResean reason = applyReturnDTO.content.reason.get(index);
            if (reason.isSelected) {
                selectedCount++;
                // A comma goes only before the second and later selections, so the string never
                // starts with a separator.
                if (selectedCount > 1) {
                        reasonsSb.append(",");
                }
                reasonsSb.append(reason.reason_name);
            }
        }
        return reasonsSb.toString();
    }

    /**
     * Loads the form data. Default error display is turned off, and an alert reply shows its
     * message as the empty-page text instead of the form.
     */
    final class ApplyReturnCallback extends ApiCallbacks.ResponseCallback<ServiceOrderApplyReturnDTO> {


        @Override
        protected final boolean shouldShowError() {
            return false;
        }

        @Override
        public final void onSuccess(BaseDTO baseDTO) {
            ServiceOrderApplyReturnDTO dto = (ServiceOrderApplyReturnDTO) baseDTO;
            bindContent(dto);
        }

        @Override
        public final void onAlert(BaseDTO baseDTO) {
            pageLoadingView.setEmptyText(baseDTO.msg);
            pageLoadingView.showEmpty();
        }

    }

    @Override
    public final void onChanged() {
        // An empty joined string selects the button, blocking submission. Any ticked reason
        // unselects it, enabling submission.
        submitView.setSelected(TextUtils.isEmpty(getSelectedReasons()));
    }

    /**
     * Stores the DTO before anything else so getSelectedReasons can read it. It switches to the
     * content page even when the DTO carries no content.
     */
    public final void bindContent(ServiceOrderApplyReturnDTO dto) {
        this.applyReturnDTO = dto;
        pageLoadingView.showContent();
        // When content or item_infos is missing, the method returns here, so neither product rows
        // nor reason rows are built.
        if(dto.content == null || dto.content.item_infos == null) return;
        for(ServiceOrderItem itemInfo :dto.content.item_infos) {
            // Copies the order's pay price onto each item so the product row can display it. Every
            // row therefore shows the order's pay price, not a per-item price.
            itemInfo.orderPayPic = dto.content.pay_price;
            ServiceOrderApplyReturnProductItemView  itemView = new ServiceOrderApplyReturnProductItemView(this);
            itemView.setData(itemInfo);
            productContainer.addView(itemView);
        }

        for(ServiceOrderReturnResean resean :dto.content.reason) {
            ServiceOrderApplyReturnReasonsItemView  itemView = new ServiceOrderApplyReturnReasonsItemView(this);
            itemView.setData(resean);
            // Registering the activity as listener makes each toggle re-evaluate whether
            // submission is allowed.
            itemView.setOnChangeListener(this);
            reasonsContainer.addView(itemView);
        }
    }
}
