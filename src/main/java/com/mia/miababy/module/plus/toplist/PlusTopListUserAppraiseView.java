/*
 * Shows a single user review under a ranked product. bind joins the reviewer name and review text
 * as "name:text", grays the name part and indents the first line by 23dp through IndentSpan. It
 * hides the whole view when info, the name or the text is missing. Tapping the view opens the
 * reputation list for the bound product's SKU.
 */
package com.mia.miababy.module.plus.toplist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.PlusTopListInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class PlusTopListUserAppraiseView extends FrameLayout implements View.OnClickListener {
    private int indent;
    private TextView appraiseText;
    private SimpleDraweeView userIcon;
    private PlusTopListInfo info;

    public PlusTopListUserAppraiseView(Context context) {
        this(context, null);
    }

    public PlusTopListUserAppraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        UiUtils.dpToPx(18.0F);
        int paddingEnd = UiUtils.dpToPx(3.0F);
        int paddingBottom = UiUtils.dpToPx(12.0F);
        // This pixel value becomes the first-line indent passed to IndentSpan in bind.
        indent = UiUtils.dpToPx(23.0F);

        inflate(getContext(), R.layout.plus_toplist_user_appraise, this);
        // Only end and bottom padding are set; the top and left edges stay flush.
        this.setPadding(0, 0, paddingEnd, paddingBottom);
        appraiseText = (TextView) this.findViewById(R.id.userAppraise);
        userIcon = (SimpleDraweeView) this.findViewById(R.id.userIcon);

        this.setOnClickListener(this);
    }

    public final void bind(PlusTopListInfo info) {
        // Both missing-data paths hide the view. VISIBLE is restored only when a review is bound,
        // so rebinding a hidden view works.
        if (info == null) {
            this.setVisibility(GONE);
            return;
        }

        this.info = info;

        if (TextUtils.isEmpty(info.koubei_user_name) || TextUtils.isEmpty(info.koubei_desc)) {
            setVisibility(GONE);
            return;
        }

        StringBuilder builder = new StringBuilder(info.koubei_user_name);
        builder.append(":").append(info.koubei_desc);

        // The gray span covers the name plus the colon. For example, name "Amy" and text "Great"
        // give "Amy:Great" with the first four characters "Amy:" grayed.
        SpannableString spannableString = new SpannableBuilder(builder, 0, info.koubei_user_name.length() + 1)
                .setColor(0xFF999999).build();
        // The indent span covers the whole text, but its line count of 1 means only the first line
        // is shifted.
        spannableString.setSpan(new IndentSpan(indent), 0, builder.length(), 0);
        appraiseText.setText(spannableString);

        setVisibility(VISIBLE);
        // The avatar image is loaded from koubei_avaster.
        ImageHelper.display(info.koubei_avaster, userIcon);
    }

    @Override
    public void onClick(View v) {
        // Builds a product object from the bound info and opens the reputation list with its id,
        // which was set from info.sku. Double.parseDouble throws NumberFormatException if a
        // non-empty price is not numeric.
        MYProductInfo product = new MYProductInfo();
        product.id = this.info.sku;
        product.name = this.info.sku_title;
        ArrayList<String> pictures = new ArrayList<String>();
        pictures.add(this.info.sku_pic);
        product.pic = pictures;
        if(!TextUtils.isEmpty(this.info.price)) {
            product.sale_price = Double.parseDouble(this.info.price);
        }
        ActivityLauncher.openReputationList(this.getContext(), product.getId());
    }


    /**
     * A LeadingMarginSpan2 that reserves indent pixels on the first lineCount lines (here 1) and
     * draws nothing in that margin.
     */
    public static final class IndentSpan implements LeadingMarginSpan.LeadingMarginSpan2 {
        private int indent;
        private int lineCount;

        public IndentSpan(int indent) {
            this.indent = indent;
            this.lineCount = 1;
        }

        public final int getLeadingMargin(boolean first) {
            // first is true for lines covered by the first-line count, so only the first line
            // gets the indent and later lines wrap to the full width.
            return first ? indent : 0;
        }

        /**
         * Android treats this many lines from the paragraph start as "first" lines when asking for
         * the margin.
         */
        public final int getLeadingMarginLineCount() {
            return lineCount;
        }

        /**
         * The margin only reserves space; nothing is painted in it.
         */
        public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        }

    }
}
