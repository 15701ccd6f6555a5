/*
 * Shows one stage match entry as text with a status icon on its left. The title uses the fixed
 * colour 0xFF333333; when there is a description, it follows in brackets styled with the
 * configured span colour and size. Callers set the span colour, span size and padding before
 * setData, because setData reads those fields when it builds the text.
 */
package com.mia.miababy.module.parenting.caneat.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodStageMatchInfo;
import com.mia.miababy.module.sns.question.list.item.TextViewDrawable;

public class FoodStageMatchTextView extends TextViewDrawable {

    /**
     * ARGB colour applied to the bracketed description; only setData reads it.
     */
    private int spanTextColor;
    /**
     * Absolute text size for the bracketed description, passed to SpanUtils; only setData reads
     * it.
     */
    private int spanTextSize;

    public FoodStageMatchTextView(Context context) {
        super(context);
    }

    public FoodStageMatchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setSpanTextColor(int spanTextColor) {
        this.spanTextColor = spanTextColor;
    }
    public void setDrawablePadding(int drawablePadding) {
        this.setCompoundDrawablePadding(UiUtils.dpToPx((float) drawablePadding));
    }
    public void setSpanTextSize(int spanTextSize) {
        this.spanTextSize = spanTextSize;
    }

    public void setData(FoodStageMatchInfo matchInfo) {
        this.setTextColor(0xFF333333);
        // Status 1, 2 and 3 each pick a left icon; any other value leaves the current drawables
        // unchanged.
        switch (matchInfo.status) {
            case 1:
                this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.caneat_food_can_use_icon,0,0,0);
                break;
            case 2:
                this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.caneat_food_care_use_icon,0,0,0);
                break;
            case 3:
                this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.caneat_food_cannot_use_icon,0,0,0);
                break;
        }
        // Clears first because the description branch appends, so a reused view does not keep its
        // earlier text.
        this.setText("");
        if(!TextUtils.isEmpty(matchInfo.desc)) {
            this.append(matchInfo.title);
            // For example, title "A" with desc "B" shows "A (B)", and the span covers the whole "
            // (B)", including the leading space.
            String span = " ("+ matchInfo.desc+")";
            this.append(new SpanUtils.SpannableBuilder(span, 0, span.length())
                    .setColor(spanTextColor)
                    .setAbsoluteSize(spanTextSize)
                    .build()
                    );
        } else {
            // Without a description, the plain title is shown with no span.
            this.setText(matchInfo.title);
        }



    }
}
