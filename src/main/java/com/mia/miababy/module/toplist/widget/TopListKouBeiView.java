/*
 * Shows a round avatar with review text laid over the same area. Instead of wrapping text around
 * the image, setData prefixes the text with transparent "蜜" glyphs at least as wide as the avatar
 * plus 2dp. The first line therefore starts past the avatar, and later lines run the full width
 * beneath it. The constructor measures one text line and sets a top margin and extra line spacing
 * so the first line sits vertically centred beside the avatar.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

/**
 * 排行榜 口碑 view
 */
public class TopListKouBeiView extends FrameLayout {

    private SimpleDraweeView avatarView;
    private TextView valueView;

    public TopListKouBeiView(Context context) {
        this(context, null);
    }

    public TopListKouBeiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListKouBeiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.toplist_koubei_view, this);
        this.avatarView = (SimpleDraweeView) findViewById(R.id.koubeiAvatar);
        this.valueView = (TextView) findViewById(R.id.koubeiValue);

        //设置行间距在2行时垂直居中
        Paint.FontMetrics fontMetrics = valueView.getPaint().getFontMetrics();
        // ascent is negative in font metrics, so descent − ascent is the positive height of one
        // line, rounded up.
        int lineHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        FrameLayout.LayoutParams simpleDraweeViewParams = (FrameLayout.LayoutParams) avatarView.getLayoutParams();
        // The avatar's layout width stands in for its height. Example: a 60px avatar with 40px
        // lines gives 10, so the text starts 10px down and line one spans 10–50, centred on the
        // avatar. With 10px of extra spacing, line two starts at 60, just below it.
        int lineSpace = (simpleDraweeViewParams.width - lineHeight) / 2;
        // If a text line is as tall as the avatar or taller, the margin and spacing stay at their
        // layout defaults.
        if (lineSpace > 0) {
            ((FrameLayout.LayoutParams) valueView.getLayoutParams()).topMargin = lineSpace;
            valueView.setLineSpacing(lineSpace, 1f);
        }
    }

    /**
     * MaxLines caps the rendered lines, prefix included. The user name is shown only when
     * showImage is 1.
     */
    public final void setData(String avatarPath, String userName, String userDesc, int MaxLines, int showImage) {
        this.valueView.setMaxLines(MaxLines);
        FrameLayout.LayoutParams avntarLP = (FrameLayout.LayoutParams) avatarView.getLayoutParams();
        Paint paint = valueView.getPaint();
        paint.setTextSize(valueView.getTextSize());
        StringBuilder txtSB = new StringBuilder();
        StringBuilder txePrefixSB = new StringBuilder();
        // Example: a 60px avatar at 2× density needs at least 64px. With glyphs 28px wide, the
        // loop below adds three glyphs for 84px. A width of 0 or less leaves the prefix empty.
        int space = avntarLP.width + UiUtils.dpToPx(2);
        while (paint.measureText(txePrefixSB.toString()) < space) {
            txePrefixSB.append("蜜");
        }

        if (TextUtils.isEmpty(userName)) {
            userName = "";
        } else {
            // A non-empty name gets a full-width colon, and the colon is later coloured along with
            // the name.
            userName = userName + "：";
        }
        if (TextUtils.isEmpty(userDesc)) {
            userDesc = "";
        }

        txtSB.append(txePrefixSB.toString());
        if (showImage == 1) {
            txtSB.append(userName);
        }
        txtSB.append(userDesc);
        SpannableStringBuilder builder = new SpannableStringBuilder(txtSB.toString());
        // Fully transparent, so the prefix glyphs take up width but show nothing.
        int prefixSpaceColor = 0x00000000;
        ForegroundColorSpan spanSpace = new ForegroundColorSpan(prefixSpaceColor);
        builder.setSpan(spanSpace, 0, txePrefixSB.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (showImage == 1) {
            ForegroundColorSpan spanName = new ForegroundColorSpan(0xff999999);
            // The gray span covers "name：" directly after the prefix. The description keeps the
            // view's own text colour.
            builder.setSpan(spanName, txePrefixSB.toString().length(), txePrefixSB.toString().length() + userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        valueView.setText(builder);

        ImageHelper.display(avatarPath, avatarView);
    }

}
