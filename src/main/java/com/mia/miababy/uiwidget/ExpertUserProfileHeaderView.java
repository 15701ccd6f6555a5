/*
 * Builds the header of an expert's profile: avatar, following, follower and comment counts, a
 * blurred background cut from the avatar, description chips and clickable expertise labels.
 * setData keeps a non-null info, then refreshUserViews, refreshLabelViews and
 * refreshDescriptionView redraw each part from it. The two flow containers reuse their existing
 * children across calls, add views only when the new list is longer and hide the surplus. Taps on
 * the count areas open the follow or fan lists, and label taps open the label page, using ids from
 * the stored info.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.FastBlur;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYExpertInfo;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class ExpertUserProfileHeaderView extends LinearLayout implements View.OnClickListener,GroupLabelView.OnLabelClickListener {

    /**
     * Padding inside each description chip, converted from dp to pixels once when the class is
     * initialised.
     */
    private static final int DESC_PADDING_HORIZONTAL = UiUtils.dpToPx(8f);
    private static final int DESC_PADDING_VERTICAL = UiUtils.dpToPx(3f);

    private MYExpertInfo mExpertInfo;

    private SimpleDraweeView mAvatarView;
    private TextView mFollowingCountView;
    private TextView mFollowerCountView;
    private TextView mCommentCountView;
    private GroupSectionTitleView mLabelTitleView;

    private View mHeaderBackgroundView;
    private FlowLayout mExpertDescriptionView;
    private FlowLayout mExpertLabelView;


    public ExpertUserProfileHeaderView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.expert_user_profile_header_view, this);

        mAvatarView = (SimpleDraweeView) findViewById(R.id.avatar_view);
        mExpertDescriptionView = (FlowLayout) findViewById(R.id.expert_description_view);
        mHeaderBackgroundView = findViewById(R.id.user_info_layout);
        mFollowingCountView = (TextView) findViewById(R.id.following_count_view);
        mFollowerCountView = (TextView) findViewById(R.id.follower_count_view);
        mCommentCountView = (TextView) findViewById(R.id.comment_count_view);
        mLabelTitleView = (GroupSectionTitleView) findViewById(R.id.expert_label_title_view);
        mExpertLabelView = (FlowLayout) findViewById(R.id.expert_labels_view);

        View followingLayout = findViewById(R.id.following_layout);
        View followerLayout = findViewById(R.id.follower_layout);

        followingLayout.setOnClickListener(this);
        followerLayout.setOnClickListener(this);

        mLabelTitleView.setSectionIcon(R.drawable.icon_mark);
        mLabelTitleView.setSectionText(R.string.expert_user_profile_label);

        mExpertDescriptionView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Builds one description chip in code: 12sp white text on the chip background, with the
     * padding above and the font path set globally in CalligraphyConfig.
     */
    private static TextView makeDescriptionView(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(12);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundResource(R.drawable.expert_description_bg);
        view.setPadding(DESC_PADDING_HORIZONTAL, DESC_PADDING_VERTICAL, DESC_PADDING_HORIZONTAL, DESC_PADDING_VERTICAL);
        CalligraphyUtils.applyFontToTextView(context, view, CalligraphyConfig.get().getFontPath());
        return view;
    }

    /**
     * Recycles chips by position. With 3 existing chips and 2 descriptions, chips 0 and 1 get the
     * new text and chip 2 is hidden; with 4 descriptions, one new chip is added. An empty or null
     * list hides the whole container without touching its children.
     */
    private void refreshDescriptionView() {
        List<String> desc = mExpertInfo.desc;
        boolean isEmpty = desc == null || desc.isEmpty();
        mExpertDescriptionView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            for (int i=0; i<desc.size(); i++) {
                TextView view = i < mExpertDescriptionView.getChildCount() ? (TextView)mExpertDescriptionView.getChildAt(i) : null;
                if (view == null) {
                    view = makeDescriptionView(getContext());
                    mExpertDescriptionView.addView(view);
                }
                view.setVisibility(View.VISIBLE);
                view.setText(desc.get(i));
            }
            // Chips left over from a longer earlier list are hidden rather than removed, so they
            // can be reused.
            for (int i=desc.size(); i<mExpertDescriptionView.getChildCount(); i++) {
                mExpertDescriptionView.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the same reuse scheme as the descriptions, but the section title is hidden together
     * with the labels when the list is empty. New label views are wired to this view's
     * onLabelClick.
     */
    private void refreshLabelViews() {
        List<MYLabel> expert_field = mExpertInfo.expert_field;
        boolean isEmpty = expert_field == null || expert_field.isEmpty();
        mLabelTitleView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mExpertLabelView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            for (int i=0; i<expert_field.size(); i++) {
                GroupLabelView labelView = i < mExpertLabelView.getChildCount() ? (GroupLabelView)mExpertLabelView.getChildAt(i) : null;
                if (labelView == null) {
                    labelView = new GroupLabelView(getContext());
                    labelView.setOnLabelClickListener(this);
                    mExpertLabelView.addView(labelView);
                }
                labelView.setLabel(expert_field.get(i));
                labelView.setVisibility(View.VISIBLE);
            }
            for (int i=expert_field.size(); i<mExpertLabelView.getChildCount(); i++) {
                mExpertLabelView.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    private void refreshUserViews() {
        MYUser user = mExpertInfo.user_info;
        // The counts fall back to "0" when user_info is null, and the header falls back to the
        // default background.
        ImageLoader.displayImage(user != null ? user.icon : null, mAvatarView);
        mFollowingCountView.setText(user != null ? user.focus_count : "0");
        mFollowerCountView.setText(user != null ? user.fans_count : "0");
        mCommentCountView.setText(String.valueOf(mExpertInfo.comment_nums));

        // Without an icon URL the default header drawable is used. Otherwise the avatar bitmap is
        // loaded asynchronously and, on success, becomes the blurred background; a failed load
        // leaves the current background as it is.
        if (user == null || TextUtils.isEmpty(user.icon)) {
            mHeaderBackgroundView.setBackgroundResource(R.drawable.user_profile_header_bg);
        } else {
            ImageHelper.loadBitmapWithCallback(user.icon, new ImageHelper.Callback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    setHeaderBg(bitmap);
                }

                @Override
                public void onFailure() {

                }
            });
        }

    }

    /**
     * Cuts a vertically centred band whose height is 316/720 of the source height, then blurs it.
     * For a 720-pixel-tall bitmap, targetHeight is 316 and the canvas shifts up by (720 - 316) / 2
     * = 202, so rows 202 to 517 land in the output.
     */
    final void setHeaderBg(Bitmap bitmap) {
        int targetHeight = (int) (bitmap.getHeight() * 316d / 720);
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.translate(0, -(bitmap.getHeight() - targetHeight) / 2);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        Bitmap newBitmap  = FastBlur.blur(output);
        mHeaderBackgroundView.setBackgroundDrawable(new BitmapDrawable(getResources(), newBitmap));
    }

    /**
     * A null argument is ignored, so the previous data and views stay as they were.
     */
    public void setData(MYExpertInfo expertInfo) {
        if (expertInfo != null) {
            mExpertInfo = expertInfo;
            refreshUserViews();
            refreshLabelViews();
            refreshDescriptionView();
        }
    }

    /**
     * True until setData has received a non-null info.
     */
    public boolean isDataEmpty() {
        return mExpertInfo == null;
    }

    @Override
    public void onClick(View v) {
        // Without user info there is no id to open the lists with, so taps do nothing.
        if (mExpertInfo == null || mExpertInfo.user_info == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.following_layout:
                ActivityLauncher.openFollows(getContext(), mExpertInfo.user_info.id);
                break;
            case R.id.follower_layout:
                ActivityLauncher.openFans(getContext(), mExpertInfo.user_info.id);
                break;
        }
    }

    @Override
    public void onLabelClick(GroupLabelView view, MYLabel label) {
        // Opens the label's page by its id; a null label is ignored.
        if (label != null) {
            ActivityNavigator.openLabel(getContext(), label.id);
        }
    }
}
