/*
 * Footer for a return application, showing the return address and a return notice, each as a label
 * with its text, between a top and a bottom divider. Each block is hidden when its text is empty,
 * and the dividers are hidden when both texts are empty.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class ReturnApplyFooter extends LinearLayout {
    private TextView mReturnAddress, mReturnText, mReturnNotice, mReturnNoticeText;
    private View mTopLine, mBottomLine;

    public ReturnApplyFooter(Context context) {
        // Delegates, so both constructors inflate the layout and look up the same views.
        this(context, null);
    }

    public ReturnApplyFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_refund_order_footer, this);

        this.mReturnAddress = (TextView) this.findViewById(R.id.return_address);
        this.mReturnText = (TextView) this.findViewById(R.id.return_text);
        this.mReturnNotice = (TextView) this.findViewById(R.id.return_notice);
        this.mReturnNoticeText = (TextView) this.findViewById(R.id.return_notice_text);
        this.mTopLine = this.findViewById(R.id.top_line);
        this.mBottomLine = this.findViewById(R.id.bottom_line);
    }

    @Override
    public void setBackgroundColor(int background) {
    	// Despite its name, this passes the int to setBackgroundResource, so callers must give a
    	// drawable or color resource id. It also hides both dividers.
    	setBackgroundResource(background);
        this.mTopLine.setVisibility(View.GONE);
        this.mBottomLine.setVisibility(View.GONE);
    }

    public void setReturnText(String returnText, String returnNoticeText) {
        this.mReturnText.setText(returnText);
        // The address label and its text appear together only when returnText is not empty.
        this.mReturnAddress.setVisibility(TextUtils.isEmpty(returnText)?View.GONE:View.VISIBLE);
        this.mReturnText.setVisibility(TextUtils.isEmpty(returnText)?View.GONE:View.VISIBLE);

        this.mReturnNoticeText.setText(returnNoticeText);
        this.mReturnNotice.setVisibility(TextUtils.isEmpty(returnNoticeText)?View.GONE:View.VISIBLE);
        this.mReturnNoticeText.setVisibility(TextUtils.isEmpty(returnNoticeText) ? View.GONE : View.VISIBLE);

        // Both dividers follow the same rule, written two ways: visible when either text is not
        // empty. Example: an empty returnText with a notice hides the address block but shows the
        // notice block and both lines; two empty texts hide everything.
        this.mTopLine.setVisibility(TextUtils.isEmpty(returnText) && TextUtils.isEmpty(returnNoticeText)?View.GONE:View.VISIBLE);
        this.mBottomLine.setVisibility(!TextUtils.isEmpty(returnText) || !TextUtils.isEmpty(returnNoticeText)?View.VISIBLE:View.GONE);
    }
}
