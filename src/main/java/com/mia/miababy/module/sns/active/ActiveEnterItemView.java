/*
 * Shows one activity as a list row with a cover image, title, participant and image counts, a
 * short description and a status badge, and opens the activity's detail screen when tapped.
 * ActiveListAdapter creates or reuses these rows and calls setActive for each position, so a
 * reused row shows new data only through setActive.
 */
package com.mia.miababy.module.sns.active;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.utils.ActivityLauncher;

public class ActiveEnterItemView extends LinearLayout implements View.OnClickListener {
	
	private SimpleDraweeView coverImage;
	private TextView titleView, stateView;
    private TextView userNumView;
    private TextView bookNumView;
    private TextView contentView;
    private RelativeLayout joinLayout;

    /**
     * The active last bound; onClick passes it to the detail launcher, so it is null only if
     * setActive never got a non-null value.
     */
    private MYActive active;

    public ActiveEnterItemView(Context context) {
        this(context, null);
    }

    public ActiveEnterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActiveEnterItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the row layout into this LinearLayout itself, so the view lookups below search
        // its children.
        inflate(getContext(), R.layout.active_enter_item, this);
        this.setOnClickListener(this);
        this.coverImage = (SimpleDraweeView) this.findViewById(R.id.miYaImage);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.joinLayout = (RelativeLayout) this.findViewById(R.id.joinLayout);

        this.userNumView = (TextView) this.findViewById(R.id.motherNum);
        this.bookNumView = (TextView) this.findViewById(R.id.bookNum);
        this.contentView = (TextView) this.findViewById(R.id.content);
        this.stateView = (TextView) this.findViewById(R.id.state);
    }

    public final void setActive(MYActive active) {
        // A null active leaves the views, and the active that onClick uses, as they were; for a
        // reused row that is the previous item's data.
        if(active == null) return;

        this.active = active;

        ImageHelper.display(active.getCoverImageUrl(), this.coverImage);
        this.titleView.setText(active.title);

        // The counts block appears only when user_nums and img_nums are both non-null and
        // non-zero; for example, 5 users and 0 images hides it.
        if(active.user_nums == null || active.user_nums == 0 || active.img_nums == null || active.img_nums == 0) {
            this.joinLayout.setVisibility(GONE);
        }else {
            this.joinLayout.setVisibility(VISIBLE);
            this.userNumView.setText(String.valueOf(active.user_nums));
            this.bookNumView.setText(String.valueOf(active.img_nums == null ? 0 : active.img_nums));
        }

        this.contentView.setText(active.brief_desc);

        // Status 1 and 3 get their own text, colour and background, and every other value,
        // including 2 and unknown codes, gets the executing style; the colours are opaque ARGB
        // ints.
        if(active.active_status == 1) {
            this.stateView.setText(R.string.active_beginning);
            this.stateView.setTextColor(0xFFFF4A4A);
            this.stateView.setBackgroundResource(R.drawable.active_state_beginning);
        }else if(active.active_status == 3) {
            this.stateView.setText(R.string.active_closed);
            this.stateView.setTextColor(0xFF999999);
            this.stateView.setBackgroundResource(R.drawable.active_state_closed);
        }else {
            this.stateView.setText(R.string.active_executing);
            this.stateView.setTextColor(0xFFFFFFFF);
            this.stateView.setBackgroundResource(R.drawable.active_state_executing);
        }
    }

	@Override
	public void onClick(View v) {
        ActivityLauncher.openActiveInfo(this.getContext(), this.active);
	}
}
