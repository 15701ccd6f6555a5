/*
 * Shows a subject's group labels as one line of text, where each label is a clickable span that
 * opens that label's screen. setTagContent hides the whole widget when the label list is null or
 * empty; otherwise setPinkLabelSpan builds the text and then the spans.
 */
package com.mia.miababy.uiwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.util.NavigationUtils;

import java.util.ArrayList;

public class MYGroupWidgetLabel extends RelativeLayout {

    private SocialTextView mTagNoSelected;

    public MYGroupWidgetLabel(Context context) {
        super(context);
        init();
    }

    public MYGroupWidgetLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(11)
	public MYGroupWidgetLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // 加载布局
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_group_widget_lable, this);
        mTagNoSelected = (SocialTextView) findViewById(R.id.show_lable_content_not_choose);
    }

    public void setPinkLabelSpan(final ArrayList<MYLabel> labels) {
        // The first pass appends each non-empty title, followed by four spaces, or two if it is
        // the last entry of the list. The second pass repeats the same rule to find the span
        // boundaries, so the two passes stay in step. Example: "ab","cde" gives "ab    cde  ",
        // with setSpan(0, 6) and then setSpan(6, 5).
        int tagCount = labels.size();

        StringBuilder titlelabel = new StringBuilder();
        for (int labelindex = 0; labelindex < tagCount; labelindex++) {
            MYLabel label = labels.get(labelindex);

            // Empty titles are skipped in both passes, so they add no text and no span.
            if (!TextUtils.isEmpty(label.title)) {
                titlelabel.append(label.title);
                titlelabel.append(labelindex == (tagCount - 1) ? "  " : "    ");
            }
        }

        String string = titlelabel.toString();

        mTagNoSelected.setText(string);

        int lastCursor = 0;

        for (int labelindex = 0; labelindex < tagCount; labelindex++) {
            final MYLabel label = labels.get(labelindex);
            if (!TextUtils.isEmpty(label.title)) {
                MiYaClickSpan labelSpan = new MiYaClickSpan().setClickSpanListener(new MiYaClickSpan.OnClickSpanListener() {

                    @Override
                    public void onClickSpan(View view) {

                        // A label without an id still gets a span, but tapping it does nothing.
                        if (label.id != null) {
                            NavigationUtils.startLabelActivity(getContext(), label.id);
                        }
                    }
                });
                int tagL = label.title.length() + (labelindex == (tagCount - 1) ? 2 : 4);
                mTagNoSelected.setSpan(lastCursor, tagL, labelSpan);
                lastCursor += tagL;
            }

        }
    }

    public void setTagContent(MYSubject subject) {
        ArrayList<MYLabel> labels = subject.group_labels;
        if (labels == null || labels.isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        setPinkLabelSpan(labels);
    }
}
