/*
 * Shares a link to the tips page, built from DomainConfig.apiDomain, to the target picked in the
 * share dialog.
 */
package com.mia.miababy.module.yuer.home;

import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.DomainConfig;

final class ShareDialogListener implements ShareDialog.OnShareClickListener {
    final ShareButtonClickListener clickListener;

    ShareDialogListener(ShareButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onShareToWechatClick() {
        // friend is fixed to false, so the short title is used and share_to_timeline stays false.
        boolean friend = false;
        String shareTitle = friend ? "暖星同龄，告诉你宝宝每日变化，快来看看吧~" : "暖星同龄";
        boolean share_to_timeline = false;
        ShareHelper.shareLink(shareTitle, "暖星同龄，告诉你宝宝每日变化，快来看看吧~", null,
                "https://" + DomainConfig.apiDomain + "/wx/group_tips.html",share_to_timeline);
    }

    @Override
    public final void onShareToMomentsClick() {
        // isFriend is fixed to true, so the long title is used and share_to_timeline is true.
        boolean isFriend = true;
        String shareTitle = isFriend ? "暖星同龄，告诉你宝宝每日变化，快来看看吧~" : "暖星同龄";
        boolean share_to_timeline = true;
        ShareHelper.shareLink(shareTitle, "暖星同龄，告诉你宝宝每日变化，快来看看吧~", null,
                "https://" + DomainConfig.apiDomain+ "/wx/group_tips.html",share_to_timeline);
    }
}
