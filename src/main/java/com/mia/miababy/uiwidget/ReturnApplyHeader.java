/*
 * Header that shows a single return text and hides it when the text is empty. It inflates the same
 * layout as ReturnApplyFooter but uses only its return_text view.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class ReturnApplyHeader extends FrameLayout {
    private TextView mReturnText;
    public ReturnApplyHeader(Context context) {
        this(context, null);
    }

    public ReturnApplyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_refund_order_footer, this);
        this.mReturnText = (TextView) this.findViewById(R.id.return_text);
    }

    public void setText(String returnText) {
        // The text is set even when empty, and the view is then hidden in that case.
        this.mReturnText.setText(returnText);
        this.mReturnText.setVisibility(TextUtils.isEmpty(returnText)?View.GONE:View.VISIBLE);
    }
}
