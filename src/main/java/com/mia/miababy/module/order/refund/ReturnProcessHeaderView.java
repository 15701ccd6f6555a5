/*
 * Renders the head of a return's progress page from one MYOrderStatusInfo: status and countdown,
 * progress bar, refund total, Alipay and freight-subsidy rows, shipping info, return address,
 * exchange shipment, and a notice with cancel and urge-refund buttons. The constructor caches
 * views and makes this view their click listener. setOrderStatus stores the data and decides
 * visibility, and onClick reads the stored data to open screens, show a refund dialog, send an
 * urge request or confirm a cancel. A positive current_time starts a 500 ms Timer that runs until
 * cancelTimer or the next setOrderStatus.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.UrgeRefundDto;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TimeUtils;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.commons.util.DeviceInfo;

import java.util.HashMap;
import java.util.Timer;

/**
 * 退货进度信息headerview
 *
 */
public class ReturnProcessHeaderView extends LinearLayout implements View.OnClickListener {

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread rather than on the
     * countdown Timer's own thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by setOrderStatus. Nearly every onClick case dereferences it, so setOrderStatus must
     * have run before the user can tap.
     */
    MYOrderStatusInfo orderStatusInfo;
    private View statusContainer;
    //状态
    private TextView statusText;
    //状态时间
    TextView timeText;
    private RefundStatusProgressView progressBar;
    private RelativeLayout totalPriceContainer;
    private TextView totalPriceText;

    private LinearLayout logisticsInfoContainer;
    private LinearLayout logisticsAddressContainer;
    private LinearLayout returnInfoContainer;
    private TextView logisticsInfoTop;
    private TextView logisticsInfoBottom;
    private View logisticsLine;
    private TextView logisticsEditButton;
    private TextView returnAddressText;
    private TextView returnAddressPhone;
    private TextView returnAddressName;

    private RelativeLayout negotiationHistoryContainer;
    private TextView negotiationHistoryTips;
    private View negotiationHistoryExit;
    private TextView urgeRefundButton;
    private TextView returnInfoUrgeRefund;   //催促打款按钮
    private View negotiationHistoryTipsContainer;

    private View returnInfoNoteTips;         //订单状态以外状态下的提示和取消按钮外层container
    private View changeExpressContainer;
    private TextView changeExpressCompany;
    private TextView changeExpressCode;

    private TextView returnInfoTips;
    private View returnInfoExit;

    HeaderListener headerListener;

    private RelativeLayout bindAlipayContainer;
    private RelativeLayout freightSubsidyContainer;
    private TextView freightSubsidyContent;
    private TextView goBindText;
    private TextView bindAlipayContent;

