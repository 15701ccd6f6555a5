/*
 * Narrow goods card for a horizontal list; it is bound from a MemberContextBlock and opens its
 * target_url on tap. bind fills the image, activity badge, tagged title, description and prices
 * much as MemberMibeanGoodItemView does, but it draws the title tag with an image span. The nested
 * MarkTagSpan paints text on a rounded colored rectangle, and MemberMibeanGoodItemView uses it for
 * the tag in its titles.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MemberContextBlock;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class MemberMibeanGoodsSmallItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView imageView;
    ImageView tipsIcon;
    private TextView titleView;
    private TextView descView;
    private TextView deductionPriceView;
    private TextView marketPriceView;

    private String targetUrl;
    private String itemId;

    public MemberMibeanGoodsSmallItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.member_mibean_goods_small_item, this);
        this.setOrientation(LinearLayout.VERTICAL);

        // A view built in code has no layout params yet, so this sets a 105dp width with wrapped
        // height. RecyclerView.LayoutParams is used because the card sits directly in a
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.getLayoutParams();
        if (layoutParams ==  null) {
            layoutParams = new RecyclerView.LayoutParams(UiUtils.dpToPx(105f), RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        this.setLayoutParams(layoutParams);

        this.imageView = (SimpleDraweeView) this.findViewById(R.id.goodsImage);
        this.tipsIcon = (ImageView) this.findViewById(R.id.tips_icon);
        this.titleView = (TextView) this.findViewById(R.id.goodsTitle);
        this.descView = (TextView) this.findViewById(R.id.desc);
        this.deductionPriceView = (TextView) this.findViewById(R.id.deduction_price);
        this.marketPriceView = (TextView) this.findViewById(R.id.market_price);
        this.setOnClickListener(this);
    }

    public final void bind(MemberContextBlock task) {
        if (task == null) return;

        this.itemId = task.item_id;
        // Without a picture the image view is not updated, so a reused card keeps its previous
        // image.
        if (task.pic != null) {
            ImageHelper.display(task.pic.getUrl(), this.imageView);
        }

        if (task.item_activity_sign != null && !task.item_activity_sign.isEmpty()) {
            // Only the first activity sign is loaded, through GoodsSmallImageCallback, and the
            // badge is shown at once.
            ImageHelper.loadBitmapWithCallback(task.item_activity_sign.get(0).pic, new GoodsSmallImageCallback(this));
            this.tipsIcon.setVisibility(VISIBLE);
        } else {
            this.tipsIcon.setVisibility(GONE);
        }

        // Kept for onClick; it holds whatever the last non-null task carried.
        this.targetUrl = task.target_url;
        // With the tag "New" and the title "Cup" the text is "New  Cup", and the span covers 0 to
        // 3, the name alone. That range is replaced by an image span over the tag background
        // drawable, with white text at size 9, spacing 2 and height padding 2. An empty or missing
        // tag gives the plain title.
        this.titleView.setText(TextUtils.isEmpty(task.item_sign != null && task.item_sign.size() > 0 ? task.item_sign.get(0).name : null) ? new SpannableString(task.title) : new SpanUtils.SpannableBuilder(String.format("%s  %s", task.item_sign.get(0).name, task.title), 0, task.item_sign != null && task.item_sign.size() > 0 ? task.item_sign.get(0).name.length() : 0).setCustomSpan(new SpanUtils.ImageSpanBuilder(R.drawable.personal_member_mibean_product_tag_bg, task.item_sign.get(0).name).setTextColor(Color.WHITE).setTextSize(9.0f).setSpacing(2f).setHeightPadding(2f).build()).build());
        this.descView.setText(task.mibean_txt);

        String priceStr = "¥" + NumberFormatter.format2(task.sale_price);
        // Same price formatting as the large card: the currency sign at 10sp for the sale price,
        // and a struck-through market price.
        this.deductionPriceView.setText(new SpanUtils.SpannableBuilder(priceStr, "¥", (byte) 0)
                .setAbsoluteSize(UiUtils.spToPx(10)).build());
        priceStr = "¥" + NumberFormatter.format2(task.market_price);
        this.marketPriceView.setText(new SpanUtils.SpannableBuilder(priceStr, 0)
                .setStrikethrough().build());
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openUrl(this.getContext(), this.targetUrl);
    }

    /**
     * Draws the mark text on a rounded colored background.
     */
    public static final class MarkTagSpan extends ReplacementSpan {

        /**
         * Corner radius in pixels, passed straight to drawRoundRect.
         */
        private int radius = 4;
        private int backgroundColor = 0;
        private int textColor = 0;
        /**
         * 1dp converted to pixels; it offsets the background's top and bottom and the text
         * baseline.
         */
        private int padding;

        public MarkTagSpan() {
            this.backgroundColor = Color.parseColor("#DFA74A");
            this.textColor = Color.parseColor("#FFFFFF");
            this.padding = UiUtils.dpToPx(1);
        }

        @Override
        public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // The background is exactly as wide as the text, so spaces inside the span range widen
            // it.
            float textWidth = paint.measureText(text, start, end);
            // Vertically the rectangle runs from two paddings below the line top to one padding
            // below the baseline y.
            RectF rectF = new RectF(x, top + padding * 2, x + textWidth, y + padding);
            // The paint passed in has its color changed, first for the background and then for the
            // text.
            paint.setColor(this.backgroundColor);
            canvas.drawRoundRect(rectF, this.radius, this.radius, paint);
            paint.setColor(textColor);
            Paint.FontMetrics metrics = paint.getFontMetrics();

            // Integer division halves y plus padding. For y 40, padding 3, ascent -30 and descent
            // 8 this gives 21 + 19 - 8 + 3 = 35, so the text baseline sits 5 pixels above the
            // line's baseline.
            float baseLine = (y + padding) / 2 + ((metrics.descent - metrics.ascent) / 2) - metrics.descent + padding;
            canvas.drawText(text, start, end, x, baseLine, paint);
        }

        @Override
        public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width matches what draw measures. The font metrics are left untouched, so the
            // line keeps the height of the surrounding text.
            return Math.round(paint.measureText(text, start, end));
        }
    }
}
