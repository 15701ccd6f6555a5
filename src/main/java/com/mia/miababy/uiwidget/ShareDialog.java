/*
 * Bottom-anchored share sheet whose visible entries come from a bit mask of the platform
 * constants; every constructor funnels into the int-mask one, which inflates dialog_share,
 * stretches the window to the display width and shows or hides each entry. Taps go to onClick. For
 * entries that need storage, it first checks the storage permission; when that is missing and the
 * context is an Activity, it requests it and leaves the sheet open. Otherwise it records an
 * analytics event, calls the optional OnShareClickListener and dismisses. show records an
 * analytics event each time the sheet appears.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.PermissionUtils;

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Each constant is a distinct single bit, so several can be OR-ed into one mask and tested
     * independently with &.
     */
    public static final int WECHAT = 0x01;
    public static final int MOMENTS = 0x01 << 1;
    public static final int WEIBO = 0x01 << 2;
    public static final int QQ = 0x01 << 3;
    public static final int SAVE_LONG_IMAGE = 0x01 << 4;
    public static final int SAVE_TO_LOCAL = 0x01 << 5;
    public static final int COPY_LINK = 0x01 << 6;

    /**
     * Equals 0x01 | 0x02 = 0x03, which shows only the WeChat chat and Moments entries.
     */
    public static final int DEFAULT_PLATFORM = ShareDialog.MOMENTS | ShareDialog.WECHAT;

    private OnShareClickListener mOnShareClickListener;
    private TextView mTipView;
    private TextView mShareTitle;
    private Context mContext;

    /**
     * Only the two WeChat callbacks must be implemented; the other actions have empty default
     * bodies, so a listener overrides just the ones its dialog shows.
     */
    public interface OnShareClickListener {
        void onShareToWechatClick();

        void onShareToMomentsClick();

        default void onShareToWeiboClick(){}

        default void onShareToQQClick(){}

        default void onSaveLongImageClick(){}

        default void onSaveToLocalClick(){}

        default void onCopyLinkClick() {
        }
    }

    public ShareDialog(Context context) {
        this(context, ShareDialog.DEFAULT_PLATFORM);

    }

    /**
     * Shows the entries of the given platforms (weixin, friends, sinaweibo, qzone).
     */
    public ShareDialog(Context context, MYShareContent.SharePlatform... platforms) {
        this(context, platformMask(platforms));
    }

    /**
     * Maps each platform to its bit and ORs them together: weixin gives WECHAT, friends gives
     * MOMENTS, sinaweibo gives WEIBO, and any other value falls through to QQ. For example, weixin
     * plus sinaweibo gives 0x01 | 0x04 = 0x05. An empty argument list gives 0, which hides every
     * entry.
     */
    private static int platformMask(MYShareContent.SharePlatform... platforms) {
        int mask = 0;
        for (MYShareContent.SharePlatform platform : platforms) {
            mask |= platform == MYShareContent.SharePlatform.weixin ? WECHAT
                    : platform == MYShareContent.SharePlatform.friends ? MOMENTS
                    : platform == MYShareContent.SharePlatform.sinaweibo ? WEIBO : QQ;
        }
        return mask;
    }

    public ShareDialog(Context context, int platForms) {
        super(context, R.style.ShareDialog);
        this.mContext = context;
        getWindow().setGravity(Gravity.BOTTOM);
        super.setContentView(R.layout.dialog_share);

        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // The width is set to the full display width so the bottom sheet spans the screen.
        window.getAttributes().width = UiUtils.getDisplayWidth();

        mTipView = (TextView) findViewById(R.id.share_dialog_tip);
        // The tip row starts hidden and appears only once setTipText receives a non-empty string.
        mTipView.setVisibility(View.GONE);
        mShareTitle = (TextView) findViewById(R.id.share_title);

        View share_wechat = findViewById(R.id.share_to_wechat);
        View share_moments = findViewById(R.id.share_to_moments);
        View share_weibo = findViewById(R.id.share_to_weibo);
        View share_qq = findViewById(R.id.share_to_qq);
        View save_long_image = findViewById(R.id.save_long_image);
        View save_to_local = findViewById(R.id.save_to_local);
        View copy_link = findViewById(R.id.copy_link);

        share_wechat.setOnClickListener(this);
        share_moments.setOnClickListener(this);
        share_weibo.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        save_long_image.setOnClickListener(this);
        save_to_local.setOnClickListener(this);
        copy_link.setOnClickListener(this);

        // Each entry is visible only when its bit is set in platForms; with DEFAULT_PLATFORM
        // (0x03), the wechat and moments entries show and the save and copy entries are hidden.
        share_wechat.setVisibility((platForms & ShareDialog.WECHAT) == ShareDialog.WECHAT ? View.VISIBLE : View.GONE);
        share_moments.setVisibility((platForms & ShareDialog.MOMENTS) == ShareDialog.MOMENTS ? View.VISIBLE : View.GONE);
        save_long_image.setVisibility((platForms & ShareDialog.SAVE_LONG_IMAGE) == ShareDialog.SAVE_LONG_IMAGE ? View.VISIBLE : View.GONE);
        save_to_local.setVisibility((platForms & ShareDialog.SAVE_TO_LOCAL) == ShareDialog.SAVE_TO_LOCAL ? View.VISIBLE : View.GONE);
        copy_link.setVisibility((platForms & ShareDialog.COPY_LINK) == ShareDialog.COPY_LINK ? View.VISIBLE : View.GONE);

        //TODO 目前只支持微信和微信朋友圈
        share_weibo.setVisibility(View.GONE);
        // Weibo and QQ stay hidden whatever the mask holds, so their bits, including the QQ
        // fallback from platformMask, change nothing on screen.
        share_qq.setVisibility(View.GONE);
    }

    public void setTipText(String tip) {
        mTipView.setText(tip);
        // A null or empty tip hides the row; any other text shows it.
        mTipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    public void setTitle(String title) {
        mShareTitle.setText(title);
    }

    public TextView getTitleText() {
        return mShareTitle;
    }

    @Override
    public void show() {
        super.show();
        // Every call logs the share event, including repeated shows of the same instance.
        EventTracker.onEventShareClick();
    }


    /**
     * Returns this so that setting the listener can be chained with construction and show.
     */
    public ShareDialog setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.mOnShareClickListener = onShareClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_to_wechat:
                // Without storage permission in an Activity context, the tap only requests the
                // permission and returns before dismiss, so the sheet stays open for another tap.
                // With a non-Activity context the check does not apply and the share goes ahead.
                if(!PermissionUtils.hasStoragePermission() && mContext instanceof Activity){
                    PermissionUtils.requestStoragePermission((Activity) mContext);
                    return;
                }

                // Each case passes its own fixed code to the tracker: 1 here, 2 for moments, 3 for
                // weibo, 4 for QQ, 7 for save to local and 8 for copy link.
                EventTracker.onEventShareToClick(1);
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onShareToWechatClick();
                }
                break;
            case R.id.share_to_moments:
                if(!PermissionUtils.hasStoragePermission() && mContext instanceof Activity){
                    PermissionUtils.requestStoragePermission((Activity) mContext);
                    return;
                }

                EventTracker.onEventShareToClick(2);
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onShareToMomentsClick();
                }
                break;
            case R.id.share_to_weibo:
                if(!PermissionUtils.hasStoragePermission() && mContext instanceof Activity){
                    PermissionUtils.requestStoragePermission((Activity) mContext);
                    return;
                }

                EventTracker.onEventShareToClick(3);
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onShareToWeiboClick();
                }
                break;
            case R.id.share_to_qq:
                if(!PermissionUtils.hasStoragePermission() && mContext instanceof Activity){
                    PermissionUtils.requestStoragePermission((Activity) mContext);
                    return;
                }

                EventTracker.onEventShareToClick(4);
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onShareToQQClick();
                }
                break;
            case R.id.save_long_image:
                if(!PermissionUtils.hasStoragePermission() && mContext instanceof Activity){
                    PermissionUtils.requestStoragePermission((Activity) mContext);
                    return;
                }

                // Unlike the other entries, saving the long image logs no analytics event before
                // calling back.
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onSaveLongImageClick();
                }
                break;
            case R.id.save_to_local:
                if(!PermissionUtils.hasStoragePermission() && mContext instanceof Activity){
                    PermissionUtils.requestStoragePermission((Activity) mContext);
                    return;
                }

                EventTracker.onEventShareToClick(7);
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onSaveToLocalClick();
                }
                break;
            case R.id.copy_link:
                // Copying a link needs no storage permission, so it goes straight to logging and
                // the callback.
                EventTracker.onEventShareToClick(8);
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onCopyLinkClick();
                }
                break;
        }
        // Reached after every handled entry and for any other id, closing the sheet; only the
        // permission branches return before this line.
        dismiss();
    }
}
