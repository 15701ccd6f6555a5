/*
 * Renders one headline list row with a title, a single cover image and a follow-up strip of author
 * name, view count and like count, and opens a target page when tapped. bind stores the subject,
 * position, source, reference and type and fills the views, picking the image source by type.
 * onClick later reads those same fields plus the values given to setGoToUrl, setHeadlineType and
 * setClickedItem, so bind has to run before the row can be tapped. setTitleRead and onPageSelected
 * let the list recolor the title and show or hide the separator line.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class HeadLineColumnCoverItem extends LinearLayout implements View.OnClickListener, OnPageSelectedListener {
    private MYSubject subject;
    private TextView titleView;

    private SimpleDraweeView coverView;
    private HeadLineFollowUpView followUpView;

    private int position;
    private String source;
    private String reference;
    private String type;
    private String goToUrl;
    private String headlineType;
    private View lineView;

    private HeadLineAdapter.ItemClickedListener clickedItem;

    public HeadLineColumnCoverItem(Context context) {
        this(context, null);
    }

    public HeadLineColumnCoverItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes the cover as one of three equal columns: screen width minus two 12dp side margins
        // and two 5dp gaps, divided by three with integer truncation. For a 1080px screen where
        // 12dp is 36px and 5dp is 15px, (1080 - 72 - 30) / 3 = 326px.
        int width = (UiUtils.getScreenWidth() - UiUtils.dpToPx(12.0F) * 2 - UiUtils.dpToPx(5.0F) * 2) / 3;

        LayoutInflater.from(getContext()).inflate(R.layout.headline_column_cover_item,this);
        this.setBackgroundResource(R.color.white);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setOnClickListener(this);
        titleView = (TextView)this.findViewById(R.id.headLineTitle);
        coverView = (SimpleDraweeView)this.findViewById(R.id.headLineColumnCover);
        // The inflated layout params are changed in place so the cover takes the computed width
        // instead of the width given in the layout file.
        coverView.getLayoutParams().width = width;
        followUpView = (HeadLineFollowUpView)this.findViewById(R.id.headLineFollowUp);
        lineView = this.findViewById(R.id.line);
    }

    public final void bind(MYSubject subject, String source, String reference, int position, String type) {
        this.position = position;
        this.source = source;
        this.subject = subject;
        this.reference = reference;
        this.type = type;

        // A null type throws NullPointerException here, since a switch on a String dereferences
        // it. Only "headline_video" takes the video path; every other type, including "banner", is
        // filled from the album article.
        switch (type) {
            case "headline_video":
                // The video branch never changes the visibility of the title or cover, so a view
                // hidden by an earlier default-branch bind stays hidden; with no video_info the
                // cover keeps its previous image.
                if (subject.video_info != null) {
                    if (!TextUtils.isEmpty(subject.video_info.cover_image)) {
                        ImageHelper.display(subject.video_info.cover_image, coverView);
                    } else {
                        ImageHelper.display("", coverView);
                    }
                }
                titleView.setText(subject.title);
                break;
            default:
                if (subject.album_article != null && !TextUtils.isEmpty(subject.album_article.title)) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(subject.album_article.title);
                } else {
                    titleView.setVisibility(View.GONE);
                }

                // Cover priority is the album article's cover_image, then the first entry of
                // small_image_url, and with neither the cover is hidden.
                if (subject.album_article != null && subject.album_article.cover_image != null) {
                    coverView.setVisibility(View.VISIBLE);
                    ImageHelper.display(subject.album_article.cover_image.getUrl(), coverView);
                } else if (subject.small_image_url != null && subject.small_image_url.size() > 0) {
                    coverView.setVisibility(View.VISIBLE);
                    ImageHelper.display(subject.small_image_url.get(0), coverView);
                } else {
                    coverView.setVisibility(View.GONE);
                }
                break;
        }
        // Runs for every type, so user_info must be non-null or bind throws after the title and
        // cover are already set.
        followUpView.bind(this.subject.user_info.getName(), subject.view_count, subject.fancied_count);
    }

    public void setGoToUrl(String goToUrl) {
        this.goToUrl = goToUrl;
    }

    public void setHeadlineType(String headlineType) {
        this.headlineType = headlineType;
    }

    public void setClickedItem(HeadLineAdapter.ItemClickedListener clickedItem) {
        this.clickedItem = clickedItem;
    }

    /**
     * Notifies the listener with the bound position and dims the title to the same gray as
     * setTitleRead(true), then logs the click and opens the target chosen by type: the card detail
     * for videos, goToUrl for banners and the channel card detail otherwise. Tracking and launch
     * run even when no listener is set.
     */
    @Override
    public void onClick(View view) {
        if(clickedItem != null) {
            clickedItem.onItemClicked(position);
            titleView.setTextColor(0xFF999999);
        }

        EventTracker.onEventHeadlineItemClick(source,headlineType, subject.getId());
        switch (type) {
            case "headline_video":
                ActivityLauncher.openCardDetails(getContext(), subject,"1", "headline_video", reference, source);
                break;
            case "banner":
                ActivityLauncher.openUrl(getContext(), goToUrl);
                break;
            default:
                ActivityLauncher.openCardDetailsWithChannel(getContext(), subject.getId(), reference, source);
                break;
        }
    }

    /**
     * Gray 0xFF999999 marks a read item and near black 0xFF222222 an unread one.
     */
    public final void setTitleRead(boolean read) {
        if(read)
            titleView.setTextColor(0xFF999999);
        else
            titleView.setTextColor(0xFF222222);
    }

    /**
     * The argument is a View visibility constant applied straight to the separator line.
     */
    @Override
    public final void onPageSelected(int visibility) {
        this.lineView.setVisibility(visibility);
    }
}
