/*
 * Renders one product review: a rating from the score, the reviewer's name and avatar, the text
 * clipped to two lines until tapped, a recommended badge and up to five thumbnails. setData stores
 * the review and refreshView redraws each part, so a reused view takes on the new review. onClick
 * dispatches by view id. The avatar opens the reviewer's space, and the text toggles between two
 * lines and full length. Any other clicked view can only be a thumbnail, and it opens a preview of
 * the review's pictures at that thumbnail's position.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity.PreviewType;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;

public class ProductRateItemView extends FrameLayout implements View.OnClickListener {

    private static final int DEFAULT_LINES = 2;

    private RatingBar mRating;
    private TextView mContent;
    private View mRecommended;
    private View mRateImages;
    private RoundedImageView mUserIcon;
    private SocialView mFrom;
    private SimpleDraweeView[] mImages;
    private MYProductRate mRate;
    /**
     * Number of thumbnail slots, matching the ids rate_image0 through rate_image4.
     */
    private static final int IMAGE_MAX = 5;

    public ProductRateItemView(Context context) {
        super(context);
        inflate(context, R.layout.product_rate_item_view, this);
        this.setBackgroundResource(android.R.color.white);
        findViews();
    }

    private void findViews() {
        mRating = (RatingBar) findViewById(R.id.product_rate_rating);
        mContent = (TextView) findViewById(R.id.product_rate_content);
        mContent.setOnClickListener(this);
        mRecommended = findViewById(R.id.product_rate_reccomend);
        mRateImages = findViewById(R.id.product_rate_images);
        mUserIcon = (RoundedImageView) findViewById(R.id.product_rate_userIcon);
        mFrom = (SocialView) findViewById(R.id.product_rate_from);
        mUserIcon.setOnClickListener(this);

        mImages = new SimpleDraweeView[IMAGE_MAX];
        for (int i = 0; i < IMAGE_MAX; i++) {
            String id = "rate_image" + i;
            // Ids are looked up by name at runtime, so the layout has to declare one view for each
            // index below IMAGE_MAX.
            int drawableId = getResources().getIdentifier(id, "id", getContext().getPackageName());
            mImages[i] = (SimpleDraweeView) findViewById(drawableId);
            mImages[i].setOnClickListener(this);
        }
    }

    private void refreshView() {
        if (mRate != null) {
            // The score arrives as a string and is parsed here.
            mRating.setRating(Float.parseFloat(mRate.score));
            if (mRate.user_info != null) {
                String username = mRate.user_info.nickname;
                // The name falls back from nickname to username to empty, and the span covers the
                // whole shown text. For example, an empty nickname and username "ann" give a span
                // of 0 to 3.
                if (TextUtils.isEmpty(username)) {
                    username = mRate.user_info.username;
                }
                if (TextUtils.isEmpty(username)) {
                    username = "";
                }
                int end = username.length();
                mFrom.setClickText(username);
                mFrom.setNickNameSpan(0, end, mRate.user_info);
                ImageLoader.display(mRate.user_info.icon, mUserIcon);
            }

            mContent.setText(mRate.content);
            // Collapses the text on each bind so a reused view doesn't keep an earlier review's
            // expanded state.
            showAllLines(false);

            int recommentVisibiliy = mRate.isRecommend() ? View.VISIBLE : View.GONE;
            mRecommended.setVisibility(recommentVisibiliy);

            // A null or empty picture list hides the whole image strip.
            boolean noImages = mRate.pic == null || mRate.pic.isEmpty();
            mRateImages.setVisibility(noImages ? View.GONE : View.VISIBLE);
            if (!noImages) {
                loadImages();
            }
        }
    }

    private void loadImages() {
        int index = 0;
        // show and load image
        int showImages = Math.min(mRate.pic.size(), IMAGE_MAX);
        for (index = 0; index < showImages && index < mRate.pic.size(); index++) {
            String url = mRate.pic.get(index).small;
            ImageLoader.display(url, mImages[index]);
            mImages[index].setVisibility(View.VISIBLE);
            mImages[index].setTag(url);
        }

        // hide the left imageviews
        for (; index < IMAGE_MAX; index++) {
            mImages[index].setVisibility(View.GONE);
        }
    }

    private void showAllLines(boolean isAllLines) {
        mContent.setMaxLines(isAllLines ? Integer.MAX_VALUE : DEFAULT_LINES);
        // The selected state doubles as the expanded flag, which onClick reads back to toggle.
        mContent.setSelected(isAllLines);
    }

    public void setData(MYProductRate rate) {
        mRate = rate;
        refreshView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.product_rate_userIcon:
            if (mRate == null || mRate.user_info == null) {
                return;
            }
            ActivityNavigator.startUserSpace(getContext(), mRate.user_info);
            break;

        case R.id.product_rate_content:
            showAllLines(!mContent.isSelected());
            break;

        default:
            if (mRate == null) {
                return;
            }
            ViewGroup parent = (ViewGroup) v.getParent();
            // The preview index is the thumbnail's position among its parent's children, so it
            // matches the slot number only when the thumbnails are laid out in slot order as that
            // parent's children.
            int index = parent.indexOfChild(v);
            // The context is cast to Activity, so this view must be created with an Activity
            // context.
            ActivityLauncher.openImagePreviewDefault((Activity) getContext(), mRate.pic, index, PreviewType.ProductRateImage);
        }
    }
}
