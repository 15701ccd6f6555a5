/*
 * A white vertical container inflated from pro_package_view, holding a title and two product
 * tiles.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;

public class ProPackageView extends LinearLayout {

    TextView mTitle;
    ProPackageProductView mLeftProduct;
    ProPackageProductView mRightProduct;

    public ProPackageView(Context context) {
        super(context);
        this.initView();
    }

    public ProPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public ProPackageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        // Orientation and background are set before inflation, and every constructor runs this, so
        // the view looks the same however it is created.
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(0xFFFFFFFF);
        inflate(this.getContext(), R.layout.pro_package_view, this);
        // Fills mTitle, mLeftProduct and mRightProduct; this class never puts data into them
        // itself.
        ButterKnife.bind(this);
    }
}
