/*
 * Shows a row of up to two tappable entries, each an icon plus a title taken from a
 * HomeNavigationSaleAd, and opens the tapped entry's link. The constructor inflates the layout
 * with 17dp side padding and registers this view as click listener on both the left and right
 * containers. bind fills the left entry from the first ad, then fills the right entry from the
 * second or hides it. Each container carries its own link_url as its tag, so onClick reads the
 * clicked view's tag and then notifies the optional listener.
 */
package com.mia.miababy.module.homepage.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeNavigationSaleAd;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class NavigationImageTextItemView extends LinearLayout implements View.OnClickListener {

    private TextView leftAdView, rightAdView;
    private SimpleDraweeView leftIconView, rightIconView;
    private LinearLayout leftContainer, rightContainer;
    private OnNavigationItemClickListener listener;

    public NavigationImageTextItemView(Context context) {
        this(context, null);
    }

    public NavigationImageTextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationImageTextItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflate(this.getContext(), R.layout.home_navigation_image_text_item, this);
        this.setPadding(UiUtils.dpToPx(17), 0, UiUtils.dpToPx(17), 0);
        this.setOrientation(LinearLayout.VERTICAL);

        this.leftAdView = (TextView) this.findViewById(R.id.leftAd);
        this.leftIconView = (SimpleDraweeView) this.findViewById(R.id.leftIcon);
        this.rightAdView = (TextView) this.findViewById(R.id.rightAd);
        this.rightIconView = (SimpleDraweeView) this.findViewById(R.id.rightIcon);
        this.leftContainer = (LinearLayout) this.findViewById(R.id.leftContainer);
        this.rightContainer = (LinearLayout) this.findViewById(R.id.rightContainer);
        this.leftContainer.setOnClickListener(this);
        this.rightContainer.setOnClickListener(this);
    }

    public void setOnNavigationItemClickListener(OnNavigationItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves every view as it was; an empty list reaches get(0) and throws
     * IndexOutOfBoundsException. Ads after the second are ignored.
     */
    public final void bind(ArrayList<HomeNavigationSaleAd> adList) {
        if (adList == null) {
            return;
        }
        HomeNavigationSaleAd leftAd = adList.get(0);
        this.leftAdView.setText(leftAd.title);
        this.leftContainer.setTag(leftAd.link_url);

        // Only the first ad's word_color is read, and it colors both titles, the right one
        // included.
        int wordColor = AppUtils.parseColor(leftAd.word_color, 0);
        this.leftAdView.setTextColor(wordColor);
        this.rightAdView.setTextColor(wordColor);

        // ImageHelper loads each icon_url into its SimpleDraweeView.
        ImageHelper.display(leftAd.icon_url, this.leftIconView);

        // With a single ad the right container, text and icon are hidden, kept INVISIBLE so the
        // layout keeps its space, and the container's tag is cleared so it holds no earlier link.
        if (adList.size() > 1) {
            HomeNavigationSaleAd rightAd = adList.get(1);
            this.rightContainer.setVisibility(View.VISIBLE);
            this.rightAdView.setVisibility(View.VISIBLE);
            this.rightIconView.setVisibility(View.VISIBLE);
            this.rightAdView.setText(rightAd.title);
            this.rightContainer.setTag(rightAd.link_url);
            ImageHelper.display(rightAd.icon_url, this.rightIconView);
        } else {
            this.rightAdView.setVisibility(View.INVISIBLE);
            this.rightIconView.setVisibility(View.INVISIBLE);
            this.rightContainer.setVisibility(View.INVISIBLE);
            this.rightContainer.setTag(null);
        }
    }

    @Override
    public void onClick(View v) {
        // v is leftContainer or rightContainer, the only views given this listener, so each side
        // opens the link stored on its own container.
        ActivityLauncher.openUrl(this.getContext(), (String)v.getTag());
        if (listener != null) {
            listener.onItemClick();
        }
    }

    /**
     * Shared by all navigation cell views and NavigationTopItemView; onItemClick takes no
     * arguments, so the receiver learns only that some entry was tapped after its link went to
     * openUrl.
     */
    public interface OnNavigationItemClickListener {
        void onItemClick();
    }
}
