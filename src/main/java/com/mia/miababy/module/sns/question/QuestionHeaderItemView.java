/*
 * Builds a white row that inflates the question header layout, shows a bought record's image and
 * name, and opens that record's product detail when tapped. setData stores the record in a
 * package-private field that HeaderItemClickListener reads on each click, so a tap before setData
 * does nothing.
 */
package com.mia.miababy.module.sns.question;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYUserBoughtRecord;

public class QuestionHeaderItemView extends LinearLayout {

    private SimpleDraweeView headerImage;
    private TextView titleView;

    /**
     * Null until setData receives a non-null record; later calls replace it.
     */
    MYUserBoughtRecord boughtRecord;

    public QuestionHeaderItemView(Context context) {
        super(context);
        this.init();
    }

    public QuestionHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public QuestionHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public QuestionHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }

    private void init() {
        this.setHorizontalGravity(LinearLayout.HORIZONTAL);
        this.setBackgroundColor(Color.WHITE);
        inflate(this.getContext(), R.layout.sns_question_header_item, this);
        headerImage = (SimpleDraweeView) findViewById(R.id.header_item_img);
        titleView = (TextView) findViewById(R.id.header_item_title);

        // The listener holds this view, not the record, so each click sees the latest value set by
        // setData.
        this.setOnClickListener(new HeaderItemClickListener(this));
    }

    public void setData(MYUserBoughtRecord data) {
        // A null argument leaves the previous record, image and title on screen.
        if (data == null) return;
        this.boughtRecord = data;
        ImageHelper.display(data.item_img, headerImage);
        titleView.setText(data.item_name);
    }
}
