/*
 * Preheat banner laid over a big image: it shows the activity price, an optional promotion line
 * and a countdown to the preheat end, with backgrounds chosen by theme. bindPreheat fills
 * everything and starts the countdown. Attaching to a window restarts the countdown from the
 * stored end time, and detaching stops it. The fields are filled by ButterKnife.bind in the
 * constructor, right after the layout is inflated into this view.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYPreheatInfo;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.NumberFormatter;

public class ProductBigImagePreheatView extends FrameLayout {

    TextView mPriceView;
    CountdownView mCountdownView;
    LinearLayout mCountdownContainer;
    TextView mPromotionView;
    ImageView mBgImageView;
    FrameLayout mBgImageFilletView;
    /**
     * End time on the elapsedRealtime clock, kept so reattachment can recompute the remaining
     * time; it is 0 until the first bind.
     */
    private long preheatingEnd;

    public ProductBigImagePreheatView(Context context) {
        this(context, null);
    }

    public ProductBigImagePreheatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductBigImagePreheatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.toppick_product_top_iamge_preheat_view, this);
        ButterKnife.bind(this);
    }

    public final void bindPreheat(MYPreheatInfo info, ThemeStyle config) {
        if(info == null) {
            return;
        }
        // Without a config, the countdown colour and the backgrounds keep their previous values.
        if (config != null) {
            mCountdownView.setTimeTextColor(config.titleColor);

            // typeNormal and typeCraft each get their own pair of drawables; any other theme type
            // falls through to the third pair.
            if (config.themeType == ThemeStyle.typeNormal) {
                mBgImageView.setBackgroundResource(R.drawable.product_toppick_preheat_rectangle);
                mBgImageFilletView.setBackgroundResource(R.drawable.product_toppick_preheat_fillet);
            } else if (config.themeType == ThemeStyle.typeCraft) {
                mBgImageView.setBackgroundResource(R.drawable.product_craft_preheat_rectangle);
                mBgImageFilletView.setBackgroundResource(R.drawable.product_craft_preheat_fillet);
            } else {
                mBgImageView.setBackgroundResource(R.drawable.product_normal_preheat_rectangle);
                mBgImageFilletView.setBackgroundResource(R.drawable.product_normal_preheat_fillet);
            }
        }

        // The ¥ sign is prepended to the formatted price, and the span is built with bounds 0 and
        // 1 and an absolute size of 28.
        String price = "¥" + NumberFormatter.format2(info.active_price);
        SpannableString priceSpannableString = new SpanUtils.SpannableBuilder(price, 0, 1)
                .setAbsoluteSize(28)
                .build();
        mPriceView.setText(priceSpannableString);

        // The line is hidden when the dynamics text is empty; the text is still set so the view
        // holds the current value.
        mPromotionView.setVisibility(TextUtils.isEmpty(info.activity_dynamics) ? GONE : VISIBLE);
        mPromotionView.setText(info.activity_dynamics);

        preheatingEnd = info.preheating_end;
        // Remaining milliseconds. For example, an end of 120000 with now at 100000 gives 20000; an
        // end already passed gives a negative value.
        long diff = preheatingEnd - SystemClock.elapsedRealtime();
        mCountdownView.start(diff);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarting here resumes the countdown with the current remaining time after a detach.
        // Before any bind the value is negative, because preheatingEnd is still 0.
        long diff = preheatingEnd - SystemClock.elapsedRealtime();
        mCountdownView.start(diff);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers the fields having been cleared by the binding's unbind.
        if(mCountdownView != null) {
            mCountdownView.stop();
        }
    }
}
