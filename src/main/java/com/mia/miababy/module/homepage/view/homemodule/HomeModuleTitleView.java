package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModule;

public class HomeModuleTitleView extends FrameLayout {
    private static int paddingH = UiUtils.dpToPx(15.0f);
    private static int paddingTop = UiUtils.dpToPx(10.0f);
    private static int paddingBottom = UiUtils.dpToPx(5.0f);
    private TextView titleView;

    public HomeModuleTitleView(Context context) {
        this(context, null);
    }

    public HomeModuleTitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.outlet_home_module_title, this);
        this.titleView = (TextView) findViewById(R.id.title_text);
    }

    /**
     * The module must not be null. The title is left-aligned and vertically centered when
     * isLeftTitle is set, otherwise centered. The brand icon is cleared when isBrandTitle is off,
     * so a reused view does not keep it.
     */
    public void setTitle(MYHomeSubModule module) {
        this.titleView.setText(module.title);
        setBackgroundColor(module.bgColor);
        setPadding(paddingH, paddingTop, paddingH, paddingBottom);
        if (module.isLeftTitle) {
            this.titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            this.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if (module.isBrandTitle) {
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_brand_title_icon, 0, 0, 0);
        } else {
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
