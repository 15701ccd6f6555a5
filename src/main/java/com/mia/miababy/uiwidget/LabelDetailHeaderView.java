/*
 * Shows the header of a label detail page: the label's hot picture, title, description, picture
 * count and a single row of contributor avatars. setData stores the label and contributor list,
 * and refreshView pushes them into the inflated views. Nothing is drawn until a non-null label
 * arrives, which isDataLoaded reports. Avatar views are created lazily and kept in
 * mContributorContainer between calls, so later setData calls reuse them and hide the surplus.
 * Tapping an avatar opens the home page of the contributor at the same index in the list.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.util.ActivityNavigator;

import java.util.List;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;

/**
 * 标签详情页头部
 *
 */
public class LabelDetailHeaderView extends FrameLayout implements View.OnClickListener{

    private SimpleDraweeView mImage;
    private TextView mLabelName;
    private TextView mSubjectCount;
    private TextView mDescription;
    private LinearLayout mContributorContainer;
    private View mContributorLayout;
    private View mImageDesc;

    /**
     * Both fields are kept after setData because onClick resolves taps against mContributors and
     * isDataLoaded checks mLabel.
     */
    private MYLabel mLabel;
    private List<MYUser> mContributors;
    private TextView mDescriptionSingle;

    public LabelDetailHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.label_detail_header_layout, this);
        this.findViews();
    }

    private void findViews(){
        mImageDesc = this.findViewById(R.id.label_detail_image_desc);
        mImage = (SimpleDraweeView) findViewById(R.id.label_detail_header_image);
        mDescription = (TextView) findViewById(R.id.label_detail_header_desc);
        mDescriptionSingle = (TextView)findViewById(R.id.label_detail_header_desc_single);
        mLabelName = (TextView) findViewById(R.id.label_detail_header_label);
        mSubjectCount = (TextView) findViewById(R.id.label_detail_header_count);
        mContributorLayout = findViewById(R.id.label_detail_header_contributor_layout);
        mContributorContainer = (LinearLayout) findViewById(R.id.label_detail_header_contributor_container);
    }

    public boolean isDataLoaded(){
        return mLabel != null;
    }

    public void setData(MYLabel label, List<MYUser> contributors){
        this.mLabel = label;
        this.mContributors = contributors;
        this.refreshView();
    }

    private void refreshView(){
        // A null label leaves every view untouched, including any content from an earlier call.
        if (mLabel != null) {
            ImageLoader.display(mLabel.hot_pic, mImage);

            mDescription.setText(mLabel.desc);
            mDescriptionSingle.setText(mLabel.desc);
            // When the label has an image, the image description block shows. Otherwise the single
            // description shows, but only if desc is non-empty, so at most one of the two appears.
            mImageDesc.setVisibility(mLabel.hasImage() == true ? View.VISIBLE : View.GONE);
            mDescriptionSingle.setVisibility(mLabel.hasImage() == false && !TextUtils.isEmpty(mLabel.desc) ? View.VISIBLE : View.GONE);
            mLabelName.setText(mLabel.title);
            mSubjectCount.setText(ResourceStrings.getString(R.string.label_detail_subject_count, mLabel.img_nums));

            boolean hasContributor = mContributors != null && !mContributors.isEmpty();
            // A null or empty list hides the whole row and skips refreshContributors, so old
            // avatar views stay in the container but are not shown.
            mContributorLayout.setVisibility(hasContributor ? View.VISIBLE : View.GONE);
            if (hasContributor) {
                refreshContributors();
            }
        }
    }

    private void refreshContributors(){
        int avatarSize = UiUtils.getDimensionPixelSize(R.dimen.label_detail_header_contributor_size);
        int leftMargin = UiUtils.getDimensionPixelSize(R.dimen.label_detail_header_contributor_left_margin);
        // 一行能放下的头像个数
        double d = (UiUtils.getScreenWidth() - UiUtils.dpToPx(71.0F)) * 1.0 / ( avatarSize + leftMargin);
        // Truncation keeps only whole avatars. For example, a 1080px screen minus 213px (71dp at
        // density 3), divided by a 90px avatar plus a 30px margin, gives 7.2, so 7 avatars fit.
        int count = (int)d;
        for (int i = 0;i < mContributors.size();i++){
            // Contributors beyond count are skipped, so no view is created for them.
            if (i < count) {
                RoundedImageView avatarView = getOldAvatarView(i);
                if (avatarView == null){
                    avatarView = this.createAvatarView();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                    // The margin is set only when a view is created. The first avatar gets none so
                    // the row starts flush, and reused views keep the margin of their index.
                    layoutParams.leftMargin = i == 0 ? 0 : leftMargin;
                    mContributorContainer.addView(avatarView, layoutParams);
                }
                avatarView.setVisibility(View.VISIBLE);
                ImageLoader.display(mContributors.get(i).icon, avatarView);
            }
        }

        // This loop starts after the last avatar just filled and hides views left over from a
        // longer earlier list. For example, 3 contributors with 5 existing children hides children
        // 3 and 4.
        for(int i = Math.min(mContributors.size(), count);i < mContributorContainer.getChildCount();i++){
            View v = mContributorContainer.getChildAt(i);
            v.setVisibility(View.GONE);
        }
    }

    private RoundedImageView getOldAvatarView(int index){
        // Returning null past the current children makes the caller create and append a new
        // avatar; the cast relies on every child being a RoundedImageView.
        return index >= mContributorContainer.getChildCount() ? null : (RoundedImageView)mContributorContainer.getChildAt(index);
    }

    private RoundedImageView createAvatarView(){
        RoundedImageView imageView = new RoundedImageView(this.getContext());
        imageView.setOval(true);
        imageView.setOnClickListener(this);
        imageView.getHierarchy().setPlaceholderImage(R.drawable.morentouxiangnan_square);
        imageView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        return imageView;
    }

    @Override
    public void onClick(View view) {
        // The child index equals the contributor index because avatar i always displays
        // mContributors.get(i); hidden avatars are GONE and receive no clicks.
        int index = mContributorContainer.indexOfChild(view);
        ActivityNavigator.openUserHome(this.getContext(), mContributors.get(index));
    }
}
