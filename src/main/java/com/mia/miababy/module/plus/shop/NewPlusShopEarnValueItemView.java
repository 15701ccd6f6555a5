/*
 * Shows one growth task as an icon, a text and a button, where tapping the button opens the task's
 * URL. setData must run before the button is tapped.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusShopGrowthItemInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class NewPlusShopEarnValueItemView extends LinearLayout implements View.OnClickListener {

    SimpleDraweeView mIcon;
    TextView mTitleTextView;
    TextView mBtnTextView;

    private PlusShopGrowthItemInfo growthItem;

    public NewPlusShopEarnValueItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.new_plus_shop_grow_value_product_item, this);
        ButterKnife.bind(this);
        mBtnTextView.setOnClickListener(this);
    }

    /**
     * The item is kept so that onClick can read its URL later.
     */
    public void setData(PlusShopGrowthItemInfo growthItem) {
        this.growthItem = growthItem;
        ImageHelper.display(growthItem.icon, mIcon);
        mTitleTextView.setText(growthItem.text);
        mBtnTextView.setText(growthItem.button);
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(growthItem.url)) {
            ActivityLauncher.openUrl(getContext(), growthItem.url);
        }
    }
}
