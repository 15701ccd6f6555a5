/*
 * Renders the header of a post detail screen: author info, date, title, body text, label tags and
 * a follow button. setData stores the subject and fills the views. A tap on the follow button goes
 * through doFocus, which either opens login or disables the button and sends a follow or unfollow
 * request. Successful responses, and errors with codes 1302 or 1315, write relation values back
 * into the stored user info before setFollowText redraws the button. setData must run before any
 * click, because the click path reads mSubjectInfo directly.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.FollowApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBusUtil;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * 帖子详情头部布局
 *
 */
public class CardDetailsHeader extends LinearLayout implements View.OnClickListener {

    private MYGroupCardUserInfo mMYGroupCardUserInfo;

    private TextView mDateTextView;
    private TextView mDeleteTextView;
    private TextView mContentTextView;
    private TextView mcardsName;

    private FlowLayout mTagLayout;

    /**
     * Exposes the delete label so the owner can attach its own handling; this class sets no
     * listener on it.
     */
    public TextView getmDeleteTextView() {
        return mDeleteTextView;
    }

    /**
     * Subject from the last setData call; the follow callbacks change its user_info relation
     * fields in place, and setFollowText reads them back.
     */
    MYSubject mSubjectInfo;

    TextView mConcernTextView;

    public CardDetailsHeader(Context context) {
        super(context);
        init(context, null);
    }

    public CardDetailsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflates the layout into this view itself and caches the children. Only the follow button
     * gets this class as its click listener.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(2130903372, this);

