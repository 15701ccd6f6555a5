/*
 * Card view for one material subject: the author's avatar, name with official and expert marks,
 * and intro, then the title, up to three images, and the praise and comment counts. bindData fills
 * every view and keeps the subject for the click handlers. Taps open the author's space, toggle
 * praise, or open the subject detail. A praise request goes through PraiseCallback, which updates
 * the cached copy of the subject from DataCache and refreshes the icon and count. The praising
 * flag stops a second request while one is pending.
 */
package com.mia.miababy.module.plus.material;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.sns.home.MYGroupCardItemImage;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class PlusMaterialBlogItemView extends FrameLayout implements View.OnClickListener, MYGroupCardItemImage.OnImageClickListener {

    private RatioFrescoImageView headImage;
    private FrameLayout headImageLayout;
    private ImageView crownIcon;
    private TextView nameView;
    private TextView contentView;
    private TextView praiseNum;
    private TextView commentNum;
    private TextView userInfoDesc;
    private MYGroupCardItemImage blogImage;
    private ImageView praiseIcon;

    private MYSubject subject;
    /**
     * Set when a praise or cancel request is sent, and cleared in PraiseCallback.onStart.
     */
    private boolean praising;

    public PlusMaterialBlogItemView(Context context) {
        this(context, null);
    }

    public PlusMaterialBlogItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusMaterialBlogItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The whole card is a click target. Any tap that is not on the avatar, the name or the
        // praise icon falls to the default case and opens the subject detail.
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.plus_material_blog_item, this);
        headImageLayout = (FrameLayout) findViewById(R.id.headImageLayout);
        headImageLayout.setOnClickListener(this);
        headImage = (RatioFrescoImageView) findViewById(R.id.headImage);
        crownIcon = (ImageView) findViewById(R.id.crownIcon);
        nameView = (TextView) findViewById(R.id.name);
        nameView.setOnClickListener(this);
        userInfoDesc = (TextView) findViewById(R.id.user_info_desc);
        contentView = (TextView) findViewById(R.id.content);
        blogImage = (MYGroupCardItemImage) findViewById(R.id.blogImage);
        praiseNum = (TextView) findViewById(R.id.praiseNum);
        commentNum = (TextView) findViewById(R.id.commentNum);
        praiseIcon = (ImageView) findViewById(R.id.praiseIcon);
        praiseIcon.setOnClickListener(this);
        blogImage.setOnImageClickListener(this);
        this.setOnClickListener(this);
    }

    public void bindData(MYSubject subject) {
        // A null subject keeps the previous binding.
        if (subject == null) return;
        this.subject = subject;

        // The code reads user_info without a null check, so every bound subject is expected to
        // carry one.
        ImageHelper.display(this.subject.user_info.icon, headImage);
        nameView.setText(subject.user_info.getName());
        if (!TextUtils.isEmpty(subject.user_info.doozer_intro)) {
            userInfoDesc.setText(subject.user_info.doozer_intro);
        } else {
            // This fixed intro is shown whenever doozer_intro is null or empty.
            userInfoDesc.setText("乐童官方认证，育儿神器挖掘机");
        }
        if (this.subject.user_info.isOfficial()) {
            // Official users get the vipicon at the right of the name. Others have the drawables
            // cleared, so a mark from an earlier binding does not stay.
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
        } else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        crownIcon.setVisibility(this.subject.user_info.isExpert() ? View.VISIBLE : View.GONE);
        contentView.setText(this.subject.title);
        ArrayList imageDataList = new ArrayList();
        if (!this.subject.image_infos.isEmpty()) {
            // Shows at most three images: five images bind the first three, and two bind both. The
            // copy gives bindImages its own list instead of a view into image_infos.
            imageDataList = new ArrayList<>(this.subject.image_infos.subList(0, Math.min(3, subject.image_infos.size())));
        }
        blogImage.bindImages(imageDataList);

        setPraiseIcon(this.subject.fancied_by_me);
        // A null count is shown as "0".
        praiseNum.setText(subject.fancied_count == null ? "0" : String.valueOf(this.subject.fancied_count));
        commentNum.setText(subject.comment_count == null ? "0" : String.valueOf(this.subject.comment_count));
    }

    private void setPraiseIcon(Boolean fancied) {
        // A null flag counts as not praised.
        boolean isFancied = fancied == null ? Boolean.FALSE : fancied;
        if (isFancied) {
            praiseIcon.setImageResource(R.drawable.group_card_praise);
        } else {
            praiseIcon.setImageResource(R.drawable.group_card_no_praise);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headImageLayout:
            case R.id.name:
                ActivityLauncher.openUserSpaceDefault(getContext(), subject.user_info);
                break;
            case R.id.praiseIcon:
                final String id = subject.id;
                // A logged-out user is sent to login, and no request is made.
                if (UserSession.isLoggedIn()) {
                    if (!praising) {
                        praising = true;
                        // A null or false fancied_by_me sends a praise, and true sends a cancel.
                        if (subject.fancied_by_me == null || !subject.fancied_by_me) {
                            PraiseApi.praise(id, new PraiseCallback(id));
                        } else {
                            PraiseApi.cancelPraise(id, new PraiseCallback(id));
                        }
                    }
                } else {
                    ActivityLauncher.openLoginWithoutWeChat(getContext());
                }
                break;
            default:
                ActivityLauncher.openSubjectDetailNoShare(getContext(), subject.getId());
                break;
        }
    }

    @Override
    public void onImageClick(int position) {
        ActivityLauncher.openSubjectDetailNoShare(this.getContext(), subject.getId());
    }

    public final class PraiseCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {

        String subjectId ;
        public PraiseCallback(String subjectId) {
            this.subjectId = subjectId;
        }

        @Override
        public void onSuccess(BaseDTO baseDTO) {
            PraiseBaseDto dto = (PraiseBaseDto) baseDTO;
            // The update goes to the subject object DataCache holds for this id, which is looked
            // up by id rather than taken from this view.
            MYSubject subject = DataCache.getSubject(subjectId);

            subject.fancied_by_me = dto.content.fancied_by_me;
            subject.fancied_count = dto.content.fancied_count;

            if (subject.praise_user_info == null) subject.praise_user_info = new ArrayList<MYUser>();
            // A praise appends the current user to praise_user_info, and a cancel removes the
            // first entry whose id matches the current user's.
            if (dto.content.fancied_by_me) {
                subject.praise_user_info.add(UserSession.getCurrentUser());
            } else {
                removeUser(subject.praise_user_info, UserSession.getUserId());
            }
            // The icon reads the flag on this view's bound subject, while the count below reads
            // the cached subject just updated.
            setPraiseIcon(PlusMaterialBlogItemView.this.subject.fancied_by_me);
            praiseNum.setText(subject.fancied_count == null ? "0" : String.valueOf(subject.fancied_count));

        }

        @Override
        public void onStart() {
            super.onStart();
            // Clears the guard so the next tap on the praise icon can send a request.
            praising = false;
        }

        private void removeUser(ArrayList<MYUser> user, String userID) {
            for (MYUser myUser : user) {
                if (TextUtils.equals(myUser.getId(), userID)) {
                    // Breaking right after the removal ends the for-each loop, so the iterator is
                    // never advanced over the changed list. Only the first matching user is
                    // removed.
                    user.remove(myUser);
                    break;
                }
            }
        }
    }
}
