/*
 * Top-aligned, non-cancelable dialog that lets the user share a coupon in one of two ways.
 * onCreate builds the two-line styled title and wires the buttons to this dialog's onClick. The
 * limit button requests share type 1 and the forever button type 2, the same codes that
 * CouponShareRecordItem maps back to its limit and forever labels. setCouponId must be called
 * before a share button is tapped, because shareCoupon sends whatever id is held. The requesting
 * flag blocks duplicate requests until CouponShareCallback clears it.
 */
package com.mia.miababy.module.personal.coupon;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.AppContext;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;

public final class CouponShareDialog extends Dialog implements View.OnClickListener {

    private TextView limitButton;
    private TextView foreverButton;
    private ImageView closeButton;
    private TextView titleView;
    /**
     * Package-visible so that CouponShareCallback can show its alert dialog on this context.
     */
    Context context;
    private String couponId;
    /**
     * Set when a share request is sent and cleared by CouponShareCallback.onStart.
     */
    boolean requesting;

    public CouponShareDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_share_dialog);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Anchors the dialog at the top of the screen; the width attribute is set to the full
        // display width.
        getWindow().setGravity(Gravity.TOP);
        getContext();
        attributes.width = UiUtils.getDisplayWidth();
        limitButton = findViewById(R.id.limit_btn);
        foreverButton = findViewById(R.id.forever_btn);
        closeButton = findViewById(R.id.close_btn);
        titleView = findViewById(R.id.title);
        closeButton.setOnClickListener(this);
        limitButton.setOnClickListener(this);
        foreverButton.setOnClickListener(this);
        // Outside touches and the back key cannot close the dialog, so only the close button or a
        // successful share response dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        SpannableString titleLine1 = new SpannableString(AppContext.getContext().getResources().getString(R.string.mymia_coupon_share_dialog_title));
        // Each line gets its own text style and they are joined with a newline.
        titleLine1.setSpan(new TextAppearanceSpan(this.context, R.style.line_big_style), 0, titleLine1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.titleView.append(titleLine1);
        this.titleView.append("\n");
        SpannableString titleLine2 = new SpannableString(AppContext.getContext().getResources().getString(R.string.mymia_coupon_share_dialog_summary));
        titleLine2.setSpan(new TextAppearanceSpan(this.context, R.style.line_small_style), 0, titleLine2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.titleView.append(titleLine2);
    }

    public final void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.limit_btn) {
            shareCoupon(1);
        } else if (id == R.id.close_btn) {
            dismiss();
        } else if (id == R.id.forever_btn) {
            shareCoupon(2);
        }
    }

    private void shareCoupon(int type) {
        // A second tap while a request is pending is ignored.
        if (!this.requesting) {
            this.requesting = true;
            CouponApi.getCouponShareInfo(this.couponId, type, new CouponShareCallback(this));
        }
    }

}
