/*
 * Shows a group-buy label and description; tapping the row opens the group-buy URL. onDataBound
 * copies url and texts from the bound FreeGrouponData, and updateConfig paints the label
 * background in the theme colour. The two text views are filled by ButterKnife through
 * ProductFreeGrouponView_ViewBinding.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYFreeGrouponInfo;
import com.mia.miababy.module.toppick.detail.data.FreeGrouponData;
import com.mia.miababy.utils.ActivityLauncher;

public class ProductFreeGrouponView extends NewProductItemBaseView implements View.OnClickListener {

    /**
     * Package-visible so the binding class can assign these two views.
     */
    TextView mLabelView;
    TextView mDescView;

    private String url;

    public ProductFreeGrouponView(Context context) {
        super(context);
        // The binding must run before onDataBound or updateConfig, because both use mLabelView.
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    @Override
    protected final void onDataBound() {
        FreeGrouponData freeGrouponData = (FreeGrouponData) itemData;
        MYFreeGrouponInfo grouponInfo = freeGrouponData.grouponInfo;
        // Without group-buy info the url and texts are cleared, so a recycled view cannot open an
        // older link.
        if (grouponInfo == null) {
            url = null;
            mLabelView.setText(null);
            mDescView.setText(null);
            return;
        }
        url = grouponInfo.url;
        mLabelView.setText(grouponInfo.title);
        mDescView.setText(grouponInfo.desc);
    }

    @Override
    protected final void updateConfig() {
        super.updateConfig();
        GradientDrawable drawable = (GradientDrawable) mLabelView.getBackground().mutate();
        drawable.setCornerRadius(UiUtils.dpToPx(2));
        drawable.setColor(this.config.titleColor);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_free_groupon_view;
    }

    @Override
    public void onClick(View v) {
        // A null or empty url makes the tap do nothing.
        if (!TextUtils.isEmpty(url)) {
            ActivityLauncher.openUrl(getContext(), url);
        }
    }
}
