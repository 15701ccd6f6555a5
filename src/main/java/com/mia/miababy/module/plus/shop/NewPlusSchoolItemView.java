/*
 * A vertical row that shows one link's title and opens that link's URL when tapped. setData must
 * run before a tap does anything, because url stays null until then and an empty URL is ignored.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusShopLinkInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class NewPlusSchoolItemView extends LinearLayout implements View.OnClickListener {
    private TextView titleView;
    private View topView;
    private String url;

    public NewPlusSchoolItemView(Context context) {
        this(context, null);
    }

    public NewPlusSchoolItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NewPlusSchoolItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        // Inflating into this attaches the layout's children, so the findViewById lookups below
        // only work after this call.
        inflate(context, R.layout.plus_shop_school_item, this);
        this.titleView = findViewById(R.id.content);
        this.topView = findViewById(R.id.top_view);
        this.setOnClickListener(this);
    }

    /**
     * Calling again replaces both the shown title and the URL that later taps open.
     */
    public void setData(PlusShopLinkInfo info) {
        titleView.setText(info.title);
        this.url = info.url;
    }

    @Override
    public void onClick(View v) {
        // A null or empty URL, as before any setData call, makes the tap do nothing.
        if (!TextUtils.isEmpty(url)) {
            ActivityLauncher.openUrl(getContext(), url);
        }
    }
}
