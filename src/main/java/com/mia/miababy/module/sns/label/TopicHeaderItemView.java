/*
 * Header block for a topic page. It shows an optional picture and a flow of related label pills,
 * and opens the tapped label's topic. LabelDetailCallback calls setData. The view hides itself
 * entirely when there is neither a label nor a picture. When only one is missing, it hides just
 * the picture, or just the tag area and its split line.
 */
package com.mia.miababy.module.sns.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class TopicHeaderItemView extends LinearLayout implements GroupLabelView.OnLabelClickListener {

    private SimpleDraweeView image;
    private TextView title;
    private FlowLayout tagLayout;
    private RelativeLayout splitLine;

    public TopicHeaderItemView(Context context) {
        this(context, null);
    }

    public TopicHeaderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the header layout into this view before the child lookups below.
        inflate(getContext(), R.layout.header_topic_details, this);

        image = (SimpleDraweeView) this.findViewById(R.id.iv_header_figure);
        splitLine = (RelativeLayout) findViewById(R.id.rl_split_line);
        title = (TextView) this.findViewById(R.id.title);
        tagLayout = (FlowLayout) this.findViewById(R.id.tagLayout);
    }

    public final void setData(ArrayList<MYLabel> labels, MYImage figure) {
        boolean isValid = (labels != null && !labels.isEmpty()) || figure != null;
        if (!isValid) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            this.setLabels(labels);
            if(figure != null) {
                // Setting the aspect ratio from the image before loading it sizes the view to
                // match the picture.
                this.image.setAspectRatio(figure.getAspectRatio());
                ImageHelper.display(figure.url, this.image);
            } else {
                this.image.setVisibility(View.GONE);
            }
        }
    }

    private void setLabels(ArrayList<MYLabel> labels) {
        if (labels == null || labels.isEmpty()) {
            this.splitLine.setVisibility(View.GONE);
            this.tagLayout.setVisibility(View.GONE);
        } else {
            // Old pills are removed first so that repeated setData calls do not pile up labels.
            this.tagLayout.removeAllViews();
            this.tagLayout.setVisibility(View.VISIBLE);
            this.splitLine.setVisibility(View.VISIBLE);
            for (int i = 0; i < labels.size(); ++i) {
                MYLabel label = null;
                if (i <= 9) {
                    label = labels.get(i);
                }
                GroupLabelView labelView = new GroupLabelView(getContext());
                labelView.setLabel(label);
                // Each pill reports its clicks back here so onLabelClick can open that topic.
                labelView.setOnLabelClickListener(this);
                this.tagLayout.addView(labelView);
                if (i > 9) break;
            }
        }
    }

    @Override public void onLabelClick(MYLabel label) {
        // Null labels are ignored; otherwise the label's id opens that topic through
        // ActivityLauncher.
        if (label != null) {
            ActivityLauncher.openTopic(getContext(), label.id);
        }
    }

}
