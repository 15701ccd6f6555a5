/*
 * Compound view showing one growth measurement. It inflates its own layout into itself, and
 * bindData fills its three text views: a value with a sized part, a middle caption, and a line
 * comparing the baby with peers by percentage.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class YuerGrowthNumericalDetailView extends RelativeLayout {

    private TextView sizeText,middleText,bottomText ;

    public YuerGrowthNumericalDetailView(Context context) {
        this(context, null);
    }

    public YuerGrowthNumericalDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YuerGrowthNumericalDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public YuerGrowthNumericalDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.yuer_growth_numerical_detail, this);
        sizeText = findViewById(R.id.yuer_growth_numerical_detail_size);
        middleText = findViewById(R.id.yuer_growth_numerical_middle_text);
        bottomText = findViewById(R.id.yuer_growth_numerical_bottom_text);
    }

    public final void bindData(String num1, String num3, String middleText, String percentage) {
        // num1 must not be null, because its length is read. A null num3 is joined as the text
        // "null". For example, num1 "12" and num3 "cm" give "12cm", which is built with boundary 2
        // and a 14sp size converted to pixels.
        String sizeStr = num1 + num3;
        this.sizeText.setText(new SpanUtils.SpannableBuilder(sizeStr, num1.length())
                .setAbsoluteSize(UiUtils.spToPx(14.0F))
                .build());
        StringBuilder buffer = new StringBuilder();
        // A null percentage falls back to 20, so null gives 超过20%同龄宝宝 and "85" gives 超过85%同龄宝宝.
        buffer.append("超过").append(percentage == null ? "20" : percentage).append("%同龄宝宝");
        // this is required here, because the parameter middleText shadows the field of the same
        // name.
        this.middleText.setText(middleText);
        this.bottomText.setText(buffer.toString());
    }
}
