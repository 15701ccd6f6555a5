package com.mia.miababy.module.cloudcheckout;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CloudCheckoutContentDto;
import com.mia.miababy.model.CloudCheckoutHeaderInfo;
import com.mia.miababy.module.shopping.checkout.CheckoutDialogs;
import com.mia.miababy.utils.NumberFormatter;

final class CheckoutCallback extends ApiCallbacks.ResponseCallback
{
    final CloudCheckoutActivity activity;

    CheckoutCallback(CloudCheckoutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO)
    {
        CloudCheckoutContentDto dto = (CloudCheckoutContentDto)baseDTO;
        super.onData(dto);
        if (dto.content != null)
        {
            activity.mBottomLayout.setVisibility(View.VISIBLE);
            String s = "¥".concat(NumberFormatter.format2(dto.content.totalPayPrice));
            // The pattern matches one or more yen signs, so only the symbol is shrunk to 12sp.
            SpannableString text = (new SpanUtils.SpannableBuilder(s, "\\¥+")).setSizeRes(R.dimen.sp_12).build();
            activity.mTotalPriceView.setText(text);
            s = (new StringBuilder("全部出货可多赚: ")).append("¥".concat(NumberFormatter.format2(dto.content.incomePrice))).toString();
            // Only digits and dots are set to 14sp, so a value like 12.50 stands out from its
            // label.
            text = (new SpanUtils.SpannableBuilder(s, "(\\d|\\.)+")).setSizeRes(R.dimen.sp_14).build();
            activity.mPayTextView.setText(text);
            // Clearing before refill stops rows from a reload from stacking on the old ones.
            if (!activity.mDataList.isEmpty())
            {
                activity.mDataList.clear();
            }
            // The header row is added only when there is a tip, so it is always at position 0 when
            // present.
            if (!TextUtils.isEmpty(dto.content.topTip))
            {
                CloudCheckoutHeaderInfo headerInfo = new CloudCheckoutHeaderInfo();
                headerInfo.topTips = dto.content.topTip;
                activity.mDataList.add(headerInfo);
            }
            // packDetails must not be null here, or addAll throws.
            activity.mDataList.addAll(dto.content.packDetails);
            activity.mAdapter.notifyDataSetChanged();
        } else
        {
            activity.mBottomLayout.setVisibility(View.GONE);
            activity.mAdapter.showError();
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Runs after success, error and alert alike, so loading always ends.
        activity.mIsRequesting = false;
        activity.mAdapter.loadMoreComplete();
    }

    @Override
    public final void onError(VolleyError error)
    {
        super.onError(error);
        // Keeps showing earlier data on a failed reload; the error view appears only when nothing
        // is listed.
        if (activity.mDataList.isEmpty())
        {
            activity.mBottomLayout.setVisibility(View.GONE);
            activity.mAdapter.showError();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO)
    {
        // Code 735 gets a plain tip; any other alert uses the finish dialog.
        if (baseDTO.code == 735)
        {
            CheckoutDialogs.showTipDialog(baseDTO.alert, activity);
        } else
        {
            CheckoutDialogs.showFinishDialog(baseDTO.alert, true, false, activity);
        }
        if (activity.mDataList.isEmpty())
        {
            activity.mBottomLayout.setVisibility(View.GONE);
            activity.mAdapter.showError();
        }
    }
}
