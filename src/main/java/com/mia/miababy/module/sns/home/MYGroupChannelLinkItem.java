/*
 * A feed card for a link post. bind keeps the adapter position and stores the target URL as the
 * view tag, and it hides the cover when there is no image. A click reads the tag back, reports the
 * position and the "link" content type, and opens the URL.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYChannelContent;
import com.mia.miababy.model.MYGroupLinkInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class MYGroupChannelLinkItem extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView coverImage;
    private TextView titleView, descView;
    /**
     * Stays -1 until the first bind, and that value would be reported if the card were clicked
     * before binding.
     */
    private int position = -1;

    public MYGroupChannelLinkItem(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        this.setBackgroundResource(R.drawable.bg_category_miya);
        this.inflate(this.getContext(), R.layout.mygroup_channel_link_item, this);

        this.coverImage = (SimpleDraweeView)this.findViewById(R.id.coverImage);
        this.titleView = (TextView)this.findViewById(R.id.title);
        this.descView = (TextView)this.findViewById(R.id.desc);

        this.setOnClickListener(this);
    }

    public final void bind(MYGroupLinkInfo info, int position) {
        this.position = position;
        // Without an image the cover is removed from layout, so the card shrinks to title and
        // description.
        if (info.image == null) {
            this.coverImage.setVisibility(GONE);
        } else {
            this.coverImage.setVisibility(VISIBLE);
            // The aspect ratio is set before the image loads so the cover's height matches the
            // picture's proportions.
            this.coverImage.setAspectRatio(info.image.getAspectRatio());
            ImageHelper.display(info.image.getUrl(), this.coverImage);
        }
        this.titleView.setText(info.title);
        this.descView.setText(info.desc);
        // The tag is the only place the URL is kept; onClick casts it back to a String.
        this.setTag(info.url);
    }

    @Override
    public void onClick(View view) {
        String url = (String)this.getTag();
        EventTracker.onEventMYGroupHomeSubjectClick(
                position, MYChannelContent.ContentType.link.name(), url);
        ActivityLauncher.openUrl(this.getContext(), url);
    }
}
