package com.mia.miababy.module.product.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

/**
 * The plus member's share sheet of the product page: the commission the member earns and the share targets
 * (WeChat friend, QZone, Weibo). setCommission must be called after show, with the listener.
 */
public final class CommissionShareDialog extends Dialog implements View.OnClickListener {
    private TextView commissionView;
    private ProductDetailEventListener listener;

    public CommissionShareDialog(Context context) {
        super(context, R.style.ShareDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commission_share);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = UiUtils.getDisplayWidth();
        commissionView = (TextView) findViewById(R.id.commission_proportion);
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_qzone).setOnClickListener(this);
        findViewById(R.id.share_weibo).setOnClickListener(this);
    }

    public final void setCommission(String text, ProductDetailEventListener listener) {
        this.listener = listener;
        commissionView.setText(getContext().getString(R.string.share_plus_commission, text));
        commissionView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        dismiss();
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.share_wechat:
                listener.shareToFriend();
                break;
            case R.id.share_qzone:
                listener.shareToQzone();
                break;
            case R.id.share_weibo:
                listener.shareToWeibo();
                break;
            default:
                break;
        }
    }
}
