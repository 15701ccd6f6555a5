/*
 * Shows a member level-up notice at the top centre of the screen that cannot be cancelled by back
 * or an outside tap. onCreate works out the highlight text size and binds the views, so
 * setToastInfo must run after it. setToastInfo fills in the level, a congratulation line with the
 * level highlighted, the total spend and exceed percentage with their numbers enlarged and
 * coloured through buildHighlightedText, and the bean count.
 */
package com.mia.miababy.module.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MemberToastInfo;

public final class MemberLevelUpDialog extends Dialog implements View.OnClickListener {
    private TextView levelTitleText;
    private TextView levelMsgText;
    private TextView payTotalText;
    private TextView betterThanText;
    private TextView beanNumText;
    private ImageView closeButton;
    /**
     * Pixel size of the highlighted numbers, set once in onCreate and read by
     * buildHighlightedText.
     */
    private int titleTextSize;

    public MemberLevelUpDialog(Context context) {
        super(context, R.style.pink_dialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_member_level_up);
        this.getContext();
        // 15 sp converted to whole pixels, because AbsoluteSizeSpan with a single int takes
        // pixels.
        this.titleTextSize = UiUtils.spToPxRounded(15.0F);

        this.levelTitleText = (TextView)this.findViewById(R.id.levelBigTitle);
        this.levelMsgText = (TextView)this.findViewById(R.id.levelMsg);
        this.payTotalText = (TextView)this.findViewById(R.id.payTotal);
        this.betterThanText = (TextView)this.findViewById(R.id.betterThan);
        this.beanNumText = (TextView)this.findViewById(R.id.beanNum);
        this.closeButton = (ImageView)this.findViewById(R.id.close);
        this.closeButton.setOnClickListener(this);


        this.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    public final void setToastInfo(MemberToastInfo levelupInfo) {
        // A null info is ignored and leaves every text view as it was.
        if (null == levelupInfo) return;

        TextView textView = this.levelTitleText;
        textView.setText(String.valueOf(levelupInfo.current_level));

        textView = this.levelMsgText;
        String msg = "恭喜您,等级\n提升至Lv" + levelupInfo.current_level + "!";
        SpannableString spannableString = new SpannableString(msg);
        // In "恭喜您,等级\n提升至Lv5!" the six characters before the newline take 0 to 5, the newline is 6
        // and "提升至" is 7 to 9, so index 10 is "L".
        int startIndex = 10;
        int endIndex = msg.indexOf("!");
        // For level 5 the span runs from 10 to 13, colouring "Lv5" but not the "!".
        spannableString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.color_FFEE9E)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

        textView = this.payTotalText;
        textView.setText(this.buildHighlightedText(String.valueOf(levelupInfo.total_consumption), "\u5143"));

        textView = this.betterThanText;
        textView.setText(this.buildHighlightedText(levelupInfo.exceed_percent, "\u7684\u7528\u6237"));//的用户


        textView = this.beanNumText;
        // For a count of 20 this shows "+20".
        textView.setText( String.format("+%d", levelupInfo.send_mibean_count) );
    }

    /**
     * Enlarges and colours only the leading number, e.g. num "3500" gives a span from 0 to 4 over
     * "3500" while the suffix keeps the view's own style.
     */
    private SpannableString buildHighlightedText(String num, String tip) {
        String snumtip = num + tip;
        SpannableString spannableString = new SpannableString(snumtip);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(this.titleTextSize);
        ForegroundColorSpan color = new ForegroundColorSpan(UiUtils.getColor(R.color.color_FF3366));
        spannableString.setSpan(absoluteSizeSpan, 0, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(color, 0, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Only the close button is registered, so this is the only way out.
            case R.id.close:
                this.dismiss();
                break;
        }
    }
}
