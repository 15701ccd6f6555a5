/*
 * Builds the header of a return and refund progress page. The constructor inflates the layout and
 * hides the status area until a() receives an MYOrderStatusInfo. a() then fills the countdown
 * line, the info rows, the action buttons and the express block, and attaches click listeners that
 * are built with this view. requestReturnAction, urgeRefund and showConfirmDialog are the
 * package-level entry points for those actions. urgeRefund sends the orderCode and returnId
 * fields, so setOrderCode and setReturnId must run before an urge is sent.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.UrgeRefundDto;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.TimeUtils;

import java.util.HashMap;

public class ReturnProcessHeader extends LinearLayout {
    private View infoView;
    private LinearLayout statusLayout;
    private TextView timeView;
    private View expressView;

    /**
     * Package-visible state written by the setters at the end of the class; urgeRefund reads
     * orderCode and returnId from here.
     */
    ReturnProcessListener listener;
    String orderCode;
    String returnId;
    Context context;
    
    public ReturnProcessHeader(Context context) {
        this(context, null);
    }

    public ReturnProcessHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(context, R.layout.return_process_header, this);
        statusLayout = (LinearLayout) findViewById(R.id.status_layout);
        timeView = (TextView) findViewById(R.id.refund_time_txt);
        infoView = findViewById(R.id.info_container);
        expressView = findViewById(R.id.express_container);
        // The status area stays hidden until a() is called with data to show.
        statusLayout.setVisibility(View.GONE);
    }

    /**
     * Submits the return action for the given id; the reply goes to a ReturnActionCallback built
     * with this view.
     */
    void requestReturnAction(String id) {
        ReturnProductApi.submitReturnAction(id, new ReturnActionCallback(this));
    }

    /**
     * Posts return_id and order_code to the /returns/submit_urge_refund/ path, with the reply
     * parsed as UrgeRefundDto. If the setters were never called, both map entries hold null
     * values.
     */
    void urgeRefund() {
        String orderCode = this.orderCode;
        String returnId = this.returnId;
        UrgeRefundCallback callback = new UrgeRefundCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("return_id", returnId);
        params.put("order_code", orderCode);
        ReturnProductApi.getHost("/returns/submit_urge_refund/", UrgeRefundDto.class, callback, params);
    }

    /**
     * Builds a two-button dialog. The negative button gets no click handler of its own, and the
     * positive one runs a ConfirmDialogClickListener built with this view.
     */
    void showConfirmDialog() {
        MYAlertDialog dialog = new MYAlertDialog(context, 2131166239);
        dialog.setMessage(2131166024);
        dialog.setNegativeButton(context.getString(2131166025), null);
        dialog.setPositiveButton(context.getString(2131166026), new ConfirmDialogClickListener(this));
        dialog.show();
    }

    /**
     * Binds one status record. The countdown line, the six optional label rows, the action buttons
     * and the express block each read their own fields of info, and an empty field hides only its
     * own part.
     */
    public final void a(MYOrderStatusInfo info) {
        statusLayout.setVisibility(View.VISIBLE);
        // time
        this.timeView.setVisibility(info.current_time == 0 ? View.GONE : View.VISIBLE);
        if (info.current_time != 0) {
            TextView timeView = this.timeView;
            MYRemainTime currentTime = TimeUtils.toRemainTime(info.current_time * 1000);
            String format;
            // Picks the coarsest unit. A day count above zero uses the day string with day and
            // hour, so day 2, hour 5 formats with 2 and 5. Otherwise a non-zero hour or minute
            // uses the hour string; if both are zero, a fixed minute text with no numbers is used.
            if (currentTime.day > 0) {
                format = context.getString(R.string.after_service_remain_time_day, currentTime.day, currentTime.hour);
            } else if (currentTime.hour != 0 || currentTime.minute != 0) {
                format = context.getString(R.string.after_service_remain_time_hour, currentTime.hour, currentTime.minute);
            } else {
                format = context.getString(R.string.after_service_remain_time_minute);
            }
            // The pre and end notices are joined around the formatted time. SpannableBuilder
            // colours only the format part with color_eb3c3c.
            String notice = info.current_pre_notice + format + info.current_end_notice;
            timeView.setText(new SpannableBuilder(notice, format).setColor(getResources().getColor(R.color.color_eb3c3c)).build());
        }
        //info
        View infoView = this.infoView;

        // These lookups run inside infoView. The local statusLayout below is the RelativeLayout
        // row in the info block, and it shadows the LinearLayout field of the same name.
        LinearLayout action_layout = (LinearLayout) infoView.findViewById(R.id.action_layout);
        TextView detailTxt = (TextView) infoView.findViewById(R.id.refund_detail_txt);
        TextView fillBtn = (TextView) infoView.findViewById(R.id.return_fill_sheet_btn);
        TextView urgeBtn = (TextView) infoView.findViewById(R.id.return_urge_refund_btn);

        RelativeLayout statusLayout = (RelativeLayout) infoView.findViewById(R.id.status_layout);
        RelativeLayout moneyLayout = (RelativeLayout) infoView.findViewById(R.id.money_layout);
        RelativeLayout onumberLayout = (RelativeLayout) infoView.findViewById(R.id.onumber_layout);
        RelativeLayout pnumberLayout = (RelativeLayout) infoView.findViewById(R.id.pnumber_layout);
        RelativeLayout timeLayout = (RelativeLayout) infoView.findViewById(R.id.time_layout);
        RelativeLayout fail_reason_Layout = (RelativeLayout) infoView.findViewById(R.id.fail_reason_layout);

        TextView statusTxt = (TextView) infoView.findViewById(R.id.status_txt);
        TextView moneyTxt = (TextView) infoView.findViewById(R.id.money_txt);
        TextView onumberTxt = (TextView) infoView.findViewById(R.id.onumber_txt);
        TextView pnumberTxt = (TextView) infoView.findViewById(R.id.pnumber_txt);
        TextView timeTxt = (TextView) infoView.findViewById(R.id.time_txt);
        TextView fail_reason_Txt = (TextView) infoView.findViewById(R.id.fail_reason_txt);

        LinearLayout fill_sheet_layout = (LinearLayout) infoView.findViewById(R.id.fill_sheet_layout);
        LinearLayout cancel_layout = (LinearLayout) infoView.findViewById(R.id.cancel_layout);
        LinearLayout urge_refund_layout = (LinearLayout) infoView.findViewById(R.id.urge_refund_layout);
        View logisticsView = infoView.findViewById(R.id.logistics_status_layout);

        // Each row follows the same rule: non-empty text is shown, and null or empty text hides
        // the row. This method never sets these rows back to VISIBLE, so a row hidden by one call
        // stays hidden on a later call.
        if(!TextUtils.isEmpty(info.status_name)){
            statusTxt.setText(info.status_name);
        }else{
            statusLayout.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(info.return_money)){
            moneyTxt.setText(info.return_money);
        }else{
            moneyLayout.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(info.return_id)){
            onumberTxt.setText(info.return_id);
        }else{
            onumberLayout.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(info.order_code)){
            pnumberTxt.setText(info.order_code);
        }else{
            pnumberLayout.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(info.created)){
            timeTxt.setText(info.created);
        }else{
            timeLayout.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(info.fail_reason)){
            fail_reason_Txt.setText(info.fail_reason);
        }else{
            fail_reason_Layout.setVisibility(View.GONE);
        }

        // The detail listener gets the current info, so it is replaced on every call.
        detailTxt.setOnClickListener(new DetailClickListener(this, info));

        // Each action flag shows its layout only when it equals 1; any other value hides it.
        if(info.can_cancel == 1){
            cancel_layout.setVisibility(VISIBLE);
        }else{
            cancel_layout.setVisibility(GONE);
        }

        if(info.display_fill_sheet == 1){
            fill_sheet_layout.setVisibility(VISIBLE);
        }else{
            fill_sheet_layout.setVisibility(GONE);
        }

        if(info.display_urge_refund == 1){
            urge_refund_layout.setVisibility(VISIBLE);
        }else{
            urge_refund_layout.setVisibility(GONE);
        }

        // The action bar is shown only when at least one of the three actions is shown, so a
        // record with none of them leaves no empty bar.
        if(info.can_cancel == 1 || info.display_fill_sheet == 1 || info.display_urge_refund == 1){
            action_layout.setVisibility(VISIBLE);
        }else{
            action_layout.setVisibility(GONE);
        }

        // All three listeners are replaced on each call, so the fill-sheet handler always carries
        // the latest info.
        logisticsView.setOnClickListener(new LogisticsClickListener(this));
        fillBtn.setOnClickListener(new FillSheetClickListener(this, info));
        urgeBtn.setOnClickListener(new UrgeRefundClickListener(this));

        //express
        String trackingNumberTitle = context.getString(R.string.return_tracking_number);
        final MYExpress_info expressInfo;
        // The express block depends only on sheet_code. When it is empty the block is hidden and
        // the rest is skipped, so expressInfo is assigned only on the other branch.
        if(TextUtils.isEmpty(info.sheet_code)) {
            this.expressView.setVisibility(View.GONE);
        }else {
            this.expressView.setVisibility(View.VISIBLE);
            // The text has two lines: the company line, a newline, then the tracking-number line.
            final String expressText = new StringBuffer().append(context.getString(R.string.order_express, info.express_company))
                    .append("\n").append(context.getString(R.string.order_tracking_number, info.sheet_code)).toString();
            // A new MYExpress_info copies the sheet code, the company and the change list from
            // info, and the express click listener receives it.
            expressInfo = new MYExpress_info();
            expressInfo.sheet_code = info.sheet_code;
            expressInfo.express_company = info.express_company;
            expressInfo.express_change_list = info.express_change_list;

            View expressView = this.expressView;
            TextView titleTextView = (TextView) expressView.findViewById(R.id.order_express_title_view);
            TextView textView = (TextView) expressView.findViewById(R.id.order_express_text_view);
            TextView arrowView = (TextView) expressView.findViewById(R.id.order_express_arrow_view);

            titleTextView.setText(trackingNumberTitle);
            this.expressView.setOnClickListener(new ExpressClickListener(this, expressInfo));
            // The change list decides whether the block can be tapped. A null or empty list hides
            // the arrow and disables the block; one or more entries shows the arrow and enables
            // it.
            boolean hasArrow = expressInfo.express_change_list != null && expressInfo.express_change_list.size() > 0;
            arrowView.setVisibility(hasArrow ? VISIBLE : GONE);
            this.expressView.setEnabled(hasArrow);
            textView.setText(expressText);
        }
    }

    /**
     * These only store values; nothing on screen is redrawn.
     */
    public void setListerner(ReturnProcessListener listener) {
        this.listener = listener;
    }
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }
}
