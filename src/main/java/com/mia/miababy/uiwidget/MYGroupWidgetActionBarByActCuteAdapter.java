/*
 * Drives the delete, comment and share buttons of the action bar for one cute post. onRefresh
 * stores the post and lays out the buttons, showing delete only when the current user wrote the
 * post. Delete asks for confirmation, sends a request and tells the listener when it succeeds.
 * Comment requires login and retries once the login event arrives. Share opens the merge dialog,
 * which calls the onEventShareTo methods here back. Button paddings are computed once, at
 * construction.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequester;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.CuteTracker;
import com.mia.miababy.util.EventHelper;
import com.mia.miababy.viewholder.SubjectDeleteListener;

import java.util.HashMap;

public class MYGroupWidgetActionBarByActCuteAdapter implements View.OnClickListener {

    public SubjectDeleteListener mListener;
    MYActCute mActCute;
    private View mLineDelete;
    private TextView mCommentLayout;
    private TextView mShareLayout;
    private TextView mdeletelayout;
    public Context context;
    /**
     * Tags the login callback registered for commenting; onEventLogin retries the comment only for
     * this code.
     */
    private static final int eventcommentcode = 4098;
    /**
     * Set only when share is tapped, and the share callbacks do nothing while it is null.
     */
    private MYActCute mPublicActCute = null;

    /**
     * Side paddings for the two-button and three-button layouts, filled in by calcPadding.
     */
    private int doubleButon = 0;
    private int threeButon = 0;

    public MYGroupWidgetActionBarByActCuteAdapter(Context context, View parent) {
        this.context = context;
        findAllView(parent);
    }

    private void onDeleteClick() {
        MYAlertDialog dialog = new MYAlertDialog(getContext(), R.string.delete_tip);
        dialog.setNegativeButton(ResourceStrings.getString(R.string.cancel), null);
        dialog.setPositiveButton(ResourceStrings.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                realDeleteSubject();
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Splits the leftover width evenly, using the delete button's width for every button. Two
     * buttons leave four paddings and one 0.5dp divider; three leave six paddings and two
     * dividers. For example, with a 1080px screen, 200px buttons and a 2px line: (1080 - 400 - 2)
     * / 4 = 169 and (1080 - 600 - 4) / 6 = 79.
     */
    public void calcPadding() {
        int _widthOfAction = UiUtils.measureWidth(mdeletelayout);
        int _heightOfLine = UiUtils.dpToPx(0.5f);
        doubleButon = (UiUtils.getScreenWidth() - _widthOfAction * 2 - _heightOfLine) / 4;
        threeButon = (UiUtils.getScreenWidth() - _widthOfAction * 3 - _heightOfLine - _heightOfLine) / 6;
    }

    public void eventComment() {
        // With no user, this registers for a login callback with the comment code and opens login;
        // onEventLogin then calls this method again.
        if (UserSession.getCurrentUser() == null) {
            EventHelper.registerLoginCallback(this, eventcommentcode);
            ActivityNavigator.startLoginActivity(getContext());
        } else {
            // Casts the context to Activity, so this adapter must be built with an Activity
            // context.
            ActivityNavigator.startCommentActivity(
                    (Activity) getContext(),
                    mActCute.id + "",
                    null, false, null, 2);
        }
    }

    public void findAllView(View parent) {
        mLineDelete = parent.findViewById(R.id.group_line_delete);
        mdeletelayout = (TextView) parent.findViewById(R.id.delete_layout);
        mShareLayout = (TextView) parent.findViewById(R.id.share_layout);
        mCommentLayout = (TextView) parent.findViewById(R.id.comment_layout);
        mdeletelayout.setOnClickListener(this);
        mShareLayout.setOnClickListener(this);
        mCommentLayout.setOnClickListener(this);
        // Measures once here, so the paddings are ready before the first onRefresh.
        calcPadding();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_layout:
                onDeleteClick();
                break;
            case R.id.comment_layout:
                CuteTracker.trackCommentClick(mActCute);
                eventComment();
                break;
            case R.id.share_layout:
                // Records which post the share was started from, which enables the share callbacks
                // below.
                mPublicActCute = mActCute;
                shareDialog();
                break;
            default:
                break;
        }
    }

    public void onEventLogin(Integer state) {
        if (state == eventcommentcode) {
            eventComment();
        }
    }

    /**
     * Reports the share, using the enum constant's name as the platform string.
     */
    public void onEventShare(String link, ShareApi.SharePlatfromType type, boolean flag) {
        ShareApi.reportShare(link, type.name());
    }

    /**
     * Called by name from the share dialog; it is ignored until share has been tapped on this bar.
     */
    public void onEventShareToMoments2() {
        if (mPublicActCute != null) {
            EventHelper.post(this);
            RedBagShareHelper.shareToMoments(mActCute, getContext());
        }
    }

    public void onEventShareToWechat2() {
        if (mPublicActCute != null) {
            EventHelper.post(this);
            RedBagShareHelper.shareToWechat(mActCute);
            EventHelper.post(this);
        }
    }

    public void onRefresh(MYActCute mActCute) {
        this.mActCute = mActCute;
        showUserAction();
    }

    final void realDeleteSubject() {
        if (mActCute != null) {
            String id = mActCute.id;
            ApiCallback<BooleanBaseDto> callback = new ApiCallback<BooleanBaseDto>() {
                @Override
                public void onRequestSuccess(BaseDTO baseDTO) {
                    super.onRequestSuccess(baseDTO);
                    BooleanBaseDto temp = (BooleanBaseDto) baseDTO;
                    if (temp != null && temp.content) {
                        sendDeleteMessage(mActCute);
                    }
                }

                @Override
                public void onRequestFinish() {

                }
            };
            // An empty id sends no request.
            if (!TextUtils.isEmpty(id)) {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("cute_id", id);
                ApiRequester.request("", BooleanBaseDto.class, callback, params);
            }
        }
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void sendDeleteMessage(MYActCute mSubject) {
        if (mListener != null) {
            mListener.onSubjectDeleted(mSubject);
        }
    }

    private void shareDialog() {
        MYGroupMergeViewDialog dialog = new MYGroupMergeViewDialog(getContext());
        dialog.setContentByMYActCute(mPublicActCute);
        // Subscribing this adapter routes the dialog's WeChat and Moments clicks to the
        // onEventShareTo methods here.
        dialog.subscribeEvent(this);
        dialog.show();
    }

    private void showUserAction() {
        // The author sees three buttons plus the delete divider with the narrower padding;
        // everyone else sees two buttons with the wider padding.
        if (subjectCreatedByMe()) {
            mLineDelete.setVisibility(View.VISIBLE);
            mdeletelayout.setVisibility(View.VISIBLE);
            mdeletelayout.setPadding(threeButon, 0, threeButon, 0);
            mShareLayout.setPadding(threeButon, 0, threeButon, 0);
            mCommentLayout.setPadding(threeButon, 0, threeButon, 0);
        } else {
            mLineDelete.setVisibility(View.GONE);
            mdeletelayout.setVisibility(View.GONE);
            mShareLayout.setPadding(doubleButon, 0, doubleButon, 0);
            mCommentLayout.setPadding(doubleButon, 0, doubleButon, 0);
        }


    }

    private boolean subjectCreatedByMe() {
        // True only when a user is logged in, the post has author info, and the author id equals
        // the current user's id. mActCute must not be null here.
        return UserSession.getCurrentUser() != null && mActCute.user_info != null && mActCute.user_info.id.equals(UserSession.getCurrentUser().id);
    }

    public void setHandler(SubjectDeleteListener mListener) {
        this.mListener = mListener;
    }

}
