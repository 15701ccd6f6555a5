/*
 * One row of the user ranking. The constructor inflates the layout and keeps references to its
 * parts. bind takes a zero-based rank: it shows rank + 1, the user name and avatar, and a per-rank
 * style. It also sets the divider's visibility and shows an achievement description whose count is
 * highlighted. Every style field is set in every branch, so a recycled row never keeps the
 * previous rank's look.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.ClearHappyRankUser;

public class ClearHappyRankingItemView extends LinearLayout {

    private View dashLine;
    private TextView rankingNum;
    private SimpleDraweeView headerImage;
    private ImageView crownImage;
    private TextView username;
    private TextView descText;
    private View container;

    public ClearHappyRankingItemView(Context context) {
        super(context);
        this.inflate(getContext(), R.layout.sns_clear_happy_ranking_item, this);
        dashLine = this.findViewById(R.id.dash_line);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Render the dash line with a software layer
            dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        rankingNum = (TextView) this.findViewById(R.id.ranking_num);
        headerImage = (SimpleDraweeView) this.findViewById(R.id.header_image);
        crownImage = (ImageView) this.findViewById(R.id.crown);
        username = (TextView) this.findViewById(R.id.username);
        descText = (TextView) this.findViewById(R.id.desc);
        container = this.findViewById(R.id.container);
    }

    /**
     * The position argument is the zero-based rank, not the adapter position.
     */
    public final void bind(int position, ClearHappyRankUser data, boolean isLast) {
        // Zero-based rank 0 is shown as "1".
        rankingNum.setText((position + 1) + "");
        // A missing user clears the name and avatar, so a recycled row doesn't show the previous
        // user.
        if (data.user_info != null) {
            username.setText(data.user_info.getName());
            ImageHelper.display(data.user_info.icon, headerImage);
        } else {
            username.setText(null);
            ImageHelper.display((String) null, headerImage);
        }
        // The hierarchy's rounding params are changed here and set back afterwards, so the border
        // change takes effect.
        RoundingParams roundingParams = headerImage.getHierarchy().getRoundingParams();
        switch (position) {
            // The first three ranks each get their own number color, crown drawable and avatar
            // border color. Rank 0 also gets a drawable background, while ranks 1 and 2 get white.
            case 0:
                rankingNum.setTextSize(20f);
                rankingNum.setTextColor(0xfff8c60c);
                rankingNum.setTypeface(Typeface.DEFAULT_BOLD);
                crownImage.setVisibility(View.VISIBLE);
                crownImage.setImageResource(R.drawable.sns_clear_happy_ranking_first);
                roundingParams.setBorder(0xfff8c60c, UiUtils.dpToPx(0.5f));
                container.setBackgroundResource(R.drawable.sns_clear_happy_ranking_first_item_bg);
                break;

            case 1:
                rankingNum.setTextSize(20f);
                rankingNum.setTextColor(0xffbfc1d5);
                rankingNum.setTypeface(Typeface.DEFAULT_BOLD);
                crownImage.setVisibility(View.VISIBLE);
                crownImage.setImageResource(R.drawable.sns_clear_happy_ranking_second);
                roundingParams.setBorder(0xffbfc1d5, UiUtils.dpToPx(0.5f));
                container.setBackgroundColor(0xffffffff);
                break;

            case 2:
                rankingNum.setTextSize(20f);
                rankingNum.setTextColor(0xffd8a68b);
                rankingNum.setTypeface(Typeface.DEFAULT_BOLD);
                crownImage.setVisibility(View.VISIBLE);
                crownImage.setImageResource(R.drawable.sns_clear_happy_ranking_third);
                roundingParams.setBorder(0xffd8a68b, UiUtils.dpToPx(0.5f));
                container.setBackgroundColor(0xffffffff);
                break;

            // Every rank after the third uses a smaller plain number, no crown, a grey border and
            // a white background.
            default:
                rankingNum.setTextSize(16f);
                rankingNum.setTextColor(0xffd0d0d0);
                rankingNum.setTypeface(Typeface.DEFAULT);
                crownImage.setVisibility(View.GONE);
                roundingParams.setBorder(0xffd0d0d0, UiUtils.dpToPx(0.5f));
                container.setBackgroundColor(0xffffffff);
                break;
        }
        headerImage.getHierarchy().setRoundingParams(roundingParams);

        // The last row hides the divider below it.
        dashLine.setVisibility(isLast ? GONE : VISIBLE);

        // Without a "%s" the description is shown as it is.
        int index = data.user_achievement_desc.indexOf("%s");
        // Highlights only the inserted count. For example, "Posted %s reviews" with a count of
        // "12" gives index 7 and formats to "Posted 12 reviews", and the color span covers
        // characters 7 to 9, which is "12".
        if (index >= 0) {
            String fmtText = String.format(data.user_achievement_desc, data.koubei_num);
            descText.setText(new SpanUtils.SpannableBuilder(fmtText, index, data.koubei_num.length() + index).setColor(0xfffb433b).build());
        } else {
            descText.setText(data.user_achievement_desc);
        }
    }
}
