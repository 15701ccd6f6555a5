/*
 * Tip row with a title and a description laid out horizontally, each hidden when its text is
 * empty.
 */
package com.mia.miababy.module.product.popular;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class FashionTipView extends LinearLayout {

    private TextView descView;
    private TextView titleView;

    public FashionTipView(Context context) {
        super(context);
        inflate(getContext(), R.layout.fashion_fragment_tipview, this);
        setPadding(UiUtils.dpToPx(5), UiUtils.dpToPx(10), UiUtils.dpToPx(5), UiUtils.dpToPx(5));
        setOrientation(HORIZONTAL);
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc_text);
    }

    /**
     * Sets both texts, then uses GONE for a null or empty value, so the row keeps no space for a
     * missing part.
     */
    public final void setTip(String title, String desc) {
        titleView.setText(title);
        descView.setText(desc);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }
}
