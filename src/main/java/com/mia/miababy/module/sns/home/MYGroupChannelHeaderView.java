/*
 * A header that stacks the discover banner above a tappable group-news row. forceRefresh sets the
 * banner's need-refresh flag so that the banner's next loadBanners call skips its "nothing
 * changed" check, while refresh lets the banner decide. Group news is requested only for a
 * logged-in user, and the response goes to ChannelHeaderCallback.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.MiaGroupNewDto;
import com.mia.miababy.model.MiaGroupNew;

public class MYGroupChannelHeaderView extends LinearLayout {
	private MYGroupDiscoverNewBanner banner;

	MiaGroupNew group;
    LinearLayout messageLayout;
    SimpleDraweeView subjectImage;
    TextView contentText;

    public MYGroupChannelHeaderView(Context context) {
        super(context);
        this.inflate(this.getContext(), R.layout.mygroup_channel_header, this);
		this.banner = (MYGroupDiscoverNewBanner)this.findViewById(R.id.banner);
        this.messageLayout = (LinearLayout)this.findViewById(R.id.messageLayout);
        this.subjectImage = (SimpleDraweeView)this.findViewById(R.id.subject_image);
        this.contentText = (TextView)this.findViewById(R.id.content);
        this.messageLayout.setOnClickListener(new ChannelHeaderClickListener(this));
    }

    /**
     * Passes the listener straight to the banner, which is the part that reports request results.
     */
    public void setOnBannerRequestSuccessListener(MYGroupDiscoverNewBanner.BannerRequestListener l) {
        banner.setOnBannerRequestSuccessListener(l);
    }

    /**
     * The flag must be set before loadBanners, because loadBanners reads and clears it.
     */
    public final void forceRefresh() {
        this.banner.setNeedRefresh(true);
        this.banner.loadBanners();
        this.loadGroupNews();
    }

    public final void refresh() {
        this.banner.loadBanners();
        this.loadGroupNews();
    }

    private void loadGroupNews() {
        // Logged out: no news request is made and the row keeps whatever it last showed.
        if (!UserSession.isLoggedIn()) return;
        GroupApi.getHostWithParams("/news/groupNews/", MiaGroupNewDto.class, new ChannelHeaderCallback(this));
    }
}
