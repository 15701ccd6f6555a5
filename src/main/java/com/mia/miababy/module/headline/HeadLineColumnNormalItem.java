/*
 * Renders a headline row with a title, three side-by-side images and the shared follow-up strip,
 * and opens the channel card detail when tapped. bind stores the subject, position, source and
 * reference and fills the views from the subject's album article; onClick uses those fields with
 * the headline type and listener from their setters, so bind must come before any tap.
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
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class HeadLineColumnNormalItem extends LinearLayout implements View.OnClickListener, OnPageSelectedListener {
    private MYSubject subject;
    private TextView titleView;

    private SimpleDraweeView imageView1;
    private SimpleDraweeView imageView2;
    private SimpleDraweeView imageView3;
    private HeadLineFollowUpView followUpView;

    private int position;
    private String source;
    private String reference;
    private String headlineType;
    private View lineView;

    private HeadLineAdapter.ItemClickedListener clickedItem;

    public HeadLineColumnNormalItem(Context context) {
        this(context, null);
    }

    public HeadLineColumnNormalItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.headline_column_normal_item,this);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setOnClickListener(this);
        this.setBackgroundResource(R.color.white);
        titleView = (TextView)this.findViewById(R.id.headLineTitle);
        imageView1 = (SimpleDraweeView)this.findViewById(R.id.headLineColumnImage1);
        imageView2 = (SimpleDraweeView)this.findViewById(R.id.headLineColumnImage2);
        imageView3 = (SimpleDraweeView)this.findViewById(R.id.headLineColumnImage3);
        followUpView = (HeadLineFollowUpView)this.findViewById(R.id.headLineFollowUp);
        lineView = this.findViewById(R.id.line);
    }

    /**
     * Unlike the cover item, this assumes album_article is non-null and dereferences it at once;
     * the title is hidden when its text is null or empty.
     */
    public final void bind(MYSubject subject, String source, String reference, int position) {
        this.position = position;
        this.source = source;
        this.subject = subject;
        this.reference = reference;

        if (TextUtils.isEmpty(subject.album_article.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(subject.album_article.title);
        }
        // Images load only when at least three exist; extras are ignored. With fewer than three, the
        // image views are cleared.
        if(subject.album_article.images != null && subject.album_article.images.size() >= 3) {
            ImageHelper.display(subject.album_article.images.get(0).getUrl(), imageView1);
            ImageHelper.display(subject.album_article.images.get(1).getUrl(), imageView2);
            ImageHelper.display(subject.album_article.images.get(2).getUrl(), imageView3);
        } else {
            // The Uri cast selects the setImageURI(Uri) overload, and a null Uri removes whatever
            // image the view showed before.
            imageView1.setImageURI((Uri) null);
            imageView2.setImageURI((Uri) null);
            imageView3.setImageURI((Uri) null);
        }

        // user_info must be non-null or bind throws after the title and images are already set.
        followUpView.bind(subject.user_info.getName(), subject.view_count, subject.fancied_count);
    }

    public void setHeadlineType(String headlineType) {
        this.headlineType = headlineType;
    }

    public void setClickedItem(HeadLineAdapter.ItemClickedListener clickedItem) {
        this.clickedItem = clickedItem;
    }

    /**
     * Marks the row read through the listener and a gray title, logs the click, then always opens
     * the channel card detail regardless of what the subject holds.
     */
    @Override
    public void onClick(View view) {
        if(clickedItem != null) {
            clickedItem.onItemClicked(position);
            titleView.setTextColor(0xFF999999);
        }
        EventTracker.onEventHeadlineItemClick(source,headlineType, subject.getId());
        ActivityLauncher.openCardDetailsWithChannel(getContext(), subject.getId(), reference, source);
    }

    /**
     * Same color pair as the other headline items: gray for read, near black for unread.
     */
    public final void setTitleRead(boolean read) {
        if(read)
            titleView.setTextColor(0xFF999999);
        else
            titleView.setTextColor(0xFF222222);
    }

    /**
     * Applies the given View visibility constant directly to the bottom separator line.
     */
    @Override
    public final void onPageSelected(int visibility) {
        this.lineView.setVisibility(visibility);
    }
}
