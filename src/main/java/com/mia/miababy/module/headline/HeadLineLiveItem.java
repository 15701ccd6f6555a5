/*
 * Renders a live-room row with a cover, a living or playback label, a title and the shared
 * follow-up strip showing author name and audience count, and opens the room when tapped.
 * setExpandedLayout switches between a full-width cover with a bold separator and a padded layout
 * with a thin line, and onPageSelected respects that choice. bind stores the room, source and
 * position that onClick later uses with the headline type and listener from their setters.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.LiveRoomInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class HeadLineLiveItem extends LinearLayout implements View.OnClickListener, OnPageSelectedListener {
    private int position;
    private String source;
    private LiveRoomInfo room;
    private String headlineType;
    private boolean expanded;
    private View lineView;
    private View boldLineView;
    private int sidePadding;
    private int bottomPadding;

    private SimpleDraweeView coverView;

    private TextView livingLabel;
    private TextView contentView;
    private HeadLineFollowUpView followUpView;
    private LinearLayout liveLayout;
    private HeadLineAdapter.ItemClickedListener clickedItem;

    public HeadLineLiveItem(Context context) {
        this(context, null);
    }

    public HeadLineLiveItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.headline_live_item,this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.bottomPadding = UiUtils.dpToPx(8.0F);
        this.sidePadding = UiUtils.dpToPx(12.0F);
        this.setBackgroundResource(R.color.white);

        coverView = (SimpleDraweeView)this.findViewById(R.id.videoCover);
        livingLabel = (TextView)this.findViewById(R.id.livingButton);
        contentView = (TextView)this.findViewById(R.id.headlineContent);
        followUpView = (HeadLineFollowUpView)this.findViewById(R.id.headlineFollowUp);
        liveLayout = (LinearLayout) this.findViewById(R.id.liveLayout);
        lineView = this.findViewById(R.id.line);
        this.boldLineView = this.findViewById(R.id.boldLine);
        this.setOnClickListener(this);
    }

    /**
     * Expanded: the cover spans the full width, side padding moves to the title and follow-up
     * strip, and the bold line replaces the thin one. Collapsed: the live block is padded 12dp on
     * the sides and top and the inner paddings are cleared, so either call fully undoes the other.
     */
    public final void setExpandedLayout(boolean expanded) {
        this.expanded = expanded;
        if (this.expanded) {
            this.liveLayout.setPadding(0, 0, 0, bottomPadding);
            followUpView.setPadding(sidePadding, 0, sidePadding, 0);
            contentView.setPadding(sidePadding, 0, 0, 0);
            this.boldLineView.setVisibility(View.VISIBLE);
            this.lineView.setVisibility(View.GONE);
        } else {
            this.liveLayout.setPadding(sidePadding, sidePadding, sidePadding, bottomPadding);
            followUpView.setPadding(0, 0, 0, 0);
            contentView.setPadding(0, 0, 0, 0);
            this.boldLineView.setVisibility(View.GONE);
            this.lineView.setVisibility(View.VISIBLE);
        }
    }

    public final void bind(LiveRoomInfo room, String source, int position) {
        this.position = position;
        this.room = room;
        this.source = source;

        // With no cover_image the cover keeps its previous image.
        if(room.cover_image != null)  {
            ImageHelper.display(room.cover_image.getUrl(), coverView);
        }
        // Only status 1 shows the living label; every other value shows the playback label.
        livingLabel.setText(room.status == 1 ? R.string.headline_living : R.string.headline_living_playback);
        contentView.setText(room.title);

        // A like count of 0 makes the strip hide its like count and pin the audience count to the
        // right; user_info and live_info must be non-null.
        followUpView.bind(room.user_info.getName(), room.live_info.audience_num, 0);
    }

    public void setHeadlineType(String headlineType) {
        this.headlineType = headlineType;
    }

    public void setClickedItem(HeadLineAdapter.ItemClickedListener clickedItem) {
        this.clickedItem = clickedItem;
    }

    /**
     * Marks the title read through the listener and gray text, then logs and opens the room by id
     * whether or not a listener is set.
     */
    @Override
    public void onClick(View view) {
        if(this.clickedItem != null) {
            this.clickedItem.onItemClicked(position);
            this.contentView.setTextColor(0xFF999999);
        }
        EventTracker.onEventHeadlineItemClick(this.source,this.headlineType, room.id);
        ActivityLauncher.openRoom(this.getContext(), room.id);
    }

    /**
     * Recolors the title: gray when read, near black when not.
     */
    public final void setTitleRead(boolean read) {
        if(read)
            contentView.setTextColor(0xFF999999);
        else
            contentView.setTextColor(0xFF222222);
    }

    @Override
    public final void onPageSelected(int visibility) {
        // In the expanded layout the thin line stays hidden even when asked to show, since the
        // bold line takes its place; hiding it is still applied.
        if (this.expanded && visibility == View.VISIBLE) {
            return;
        }
        this.lineView.setVisibility(visibility);
    }
}
