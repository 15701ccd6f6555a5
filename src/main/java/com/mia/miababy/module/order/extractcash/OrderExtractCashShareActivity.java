/*
 * Share overlay for the withdrawal red bag. It reads the share info and an optional, already
 * formatted money string from the intent extras, and shows either the plain red bag or the one
 * with an amount plus the matching description. Tapping share records a click event and shares
 * either as a mini program or as a link, depending on share_platform. Other taps and back close it
 * with no transition animation.
 */
package com.mia.miababy.module.order.extractcash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.OrderExtractCashShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.analytics.EventTracker;

public class OrderExtractCashShareActivity extends BaseActivity implements View.OnClickListener {

    View mShareView;
    View mTipBgView;
    TextView mRedBagDescView;
    TextView mShareDescView;
    ImageView mRebBagView;
    TextView mMoneyTextView;
    private OrderExtractCashShareInfo shareInfo;
    /**
     * Already-formatted amount text such as the caller's format2 value plus 元. Null or empty
     * selects the plain red bag variant.
     */
    private String rebBagMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_extract_cash_share_activity);
        ButterKnife.bind(this);

        mShareView.setOnClickListener(this);
        mTipBgView.setOnClickListener(this);

        final Intent intent = this.getIntent();
        if (intent != null) {
            // The text setup below reads shareInfo's fields without a null check, so the
            // share_info extra must be present.
            this.shareInfo = (OrderExtractCashShareInfo) intent.getSerializableExtra("share_info");
            this.rebBagMoney = intent.getStringExtra("reb_bag_money");
        }

        if (TextUtils.isEmpty(this.rebBagMoney)) {
            mRebBagView.setBackgroundResource(R.drawable.order_extract_cash_share_reb_bag_icon);
            mMoneyTextView.setVisibility(View.GONE);
            mRedBagDescView.setText(this.shareInfo.redbag_desc);

        } else {
            mRebBagView.setBackgroundResource(R.drawable.order_extract_cash_share_reb_bag_money_icon);
            mMoneyTextView.setVisibility(View.VISIBLE);
            mMoneyTextView.setText(this.rebBagMoney);
            mRedBagDescView.setText(this.shareInfo.redbag_withdraw_desc);
        }
        mShareDescView.setText(this.shareInfo.share_desc);
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.none, R.anim.none);
    }

    @Override
    public void onBackPressed() {
        // Goes through finish so that back also skips the transition animation.
        this.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_view) {
            if (this.shareInfo != null) {
                EventTracker.onEventShareToClick(1);
                // Platform 1 shares as a mini program using applets_id and type. Any other value
                // falls back to a plain link share of the same description, image and URL.
                if (this.shareInfo.share_platform == 1) {
                    ShareHelper.shareMiniProgramOf(this.shareInfo.desc, this.shareInfo.img
                            , this.shareInfo.share_url, "", this.shareInfo.applets_id, this.shareInfo.type);
                } else {
                    ShareHelper.shareLink(this.shareInfo.desc, this.shareInfo.desc, this.shareInfo.img
                            , this.shareInfo.share_url, false);
                }
            }
        } else {
            // The tip background is the only other view with this listener, so tapping outside the
            // share button closes the screen.
            this.finish();
        }
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }
}
