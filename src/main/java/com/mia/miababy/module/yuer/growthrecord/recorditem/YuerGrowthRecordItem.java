/*
 * Shows one baby growth record as a timeline row with age, date, height, weight and an optional
 * photo. The constructor builds the views once. bind fills them for a record and can be called
 * again when the row is reused. Each call replaces the stored record and baby that
 * RecordItemClickListener reads when the row is clicked.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BabyRecord;

public class YuerGrowthRecordItem extends LinearLayout {
    private View topSpacer;
    private View pinkLine;
    private TextView dayText;
    private TextView dateText;
    private TextView heightText;
    private TextView weightText;
    private SimpleDraweeView photoView;
    /**
     * Null until the first bind; read by RecordItemClickListener at click time, so they always
     * match the last bound record.
     */
    BabyRecord record;
    BabyInfo babyInfo;
    private TextView linkText;
    private View bornDateView;

    public YuerGrowthRecordItem(Context context) {
        super(context);
        inflate(getContext(), R.layout.yuer_growth_baby_record_item, this);

        this.setOrientation(VERTICAL);

        // An 80dp spacer appended after the inflated content; bind shows or hides it for each
        // record.
        topSpacer = new View(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.height = UiUtils.dpToPx(80.0F);
        topSpacer.setLayoutParams(layoutParams);
        this.addView(topSpacer);

        this.pinkLine = this.findViewById(R.id.yuer_growth_record_item_pinkline);
        this.dayText = (TextView) this.findViewById(R.id.yuer_growth_record_item_day);
        this.dateText = (TextView) this.findViewById(R.id.yuer_growth_record_item_date);
        this.heightText = (TextView) this.findViewById(R.id.yuer_growth_height_number);
        this.weightText = (TextView) this.findViewById(R.id.yuer_growth_weight_number);
        this.linkText = (TextView) this.findViewById(R.id.yuer_growth_record_item_link);
        this.photoView = (SimpleDraweeView) this.findViewById(R.id.yuer_growth_record_item_img);
        this.bornDateView = this.findViewById(R.id.yuer_growth_record_item_borndate);

        this.dateText.measure(0, 0);

        this.setOnClickListener(new RecordItemClickListener(this));
    }

    public final void bind(BabyRecord record, boolean showTopSpacer, BabyInfo babyInfo) {
        this.record = record;
        this.babyInfo = babyInfo;

        topSpacer.setVisibility(showTopSpacer ? VISIBLE : GONE);

        // borndays
        if (record.born_days.equalsIgnoreCase("1")) {
            // 显示【诞生日】
            this.dayText.setText("诞生日");
        } else {
            // x个月y天 ====> x月\r\ny天
            String text = record.born_days_text;
            // Only texts longer than 5 characters are split: "3个月12天" has 6 characters, splits on
            // 月 into "3个" and "12天", and becomes "3个月\r\n12天". Shorter texts such as "12天" are
            // shown unchanged.
            if (text.length() > 5) {
                String[] monthAndDay = text.split("月");

                String month = monthAndDay[0] + "月\r\n";
                // A text ending in 月 splits into one element, because split drops trailing empty
                // strings, so the day part becomes an empty string.
                String day = monthAndDay.length > 1 ? monthAndDay[1] : "";

                text = month + day;
                this.dayText.setText(text);
            } else {
                this.dayText.setText(record.born_days_text);
            }
        }

        this.dateText.setText(record.date);

        // Visibility is set for every record, so a recycled item does not keep the state left by
        // an earlier record.
        this.heightText.setVisibility(record.height == 0 ? GONE : VISIBLE);
        this.weightText.setVisibility(record.weight == 0 ? GONE : VISIBLE);
        this.heightText.setText(String.format("身高：%scm", record.getHeight()));
        this.weightText.setText(String.format("体重：%skg", record.getWeight()));

        // With no picture URL the photo is hidden and no image load is started.
        this.photoView.setVisibility(TextUtils.isEmpty(record.record_pic) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(record.record_pic)) {
            ImageHelper.display(record.record_pic, this.photoView);
        }
    }
}
