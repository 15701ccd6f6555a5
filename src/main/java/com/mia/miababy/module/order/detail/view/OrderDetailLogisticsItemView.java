/*
 * Shows the latest logistics change of an order: a carrier image, the change remark with an
 * optional waybill number drawn as a badge in front of it, and the change time. setDate keeps the
 * whole info object so that onClick can open the logistics screen for that order and sheet code.
 * Only a single-argument constructor exists, so this view cannot be inflated from a layout file
 * and must be built in code.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.model.MYExpress_item;
import com.mia.miababy.model.MYOrderLogisticsInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 物流信息
 */
public class OrderDetailLogisticsItemView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView logisticsIcon;
    private TextView newLogisticsView;
    private TextView timeView;

    public OrderDetailLogisticsItemView(Context context) {
        super(context);
        inflate(context, R.layout.order_detail_logistics, this);
        logisticsIcon = (SimpleDraweeView) findViewById(R.id.logistics_icon);
        newLogisticsView = (TextView) findViewById(R.id.new_logistics);
        timeView = (TextView) findViewById(R.id.logistics_time);
        setOnClickListener(this);
    }

    private MYOrderLogisticsInfo logisticsInfo;

    /**
     * The info is stored even when it, or its express_change_info, is null. In that case the views
     * keep their old content, but a tap still opens logistics as long as the info itself is
     * non-null.
     */
    public void setDate(MYOrderLogisticsInfo logisticsInfo){
        this.logisticsInfo = logisticsInfo;
        if(this.logisticsInfo != null && this.logisticsInfo.express_change_info != null){
            MYExpress_item item = this.logisticsInfo.express_change_info;
            ImageHelper.display(this.logisticsInfo.sheet_img, logisticsIcon);
            // Without a waybill number, the remark is shown as plain text.
            if(TextUtils.isEmpty(this.logisticsInfo.sheet_num)){
                newLogisticsView.setText(item.change_remark);
            }else{
                String sheetNum = this.logisticsInfo.sheet_num;
                // The number and the remark are joined by one space, so sheetNum "AB12" and remark
                // "shipped" give "AB12 shipped". The span range passed below is 0 to
                // sheetNum.length(), which covers just the number.
                String text = sheetNum + " " + item.change_remark;
                // Builds an image span from the badge background drawable, with the number drawn
                // on it at the given text size, spacing and height padding.
                ImageSpan imageSpan = new SpanUtils.ImageSpanBuilder(R.drawable.order_detail_logistics_icon_bg, sheetNum)
                        .setTextColor(0xffffffff)
                        .setTextSize(11.0f)
                        .setSpacing(3.0f)
                        .setHeightPadding(1.5f)
                        .build();
                // 设置图文混排
                SpannableString span = new SpanUtils.SpannableBuilder(text, 0, sheetNum.length())
                        .setCustomSpan(imageSpan)
                        .build();
                newLogisticsView.setText(span);
            }
            timeView.setText(item.change_time);
        }
    }

    @Override
    public void onClick(View v) {
        // No info has been set, so there is no order to open.
        if(this.logisticsInfo == null){
            return;
        }
        EventTracker.onEventOrderListLogisticsClick();
        // The express info argument is an explicit null, and the cast fixes which openLogistics
        // overload that null binds to.
        ActivityLauncher.openLogistics(getContext(), logisticsInfo.OrderCode,
                logisticsInfo.sheet_code, (MYExpress_info) null);
    }

}
