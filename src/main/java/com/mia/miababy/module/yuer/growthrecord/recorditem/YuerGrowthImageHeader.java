/*
 * Binds a growth record to a header that shows the record's picture, the age text, and height and
 * weight labels.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.BabyRecord;

public class YuerGrowthImageHeader extends LinearLayout {

    private RelativeLayout itemContainer;
    private SimpleDraweeView headImage;
    private TextView heightView;
    private TextView weightView;
    private TextView dateView;

    public YuerGrowthImageHeader(Context context) {
        super(context);
        inflate(getContext(), R.layout.yuer_growth_record_img_header, this);

        itemContainer = (RelativeLayout)findViewById(R.id.yuer_growth_header_item_contenter);
        headImage = (SimpleDraweeView)findViewById(R.id.yuer_growth_record_item_headerimg);
        heightView = (TextView)findViewById(R.id.yuer_growth_header_image_height);
        weightView = (TextView)findViewById(R.id.yuer_growth_header_image_weight);
        dateView = (TextView)findViewById(R.id.yuer_growth_header_image_date);

    }

    public final void bindRecord(BabyRecord record){
        // The record picture string is handed directly to ImageHelper for loading.
        ImageHelper.display(record.record_pic, headImage);

        // An empty or null age text falls back to a fixed birth-day label, so the date row is
        // never blank.
        if(TextUtils.isEmpty(record.born_days_text)){
            dateView.setText("诞生日");
        }else{
            dateView.setText(record.born_days_text);
        }

        // A height or weight of zero counts as no reading and hides that label. Non-zero values
        // come from getHeight or getWeight with a cm or kg suffix, so a height string "75.5" shows
        // as "75.5cm".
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
