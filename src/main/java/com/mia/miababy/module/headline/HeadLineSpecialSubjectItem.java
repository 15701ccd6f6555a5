/*
 * A white vertical list row for a special subject. bind fills the title, text, cover and counts
 * from a HeadlineSpecialSubject, hiding the title or text when empty. It also stores the position,
 * subject id and reference id that a later tap uses. A tap reports the position to the adapter's
 * listener, greys the title, logs a click event and opens the subject list screen. The headline
 * type and listener come from setters and should be set before taps so the event and callback
 * carry them.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.HeadlineSpecialSubject;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class HeadLineSpecialSubjectItem extends LinearLayout implements View.OnClickListener, OnPageSelectedListener {

    private TextView titleView;
    private SimpleDraweeView coverImage;
    private TextView contentView;
    private HeadLineFollowUpView followUpView;
    private View lineView;

    private String headlineType;
    private String referenceId;

    private int position;
    private HeadLineAdapter.ItemClickedListener itemClickedListener;
    private String subjectId;


    public HeadLineSpecialSubjectItem(Context context) {
        this(context, null);
    }

    public HeadLineSpecialSubjectItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this view, and orientation is set afterwards, before the
        // child views are looked up.
        LayoutInflater.from(getContext()).inflate(R.layout.headline_special_subject_item, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.white);
        titleView = (TextView) this.findViewById(R.id.headlineTitle) ;
        coverImage = (SimpleDraweeView) this.findViewById(R.id.headlineSpecialSubjectImage) ;
        contentView = (TextView) this.findViewById(R.id.headlineContent);
        followUpView = (HeadLineFollowUpView) this.findViewById(R.id.headlineFollowUp) ;
        lineView = this.findViewById(R.id.line) ;
        this.setOnClickListener(this);
    }

    /**
     * Fields kept here are read only by onClick: the position for the adapter callback, and the
     * ids for tracking and for opening the list.
     */
    public final void bind(HeadlineSpecialSubject subject, String referenceId, int postion) {
        this.position = postion ;
        this.subjectId = subject.id;
        this.referenceId = referenceId;

        if(!TextUtils.isEmpty(subject.title)){
            titleView.setText(subject.title);
            titleView.setVisibility(VISIBLE);
        }else{
            titleView.setVisibility(GONE);
        }

        if(!TextUtils.isEmpty(subject.text)) {
            contentView.setVisibility(VISIBLE);
            contentView.setText(subject.text);
        }else{
            contentView.setVisibility(GONE);
        }

        // With no cover URL the image is cleared, so a recycled row does not show the previous
        // subject's cover.
        if (subject.cover_image != null && !TextUtils.isEmpty(subject.cover_image.getUrl())) {
            ImageHelper.display(subject.cover_image.getUrl(), coverImage);
        } else {
            coverImage.setImageURI((Uri) null);
        }

        // A null name is passed, so the follow-up view shows only the view and like counts for a
        // subject.
        followUpView.bind(null,subject.view_num,subject.fancied_count);
    }


    public void setHeadlineType(String headlineType){
        this.headlineType =headlineType;
    }

    public void setItemClickedListener(HeadLineAdapter.ItemClickedListener itemClickedListener) {
        this.itemClickedListener = itemClickedListener;
    }

    @Override
    public void onClick(View v) {
        // The title turns grey only when a listener is set; the tracking event and screen launch
        // happen either way.
        if (itemClickedListener != null) {
            this.itemClickedListener.onItemClicked(position);
            this.titleView.setTextColor(0xff999999);
        }
        EventTracker.onEventHeadlineItemClick(referenceId, headlineType, subjectId);
        ActivityLauncher.openHeadlineSubjectList(getContext(),subjectId, referenceId);

    }

    /**
     * true applies the same grey (0xff999999) that a tap sets, and false restores dark text
     * (0xff222222). This lets a caller reapply the read state when a row is rebound.
     */
    public final void setTitleHighlighted(boolean isHighlighted) {
        if (isHighlighted) {
            this.titleView.setTextColor(0xff999999);
        } else {
            this.titleView.setTextColor(0xff222222);
        }
    }

    @Override
    public final void onPageSelected(int visibility) {
        lineView.setVisibility(visibility);
    }

}
