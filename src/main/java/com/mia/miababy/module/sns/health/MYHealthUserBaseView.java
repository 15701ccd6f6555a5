/*
 * Header card of the health screen. It shows the avatar, nickname, height, weight, BMI, a coloured
 * weight-standard tag, custom text, an optional period card, and a step count or a button to
 * enable step counting. setData keeps the data for later unmasking and fills every view.
 * highlightNumbers enlarges the first numeric run of a value such as "170cm". onClick masks or
 * restores the body values, turns on step counting, or opens the user's space.
 */
package com.mia.miababy.module.sns.health;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYHealthInfo;
import com.mia.miababy.cache.StepInfoPrefs;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import www.linwg.org.lib.LCardView;

public class MYHealthUserBaseView extends LinearLayout implements View.OnClickListener {

    SimpleDraweeView mUserIcon;
    TextView mUserName;
    TextView mHeightValue;
    TextView mWeightTag;
    TextView mWeightValue;
    TextView mBMIValue;
    TextView mStepValue;
    TextView mStepLabel;
    TextView mCustomContent;
    ImageView mEyeBtn;
    TextView mStepBtn;
    LCardView mAntyLayout;
    ImageView mAntyIcon;
    TextView mAntyTitle;
    TextView mAntyValue;
    TextView mAntyDesc;

    /**
     * Null until setData runs. The eye toggle reads it to restore the real values after masking.
     */
    private MYHealthInfo healthInfo;
    /**
     * setData writes real values without reading or changing this flag.
     */
    private boolean valuesVisible = true;

    public MYHealthUserBaseView(Context context) {
        super(context);

        inflate(getContext(), R.layout.mia_health_user_base_view, this);
        ButterKnife.bind(this);

        mEyeBtn.setOnClickListener(this);
        mStepBtn.setOnClickListener(this);
        mUserIcon.setOnClickListener(this);
    }

    public void setData(MYHealthInfo data) {
        healthInfo = data;
        // data must be non-null; every field below is read from it.
        ImageHelper.display(data.avatar, mUserIcon);
        mUserName.setText(data.nick_name);
        setWeightTag(data);
        // Example: a height of 170 becomes "170cm", and "170" is drawn at 25sp. A null height
        // gives "nullcm".
        mHeightValue.setText(highlightNumbers(data.height + "cm", 25));
        mWeightValue.setText(highlightNumbers(data.weight + "kg", 25));
        mBMIValue.setText(data.bmi);
        mCustomContent.setText(data.customize);
        if (data.period_info != null) {
            mAntyLayout.setVisibility(VISIBLE);
            mAntyTitle.setText(data.period_info.period_notice);
            mAntyValue.setText(highlightNumbers(data.period_info.days + "天", 24));
            mAntyDesc.setText(data.period_info.period_status);
            // Types 1 to 4 each pick an icon and a description colour. Any other type leaves the
            // previous icon and colour in place.
            if (data.period_info.period_type == 1) {
                mAntyIcon.setImageResource(R.drawable.anty_pairuan);
                mAntyDesc.setTextColor(0xFFFF93BF);
            } else if (data.period_info.period_type == 2) {
                mAntyIcon.setImageResource(R.drawable.anty_yiyun);
                mAntyDesc.setTextColor(0xFFFF9393);
            } else if (data.period_info.period_type == 3) {
                mAntyIcon.setImageResource(R.drawable.anty_safty);
                mAntyDesc.setTextColor(0xFF9DE5A1);
            } else if (data.period_info.period_type == 4) {
                mAntyIcon.setImageResource(R.drawable.anty_coming);
                mAntyDesc.setTextColor(0xFFFF93BF);
            }
        } else {
            mAntyLayout.setVisibility(GONE);
        }

        // A stored preference decides whether the step count is shown or the enable button and
        // label are shown instead.
        if(StepInfoPrefs.isStepSwitchOn()) {
            mStepValue.setVisibility(VISIBLE);
            mStepBtn.setVisibility(GONE);
            mStepLabel.setVisibility(GONE);
            // An empty step count is shown as "0步".
            String step = TextUtils.isEmpty(data.stepCount) ? "0步" : data.stepCount + "步";
            mStepValue.setText(highlightNumbers(step, 24));
        } else {
            mStepValue.setVisibility(GONE);
            mStepBtn.setVisibility(VISIBLE);
            mStepLabel.setVisibility(VISIBLE);
        }
    }

    private static SpannableString highlightNumbers(String text, int size) {
        SpannableString string = new SpannableString(text);
        // Matches a run of digits, dots or asterisks. Because asterisks count, the masked "***" is
        // enlarged too. Example: "52.5kg" matches positions 0 to 4.
        Pattern p = Pattern.compile("(\\d|\\.|\\*)+");
        Matcher m = p.matcher(text);
        // Only the first run is enlarged. Text with no match is returned without a span.
        if (m.find()) {
            // AbsoluteSizeSpan takes pixels here, so the sp size is converted first.
            int size_p = UiUtils.spToPx(size);
            string.setSpan(new AbsoluteSizeSpan(size_p), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    private void setWeightTag(MYHealthInfo data) {
        // Both values are required. Color.parseColor throws IllegalArgumentException for a colour
        // string it cannot parse.
        if (!TextUtils.isEmpty(data.weight_standard) && !TextUtils.isEmpty(data.color)) {
            mWeightTag.setVisibility(VISIBLE);
            mWeightTag.setText(data.weight_standard);
            mWeightTag.setTextColor(Color.parseColor(data.color));
            // The tag gets a white fill with a 1dp outline, and its text in the server-supplied
            // colour.
            mWeightTag.setBackgroundDrawable(makeRoundDrawable(Color.parseColor(data.color), getResources().getColor(R.color.white)));
        } else {
            mWeightTag.setVisibility(GONE);
        }
    }

    private Drawable makeRoundDrawable(int stroke_c, int solid_c) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solid_c);
        // A 2dp corner radius and a 1dp stroke are converted to pixels for the current density.
        drawable.setCornerRadius(UiUtils.dpToPx(2.0F));
        drawable.setStroke(UiUtils.dpToPx(1.0F), stroke_c);
        return drawable;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eye_btn:
                // Masked and restored values use 24sp, while setData draws height and weight at
                // 25sp.
                if (valuesVisible) {
                    mHeightValue.setText(highlightNumbers("***cm", 24));
                    mWeightValue.setText(highlightNumbers("***kg", 24));
                    mBMIValue.setText("***");
                    mEyeBtn.setImageResource(R.drawable.mia_health_eye_close);
                    valuesVisible = false;
                } else if (healthInfo != null) {
                    mHeightValue.setText(highlightNumbers(healthInfo.height + "cm", 24));
                    mWeightValue.setText(highlightNumbers(healthInfo.weight  + "kg", 24));
                    mBMIValue.setText(healthInfo.bmi);
                    mEyeBtn.setImageResource(R.drawable.mia_health_eye_normal);
                    valuesVisible = true;
                }
                break;
            case R.id.step_btn:
                // The step preference is saved first, so later setData calls show the count. Until
                // then the view shows "0步".
                StepInfoPrefs.enableStepSwitch();
                mStepValue.setVisibility(VISIBLE);
                mStepBtn.setVisibility(GONE);
                mStepLabel.setVisibility(GONE);
                mStepValue.setText(highlightNumbers("0步", 24));
                break;
            case R.id.user_icon:
                ActivityLauncher.openUserSpaceDefault(getContext(), UserSession.getCurrentUser());
                break;
            default:
                break;
        }
    }
}