        mMYGroupCardUserInfo = (MYGroupCardUserInfo) findViewById(R.id.MYGroupCardUserInfo);
        mConcernTextView = (TextView) findViewById(R.id.concern_textview);
        mDeleteTextView = (TextView) findViewById(R.id.delete_textview);
        mDateTextView = (TextView) findViewById(R.id.date_textview);
        mContentTextView = (TextView) findViewById(R.id.content_textview);
        mTagLayout = (FlowLayout) findViewById(R.id.brand_tag_layout);
        mcardsName = (TextView) findViewById(R.id.cards_name);
        setListener();
    }

    private void setListener() {
        mConcernTextView.setOnClickListener(this);
    }

    /**
     * A null subject is stored but leaves every view untouched. Fields that are absent leave their
     * views as they were; for example, an empty title does not hide mcardsName.
     */
    public void setData(MYSubject subject) {
        mSubjectInfo = subject;
        if (subject != null) {
            if(subject.user_info != null){
                mMYGroupCardUserInfo.fillData(subject.user_info);
                // Only the viewer's own post shows the delete option and hides the follow button,
                // using INVISIBLE rather than GONE so the row keeps its layout; anyone
                // else's post resets both, so a reused header does not keep the previous state.
                if(subject.user_info.id.equals(UserSession.getUserId())){
                    mDeleteTextView.setVisibility(View.VISIBLE);
                    mConcernTextView.setVisibility(View.INVISIBLE);
                } else {
                    mDeleteTextView.setVisibility(View.GONE);
                    mConcernTextView.setVisibility(View.VISIBLE);
                }

                if(!TextUtils.isEmpty(subject.title)){
                    mcardsName.setVisibility(View.VISIBLE);
                    mcardsName.setText(subject.title);
                }

                // When relation_with_me is exactly 1, the button takes its text from getIsfollow,
                // loses its icon and uses the concern color list. The null check comes first so
                // the Integer is never unboxed while null.
                if(subject.user_info.relation_with_me != null && subject.user_info.relation_with_me == 1){
                    mConcernTextView.setText(subject.user_info.getIsfollow());
                    mConcernTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mConcernTextView.setTextColor(getTextColorConcern());
                }
            }
            mDateTextView.setText(subject.created);
            MYVideoInfo videoInfo = subject.video_info;
            // A non-blank video URL hides both the body text and the tags. A whitespace-only URL
            // counts as no video because of trim().
            if(videoInfo != null && videoInfo.video_url != null && !videoInfo.video_url.trim().isEmpty()){
                mContentTextView.setVisibility(View.GONE);
                mTagLayout.setVisibility(View.GONE);
            }else{
                mContentTextView.setVisibility(View.VISIBLE);
                mTagLayout.setVisibility(View.VISIBLE);
                // Null or empty text keeps whatever text the view already shows.
                if(subject.text != null && !subject.text.isEmpty()){
                    mContentTextView.setText(subject.text);
                }
                setLabels(subject.group_labels);
            }
        }
    }

    /**
     * Redraws the button from mSubjectInfo.user_info. On the viewer's own post it is hidden with
     * GONE. Otherwise it is re-enabled, shown, given the resource string for getIsfollow(), and
     * styled by changeTextColorAndBackgroud.
     */
    final void setFollowText() {
        if (mSubjectInfo.user_info.id.equals(UserSession.getUserId())) {
            mConcernTextView.setVisibility(View.GONE);
        } else {
            final String isFollow = mSubjectInfo.user_info.getIsfollow();
            String text = ResourceStrings.getString(isFollow);
            mConcernTextView.setEnabled(true);
            mConcernTextView.setVisibility(View.VISIBLE);
            mConcernTextView.setText(ResourceStrings.getString(mSubjectInfo.user_info.getIsfollow()));
            changeTextColorAndBackgroud(text);
        }
    }

    /**
     * The style is chosen from the label text. When isAddAttation is true, the button gets one
     * color and a left icon; otherwise it gets no icon and the other color.
     */
    private void changeTextColorAndBackgroud(String text) {
        if (mSubjectInfo.user_info.isAddAttation(text)) {
            mConcernTextView.setTextColor(getResources().getColor(2130838898));
            mConcernTextView.setCompoundDrawablesWithIntrinsicBounds(2130837588, 0, 0, 0);
        } else {
            mConcernTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mConcernTextView.setTextColor(getResources().getColor(2130838899));
        }
    }


    /**
     * A ColorStateList uses the first spec that matches, so pressed is listed before enabled. A
     * pressed, enabled tag therefore shows the opaque 0xFFDC0064 rather than the resource color.
     */
    private static ColorStateList getTextColor() {
        int colors[][] = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_enabled}};
        int colorsResId[] = new int[]{0xFFDC0064, UiUtils.getColor(2131361824)};
        return new ColorStateList(colors, colorsResId);
    }

    /**
     * Uses the same pressed-before-enabled order. setData applies it when relation_with_me is 1.
     */
    private static ColorStateList getTextColorConcern() {
        int colors[][] = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_enabled}};
        int colorsResId[] = new int[]{0x666666, UiUtils.getColor(2131362002)};
        return new ColorStateList(colors, colorsResId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.concern_textview:
                doFocus();
                break;
        }
    }

    /**
     * Returns without action when there is no user info. A logged-out user is registered on the
     * event bus, then login opens, and no request is sent. Otherwise the button is disabled before
     * the request, so further taps are ignored until onRequestFinish re-enables it.
     */
    private void doFocus() {
        if (mSubjectInfo.user_info == null) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            EventBusUtil.register(this);
            ActivityNavigator.gotoLogin(getContext());
            return;
        }
        if (mSubjectInfo.user_info.isFocusHim()) {
            mConcernTextView.setEnabled(false);
            cancelFollow();
        } else {
            mConcernTextView.setEnabled(false);
            requestAddFollow();
        }
    }

    private void cancelFollow() {
        // If the label currently reads as an add-follow label, a follow request is sent instead of
        // an unfollow.
        if(mSubjectInfo.user_info.isAddAttation(mConcernTextView.getText().toString())){
            requestAddFollow();
            return;
        }
        FollowApi followApi = new FollowApi();
        followApi.unfollow(mSubjectInfo.user_info.id, new ApiCallback<FollowRelationDto>() {

            @Override
            public void onRequestError(BaseDTO baseDTO) {
                // Error 1302 clears only relation_with_me, leaves relation_with_him as it was, and
                // then redraws the button.
                if(baseDTO != null && baseDTO.code == 1302){
                    mSubjectInfo.user_info.relation_with_me = 0;
                    setFollowText();
                }else
                // 错误码 1315：重置关注关系并刷新关注按钮
                if(baseDTO != null && baseDTO.code == 1315){
                    mSubjectInfo.user_info.relation_with_me = 0;
                    mSubjectInfo.user_info.relation_with_him = 0;
                    setFollowText();
                }
            }

            @Override
            public void onRequestFinish() {
                // Re-enables the button that doFocus disabled before sending the request.
                mConcernTextView.setEnabled(true);
            }

            @Override
            public void onRequestSuccess(BaseDTO data) {
                FollowRelationDto dto = (FollowRelationDto) data;
                // When content is null, the relation fields stay unchanged but the button is still
                // redrawn from them.
                if (dto.content != null) {
                    mSubjectInfo.user_info.relation_with_me = dto.content.relation_with_me;
                    mSubjectInfo.user_info.relation_with_him = dto.content.relation_with_him;
                }
                String string = ResourceStrings.getString(mSubjectInfo.user_info.getIsfollow());
                setFollowText();
            }
        });
    }


    private void requestAddFollow() {
        // Repeats the user_info check because cancelFollow can also route here.
        if (mSubjectInfo.user_info == null) {
            return;
        }
        FollowApi followApi = new FollowApi();
        followApi.follow(mSubjectInfo.user_info.id, new ApiCallback<FollowRelationDto>() {
            @Override
            public void onRequestError(BaseDTO baseDTO) {
                // 错误码 1315：重置关注关系并刷新关注按钮
                if(baseDTO.code == 1315){
                    mSubjectInfo.user_info.relation_with_me = 0;
                    mSubjectInfo.user_info.relation_with_him = 0;
                    setFollowText();
                }
            }

            @Override
            public void onRequestFinish() {
                // Re-enables the button disabled in doFocus.
                mConcernTextView.setEnabled(true);
            }

            @Override
            public void onRequestSuccess(BaseDTO data) {
                FollowRelationDto dto = (FollowRelationDto) data;
                // The same update as the unfollow path: copy both relation values when present,
                // then redraw.
                if (dto.content != null) {
                    mSubjectInfo.user_info.relation_with_me = dto.content.relation_with_me;
                    mSubjectInfo.user_info.relation_with_him = dto.content.relation_with_him;
                }
                String string = ResourceStrings.getString(mSubjectInfo.user_info.getIsfollow());
                setFollowText();
            }
        });
    }

    /**
     * Reuses existing tag TextViews by index, creates only the missing ones, then trims the
     * extras. For example, with 3 children and 2 labels, removeViews(2, 3 - 2) drops the third
     * child. Null or empty labels remove all tags and hide the layout.
     */
    private void setLabels(ArrayList<MYLabel> labels) {
        if (labels == null || labels.isEmpty()) {
            mTagLayout.removeAllViews();
            mTagLayout.setVisibility(View.GONE);
            return;
        }
        mTagLayout.setVisibility(View.VISIBLE);
        int size = labels.size();

        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) mTagLayout.getChildAt(i);
            if (textView == null) {
                // Only tags after the first are built with left padding, which spaces them from
                // the one before.
                textView = createTagText(i > 0);
                mTagLayout.addView(textView);
            }
            // The click target is set on every bind, so a reused view opens the current label.
            final MYLabel label = labels.get(i);
            textView.setOnClickListener(label == null ? null : new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.openLabel(CardDetailsHeader.this.getContext(), label.id);
                }
            });
            // A null label shows as "##".
            textView.setText(String.format("#%s#", label == null ? "" : label.title));
        }

        mTagLayout.removeViews(size, mTagLayout.getChildCount() - size);
    }

    /**
     * Builds one 13sp tag in the configured font, using the pressed/enabled color list. When
     * showLine is true it adds 5dp of left padding.
     */
    private TextView createTagText(boolean showLine) {
        final TextView textView = new TextView(this.getContext());
        CalligraphyUtils.applyFontToTextView(getContext(), textView, CalligraphyConfig.get().getFontPath());
        textView.setTextSize(13.0F);
        textView.setTextColor(getTextColor());
        if (showLine) {
            textView.setPadding(UiUtils.dpToPx(5.0F), 0, 0, 0);
        }
        CalligraphyUtils.applyFontToTextView(getContext(), textView, CalligraphyConfig.get().getFontPath());
        return textView;
    }
}
