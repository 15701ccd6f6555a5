/*
 * A header that shows a default avatar chosen by sex, the age text, and height and weight labels
 * taken from a growth record. Any measurement equal to zero is hidden.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.BabyRecord;

public class YuerGrowthDetailRecordHeader extends LinearLayout {

    private SimpleDraweeView headIcon;
    private TextView heightView;
    private TextView weightView;
    private TextView dateView;

    public YuerGrowthDetailRecordHeader(Context context) {
        super(context);
        inflate(getContext(), R.layout.yuer_growth_detail_header_item, this);

        headIcon = (SimpleDraweeView)findViewById(R.id.yuer_growth_baby_head_icon);
        heightView = (TextView)findViewById(R.id.yuer_growth_header_image_height);
        weightView = (TextView)findViewById(R.id.yuer_growth_header_image_weight);
        dateView = (TextView)findViewById(R.id.yuer_growth_header_image_date);

    }

    public final void bindRecord(BabyRecord record, int babySex){
        int resId = (babySex == 2) ? R.drawable.add_baby_info_boy_avatar : R.drawable.add_baby_info_girl_avatar;
        ImageHelper.display("res:///" + resId, headIcon);

        dateView.setText(record.born_days_text);
        // A height of exactly 0 counts as no reading, so the label is hidden rather than showing
        // "0cm". Otherwise getHeight's string gets a cm suffix, and weight is handled the same way
        // with kg.
        if(record.height != 0) {
            heightView.setText(String.format("%scm", record.getHeight()));
        }else{
            heightView.setVisibility(GONE);
        }
        if(record.weight != 0) {
            weightView.setText(String.format("%skg", record.getWeight()));
        }else{
            weightView.setVisibility(GONE);
        }
    }
}
