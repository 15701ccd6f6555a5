/*
 * Renders the top of an activity's detail screen: a banner image, the title, a row of tappable
 * hashtag-style labels and the introduction text. ActiveDetailCallback calls setActive once the
 * detail arrives. setLabels rebuilds the label row from scratch, and tapping a label opens that
 * label's topic using the id stored as the view's tag.
 */
package com.mia.miababy.module.sns.active;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class ActiveHeaderItemView extends LinearLayout implements View.OnClickListener {
	
	private SimpleDraweeView headerImage;
	private TextView titleView;
    private TextView contentView;
    private FlowLayout tagLayout;
    /**
     * Wraps each label title in hash signs, so a title "Toys" shows as "#Toys#".
     */
    private final String tagFormat = "#%s#";

    public ActiveHeaderItemView(Context context) {
        this(context, null);
    }

    public ActiveHeaderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActiveHeaderItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.active_header_details, this);
        this.setBackgroundResource(R.color.white);

        this.headerImage = (SimpleDraweeView) this.findViewById(R.id.iv_header_figure);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.tagLayout = (FlowLayout) this.findViewById(R.id.tagLayout);
        this.contentView = (TextView) this.findViewById(R.id.activeContent);
    }

    public final void setActive(MYActive active) {
        // A null active hides the whole header rather than showing empty fields.
        if(active == null) {
            this.setVisibility(GONE);
            return;
        }

        // Without top_img the image view is left untouched.
        if(active.top_img != null) {
            // The view's aspect ratio comes from top_img and is set before loading, so the
            // banner's height follows its width before the image itself arrives.
            this.headerImage.setAspectRatio(active.top_img.getAspectRatio());
            ImageHelper.display(active.top_img.url, headerImage);
        }

        if(TextUtils.isEmpty(active.title)) {
            this.titleView.setVisibility(GONE);
        }else {
            this.titleView.setVisibility(VISIBLE);
            this.titleView.setText(active.title);
        }

        this.setLabels(active.labels);
        this.contentView.setText(active.introduction);
    }

    private void setLabels(ArrayList<MYLabel> labels) {
        if(labels == null || labels.isEmpty()) {
            this.tagLayout.setVisibility(GONE);
            return;
        }
        // Old label views are removed first, so calling setActive again doesn't duplicate tags.
        this.tagLayout.removeAllViews();
        this.tagLayout.setVisibility(VISIBLE);
        for(int i = 0; i < labels.size(); i++) {
            MYLabel label = labels.get(i);
            TextView textView = new TextView(this.getContext());
            textView.setLayoutParams(new FlowLayout.LayoutParams(
                    FlowLayout.LayoutParams.WRAP_CONTENT,
                    FlowLayout.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(14);
            textView.setTextColor(0xFFFA4B9B);
            textView.setText(String.format(tagFormat, label.title));
            // The tag carries the label id, which onClick turns into text with String.valueOf; a
            // null tag would become the text "null".
            textView.setTag(label.getId());
            textView.setOnClickListener(this);
            this.tagLayout.addView(textView);
        }
    }

	@Override
	public void onClick(View v) {
        ActivityLauncher.openTopic(this.getContext(), String.valueOf(v.getTag()));
	}
}
