/*
 * Displays one news item as a list row: the user's icon, title, relative time, text and an
 * optional photo. setData binds an MYNewsItemInfo and makes this view the click listener for both
 * the whole row and the icon. onClick then opens the user's home page for icon taps and the item's
 * custom_url for any other tap. setShowLine toggles the divider above the row.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYNewsItemInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.TimeFormatter;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;

public class CustomNewsItemHolder extends RelativeLayout implements View.OnClickListener {
    private Context mContext;

    private View mTopLine;
    private RoundedImageView mUserIcon;
    private TextView mNewsTitle;
    private TextView mNewsTime;

    private MiaTextView mNewsContent;

    private SimpleDraweeView mNewsImage;
    /**
     * Stays null until setData gets a non-null item. onClick reads it, and the click listeners are
     * only attached at that point.
     */
    private MYNewsItemInfo mNewsItemInfo;

    public CustomNewsItemHolder(Context context) {
        this(context, null);
    }

    public CustomNewsItemHolder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the layout is inflated and the views are found
     * whatever way the row is created.
     */
    public CustomNewsItemHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(mContext, 2130903256, this);
        mTopLine = findViewById(R.id.news_listview_item_top_line);
        mUserIcon = (RoundedImageView) findViewById(R.id.gossip_user_icon);
        mNewsTitle = (TextView) findViewById(R.id.gossip_user_name);
        mNewsTime = (TextView) findViewById(R.id.gossip_time);
        mNewsContent = (MiaTextView) findViewById(R.id.news_content);
        mNewsImage = (SimpleDraweeView) findViewById(R.id.news_img);
    }

    /**
     * Returns the row itself, because the holder and the view are the same object.
     */
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gossip_user_icon:
                // An icon tap does nothing when the item has no user_info.
                if (mNewsItemInfo.user_info != null) {
                    ActivityNavigator.startUserHomeActivity(mContext, mNewsItemInfo.user_info);
                }
                break;
            default:
                // Any other view with this listener, in practice the row itself, opens the item's
                // custom_url.
                ActivityNavigator.openUrl(mContext, mNewsItemInfo.custom_url);
                break;
        }

    }

    public void setData(final MYNewsItemInfo newsItemInfo) {
        // A null item is ignored, and the row keeps showing its previous data and listeners.
        if (newsItemInfo != null) {
            mNewsItemInfo = newsItemInfo;
            this.setOnClickListener(this);
            mUserIcon.setOnClickListener(this);

            ImageLoader.load(mNewsItemInfo.getUserIcon(), mUserIcon);

            // Empty fields clear the previous text, so a reused row shows no stale title,
            // time or content.
            mNewsTitle.setText(mNewsItemInfo.custom_title);

            if (!TextUtils.isEmpty(mNewsItemInfo.created)) {
                mNewsTime.setText(TimeFormatter.formatTime(mNewsItemInfo.created, mContext));
            } else {
                mNewsTime.setText("");
            }
            mNewsContent.setText(mNewsItemInfo.content);

            // Visibility follows whether custom_photo is empty, and the load call runs in both
            // cases.
            mNewsImage.setVisibility(TextUtils.isEmpty(mNewsItemInfo.custom_photo) ? View.GONE : View.VISIBLE);
            ImageLoader.load(mNewsItemInfo.custom_photo, mNewsImage);
        }
    }

    /**
     * Shows or hides the divider above the row, for callers that hide it on the first item.
     */
    public void setShowLine(boolean show) {
        mTopLine.setVisibility(show ? VISIBLE : GONE);
    }
}
