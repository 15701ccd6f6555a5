/*
 * Shows a labelled value tile. The label is read once from a styled XML attribute at construction.
 * setValue displays the value text with every CJK ideograph shrunk to 12sp and greyed, while other
 * characters keep the layout's style.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class MyMiaAssetsModuleView extends LinearLayout {

    private String title;
    private TextView nameView;
    private TextView valueView;

    public MyMiaAssetsModuleView(Context context) {
        this(context, null);
    }

    public MyMiaAssetsModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMiaAssetsModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyMiaAssetsModuleView);
        // Index 0 of the MyMiaAssetsModuleView styleable; if the attribute is absent this is null
        // and the name view shows empty text.
        this.title = a.getString(0);

        // Must run before the findViewById calls, since the name and value views exist only after
        // inflation.
        inflate(context, R.layout.my_mia_assets_module_layout, this);
        nameView = (TextView)findViewById(R.id.name);
        nameView.setText(title);

        valueView = (TextView) findViewById(R.id.value);
    }

    /**
     * Example: "128元" leaves "128" in the default style and draws "元" at 12sp in grey; the pattern
     * covers the basic CJK ideograph range.
     */
    public void setValue(String value) {
        // Chinese characters are shown smaller and in grey
        SpannableString spannableString = new SpanUtils.SpannableBuilder(value, "[\\u4e00-\\u9fa5]")
                .setAbsoluteSize(UiUtils.spToPxRounded(12.0F))
                .setColor(0xff666666)
                .build();
        this.valueView.setText(spannableString);
    }

}
