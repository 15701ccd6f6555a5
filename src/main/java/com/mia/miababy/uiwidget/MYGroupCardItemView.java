/*
 * Renders one group subject as a card: fillData stores the MYSubject in mSubject and hands each
 * part to a helper that shows, hides or fills child views. These parts are the text, the labels,
 * either the video cover or up to three images, the first two comments, the praise avatars and the
 * counts. Label and praise child views are reused from one fillData call to the next, and extra
 * ones are trimmed, so one instance can be rebound to another subject. The onClick method picks an
 * action by the clicked view's class and reads mSubject, so fillData must run before any click.
 * The republish and delete buttons forward a ButtonType to the listener registered with
 * setPublishButtonClickListener.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.AppContext;
import com.mia.commons.util.UiUtils;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.ImageUtil;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class MYGroupCardItemView extends FrameLayout implements View.OnClickListener {
    /**
     * Used only by setVerticalSpacingVisible: the top gap is the full 10dp, and the bottom gap is
     * 10dp minus the 3dp shadow, which is 7dp.
     */
    private static final int INNER_PADDING = UiUtils.dipToPx(10);
    private static final int SHADOW_HEIGHT = UiUtils.dipToPx(3);
    /**
     * Both the width and the height of each praise avatar, and also the size passed to the image
     * loader when the avatar is fetched.
     */
    private static final int PRAISE_VIEW_WIDTH = UiUtils.dipToPx(28);
    /**
     * Full-width colon placed between a commenter's name and the comment text; formatCommentText
     * colours everything after its first occurrence.
     */
    private static final String colon = "：";
    private LinearLayout mCardLayout;
    private MYGroupCardUserInfo mUserInfo;
    private TextView mContent;
    private FlowLayout mTagLayout;
    private TextView mCommentFirst;
    private TextView mCommentSecond;
    private TextView mCommentNum;
    private TextView mPraiseNum;
    private FlowLayout mPraisePic;
    private LinearLayout mImageLayout;
    private SimpleDraweeView mImageView1;
    private SimpleDraweeView mImageView2;
    private SimpleDraweeView mImageView3;
    private MYSubject mSubject;
    /**
     * Applied as both the left and the right margin of the card in setMarginTopAndBottom.
     */
    private int marginLeft;
    private View mDottedLine;
    private RelativeLayout mRePublishLayout;
    private Button mRepublish;
    private Button mDelete;
    private TextView mErrorMsg;
    private SimpleDraweeView mVideoImage;
    private View mPlayIcon;
    private View mVideoUploading;

    /**
     * Tells the publish listener which failed-post action the user chose.
     */
    public enum ButtonType {
        Publish,Delete
    }

    /**
     * Receives republish and delete clicks from the failed-post bar; a null listener means those
     * clicks do nothing.
     */
    public interface PublishButtonClickListener{
        void OnButtonClickedListener(ButtonType buttonType);
    }


    PublishButtonClickListener publishButtonClickListener;

    public MYGroupCardItemView(Context context) {
        this(context, null);
    }

    public MYGroupCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * setLabels passes i > 0 as the flag, so the 5dp left padding goes on every tag except the
     * first.
     */
    private TextView createTagText(boolean isFirst) {
        TextView view = new TextView(getContext());
        view.setTextSize(13);
        view.setTextColor(getTextColor());
        if (isFirst) {
            view.setPadding(UiUtils.dipToPx(5), 0, 0, 0);
        }

        CalligraphyUtils.applyFontToTextView(getContext(), view, CalligraphyConfig.get().getFontPath());

        return view;
    }

    /**
     * Colours the part after the first colon. For "Ann：hi", start is 4 and only "hi" turns dark
     * blue. With no colon, indexOf gives -1, start becomes 0, and the whole string is coloured.
     */
    private static SpannableString formatCommentText(String content) {
        int start = content.indexOf(colon) + 1;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.mygroup_darkblue)),
                start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Android uses the first state set that matches. The pressed state must come before the
     * enabled one, because a pressed view is also enabled and would otherwise always take the
     * orange colour.
     */
    static ColorStateList getTextColor() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled}
        };

        int[] colors = new int[]{
                0xFFDC0064,
                UiUtils.getColor(R.color.mygroup_orange)
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Inflates the row layout with this view as its root and caches the children. It registers
     * this class as the click handler for the republish button, the delete button and the whole
     * card.
     */
    private void init() {
        marginLeft = UiUtils.dipToPx(10);
        LayoutInflater.from(getContext()).inflate(R.layout.mygroup_cardlist_row_item, this);
        mCardLayout = (LinearLayout) findViewById(R.id.card_list_row_item);
        mUserInfo = (MYGroupCardUserInfo) findViewById(R.id.card_user_info);
        mContent = (TextView) findViewById(R.id.card_content);
        mVideoImage = (SimpleDraweeView) findViewById(R.id.video_image);
        mPlayIcon = findViewById(R.id.play_icon);
        mVideoUploading = findViewById(R.id.card_video_uploading);
        mImageLayout = (LinearLayout) findViewById(R.id.card_image_layout);
        mImageView1 = (SimpleDraweeView) findViewById(R.id.item_picture);
        mImageView2 = (SimpleDraweeView) findViewById(R.id.item_picture2);
        mImageView3 = (SimpleDraweeView) findViewById(R.id.item_picture3);
        mTagLayout = (FlowLayout) findViewById(R.id.card_tag_layout);
        mTagLayout.setMaxLines(1);
        mCommentFirst = (TextView) findViewById(R.id.card_comment_first);
        mCommentSecond = (TextView) findViewById(R.id.card_comment_second);
        mCommentNum = (TextView) findViewById(R.id.card_comment_num);
        mPraiseNum = (TextView) findViewById(R.id.card_praise_num);
        mPraisePic = (FlowLayout) findViewById(R.id.card_praise_pic_layout);
        mPraisePic.setHorizontalSpacing(UiUtils.dipToPx(10));
        mPraisePic.setMaxLines(1);

        mDottedLine = findViewById(R.id.dotted_line);
        mRePublishLayout = (RelativeLayout) findViewById(R.id.republish_layout);
        mRepublish = (Button) findViewById(R.id.republish_button);
        mRepublish.setOnClickListener(this);
        mDelete = (Button) findViewById(R.id.delete_button);
        mDelete.setOnClickListener(this);
        mErrorMsg = (TextView) findViewById(R.id.error_message);

        setOnClickListener(this);
    }

    /**
     * Fills two fixed comment slots. A slot is hidden when its comment is missing, is null, or has
     * no comment_user.
     */
    private void setComment(ArrayList<MYComment> commentList) {
        if (commentList == null || commentList.isEmpty()) {
            mCommentFirst.setVisibility(GONE);
            mCommentSecond.setVisibility(GONE);
        } else {
            // Example: with a one-item list, slot 0 shows that comment; get(1) throws, the
            // exception is swallowed, comment stays null, and slot 1 is hidden. Items after the
            // second are ignored.
            for (int i = 0; i < 2; ++i) {
                MYComment comment = null;
                if (i <= 1) {
                    try {
                        comment = commentList.get(i);
                    } catch (IndexOutOfBoundsException e) {
                    }
                    switch (i) {
                        case 0:
                            if (comment == null || comment.comment_user == null) {
                                mCommentFirst.setVisibility(View.GONE);
                            } else {
                                mCommentFirst.setVisibility(View.VISIBLE);
                                String name = comment.comment_user.nickname;
                                String data = comment.comment;
                                mCommentFirst.setText(formatCommentText(name + colon + data));
                            }
                            break;
                        case 1:
                            if (comment == null || comment.comment_user == null) {
                                mCommentSecond.setVisibility(View.GONE);
                            } else {
                                mCommentSecond.setVisibility(View.VISIBLE);
                                String name = comment.comment_user.nickname;
                                String data = comment.comment;
                                mCommentSecond.setText(formatCommentText(name + colon + data));
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Walks exactly three image slots. A missing index leaves url as "", which setUrl turns into
     * an invisible slot. Example: two URLs show images 1 and 2 and hide image 3; URLs after the
     * third are ignored.
     */
    private void setImageView(ArrayList<String> urlList) {
        if (urlList == null || urlList.isEmpty()) {
            mImageLayout.setVisibility(GONE);
        } else {
            mImageLayout.setVisibility(VISIBLE);

            for (int i = 0; i < 3; ++i) {
                String url = "";
                try {
                    url = urlList.get(i);
                } catch (IndexOutOfBoundsException e) {
                }

                switch (i) {
                    case 0:
                        setUrl(url, mImageView1);
                        break;
                    case 1:
                        setUrl(url, mImageView2);
                        break;
                    case 2:
                        setUrl(url, mImageView3);
                        break;
                }
            }
        }
    }

    /**
     * Reuses existing tag TextViews by position and creates new ones only when the layout has
     * fewer children than there are labels. An empty or null list removes all tags.
     */
    private void setLabels(ArrayList<MYLabel> labels) {
        if (labels == null || labels.isEmpty()) {
            mTagLayout.removeAllViews();
            mTagLayout.setVisibility(GONE);
        } else {
            mTagLayout.setVisibility(VISIBLE);
            int size = labels.size();
            for (int i = 0; i < size; ++i) {
                TextView textView = (TextView) mTagLayout.getChildAt(i);
                if (textView == null) {
                    // Each new tag is wired to onClick, whose TextView branch reads the MYLabel
                    // stored as the tag.
                    textView = createTagText(i > 0);
                    textView.setOnClickListener(this);
                    mTagLayout.addView(textView);
                }
                textView.setText(String.format("#%s#", labels.get(i) == null ? "" : labels.get(i).title));
                // A null label gets a null tag, so onClick opens nothing for it.
                textView.setTag(labels.get(i));
            }
            // Drops tags left over from an earlier, longer list. Example: 5 children and 3 labels
            // removes 2 views starting at index 3. When the counts match, it removes 0 views.
            mTagLayout.removeViews(size, mTagLayout.getChildCount() - size);
        }
    }

    /**
     * An empty URL makes the slot INVISIBLE rather than GONE, so it keeps its width and the images
     * before it stay in place.
     */
    private void setUrl(String url, SimpleDraweeView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(INVISIBLE);
        } else {
            imageView.setVisibility(VISIBLE);
            ImageUtil.loadImage(url, imageView);
        }
    }

    /**
     * Reads mSubject.video_info, so it relies on fillData having set mSubject. fillData passes a
     * non-empty URL only when video_info is non-null. The uploading overlay is hidden only for
     * status 1; a null status or any other value shows it.
     */
    private void setVideoImage(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            mPlayIcon.setVisibility(GONE);
            mVideoImage.setVisibility(GONE);
            mVideoUploading.setVisibility(GONE);
        } else {
            mPlayIcon.setVisibility(VISIBLE);
            mVideoImage.setVisibility(VISIBLE);
            if (mSubject.video_info.status != null && mSubject.video_info.status == 1) {
                mVideoUploading.setVisibility(GONE);
            } else {
                mVideoUploading.setVisibility(VISIBLE);
            }
            ImageLoader.loadImage(videoUrl, mVideoImage);
        }
    }

    /**
     * Builds one circular praise avatar with a placeholder, a pressed overlay and a fixed square
     * size. Its clicks reach the RatioFrescoImageView branch of onClick, which opens the MYUser
     * that setPraisePic stored as the tag.
     */
    public RatioFrescoImageView createPraiseView() {
        RatioFrescoImageView mMaskHeadImage = new RatioFrescoImageView(getContext());
        GenericDraweeHierarchy mHeadImageHierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setFadeDuration(300)
                .setPlaceholderImage(getResources().getDrawable(R.drawable.head_img_default_64), ScalingUtils.ScaleType.CENTER_CROP)
                .setRoundingParams(RoundingParams.asCircle().setOverlayColor(getResources().getColor(R.color.line_shallow_color)))
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPressedStateOverlay(getResources().getDrawable(R.drawable.big_v_mask))
                .build();
        mMaskHeadImage.setHierarchy(mHeadImageHierarchy);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(PRAISE_VIEW_WIDTH, PRAISE_VIEW_WIDTH);
        mMaskHeadImage.setLayoutParams(layoutParams);
        mMaskHeadImage.setOnClickListener(this);
        return mMaskHeadImage;
    }

    /**
     * Binds a whole subject. mSubject is set first because setVideoImage and onClick read it.
     */
    public void fillData(MYSubject subjectData) {
        mSubject = subjectData;
        // A rule-breaking post shows the bar with only the delete button. A post that has hit the
        // retry limit also gets the republish button.
        if (subjectData.isBreakRules || subjectData.isOverRetryPublishNum) {
            mDottedLine.setVisibility(VISIBLE);
            mRePublishLayout.setVisibility(VISIBLE);
            if (subjectData.isBreakRules) {
                mRepublish.setVisibility(GONE);
            } else {
                mRepublish.setVisibility(VISIBLE);
            }
        } else {
            mDottedLine.setVisibility(GONE);
            mRePublishLayout.setVisibility(GONE);
        }

        // Falls back to a generic failure text when the subject carries no error message.
        if (!TextUtils.isEmpty(subjectData.errorMsg)) {
            mErrorMsg.setText(subjectData.errorMsg);
        } else {
            mErrorMsg.setText(R.string.mygroup_publish_failed);
        }

        mUserInfo.fillData(subjectData.user_info);
        // subjectData.text must be non-null, because the StringBuilder constructor throws on a
        // null String.
        StringBuilder contentStr = new StringBuilder(subjectData.text);
        if (!TextUtils.isEmpty(subjectData.title)) {
            // The three inserts at index 0 run in reverse order so the result reads 【title】text.
            // Example: title "A" and text "b" give "【A】b".
            contentStr.insert(0, "】");
            contentStr.insert(0, subjectData.title);
            contentStr.insert(0, "【");
        }
        // Hidden only when both the title and the text are empty.
        if (TextUtils.isEmpty(contentStr)) {
            mContent.setVisibility(GONE);
        } else {
            mContent.setVisibility(VISIBLE);
            mContent.setText(contentStr.toString());
        }

        setLabels(subjectData.group_labels);
        // A video cover takes priority: the image grid is hidden with setImageView(null). Without
        // a cover, the video views are hidden and the small images are shown.
        if (subjectData.video_info != null && !TextUtils.isEmpty(subjectData.video_info.cover_image)) {
            setVideoImage(subjectData.video_info.cover_image);
            setImageView(null);
        } else {
            setVideoImage(null);
            setImageView(subjectData.small_image_url);
        }
        setComment(subjectData.comment_info);
        setPraisePic(subjectData.praise_user_info);
        // A null count is shown as "0".
        mPraiseNum.setText(subjectData.fancied_count == null ? "0" : String.valueOf(subjectData.fancied_count));
        mCommentNum.setText(subjectData.comment_count == null ? "0" : String.valueOf(subjectData.comment_count));
    }

    @Override
    public void onClick(View v) {
        // The Button check must come first: Button is a subclass of TextView, so the later
        // TextView branch would otherwise catch the republish and delete buttons.
        if(v instanceof Button){
            switch (v.getId()) {

                // Off Wi-Fi, republishing a video asks for confirmation first. Both paths end in
                // the same Publish callback.
                case R.id.republish_button:
                    // Off Wi-Fi, republishing a video asks for confirmation first. Both paths end
                    // in the same Publish callback.
                    if (mSubject.video_info != null && !DeviceInfo.isWifiConnected()) {
                        MYAlertDialog dialog = new MYAlertDialog(getContext(), R.string.tip_upload_video);
                        dialog.setMessage(R.string.tip_upload_video_content);
                        dialog.setNegativeButton(R.string.cancel, null);
                        dialog.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (publishButtonClickListener != null) {
                                    publishButtonClickListener.OnButtonClickedListener(ButtonType.Publish);
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        if (publishButtonClickListener != null) {
                            publishButtonClickListener.OnButtonClickedListener(ButtonType.Publish);
                        }
                    }
                    break;
                case R.id.delete_button:
                    if (publishButtonClickListener != null) {
                        publishButtonClickListener.OnButtonClickedListener(ButtonType.Delete);
                    }
                    break;
            }
        }else if (v instanceof MYGroupCardItemView) {
            // Opens the detail page only for a subject with an id whose video, if any, is not in
            // status 2.
            if (!TextUtils.isEmpty(mSubject.id)
                    && (mSubject.video_info == null
                    || mSubject.video_info.status == null
                    || mSubject.video_info.status != 2)) {
                ActivityNavigator.startSubjectDetail(getContext(), mSubject);
            }
        } else if (v instanceof TextView) {
            // Label taps need a subject id. A null label gets a null tag, so onClick opens nothing
            // for it.
            if (!TextUtils.isEmpty(mSubject.id)) {
                MYLabel mylabel = (MYLabel) v.getTag();
                if (mylabel != null) {
                    ActivityNavigator.startTagDetail(getContext(), mylabel.getId());
                }
            }
        } else if (v instanceof RatioFrescoImageView) {
            // The tag is the MYUser that setPraisePic bound to this avatar.
            ActivityNavigator.startUserHome(getContext(), (MYUser) v.getTag());
        }
    }

    /**
     * Passing 0 for the top also clears any top margin set earlier.
     */
    public void setMarginBottom(int bottom) {
        setMarginTopAndBottom(0, bottom);
    }

    /**
     * Passing 0 for the bottom also clears any bottom margin set earlier.
     */
    public void setMarginTop(int top) {
        setMarginTopAndBottom(top, 0);
    }

    /**
     * Changes the card layout's existing margin params in place. The left and right margins are
     * always reset to marginLeft (10dp).
     */
    public void setMarginTopAndBottom(int top, int bottom) {
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) mCardLayout.getLayoutParams();
        params.setMargins(marginLeft, top, marginLeft, bottom);
    }

    /**
     * Binds one avatar per praising user, reusing existing children by position. An empty list
     * only hides the layout and keeps the children for the next call.
     */
    public void setPraisePic(ArrayList<MYUser> praiseUsers) {
        if (praiseUsers == null || praiseUsers.isEmpty()) {
            mPraisePic.setVisibility(View.GONE);
        } else {
            mPraisePic.setVisibility(View.VISIBLE);
            int count = 0;
            for (MYUser praiseUser : praiseUsers) {
                // count is increased here, so after the loop it equals the number of users bound.
                RatioFrescoImageView view = (RatioFrescoImageView) mPraisePic.getChildAt(count++);
                if (view == null) {
                    view = createPraiseView();
                    mPraisePic.addView(view);
                }

                view.setTag(praiseUser);

                ImageLoader.loadImage(praiseUser.icon, view,
                        PRAISE_VIEW_WIDTH, PRAISE_VIEW_WIDTH);
            }

            // Trims leftover avatars. Example: 4 children and 2 users removes the 2 views at index
            // 2 and 3.
            if (count < mPraisePic.getChildCount()) {
                mPraisePic.removeViews(count, mPraisePic.getChildCount() - count);
            }
        }
    }

    public void setPublishButtonClickListener(PublishButtonClickListener publishButtonClickListener) {
        this.publishButtonClickListener = publishButtonClickListener;
    }

    /**
     * Example: passing true for both sets the top padding to 10dp and the bottom padding to 7dp.
     * Left and right padding keep their current values.
     */
    public void setVerticalSpacingVisible(boolean top, boolean bottom) {
        int topPadding = top ? INNER_PADDING : 0;
        int bottomPadding = bottom ? INNER_PADDING - SHADOW_HEIGHT : 0;
        setPadding(getPaddingLeft(), topPadding, getPaddingRight(), bottomPadding);
    }
}
