/*
 * Shows the flash-sale notice for a product: the sale price, a countdown and, before the sale
 * starts, a tip line. onDataBound reads MYSecondKillInfo and a text from SecondKillInfoData. The
 * countdown is stopped when the view leaves the window and restarted from the stored info when it
 * returns. updateConfig recolors the notice for non-default themes, and a tap opens the flash-sale
 * page.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYSecondKillInfo;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.module.toppick.detail.data.SecondKillInfoData;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class ProductSecondKillINoticeView extends NewProductItemBaseView implements View.OnClickListener {

    private View secondKillLayout;
    private TextView priceView;
    private TextView tipView;
    private CountdownView countdownView;
    private TextView markView;
    private MYSecondKillInfo secondKillInfo;
    /**
     * Holds SecondKillInfoData.priceText and is passed to openSecondKill when the view is tapped.
     */
    private String sourceName;

    public ProductSecondKillINoticeView(Context context) {
        super(context);

        secondKillLayout = findViewById(R.id.second_kill_layout);
        priceView = (TextView) findViewById(R.id.groupon_price);
        tipView = (TextView) findViewById(R.id.toppick_second_kill_tip);
        countdownView = (CountdownView) findViewById(R.id.toppick_second_kill_countdown_view);
        markView = (TextView) findViewById(R.id.mark_view);
        this.setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_second_kill_notice_view;
    }

    @Override
    protected final void onDataBound() {
        // A null item leaves the previous content shown.
        if (this.itemData == null) return;

        this.secondKillInfo = ((SecondKillInfoData) this.itemData).secondKillInfo;
        this.sourceName = ((SecondKillInfoData) this.itemData).priceText;

        final String priceString = "¥" + NumberFormatter.format2(this.secondKillInfo.active_price);
        // The span range 0 to 1 covers only the leading "¥" sign, and that range is given size 28.
        SpannableString priceTextSpan = new SpanUtils.SpannableBuilder(priceString, 0, 1)
                .setAbsoluteSize(28)
                .build();
        priceView.setText(priceTextSpan);

        // The tip is shown only while isStart() is false.
        tipView.setVisibility(this.secondKillInfo.isStart() ? GONE : VISIBLE);
        tipView.setText(this.secondKillInfo.remaining_title);
        // The remaining time is endTime minus SystemClock.elapsedRealtime(), so endTime must be on
        // the elapsed-realtime clock, not wall-clock time.
        countdownView.start(this.secondKillInfo.endTime - SystemClock.elapsedRealtime());
    }

    @Override
    protected final void updateConfig() {
        super.updateConfig();
        // Theme type 0 keeps the colors from the layout. Any other type uses a white time
        // background with title-colored digits and a title-colored notice background.
        if (config.themeType != 0) {
            countdownView.setTimeTextColor(config.titleColor);
            countdownView.setTimeBgColor(Color.WHITE);
            secondKillLayout.setBackgroundColor(config.titleColor);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countdownView != null) {
            // Stops the running countdown while the view is off screen.
            countdownView.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.secondKillInfo != null && countdownView != null) {
            // The remaining time is recomputed on reattach, so time spent detached is counted.
            countdownView.start(this.secondKillInfo.endTime - SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void onClick(View v) {
        if (this.secondKillInfo != null) {
            // Taps are ignored until data has been bound.
            ActivityLauncher.openSecondKill(this.getContext(), this.secondKillInfo.promotion_id, sourceName);
        }
    }
}
