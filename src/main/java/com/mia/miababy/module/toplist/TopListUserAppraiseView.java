/*
 * Shows one user review line for a ranked product. bindAppraise hides the view unless both the
 * user name and the review text are present. Otherwise it renders the name, a colon and the
 * review, colors the name part, indents the first line, and loads the avatar. A tap builds an
 * MYProductInfo from the bound info and opens the product detail by its id.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.TopListInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class TopListUserAppraiseView extends FrameLayout implements View.OnClickListener {
    private TopListInfo info;
    private TextView appraiseText;
    private SimpleDraweeView avatarView;
    private int spanRadius;

    public TopListUserAppraiseView(Context context) {
        this(context, null);
    }

    public TopListUserAppraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        UiUtils.dpToPx(18.0F);
        int padding = UiUtils.dpToPx(3.0F);
        int paddingBottom = UiUtils.dpToPx(12.0F);
        // First-line indent applied to the review text, 23dp converted to px.
        spanRadius = UiUtils.dpToPx(23.0F);
        LayoutInflater.from(getContext()).inflate(2130969731, this);
        // Only the right side gets 3dp and the bottom 12dp; left and top stay 0.
        this.setPadding(0, 0, padding, paddingBottom);

        appraiseText = (TextView) findViewById(R.id.appraise_text);
        avatarView = (SimpleDraweeView) findViewById(R.id.avatar);
        this.setOnClickListener(this);
    }

    public final void bindAppraise(TopListInfo info) {
        // A null info hides the view, and the previously bound info stays for clicks.
        if (info == null) {
            this.setVisibility(GONE);
        } else {
            this.info = info;
            if (!TextUtils.isEmpty(info.koubei_user_name) && !TextUtils.isEmpty(info.koubei_desc)) {
                StringBuilder builder = new StringBuilder(info.koubei_user_name);
                builder.append(":").append(info.koubei_desc);
                // For example, name "Ann" and review "Good" give "Ann:Good", and the colored range
                // 0 to 4 covers the name and the colon.
                SpannableBuilder formatTextBuilder = new SpannableBuilder(builder,0, info.koubei_user_name.length() + 1).setColor(-6710887);
                SpannableString result = formatTextBuilder.build();
                // LeadingMarginSpan.Standard(first, rest) indents only the first line by
                // spanRadius; wrapped lines start at the left edge.
                result.setSpan(new LeadingMarginSpan.Standard(spanRadius, 0),0,builder.length(),0);
                appraiseText.setText(result);
                this.setVisibility(VISIBLE);
                ImageHelper.display(info.koubei_avaster, avatarView);
            } else {
                this.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Name, picture and price are set on the product object, but only its id is passed on to
        // the detail page.
        MYProductInfo product = new MYProductInfo();
        product.id = info.sku;
        product.name = info.sku_title;
        ArrayList<String> pics = new ArrayList<String>();
        pics.add(info.sku_pic);
        product.pic = pics;
        // The price is parsed only when non-empty; Double.parseDouble needs a numeric string here.
        if (!TextUtils.isEmpty(info.price)) {
            product.sale_price = Double.parseDouble(info.price);
        }
        ActivityLauncher.openProductDetail(getContext(), product.getId());
    }
}
