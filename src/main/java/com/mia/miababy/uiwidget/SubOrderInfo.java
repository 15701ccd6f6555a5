/*
 * A row on the payment screen that shows one sub-order: its order code, sender text and item
 * count. The constructor inflates the layout into the view itself and attaches a row-wide click
 * handler. setOrderInfo fills the texts and keeps the info object, which the click handler later
 * reads to open a detail screen chosen by the pay type. setOrderInfo should therefore be called
 * before the row can be clicked.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.activity.MYPayActivity;
import com.mia.miababy.model.MYOrderDeliveryInfo;
import com.mia.miababy.util.ActivityNavigator;

/**
 *
 * 订单支付页面子订单信息view
 *
 */
public class SubOrderInfo extends RelativeLayout {

    private TextView mSubOrderNumberTextView;
    private TextView mSenderTextView;
    private TextView mProductCountTextView;
    private View mBottomLineView;

    /**
     * The last non-null info passed to setOrderInfo; clicks read its order_code.
     */
    MYOrderDeliveryInfo mDeliveryInfo; //子订单信息
    /**
     * Chooses which detail screen a click opens; pay types other than Product and VirtualService
     * make a click do nothing.
     */
    MYPayActivity.PayType mPayType;

    Context mContext;

    public SubOrderInfo(Context context, MYPayActivity.PayType payType) {
        super(context);
        mContext = context;
        mPayType = payType;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this view, so the listener below covers the whole row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sub_order_info_layout, this);
        mSubOrderNumberTextView = (TextView)view.findViewById(R.id.suborder_code_textview);
        mSenderTextView = (TextView)view.findViewById(R.id.suborder_sender_textview);
        mBottomLineView = view.findViewById(R.id.bottom_line);
        mProductCountTextView = (TextView)view.findViewById(R.id.suborder_product_count_textview);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if( MYPayActivity.PayType.Product == mPayType ){
                    ActivityNavigator.startOrderDetailActivity(mContext, mDeliveryInfo.order_code);
                }else if( MYPayActivity.PayType.VirtualService == mPayType ){
                    ActivityNavigator.startVirtualServiceOrderDetailActivity(mContext, mDeliveryInfo.order_code);
                }
            }
        });
    }

    /**
     * 设置分割线左侧边距
     */
    public void setBottomLineWidth(int dp){
        // The cast assumes the bottom line's parent in the layout is a RelativeLayout. The value
        // goes into leftMargin as it is, and layout params measure margins in pixels.
        RelativeLayout.LayoutParams lp = (LayoutParams) mBottomLineView.getLayoutParams();
        lp.leftMargin = dp;
        // Setting the params back is what makes the view lay out again with the new margin.
        mBottomLineView.setLayoutParams(lp);
    }

    public void setOrderInfo(MYOrderDeliveryInfo orderinfo,boolean isFlowType){
        // A null argument leaves both the shown texts and the stored info unchanged.
        if (null == orderinfo)
        { return;  }

        mDeliveryInfo = orderinfo;

        // Both format strings take the order code as their argument; isFlowType only picks which
        // of the two is used.
        String format = mContext.getString(R.string.pay_suborder_code);

        if(isFlowType){
            format = mContext.getString(R.string.pay_flow_suborder_code);
        }

        mSubOrderNumberTextView.setText(String.format(format, orderinfo.order_code));

        // A null or empty delivery_info hides the sender line instead of showing blank text.
        if (TextUtils.isEmpty(orderinfo.delivery_info)) {
            mSenderTextView.setVisibility(View.GONE);
        } else {
            mSenderTextView.setText(orderinfo.delivery_info);
        }

        // A count of 0 or less hides the count line, while a positive count, say 3, is formatted
        // into its string and shown.
        if( orderinfo.item_count > 0 ){
            mProductCountTextView.setVisibility(VISIBLE);
            mProductCountTextView.setText(String.format(mContext.getString(R.string.pay_suborder_product_count), orderinfo.item_count));
        }else{
            mProductCountTextView.setVisibility(GONE);
        }

    }

}
