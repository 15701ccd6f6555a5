/*
 * Listener that shares the created subject image file, using the share content's title as the text
 * and shareAfterSave set to true.
 */
package com.mia.miababy.api;

import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.sns.detail.SubjectShareView;

final class SubjectShareCallback implements SubjectShareView.OnBitmapCreateDoneListener {
    final MYShareContent shareContent;

    SubjectShareCallback(MYShareContent shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public final void onBitmapCreated(String filePath) {
        // shareContent must be non-null by now, because its title is read unconditionally.
        ShareHelper.shareImageFileDefault(filePath, this.shareContent.title, true);
    }
}
