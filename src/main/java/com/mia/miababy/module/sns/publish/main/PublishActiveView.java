/*
 * Renders one activity as a card with its icon, title, a join toggle and a detail link. The owning
 * list binds it through setActive and setJoined and registers itself as the
 * OnActiveJoinedListener. Tapping the join button flips the local joined state and reports the
 * change upward. Tapping the detail text opens the activity's info page.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.utils.ActivityLauncher;

public class PublishActiveView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView activeImage;
    private TextView titleView;
    private TextView joinButton;
    private TextView detailView;

    /**
     * Local toggle state; the owning list may overwrite it on its next rebind.
     */
    private boolean joined;
    private MYActive active;
    private OnActiveJoinedListener joinedListener;

    public PublishActiveView(Context context) {
        this(context, null);
    }

    public PublishActiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishActiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), R.layout.publish_active_view, this);

        this.setOrientation(VERTICAL);

        this.activeImage = (SimpleDraweeView)this.findViewById(R.id.activeImage);
        this.titleView = (TextView)this.findViewById(R.id.title);
        this.joinButton = (TextView)this.findViewById(R.id.joinButton);
        this.joinButton.setOnClickListener(this);
        this.detailView = (TextView)this.findViewById(R.id.detail);
        this.detailView.setOnClickListener(this);
    }

    public void setActiveJoinedListener(OnActiveJoinedListener joinedListener) {
        this.joinedListener = joinedListener;
    }

    public final void setActive(MYActive active) {
        // A null activity is ignored, so the card keeps showing whatever activity it held before.
        if (active == null) return;

        this.active = active;
        // Passes a null URL when the activity has no icon image.
        ImageHelper.display(active.icon_img != null ? active.icon_img.getUrl() : null, this.activeImage);
        this.titleView.setText(active.title);
    }

    /**
     * Changes only the button's text and background and never notifies the listener, so binding
     * can call it without reporting a join.
     */
    public final void setJoined(boolean joined) {
        this.joined = joined;

        if (this.joined) {
            this.joinButton.setText(R.string.publish_joined);
            this.joinButton.setBackgroundResource(R.drawable.publish_joined_bg);
        } else {
            this.joinButton.setText(R.string.publish_join);
            this.joinButton.setBackgroundResource(R.drawable.publish_join_bg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail:
                ActivityLauncher.openActiveInfoWithShow(this.getContext(), this.active, false);
                break;

            case R.id.joinButton:
                // The button is restyled first. The listener then receives the activity if it is
                // now joined, or null if this tap un-joined it.
                this.setJoined(!joined);

                if (this.joinedListener != null) this.joinedListener.onActiveJoined(joined ? active : null);
                break;
        }
    }

    public interface OnActiveJoinedListener {
        void onActiveJoined(MYActive active);
    }
}