    /**
     * Inflates the head layout into this view, caches the child views setOrderStatus fills, and
     * registers this view as the click listener of each tappable child.
     */
    public ReturnProcessHeaderView(Context context) {
        super(context);
        View.inflate(getContext(), R.layout.logistics_return_head_item, this);
        //退货状态进度
        statusContainer = this.findViewById(R.id.status_progress_contenter);
        statusContainer.setOnClickListener(this);
        statusText = (TextView) this.findViewById(R.id.status);
        timeText = (TextView) this.findViewById(R.id.time);
        progressBar = (RefundStatusProgressView) this.findViewById(R.id.status_progress_bar);

        //退款总额
        totalPriceContainer = (RelativeLayout) this.findViewById(R.id.total_price_contenter);
        totalPriceText = (TextView) this.findViewById(R.id.total_price);
        this.findViewById(R.id.total_price_bt).setOnClickListener(this);

        //物流信息
        logisticsInfoContainer = (LinearLayout) this.findViewById(R.id.logistics_information_contenter);
        logisticsAddressContainer = (LinearLayout) this.findViewById(R.id.logistics_address_contenter);
        logisticsInfoContainer.setOnClickListener(this);
        logisticsAddressContainer.setOnClickListener(this);
        returnInfoContainer = (LinearLayout) this.findViewById(R.id.return_info_contenter);

        logisticsInfoTop = (TextView) this.findViewById(R.id.logistics_information_top);
        logisticsInfoBottom = (TextView) this.findViewById(R.id.logistics_information_bottom);
        logisticsLine = this.findViewById(R.id.logistics_line);
        //退货地址的复制按钮
        this.findViewById(R.id.return_address_edit_bt).setOnClickListener(this);
        //快递信息的编辑按钮
        logisticsEditButton = (TextView) this.findViewById(R.id.title_of_logistics_information_edit_bt);
        logisticsEditButton.setOnClickListener(this);

        returnAddressText = (TextView) this.findViewById(R.id.return_address);
        returnAddressPhone = (TextView) this.findViewById(R.id.return_address_phone);
        returnAddressName = (TextView) this.findViewById(R.id.return_address_name);

        //协商历史
        negotiationHistoryContainer = (RelativeLayout) this.findViewById(R.id.negotiation_history_contenter);
        negotiationHistoryContainer.setOnClickListener(this);
        //协商历史或报问题提示
        negotiationHistoryTips = (TextView) this.findViewById(R.id.negotiation_history_tips);
        //取消报问题的按钮
        negotiationHistoryExit = this.findViewById(R.id.negotiation_history_exit);
        negotiationHistoryExit.setOnClickListener(this);
        urgeRefundButton = (TextView) this.findViewById(R.id.urge_refund);
        urgeRefundButton.setOnClickListener(this);
        returnInfoUrgeRefund = (TextView) this.findViewById(R.id.return_info_urge_refund);
        returnInfoUrgeRefund.setOnClickListener(this);
        negotiationHistoryTipsContainer = this.findViewById(R.id.negotiation_history_tips_ctr);
        returnInfoNoteTips = this.findViewById(R.id.return_info_note_tips);

        //修改物流按钮
        changeExpressContainer = this.findViewById(R.id.change_express_contenter);
        changeExpressContainer.setOnClickListener(this);
        changeExpressCompany = (TextView) this.findViewById(R.id.change_express_company);
        changeExpressCode = (TextView) this.findViewById(R.id.change_express_code);

        //取消报问题的按钮
        returnInfoTips = (TextView) this.findViewById(R.id.return_info_tips);
        returnInfoExit = this.findViewById(R.id.return_info_exit);

        //支付宝绑定
        bindAlipayContainer = (RelativeLayout) findViewById(R.id.bind_alipay_container);
        freightSubsidyContainer = (RelativeLayout) findViewById(R.id.return_freight_subsidy_container);
        freightSubsidyContent = (TextView) findViewById(R.id.return_freight_subsidy_content);
        goBindText = (TextView) findViewById(R.id.go_bind);
        bindAlipayContent = (TextView) findViewById(R.id.bind_alipay_content);
        bindAlipayContainer.setOnClickListener(this);
        freightSubsidyContainer.setOnClickListener(this);

        // This button shares the cancel-confirmation case in onClick with negotiationHistoryExit.
        returnInfoExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.status_progress_contenter:
                //退货进度查询
                ActivityLauncher.openReturnsLogistics(this.getContext(), this.orderStatusInfo.return_id);
                break;
            case R.id.logistics_information_contenter:

                // With a null or empty change list the tap does nothing, because there is no
                // tracking history to show.
                if(this.orderStatusInfo.express_change_list == null || this.orderStatusInfo.express_change_list.size() <= 0) {
                    return;
                }
                // Builds the express info from three status fields and passes null for the
                // launcher's other two arguments.
                MYExpress_info express_info = new MYExpress_info();
                express_info.sheet_code = this.orderStatusInfo.sheet_code;
                express_info.express_company = this.orderStatusInfo.express_company;
                express_info.express_change_list = this.orderStatusInfo.express_change_list;

                ActivityLauncher.openLogistics(this.getContext(),null,null,express_info);
                break;
            case R.id.logistics_address_contenter:
                break;
            case R.id.title_of_logistics_information_edit_bt:
                //填写或者修改物流信息
                ActivityLauncher.openReturnExpress((Activity) this.getContext(), this.orderStatusInfo.return_id);
                break;
            case R.id.negotiation_history_contenter:
                //协商历史
                ActivityLauncher.openReturnsComm(this.getContext(), this.orderStatusInfo.return_id, this.orderStatusInfo.lock_info);
                break;
            case R.id.return_address_edit_bt:
                //拷贝退货地址
                DeviceInfo.copyToClipboard(this.orderStatusInfo.return_address.toString());
                AppUtils.showToast(R.string.order_detail_copy_success);
                EventTracker.onEventCopyClick();
                break;
            case R.id.total_price_bt:
                // The dialog only opens when refund_detail exists. Each of its three rows is
                // hidden when its own value is empty, but its text is still set.
                if (this.orderStatusInfo.refund_detail != null) {
                    RefundInfoDialog refundInfoDialog = new RefundInfoDialog(this.getContext());
                    View view = View.inflate(this.getContext(), R.layout.order_return_process_info_dialog, null);
                    TextView totalSumView = (TextView) view.findViewById(R.id.total_sum);
                    TextView returnToCardView = (TextView) view.findViewById(R.id.return_to_original_card);
                    TextView returnReasonView = (TextView) view.findViewById(R.id.return_reason);

                    totalSumView.setVisibility(TextUtils.isEmpty(this.orderStatusInfo.refund_detail.after_sale_money) ? View.GONE : View.VISIBLE);
                    returnToCardView.setVisibility(TextUtils.isEmpty(this.orderStatusInfo.refund_detail.return_money_str) ? View.GONE : View.VISIBLE);
                    returnReasonView.setVisibility(TextUtils.isEmpty(this.orderStatusInfo.refund_detail.reason) ? View.GONE : View.VISIBLE);

                    // The second argument of each builder is a fixed literal tied to that row's
                    // label, unlike the footer, which computes it from the label. Changing a
                    // label's wording means revisiting its number.
                    totalSumView.setText(new SpanUtils.SpannableBuilder("售后总额：" + this.orderStatusInfo.refund_detail.after_sale_money, 4)
                            .setColor(Color.parseColor("#333333"))
                            .build());
                    returnToCardView.setText(new SpanUtils.SpannableBuilder("退回至原支付卡：" + this.orderStatusInfo.refund_detail.return_money_str, 7)
                            .setColor(Color.parseColor("#E74291"))
                            .build());
                    returnReasonView.setText(new SpanUtils.SpannableBuilder("扣款原因：" + this.orderStatusInfo.refund_detail.reason, 5)
                            .setColor(Color.parseColor("#333333"))
                            .build());

                    // A tap anywhere on the dialog content goes to DismissClickListener, which
                    // receives both this view and the dialog.
                    view.setOnClickListener(new DismissClickListener(this, refundInfoDialog));

                    refundInfoDialog.setContentView(view);
                    // Together these let the back key or a touch outside the window close the
                    // dialog.
                    refundInfoDialog.setCancelable(true);
                    refundInfoDialog.setCanceledOnTouchOutside(true);
                    refundInfoDialog.show();
                }
                break;
            case R.id.urge_refund:
            case R.id.return_info_urge_refund:
                // Both urge buttons send the same request. return_id here comes from setReturnId,
                // not from the status data. If setReturnId was never called, the map carries null
                // under "return_id".
                String order_code = this.orderStatusInfo.order_code;
                String return_id = this.returnId;
                UrgeRefundCallback httpCallback = new UrgeRefundCallback(this);
                HashMap<String, Object> map = new HashMap<>();
                map.put("return_id", return_id);
                map.put("order_code", order_code);
                // The request path, the DTO class and a callback built around this view all go to
                // ReturnProductApi.getHost.
                ReturnProductApi.getHost("/returns/submit_urge_refund/", UrgeRefundDto.class, httpCallback ,map);
                break;
            case R.id.status_bt:
                break;
            case R.id.negotiation_history_exit:
            case R.id.return_info_exit:
                // Both cancel buttons show the same confirmation. The negative button has no
                // listener, and only the positive one proceeds, through ConfirmClickListener.
                MYAlertDialog dialog = new MYAlertDialog(this.getContext(), R.string.publish_exit_title);
                dialog.setMessage(R.string.order_refund_cancel_alert);
                dialog.setNegativeButton(this.getContext().getString(R.string.order_refund_cancel_no), null);
                dialog.setPositiveButton(this.getContext().getString(R.string.order_refund_cancel_yes), new ConfirmClickListener(this));
                dialog.show();
                break;
            case R.id.bind_alipay_container:
                // alipayBound is whatever the last setOrderStatus that showed the Alipay row set.
                // It stays false if that row was never shown.
                ActivityLauncher.openReturnSettingAlipay((Activity)this.getContext(), this.alipayBound);
                break;
            case R.id.return_freight_subsidy_container:
                // orderCode and insureCode are only filled when the freight-insurance row is
                // shown, and this row is only tappable then.
                ActivityLauncher.openReturnSubsidy(this.getContext(), this.orderCode, this.insureCode);
                break;
            case R.id.change_express_contenter:
                // change_express is non-null here, because setOrderStatus only shows this
                // container when it exists.
                String sheetCode = this.orderStatusInfo.change_express.sheet_code;
                ActivityLauncher.openLogisticsChange(this.getContext(), sheetCode, this.orderStatusInfo.return_id);
                break;
        }
    }

    /**
     * countdownTimer runs CountdownTask every 500 ms. countdownStart holds the wall-clock millis
     * when the current countdown began and is reset on each countdown start.
     */
    Timer countdownTimer;
    long countdownStart = 0;

    /**
     * Requires return_current_status to be non-null, because its return_status is read without a
     * check. Each call overwrites the stored data that onClick reads.
     */
    public final void setOrderStatus(MYOrderStatusInfo data) {
        this.orderStatusInfo = data;
        //初始化界面
        if (!TextUtils.isEmpty(this.orderStatusInfo.status_name)) {
            statusText.setText(this.orderStatusInfo.status_name);
        } else {
            statusText.setVisibility(View.GONE);
        }

        // 初始化等待退款的时间
        timeText.setVisibility(View.VISIBLE);
        // A positive current_time starts a countdown. Any previous timer is cancelled first so two
        // timers never update the same label. The task runs at once and then every 500 ms. Without
        // a countdown, schedule_tip is shown as static text.
        if (this.orderStatusInfo.current_time > 0) {
            countdownStart = System.currentTimeMillis();
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            countdownTimer = new Timer("计时器");
            countdownTimer.scheduleAtFixedRate(new CountdownTask(this), 0, 500);
        } else {
            timeText.setText(this.orderStatusInfo.schedule_tip);
        }

        // isRed drives both the header background and the progress bar's colour mode, so the two
        // always match.
        statusContainer.setBackgroundResource(this.orderStatusInfo.isRed() ? R.drawable.return_progress_header_gradient_cancle_shap :
            R.drawable.return_progress_header_gradient_shap);
        progressBar.setRed(this.orderStatusInfo.isRed());
        //进度条
        progressBar.setSchedules(this.orderStatusInfo.return_status_schedule);
        // 显示绑定支付宝的框
        if (data.is_show_bind_alipay == 1) {
            //需要展示绑定支付宝
            bindAlipayContainer.setVisibility(View.VISIBLE);
            bindAlipayContent.setText(data.bind_alipay_words);
            if (data.is_bind_alipay == 0) {
                //需要绑定支付宝
                goBindText.setText("去绑定");
                alipayBound = false;
            } else {
                //不需要绑定支付宝
                goBindText.setText("查看");
                alipayBound = true;
            }
        }

        // The null check comes first, so a missing freight_insurance skips the row instead of
        // reading is_show.
        if( null != data.freight_insurance && data.freight_insurance.is_show == 1) {
            // 显示售后包运费
            freightSubsidyContainer.setVisibility(View.VISIBLE);
            freightSubsidyContent.setText(data.freight_insurance.freight_insurance_status_name);
            orderCode = data.order_code;
            insureCode = data.insure_code;
        }

        //退款总额
        if (!TextUtils.isEmpty(this.orderStatusInfo.return_money_str)) {
            totalPriceText.setText(this.orderStatusInfo.return_money_str);
            totalPriceContainer.setVisibility(View.VISIBLE);
        } else {
            totalPriceContainer.setVisibility(View.GONE);
        }

        //快递信息编辑按钮
        if("待填写物流信息".equalsIgnoreCase(this.orderStatusInfo.return_current_status.return_status)) {
            logisticsEditButton.setText("填写");
        } else {
            logisticsEditButton.setText("修改");
        }

        //快递信息
        if (!TextUtils.isEmpty(this.orderStatusInfo.sheet_code)) {
            //显示物流信息
            logisticsInfoTop.setText(this.orderStatusInfo.express_company);
            logisticsInfoBottom.setText(this.orderStatusInfo.sheet_code);

            logisticsInfoContainer.setVisibility(View.VISIBLE);
            returnInfoContainer.setVisibility(View.VISIBLE);
        } else if("待填写物流信息".equalsIgnoreCase(this.orderStatusInfo.return_current_status.return_status)) {
            logisticsInfoContainer.setVisibility(View.VISIBLE);
            returnInfoContainer.setVisibility(View.VISIBLE);
        } else {
            //隐藏物流信息 隐藏分割线
            logisticsInfoContainer.setVisibility(View.GONE);
            logisticsLine.setVisibility(View.GONE);
            returnInfoContainer.setVisibility(View.GONE);
        }

        // The address row's visibility follows return_address, and a missing address also hides
        // the divider.
        logisticsAddressContainer.setVisibility(this.orderStatusInfo.return_address == null ? View.GONE : View.VISIBLE);
        //退货地址
        if (this.orderStatusInfo.return_address != null) {
            returnAddressText.setText(this.orderStatusInfo.return_address.addr);
            returnAddressPhone.setText(this.orderStatusInfo.return_address.tel);
            returnAddressName.setText(this.orderStatusInfo.return_address.name);
        } else {
            logisticsLine.setVisibility(View.GONE);
        }

        // The divider separates shipping info from the address, so it is forced visible only when
        // both exist. For example, a non-empty sheet_code with an address shows it, whatever the
        // earlier branches set.
        if (!TextUtils.isEmpty(this.orderStatusInfo.sheet_code) && this.orderStatusInfo.return_address != null) {
            logisticsLine.setVisibility(View.VISIBLE);
        }

        // The exchange-shipment row appears only when change_express exists, which is why onClick
        // can dereference it without a check.
        if (this.orderStatusInfo.change_express != null) {
            changeExpressContainer.setVisibility(View.VISIBLE);
            changeExpressCompany.setText(this.orderStatusInfo.change_express.express_company);
            changeExpressCode.setText(this.orderStatusInfo.change_express.sheet_code);
        } else {
            changeExpressContainer.setVisibility(View.GONE);
        }

        // Both tip areas are reset first so tips from a previous call do not linger when the new
        // data has none.
        negotiationHistoryTipsContainer.setVisibility(View.GONE);
        returnInfoNoteTips.setVisibility(View.GONE);

        // With no notice, no cancel and no urge button there is nothing to place, so both tip
        // areas stay hidden.
        if (TextUtils.isEmpty(this.orderStatusInfo.notice) &&
                this.orderStatusInfo.can_cancel == 0 &&
                this.orderStatusInfo.display_urge_refund == 0) {
            return;
        }

        // While the status is "待审核", the notice, cancel and urge controls sit in the
        // negotiation-history area. In any other status they move to the return-info area. In both
        // areas each control follows its own flag, so a notice can show without buttons and the
        // reverse.
        if ("待审核".equalsIgnoreCase(this.orderStatusInfo.return_current_status.return_status)) {
            negotiationHistoryTipsContainer.setVisibility(View.VISIBLE);
            negotiationHistoryTips.setVisibility(TextUtils.isEmpty(this.orderStatusInfo.notice) ? View.GONE : View.VISIBLE);
            negotiationHistoryTips.setText(this.orderStatusInfo.notice);
            negotiationHistoryExit.setVisibility(data.can_cancel == 0 ? View.GONE : View.VISIBLE);
            urgeRefundButton.setVisibility(data.display_urge_refund == 0 ? View.GONE : View.VISIBLE);
        } else {
            //其他状态下显示在信息的第一个内容下
            returnInfoNoteTips.setVisibility(View.VISIBLE);
            returnInfoTips.setVisibility(TextUtils.isEmpty(this.orderStatusInfo.notice) ? View.GONE : View.VISIBLE);
            returnInfoTips.setText(this.orderStatusInfo.notice);
            returnInfoExit.setVisibility(data.can_cancel == 0 ? View.GONE : View.VISIBLE);
            returnInfoUrgeRefund.setVisibility(data.display_urge_refund == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns at once when no timer exists. Otherwise it stops the timer and clears the field. A
     * Timer's thread keeps running until it is cancelled, so the host should call this when the
     * view is no longer shown.
     */
    public final void cancelTimer() {
        if(this.countdownTimer == null) return;
        this.countdownTimer.cancel();
        this.countdownTimer = null;
    }

    public interface HeaderListener {
        void onAction();
    }

    public void setListerner(HeaderListener listener) {
        this.headerListener = listener;
    }

    //回调接口
    public interface ReturnListener {
    }

    /**
     * Set through setReturnId and used only by the urge-refund request, separately from
     * orderStatusInfo.return_id.
     */
    String returnId;
    private String orderCode;    // 退货订单号
    private String insureCode;   // 保险码
    private boolean alipayBound = false;   //是否绑定了支付宝

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public void setReturnListener(ReturnListener listener) {
        this.returnListener = listener;
    }

    private ReturnListener returnListener;

    //把剩余秒数拼成倒计时文案
    static StringBuffer formatRemainTime(MYOrderStatusInfo info, long seconds) {
        MYRemainTime time = TimeUtils.toRemainTime(seconds * 1000L);
        StringBuffer buffer = new StringBuffer(info.current_pre_notice);
        if (time.day > 0) {
            buffer.append(time.day);
            buffer.append("天 ");
        }
        if (time.hour > 0) {
            buffer.append(time.hour);
            buffer.append("小时 ");
        } else {
            buffer.append("00小时 ");
        }
        if (time.minute > 0) {
            buffer.append(time.minute);
            buffer.append("分钟 ");
        } else {
            buffer.append("00分钟 ");
        }
        if (time.second > 0) {
            buffer.append(time.second);
            buffer.append("秒 ");
        } else {
            buffer.append("00秒 ");
        }
        return buffer;
    }

    /**
     * A static helper that takes the view explicitly. The cancel result goes to a
     * ReturnProcessCallback built around that view.
     */
    static void cancelReturn(ReturnProcessHeaderView view, String returnId) {
        ReturnProductApi.cancelReturn(returnId, new ReturnProcessCallback(view));
    }

    /**
     * The dialog behind the refund-total button, using the ShareDialog style.
     */
    public final class RefundInfoDialog extends Dialog {

        public RefundInfoDialog(Context context) {
            super(context, R.style.ShareDialog);
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Pins the window to the bottom of the screen at full width and content height, so the
            // refund detail opens as a bottom sheet.
            Window window = this.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
