/*
 * Bottom sheet where the user picks a service product's spec options, an appointment date and an
 * amount before checking out. onCreate finds the views and calls bindFormats, which builds one row
 * per spec group with option views wired to SpecClickListener, shows or hides the appointment and
 * amount rows from item_info flags, and puts the price or price range in the title.
 * SpecClickListener writes selectedSpecs, specMap and selectedSku back into this dialog.
 * onDateSelected takes date extras from an Intent, and the confirm button checks SKU and date
 * before submitOrder sends the request that CheckoutCallback handles.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequest;
import com.mia.miababy.dto.ServiceProductFormatInfo;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.model.ServiceProductSpecInfo;
import com.mia.miababy.module.virtualservice.buy.SelectDateActivity;
import com.mia.miababy.uiwidget.BuyAmountView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ServiceFormatDialog extends Dialog implements View.OnClickListener, BuyAmountView.BuyAmountClickListener, BuyAmountView.NumCallback {
    /**
     * Cast to Activity when opening the date screen and the checkout screen, so it has to be an
     * Activity.
     */
    final Context context;
    final ServiceProductFormatInfo formatInfo;
    private TextView dateText;
    private TextView closeButton;
    /**
     * Scratch list that SpecClickListener refills with one SKU's rule values at a time while
     * matching.
     */
    List<String> skuSpecValues;
    /**
     * Set by CheckoutCallback.onSuccess from the checkout reply.
     */
    ServiceOrderCheckOutInfoContent checkoutContent;
    /**
     * Latest option per group key_id; unlike selectedSpecs it does not evict, so the SKU match
     * sees every chosen group.
     */
    HashMap<String, ServiceProductSpecInfo> specMap;
    /**
     * The SKU being bought: the first SKU for single-SKU items, otherwise the SKU matching all
     * chosen options, or null.
     */
    ServiceOrderCheckOutInfoContent.MYPayProductInfo selectedSku;
    BuyAmountView amountView;
    /**
     * Scratch list of the chosen options' key_ids, rebuilt from specMap on each option click.
     */
    List<String> selectedKeyIds;
    private Button selectButton;
    TextView titleText;
    List<String> cachedSpecValues;
    LinearLayout formatLayout;
    private RelativeLayout appointmentLayout;
    private RelativeLayout purchaseLayout;
    /**
     * Recent choices per group, bounded by SpecLruMap; it drives which options are highlighted and
     * enabled.
     */
    final SpecLruMap selectedSpecs = new SpecLruMap();
    /**
     * yyyy-MM-dd text from onDateSelected, sent as the checkout date; null when the item needs no
     * appointment.
     */
    private String selectedDate;

    public ServiceFormatDialog(Context context, ServiceProductFormatInfo formatInfo) {
        super(context, R.style.BottomDialog);
        this.formatInfo = formatInfo;
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog);
        // Pins the window to the bottom of the screen at full width with content height.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);

        closeButton = (TextView) findViewById(R.id.close_dialog);
        dateText = (TextView) findViewById(R.id.tv_select_date_result);
        selectButton = (Button) findViewById(R.id.btn_select_format);
        amountView = (BuyAmountView) findViewById(R.id.addsubtractView);
        appointmentLayout = (RelativeLayout) findViewById(R.id.rl_select);
        formatLayout = (LinearLayout) findViewById(R.id.ll_format_select);
        titleText = (TextView) findViewById(R.id.tv_select_title);
        purchaseLayout = (RelativeLayout) findViewById(R.id.rl_purchase);

        skuSpecValues = new ArrayList<>();
        specMap = new HashMap<>();
        selectedKeyIds = new ArrayList<>();
        cachedSpecValues = new ArrayList<>();

        closeButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        appointmentLayout.setOnClickListener(this);
        amountView.setBuyAmountListener(this);
        amountView.ignoreStock(false);
        amountView.getmText().setClickable(false);

        // Runs last because it needs the views found and the lists created above.
        bindFormats();
    }

    /**
     * Sends the chosen SKU, amount and date, with the reply going to CheckoutCallback; onClick
     * does the spec and date checks before calling this.
     */
    private void submitOrder() {
        ApiRequest.checkoutService(selectedSku.sku_id,
                String.valueOf(amountView.getAmount()), selectedDate, new CheckoutCallback(this));
    }

    /**
     * Reads the item flags to show or hide the spec, appointment and amount rows, builds the spec
     * rows, sets the price title and sizes selectedSpecs.
     */
    private void bindFormats() {
        amountView.setCallback(this);

        // With no format data only the stock flag is set, based on whether the spec rows are
        // currently visible.
        if (formatInfo == null) {
            if (formatLayout.getVisibility() == View.VISIBLE) {
                amountView.setmStockSeted(false);
            } else {
                amountView.setmStockSeted(true);
            }
            return;
        }

        if (formatInfo.item_info != null) {
            // A single-SKU item preselects the first SKU and hides the spec rows; with an empty
            // SKU list nothing is preselected.
            if (formatInfo.item_info.is_single.equals("1")) {
                if (formatInfo.sku_lists != null && formatInfo.sku_lists.size() > 0) {
                    selectedSku = formatInfo.sku_lists.get(0).sku_info;
                    formatLayout.setVisibility(View.GONE);
                }
            } else {
                formatLayout.setVisibility(View.VISIBLE);

                if (formatInfo.specs_lists != null && formatInfo.specs_lists.size() > 0) {
                    for (int i = 0; i < formatInfo.specs_lists.size(); i++) {
                        ServiceProductSpecInfo specInfo = formatInfo.specs_lists.get(i);
                        LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.service_product_select_specification, null);
                        ((TextView) layout.findViewById(R.id.per_type)).setText(specInfo.name);
                        // Each group row and its FlowLayout carry the group key_id, which
                        // SpecClickListener uses to look up selectedSpecs.
                        layout.setTag(specInfo.key_id);
                        FlowLayout flowLayout = (FlowLayout) layout.findViewById(R.id.specification_container);
                        flowLayout.setTag(specInfo.key_id);
                        flowLayout.removeAllViews();
                        formatLayout.addView(layout);

                        for (int j = 0; j < specInfo.info.size(); j++) {
                            ServiceProductSpecInfo info = specInfo.info.get(j);
                            String keyId = specInfo.key_id;

                            SpecChoice choice = new SpecChoice();
                            choice.keyId = keyId;
                            choice.specInfo = info;

                            TextView specView = (TextView) View.inflate(context, R.layout.product_detail_specification, null);
                            specView.setText(info.name);
                            // The option's tag is its key_id, the value that SKU spec rules are
                            // compared against.
                            specView.setTag(info.key_id);
                            // 只有一个规格组的情况初始化一下颜色状态
                            if (formatInfo.specs_lists.size() == 1) {
                                // Only the first SKU whose first rule names this option decides
                                // it: zero stock disables the option. Options with no such SKU
                                // keep their default state.
                                int vSize = formatInfo.sku_lists.size();
                                for (int k = 0; k < vSize; k++) {
                                    if (formatInfo.sku_lists.get(k).spec_rules.get(0).value.equals(info.key_id)) {
                                        if (formatInfo.sku_lists.get(k).sku_info.stock_quantity == 0) {
                                            specView.setEnabled(false);
                                        } else {
                                            specView.setEnabled(true);
                                        }
                                        break;
                                    }
                                }
                            }
                            specView.setOnClickListener(new SpecClickListener(this, keyId, info));
                            flowLayout.addView(specView);
                        }
                    }
                }
            }

            // When no appointment is needed the row is hidden and selectedDate cleared, so onClick
            // skips the date check.
            if (formatInfo.item_info.is_need_appointment.equals("0")) {
                // 不需要预约天数
                appointmentLayout.setVisibility(View.GONE);
                selectedDate = null;
            } else {
                appointmentLayout.setVisibility(View.VISIBLE);
            }

            if (formatInfo.item_info.is_more_than.equals("0")) {
                // 不是多件商品
                purchaseLayout.setVisibility(View.GONE);
            } else {
                // 是多件商品
                purchaseLayout.setVisibility(View.VISIBLE);
            }
        }

        if (formatInfo.sku_lists != null && formatInfo.sku_lists.size() > 0) {
            // Example: sale prices 99, 129 and 109 give min 99 and max 129, so the title is
            // format3 of "99.0" and of "129.0" joined by ~, then the total text; equal prices show
            // one value.
            float min = formatInfo.sku_lists.get(0).sku_info.sale_price;
            float max = formatInfo.sku_lists.get(0).sku_info.sale_price;

            for (int i = 0; i < formatInfo.sku_lists.size(); i++) {

                if (min > formatInfo.sku_lists.get(i).sku_info.sale_price)
                    min = formatInfo.sku_lists.get(i).sku_info.sale_price;

                if (max < formatInfo.sku_lists.get(i).sku_info.sale_price)
                    max = formatInfo.sku_lists.get(i).sku_info.sale_price;
            }

            String temp = (min != max) ? (NumberFormatter.format3(String.valueOf(min)) + "~" + NumberFormatter.format3(String.valueOf(max))
                    + context.getString(R.string.total_balance)) : (NumberFormatter.format3(String.valueOf(min))
                    + context.getString(R.string.total_balance));

            titleText.setText(temp);
            if (formatInfo.specs_lists != null) {
                // The map's removeEldestEntry drops an entry once size reaches this value, but
                // never its only one. With 3 groups it therefore keeps at most 2 choices; with one
                // group it keeps that group's choice.
                selectedSpecs.setMaxSize(formatInfo.specs_lists.size());
            }
        }

        // Visible spec rows mean a SKU still has to be chosen, so the stock flag starts false;
        // otherwise it is true.
        if (formatLayout.getVisibility() == View.VISIBLE) {
            amountView.setmStockSeted(false);
        } else {
            amountView.setmStockSeted(true);
        }

    }

    /**
     * Runs when amountView reports a new amount; the title is unit price times amount, e.g. 50 × 3
     * gives format2 of 150. It needs selectedSku to be set.
     */
    @Override
    public final void setAmount(int amount) {
        titleText.setText(NumberFormatter.format2(selectedSku.sale_price * amount) +
                context.getString(R.string.total_balance));
    }

    public final void onDateSelected(Intent data) {
        // The month extra is zero-based: month 2 is shown as 3 and written as 03 in selectedDate.
        // Missing extras read as 0.
        int day = data.getIntExtra("day", 0);
        int month = data.getIntExtra("month", 0);
        int year = data.getIntExtra("year", 0);
        dateText.setText(year + context.getString(R.string.date_year) + (month + 1) + context.getString(R.string.date_month)
                + day + context.getString(R.string.date_day));
        selectedDate = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day);
        // Without spec rows the amount view keeps the state bindFormats gave it.
        if (formatLayout.getVisibility() == View.VISIBLE) {
            refreshStockState();
        }

    }

    @Override
    public final void onBuyAmountClicked(int amount) {

    }

    /**
     * Sets the amount view from selectedSku: with none, stock stays unset; with the appointment
     * row shown, an empty date text keeps stock unset and shows the date tip; otherwise stock ≤ 0
     * disables the amount and a positive stock becomes its maximum.
     */
    final void refreshStockState() {
        if (selectedSku != null) {
            if (appointmentLayout.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(dateText.getText().toString())) {
                    amountView.setmStockSeted(true);
                    if (selectedSku.stock_quantity <= 0) {
                        amountView.setEnableStatus(false);
                    } else {
                        amountView.setEnableStatus(true);
                        amountView.setMaxAmount(selectedSku.stock_quantity);
                    }
                } else {
                    amountView.setmStockSeted(false);
                    amountView.setDateTips(true);
                }
            } else {
                if (selectedSku.stock_quantity <= 0) {
                    amountView.setEnableStatus(false);
                } else {
                    amountView.setEnableStatus(true);
                    amountView.setMaxAmount(selectedSku.stock_quantity);
                }
                amountView.setmStockSeted(true);
            }
        } else {
            amountView.setmStockSeted(false);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_dialog:
                this.dismiss();
                break;
            case R.id.btn_select_format:
                // With spec rows a SKU must be chosen first; then, in either case, a shown
                // appointment row needs a date before the order is sent.
                if (formatLayout.getVisibility() == View.VISIBLE) {
                    if (selectedSku == null) {
                        AppUtils.showToast(R.string.virtualservice_detail_select_format);
                    } else {
                        if (appointmentLayout.getVisibility() == View.VISIBLE) {
                            if (!TextUtils.isEmpty(selectedDate)) {
                                submitOrder();
                            } else {
                                AppUtils.showToast(R.string.virtualservice_detail_select_days_tips);
                            }
                        }  else {
                            // 商品不需要选择天数直接下单
                            submitOrder();
                        }

                    }

                } else {
                    // 商品没有选择规格
                    if (appointmentLayout.getVisibility() == View.VISIBLE) {
                        if (!TextUtils.isEmpty(selectedDate)) {
                            // 没有规格但是需要选天数
                            submitOrder();
                        } else {
                            AppUtils.showToast(R.string.virtualservice_detail_select_days_tips);
                        }
                    } else {
                        submitOrder();
                    }

                }

                break;
            case R.id.rl_select:
                // 选择日期
                Intent intent = new Intent(this.context, SelectDateActivity.class);
                // The item info goes to the date screen, whose result comes back to the host
                // Activity under REQUEST_CODE_10018.
                intent.putExtra("serviceProductInfo", formatInfo.item_info);
                ((Activity) this.context).startActivityForResult(intent, ActivityLauncher.REQUEST_CODE_10018);
                break;
            default:
                break;
        }
    }

    @Override
    public final void dismiss() {
        // Also clears the date tip that refreshStockState may have turned on; CheckoutCallback
        // closes the dialog through this too.
        super.dismiss();
        amountView.setDateTips(false);
    }

    /**
     * removeEldestEntry runs after each put and counts the new entry. With 2 groups the second
     * choice makes size 2, so the eldest goes and 1 is left. Until bindFormats sets it, the limit
     * is 10.
     */
    final class SpecLruMap extends LinkedHashMap<String, ServiceProductSpecInfo> {
        private int maxSize = 10;

        public final void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }

        @Override
        protected final boolean removeEldestEntry(Map.Entry eldest) {
            return size() >= maxSize && size() > 1;
        }
    }

    /**
     * Pairs a group key_id with one of its options.
     */
    final class SpecChoice {
        ServiceProductSpecInfo specInfo;
        String keyId;
    }
}
