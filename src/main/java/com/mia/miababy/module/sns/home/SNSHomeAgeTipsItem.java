/*
 * Shows a card of up to four banner tiles under a line counting same-age mothers, plus an optional
 * hint link taken from the second banner. bindBanners writes each banner's picture and title into
 * its tile and stores its url as the tile's tag. onClick opens whatever tag the tapped view
 * carries, so the tags set in binding are the link targets.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.TextBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class SNSHomeAgeTipsItem extends FrameLayout implements View.OnClickListener {

    private TextView babyNumText;
    private LinearLayout tipLayout1;
    private SimpleDraweeView tipImage1;
    private TextView tips1Text;
    private FrameLayout tipLayout2;
    private SimpleDraweeView tipImage2;
    private TextView tips2Text;
    private LinearLayout tipLayout3;
    private SimpleDraweeView tipImage3;
    private TextView tips3Text;
    private LinearLayout tipLayout4;
    private SimpleDraweeView tipImage4;
    private View tipSeparate4;
    private TextView tips4Text;
    private TextView hintText;

    public SNSHomeAgeTipsItem(Context context) {
        this(context, null);
    }

    public SNSHomeAgeTipsItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SNSHomeAgeTipsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.sns_home_age_tips_item,this);

        this.setBackgroundResource(R.color.white);
        // Children may draw outside this view's bounds.
        this.setClipChildren(false);

        this.babyNumText = (TextView) this.findViewById(R.id.babyNum);
        this.tipLayout1 = (LinearLayout) this.findViewById(R.id.tipLayout1);
        this.tipImage1 = (SimpleDraweeView) this.findViewById(R.id.tipImage1);
        this.tips1Text = (TextView) this.findViewById(R.id.tips1);
        this.tipLayout2 = (FrameLayout) this.findViewById(R.id.tipLayout2);
        this.tipImage2 = (SimpleDraweeView) this.findViewById(R.id.tipImage2);
        this.tips2Text = (TextView) this.findViewById(R.id.tips2);
        this.tipLayout3 = (LinearLayout) this.findViewById(R.id.tipLayout3);
        this.tipImage3 = (SimpleDraweeView) this.findViewById(R.id.tipImage3);
        this.tips3Text = (TextView) this.findViewById(R.id.tips3);
        this.tipLayout4 = (LinearLayout) this.findViewById(R.id.tipLayout4);
        this.tipImage4 = (SimpleDraweeView) this.findViewById(R.id.tipImage4);
        this.tipSeparate4 = this.findViewById(R.id.tipSeparate4);
        this.tips4Text = (TextView) this.findViewById(R.id.tips4);
        this.hintText = (TextView) this.findViewById(R.id.hint);

        this.tipLayout1.setOnClickListener(this);
        this.tipLayout2.setOnClickListener(this);
        this.tipLayout3.setOnClickListener(this);
        this.tipLayout4.setOnClickListener(this);
        this.hintText.setOnClickListener(this);
    }

    /**
     * A null or empty list returns at once and leaves the previous banners on screen. ageSet picks
     * the headline: 0 has no count, 1 and 2 put num before the text, 3 and 6 use a fixed line, and
     * any other value uses num with a different wording.
     */
    public final void bindBanners(int num, int ageSet, ArrayList<MYBannerInfo> banners) {
        if(banners == null || banners.isEmpty()) {
            return;
        }
        String notice;
        switch (ageSet) {
            case 0:
                notice = "同龄妈妈都在玩";
                break;
            case 1:
                notice = num + "位同龄妈妈都在玩";
                break;
            case 2:
                notice = num + "位同龄妈妈都在玩";
                break;
            case 3:
            case 6:
                notice = "百万妈妈尽在同龄圈";
                break;
            default:
                notice = num +"蜜粉在备孕";
                break;
        }
        // The \\d+ pattern marks the count for colouring; for ageSet 0, 3 and 6 the text has no
        // digits, so nothing is coloured.
        SpannableString spannableString = new SpannableBuilder(notice,"\\d+").setColor(0xFFFA4B9B).build();
        this.babyNumText.setText(spannableString);

        // Tiles are filled in order 1 to 4 from banners 0 to 3, and any exception, such as fewer
        // than three banners or a missing pic, ends the binding at that point. Example: two
        // banners fill tiles 1 and 2 and the hint, then get(2) throws, so tiles 3 and 4 keep what
        // an earlier bind gave them.
        try {
            ImageHelper.display(banners.get(0).pic.getUrl(), this.tipImage1);
            this.tips1Text.setText(banners.get(0).title);
            this.tipLayout1.setTag(banners.get(0).url);

            ImageHelper.display(banners.get(1).pic.getUrl(), this.tipImage2);
            this.tips2Text.setText(banners.get(1).title);

            TextBannerInfo textTips = banners.get(1).text_tips;
            // Only the second banner's text_tips drives the hint; without it the hint is hidden
            // and keeps its old tag.
            if(textTips != null) {
                this.hintText.setVisibility(VISIBLE);
                this.hintText.setText(textTips.text);
                this.hintText.setTag(textTips.url);
            } else {
                this.hintText.setVisibility(GONE);
            }

            this.tipLayout2.setTag(banners.get(1).url);

            ImageHelper.display(banners.get(2).pic.getUrl(), this.tipImage3);
            this.tips3Text.setText(banners.get(2).title);
            this.tipLayout3.setTag(banners.get(2).url);

            // The fourth tile and its separator appear only when a fourth banner exists.
            if(banners.size() >= 4) {
                this.tipLayout4.setVisibility(VISIBLE);
                this.tipSeparate4.setVisibility(VISIBLE);
                ImageHelper.display(banners.get(3).pic.getUrl(), this.tipImage4);
                this.tips4Text.setText(banners.get(3).title);
                this.tipLayout4.setTag(banners.get(3).url);
            } else {
                this.tipSeparate4.setVisibility(GONE);
                this.tipLayout4.setVisibility(GONE);
            }
        } catch (Exception e) {
            // After a failure the hint is hidden only if it has no text, so a hint set before the
            // failure stays shown.
            if(TextUtils.isEmpty(this.hintText.getText())) {
                this.hintText.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openUrl(this.getContext(), String.valueOf(v.getTag()));
    }

}
