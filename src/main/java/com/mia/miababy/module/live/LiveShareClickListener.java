/*
 * Serves a share dialog: showShareDialog opens it with this object as its click handler. Each
 * platform click first passes the optional data object to EventDispatcher.setShareTarget. It then
 * takes the first share content entry whose platform matches and hands that entry's fields on.
 * WeChat and Moments go through ShareHelper.shareLink, and Weibo goes through WeiboShare with the
 * image and combined text.
 */
package com.mia.miababy.module.live;

import android.app.Activity;

import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.WeiboShare;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;

/**
 * 分享弹窗点击处理
 */
public final class LiveShareClickListener implements ShareDialog.OnShareClickListener {
    private Activity activity;
    private ArrayList<MYShareContent> shareContents;
    /**
     * Optional extra given to EventDispatcher before each share; the two-argument constructor
     * leaves it null.
     */
    private Object data;

    public LiveShareClickListener(Activity activity, ArrayList<MYShareContent> shareContents) {
        this(activity, shareContents, null);
    }

    public LiveShareClickListener(Activity activity, ArrayList<MYShareContent> shareContents, Object data) {
        this.activity = activity;
        this.shareContents = shareContents;
        this.data = data;
    }

    public final void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(this.activity);
        shareDialog.setOnShareClickListener(this);
        shareDialog.show();
    }

    @Override
    public void onShareToWechatClick() {
        EventDispatcher.setShareTarget(data);
        LiveShareClickListener.shareToPlatform(this.shareContents, false);
    }

    @Override
    public void onShareToMomentsClick() {
        EventDispatcher.setShareTarget(data);
        LiveShareClickListener.shareToPlatform(this.shareContents, true);
    }

    @Override
    public void onShareToWeiboClick() {
        EventDispatcher.setShareTarget(data);
        Activity activity = this.activity;
        ArrayList<MYShareContent> shareContents = this.shareContents;
        // The Weibo share needs the activity, so if either field is null nothing is shared,
        // although the share target was already set above.
        if (activity == null || shareContents == null) {
            return;
        }

        MYShareContent shareContent = LiveShareClickListener.findShareContent(shareContents, MYShareContent.SharePlatform.sinaweibo);

        if (null != shareContent) {
            // The text is the content followed directly by the share URL with no separator; string
            // concatenation would turn a null part into the text "null".
            WeiboShare.shareWithImage(activity, shareContent.content+shareContent.share_mia_url, shareContent.image, WeiboShare.createRequestListener(shareContent.id));
        }
    }

    private static void shareToPlatform(ArrayList<MYShareContent> shareContents, boolean toMoments) {
        // A null or empty list shares nothing; unlike the Weibo path, this path does not need the
        // activity.
        if(shareContents == null || shareContents.isEmpty()) {
            return;
        }

        String title = null, content = null, image = null, shareUrl = null;
        // Moments looks up the friends entry, and a plain WeChat share looks up the weixin entry.
        MYShareContent shareContent = toMoments ?
                LiveShareClickListener.findShareContent(shareContents, MYShareContent.SharePlatform.friends) :
                LiveShareClickListener.findShareContent(shareContents, MYShareContent.SharePlatform.weixin);

        // If no entry matches the platform, shareLink is still called, with all four values null.
        if (shareContent != null) {
            title = shareContent.title;
            content = shareContent.content;
            image = shareContent.image;
            shareUrl = shareContent.share_mia_url;
        }

        ShareHelper.shareLink(title, content, image, shareUrl, toMoments);
    }

    /**
     * Linear scan that returns the first entry whose platform is the requested enum constant; with
     * several matching entries, the later ones are never used.
     */
    private static MYShareContent findShareContent(ArrayList<MYShareContent> shareContents, MYShareContent.SharePlatform platform) {
        if(platform == null || shareContents == null) {
            return null;
        }

        for (MYShareContent shareContent : shareContents) {
            if(platform == shareContent.platform) {
                return shareContent;
            }
        }

        return null;
    }

}
