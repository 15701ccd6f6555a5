/*
 * Header view showing two banner images, each loaded through ImageHelper with a
 * BannerImageCallback and opened as a url when tapped. setBanners stores each banner's url as its
 * image's tag, and the shared click handler reads that tag back, so the two must stay in step.
 * Visibility calls go to the inner container rather than the frame.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class MYGroupTwoImageHeaderView extends FrameLayout implements View.OnClickListener {
    private View container;
    private SimpleDraweeView firstImage;
    private SimpleDraweeView secondImage;

    private ListView parentListView;

    public MYGroupTwoImageHeaderView(Context context) {
        this(context, null);
    }

    public MYGroupTwoImageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(this.getContext()).inflate(R.layout.mygroup_header_group_two_image, this);

        this.container = this.findViewById(R.id.group_two_layout);
        this.firstImage = (SimpleDraweeView) this.findViewById(R.id.two_image_first);
        this.firstImage.setOnClickListener(this);

        this.secondImage = (SimpleDraweeView) this.findViewById(R.id.two_image_second);
        this.secondImage.setOnClickListener(this);
    }

    public final void setBanners(MYBannerInfo firstBanner, MYBannerInfo secondBanner) {
        // With both banners null nothing changes, not even visibility.
        if(firstBanner == null && secondBanner == null) {
            return;
        }

        // Each banner is handled on its own. A null one leaves its image and tag exactly as they
        // were, so a tap on that image uses whatever url it held before.
        if(firstBanner != null) {
            this.firstImage.setTag(firstBanner.url);
            ImageHelper.displayWithListener(firstBanner.pic.getUrl(), this.firstImage, new BannerImageCallback(this, this.firstImage));
        }

        if(secondBanner != null) {
            this.secondImage.setTag(secondBanner.url);
            ImageHelper.displayWithListener(secondBanner.pic.getUrl(), this.secondImage, new BannerImageCallback(this, this.secondImage));
        }

        // Goes through the override below, so only the container is made visible.
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isShown() {
        return this.container.isShown();
    }

    @Override
    public void onClick(View view) {
        // the banner's url is kept as the view's tag
        ActivityLauncher.openUrl(this.getContext(), (String) view.getTag());
    }

    public void setParentListView(ListView listView) {
        this.parentListView = listView;
    }

    @Override
    public void setVisibility(int visibility) {
        // As in the tag header, the FrameLayout's own visibility is left as it is.
        this.container.setVisibility(visibility);
    }

}
