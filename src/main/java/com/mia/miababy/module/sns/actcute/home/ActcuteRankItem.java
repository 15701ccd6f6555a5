/*
 * One row of the income ranking. It shows a one-based rank number, the avatar, a crown for the top
 * three, the nickname and the income line. Rows are recycled, so every branch of bind() sets the
 * number colour, the number background and the avatar border again. The crown is hidden for ranks
 * below three, and the income text is cleared when there is none.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.content.Context;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.ActCuteIncomeInfo;
import com.mia.miababy.utils.NumberFormatter;

public class ActcuteRankItem extends RelativeLayout {
    private TextView rankNumberView;
    private SimpleDraweeView headerIconView;
    private ImageView crownIconView;
    private TextView nickNameView;
    private TextView redbagValueView;

    private ActCuteIncomeInfo itemInfo;

    public ActcuteRankItem(Context context) {
        super(context);

        inflate(getContext(), R.layout.actcute_index_rank_item_view, this);

        this.rankNumberView = (TextView) findViewById(R.id.rank_number);
        this.headerIconView = (SimpleDraweeView) findViewById(R.id.headerIcon);
        this.crownIconView = (ImageView) findViewById(R.id.crownIcon);
        this.nickNameView = (TextView) findViewById(R.id.nick_name);
        this.redbagValueView = (TextView)findViewById(R.id.redback_value);
    }

    /**
     * number is the zero-based adapter position. Example: number 4 shows "5", hides the crown, and
     * uses the normal background, grey text and normal border colour.
     */
    public final void bind(ActCuteIncomeInfo subject, int number) {
        this.itemInfo = subject;

        // The avatar load and the nickname below are guarded against a null user_info.
        if (itemInfo != null && itemInfo.user_info != null){
            ImageHelper.display(this.itemInfo.user_info.icon, this.headerIconView);
        }
        this.rankNumberView.setText(String.valueOf(number + 1));
        // The rounding params read from the hierarchy are edited and set back in each branch. The
        // hierarchy must already have rounding params, or setBorder would throw.
        RoundingParams children = headerIconView.getHierarchy().getRoundingParams();

        // Positions 0 to 2 show the crown; the switch below picks its image.
        crownIconView.setVisibility(number > 2 ? GONE : VISIBLE);
        switch (number) {
            case 0:
                this.crownIconView.setImageResource(R.drawable.actcute_rank_headicon_label_one);
                this.rankNumberView.setBackgroundResource(R.drawable.actcute_rank_one_bg_shape);
                rankNumberView.setTextColor(UiUtils.getColor(R.color.white));
                // Fresco border widths are in pixels, so the ring is 2px at every screen density.
                children.setBorder(UiUtils.getColor(R.color.sns_actcute_header_icon_circle_line_one), 2);
                this.headerIconView.getHierarchy().setRoundingParams(children);
                break;
            case 1:
                this.crownIconView.setImageResource(R.drawable.actcute_rank_headicon_label_two);
                this.rankNumberView.setBackgroundResource(R.drawable.actcute_rank_two_bg_shape);
                rankNumberView.setTextColor(UiUtils.getColor(R.color.white));
                children.setBorder(UiUtils.getColor(R.color.sns_actcute_header_icon_circle_line_two), 2);
                this.headerIconView.getHierarchy().setRoundingParams(children);
                break;
            case 2:
                this.crownIconView.setImageResource(R.drawable.actcute_rank_headicon_label_three);
                this.rankNumberView.setBackgroundResource(R.drawable.actcute_rank_three_bg_shape);
                rankNumberView.setTextColor(UiUtils.getColor(R.color.white));
                children.setBorder(UiUtils.getColor(R.color.sns_actcute_header_icon_circle_line_three), 2);
                this.headerIconView.getHierarchy().setRoundingParams(children);
                break;
            default:
                rankNumberView.setTextColor(UiUtils.getColor(R.color.Color_999999));
                this.rankNumberView.setBackgroundResource(R.drawable.actcute_rank_normal_bg_shape);
                children.setBorder(UiUtils.getColor(R.color.sns_actcute_header_icon_circle_line_normal), 2);
                this.headerIconView.getHierarchy().setRoundingParams(children);
                break;
        }

        // subject must be non-null: this line and the income check read it without a guard.
        this.nickNameView.setText(itemInfo.user_info != null ? itemInfo.user_info.nickname : null);
        // Zero or negative income clears the text view, so a recycled row does not show
        // the previous user's value.
        if (subject.income > 0){
            // Example: income 12.5 is formatted with format3, gets "元" appended and is inserted
            // into the string resource. Only the inserted value takes the highlight colour.
            String incomeValue = NumberFormatter.format3(String.valueOf(subject.income)) + "元";
            String incomeText = ResourceStrings.getString(R.string.sns_actcute_rank_item_redbag_value, incomeValue);
            SpannableString spannableStr = new SpanUtils.SpannableBuilder(incomeText, incomeValue)
                    .setColorRes(R.color.sns_actcute_rank_item_redbag_value_color)
                    .build();
            this.redbagValueView.setText(spannableStr);
        } else {
            this.redbagValueView.setText(null);
        }
    }
}
