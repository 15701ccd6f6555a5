/*
 * A header with a banner image and a switching notice strip. setData loads the banner only when
 * the data has a picture; otherwise the banner keeps whatever it showed before. The notice area is
 * shown and filled only when win_scroll_list has entries. stopNotices stops the switcher's
 * scrolling.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.OneFenBannerInfo;

public class GrouponOneFenHeaderView extends FrameLayout {

    private SimpleDraweeView bannerImage;
    private GrouponOnefenNoticeSwitcherView noticeSwitcher;
    private FrameLayout noticeLayout;

    public GrouponOneFenHeaderView(Context context) {
        super(context);
        this.inflate(this.getContext(), R.layout.groupon_onefen_home_header_view, this);

        this.bannerImage = (SimpleDraweeView) this.findViewById(R.id.rule_image);

        this.noticeSwitcher = (GrouponOnefenNoticeSwitcherView) this.findViewById(R.id.notice_switcher);
        this.noticeLayout = (FrameLayout) this.findViewById(R.id.notice_switcher_layout);
    }

    public void setData(OneFenBannerInfo data) {
        // data itself must be non-null, because it is read before any check. A missing picture
        // leaves the banner unchanged rather than hidden.
        if (data.banner_info != null && data.banner_info.pic != null) {
            this.bannerImage.setAspectRatio(data.banner_info.pic.getAspectRatio());

            ImageHelper.display(data.banner_info.pic.getUrl(), bannerImage);
            // The banner's link URL is kept as a tag on the image.
            this.bannerImage.setTag(data.banner_info.url);
        }

        // Visibility is set on the outer notice layout, so hiding it also hides the switcher
        // inside.
        if (data.win_scroll_list != null && !data.win_scroll_list.isEmpty()) {
            this.noticeLayout.setVisibility(View.VISIBLE);
            noticeSwitcher.setData(data.win_scroll_list);
        } else {
            this.noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the stop straight to the switcher. setData does not restart scrolling here; the
     * switcher only receives the new list.
     */
    public final void stopNotices() {
        this.noticeSwitcher.stopScrolling();
    }
}
