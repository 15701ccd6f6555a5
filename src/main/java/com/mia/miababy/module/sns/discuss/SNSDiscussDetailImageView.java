/*
 * A full-width picture block that shows one MYImage at that image's aspect ratio and opens the
 * image's redirect URL when tapped. bind stores the URL and loads the picture. The click handler
 * reads the stored URL, so a tap before any bind passes null to ActivityLauncher.openUrl.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityLauncher;

public class SNSDiscussDetailImageView extends FrameLayout implements View.OnClickListener {

    /**
     * 15dp converted to pixels once per instance and used for the left, top and right padding. The
     * bottom padding stays 0.
     */
    private int padding = UiUtils.dpToPx(15);

    private SimpleDraweeView coverView;

    private String redirectUrl;

    public SNSDiscussDetailImageView(Context context) {
        this(context, null);
    }

    public SNSDiscussDetailImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SNSDiscussDetailImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.sns_discuss_detail_image, this);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setPadding(this.padding,this.padding,this.padding,0);
        this.setBackgroundResource(R.color.white);
        this.coverView = (SimpleDraweeView)this.findViewById(R.id.coverImage);
        this.coverView.setOnClickListener(this);
    }

    public final void bind(MYImage image) {
        // A null image keeps the earlier picture and redirect URL.
        if (image == null) {
            return;
        }

        this.redirectUrl = image.redirect_url;
        // Fresco derives the height as width divided by this ratio. For example, a ratio of 2.0 at
        // 345px wide gives about 172px high.
        this.coverView.setAspectRatio(image.getAspectRatio());
        ImageHelper.display(image.getUrl(), this.coverView);
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openUrl(this.getContext(), this.redirectUrl);
    }
}
