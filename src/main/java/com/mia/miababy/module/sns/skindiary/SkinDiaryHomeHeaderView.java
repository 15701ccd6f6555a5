/*
 * Shows the header of the skin diary home page: a background image, a year and a split month/day
 * date, and up to four skin labels with scores. The constructor inflates the layout into this
 * view, binds the image and date fields through ButterKnife, then collects the four label
 * TextViews by name. setData fills them from a SkinHeaderData and leaves everything unchanged for
 * null input.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.SkinTestReportInfo;
import com.mia.miababy.model.SkinTestSkinLabelInfo;

public class SkinDiaryHomeHeaderView extends LinearLayout {
    SimpleDraweeView mImageBg;
    TextView mYearView;
    TextView mMotherView;
    TextView mDayView;
    /**
     * Four slots, filled by initLabels from the views named header_label_0 to header_label_3.
     */
    private TextView[] labelViews;

    public SkinDiaryHomeHeaderView(Context context) {
        this(context,null);
    }

    public SkinDiaryHomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinDiaryHomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.skin_diary_home_header_view,this);
        ButterKnife.bind(this);
        this.setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);
        initLabels();
    }

    private void initLabels() {
        labelViews = new TextView[4];
        for (int i=0; i<labelViews.length; i++){
            labelViews[i] = (TextView) findViewById(UiUtils.getIdByName("header_label_"+i));
        }
    }

    public void setData(SkinTestReportInfo.SkinHeaderData data) {
        if (data==null){
            return;
        }
        ImageHelper.display(data.img_url,mImageBg);
        mYearView.setText(data.year);
        // Month and day sit in separate views, so month 3 shows as "3/" next to the day view.
        mMotherView.setText(data.month+"/");
        mDayView.setText(data.day);

        // Image and date are already set by this point, so an entry with no labels still shows its
        // header.
        if (data.skin_label==null||data.skin_label.isEmpty()){
            return;
        }
        // Stops at the shorter of the label list and the four slots, and a null entry skips its
        // slot; label A with score 80 reads "A 80分".
        for (int i=0; i<data.skin_label.size() && i<labelViews.length; i++){
            SkinTestSkinLabelInfo labelInfo = data.skin_label.get(i);
            if (labelInfo==null){
                continue;
            }
            labelViews[i].setText(labelInfo.label+" "+labelInfo.score+"分");
        }
    }
}
