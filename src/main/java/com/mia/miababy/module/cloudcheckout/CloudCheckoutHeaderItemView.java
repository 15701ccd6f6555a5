/*
 * Shows the checkout header tip in a padded row with a fixed background: the constructor inflates
 * the layout and binds the tip view, and setData then puts the header info's top tip text into it.
 */
package com.mia.miababy.module.cloudcheckout;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CloudCheckoutHeaderInfo;

public class CloudCheckoutHeaderItemView extends LinearLayout {

    TextView mTotalValueView;

    public CloudCheckoutHeaderItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.cloud_checkout_header_item, this);
        // Binding has to follow inflation, because the tip TextView is looked up among the
        // children just inflated.
        ButterKnife.bind(this);
        setBackgroundColor(0xffffeeec);
        setPadding(UiUtils.dpToPx(16), UiUtils.dpToPx(16), UiUtils.dpToPx(16), UiUtils.dpToPx(16));
    }

    public void setData(CloudCheckoutHeaderInfo data) {
        mTotalValueView.setText(data.topTips);
    }
}
