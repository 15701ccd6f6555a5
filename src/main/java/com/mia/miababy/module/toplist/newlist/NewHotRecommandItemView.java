/*
 * Shows a card for one recommended ranking list. bind sets the title and subtitle, shows preview
 * images for up to the first three ranking items, and stores the list URL. A tap anywhere on the
 * card opens that URL. The two shorter constructors chain to the three-argument one, which
 * inflates the layout, binds the views and registers the click listener.
 */
package com.mia.miababy.module.toplist.newlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.RecRankItemInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class NewHotRecommandItemView extends RelativeLayout implements View.OnClickListener {

    SimpleDraweeView mFirstImage;
    SimpleDraweeView mSecondImage;
    SimpleDraweeView mThirdImage;

    FrameLayout mFirstLayout;
    FrameLayout mSecondLayout;
    FrameLayout mThirdLayout;

    TextView mTitleTextView;
    TextView mSubTitleTextView;

    RelativeLayout mBgRelativeLayout;

    private String url;

    public NewHotRecommandItemView(Context context) {
        this(context, null);
    }

    public NewHotRecommandItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewHotRecommandItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(this.getContext(), R.layout.new_hot_recommand_top_list_item, this);
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    /**
     * Restyles the card for channel use by swapping the background and the title and subtitle
     * colours. bind does not reset these, so a view styled once stays styled.
     */
    public final void applyChannelStyle() {
        mBgRelativeLayout.setBackgroundResource(R.drawable.new_hot_recommand_item_channel_bg);
        mTitleTextView.setTextColor(0xff6f212e);
        mSubTitleTextView.setTextColor(0xff333333);
    }

    public final void bind(RecRankItemInfo info) {
        url = info.url;

        mTitleTextView.setText(info.title);
        mSubTitleTextView.setText(info.sub_title);

        // With a null or empty item list, all three image frames are hidden and the method returns
        // early. The URL and texts from this call are still applied.
        if (info.ranking_items == null || info.ranking_items.isEmpty()) {
            mFirstLayout.setVisibility(GONE);
            mSecondLayout.setVisibility(GONE);
            mThirdLayout.setVisibility(GONE);
            return;
        }

        mFirstLayout.setVisibility(VISIBLE);
        ImageHelper.display(info.ranking_items.get(0).pic, mFirstImage);

        // The second and third frames show only when the list is long enough and that entry is
        // non-null. For example, a two-item list shows the first two frames and hides the third.
        // Items after the third are never shown.
        if (info.ranking_items.size() > 1 && info.ranking_items.get(1) != null) {
            mSecondLayout.setVisibility(VISIBLE);
            ImageHelper.display(info.ranking_items.get(1).pic, mSecondImage);
        } else {
            mSecondLayout.setVisibility(GONE);
        }

        if (info.ranking_items.size() > 2 && info.ranking_items.get(2) != null) {
            mThirdLayout.setVisibility(VISIBLE);
            ImageHelper.display(info.ranking_items.get(2).pic, mThirdImage);
        } else {
            mThirdLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the url stored by the most recent bind.
        ActivityLauncher.openUrl(this.getContext(), this.url);
    }
}
