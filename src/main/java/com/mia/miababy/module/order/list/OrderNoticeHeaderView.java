/*
 * A banner that shows a tip text; tapping anywhere on it calls
 * ActivityLauncher.openWeChatPayIdentify. setData decides whether the banner is visible at all,
 * based on whether a tip exists.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.OrderIndentifyInfo;
import com.mia.miababy.utils.ActivityLauncher;

/**
 *微信支付认证的提示 
 */
public class OrderNoticeHeaderView extends LinearLayout implements View.OnClickListener{

    /**
     * Result of inflate with this as root, which returns the root itself. So the click listener
     * set on it covers the whole banner.
     */
    public View wholeView;
    private TextView noticeText; //内容
    private Context context;

    public OrderNoticeHeaderView(Context context) {
        this(context, null);
    }

    public OrderNoticeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderNoticeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.wholeView = this.inflate(context, R.layout.wechat_pay_indentify_order_list_top_layout, this);
        this.wholeView.setOnClickListener(this);
        this.noticeText = (TextView) this.findViewById(R.id.notice_textView);
        this.context = context;
    }

    public View getWholeView() {
        return wholeView;
    }

    /**
     * Null data or an empty tip hides the banner with GONE. Otherwise the tip text is set and the
     * banner is shown.
     */
    public void setData(OrderIndentifyInfo data) {
        if (data != null && !TextUtils.isEmpty(data.tip)) {
            this.noticeText.setText(data.tip);
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openWeChatPayIdentify(this.context);
    }
}
