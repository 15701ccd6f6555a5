/*
 * Uploads a draft's blog images one after another. On each success it stores the returned URL,
 * saves the draft and advances the index shared with the owning ImageUploader. On a failure it
 * adds one to draft.score and uploads the same image again. Because score is never reset here, the
 * draft is reported failed once the failures across all images reach PublishManager.maxRetries.
 */
package com.mia.miababy.module.sns.publish.draft;

import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.model.MYGroupBlogMeta;

final class BlogImageUploadListener implements PicUploadApi.UploadCallback {

    final ImageUploader owner;
    final MYGroupBlogMeta meta;
    BlogImageUploadListener(ImageUploader uploader, MYGroupBlogMeta metadata) {
        owner = uploader;
        meta = metadata;
    }

    @Override
    public final void onUploadResult(String url, boolean success) {
        if (success) {
            meta.blog_image.url = url;
            // Saving after each image matters because uploadBlogImage skips any meta whose image
            // already has a URL, so a later run does not upload it again.
            PublishDraftStore.saveDraft(owner.draft);

            owner.index++;
            if (owner.draft.blogMetas.size() == owner.index) {
                if (owner.callback != null) {
                    owner.callback.onDraftUploaded(owner.draft);
                }

            } else if (owner.index < owner.draft.blogMetas.size()) {
                owner.uploadBlogImage(owner.index);
            }

        } else {
            if (owner.draft.score >= PublishManager.maxRetries) {
                if (owner.callback != null) {
                    owner.callback.onDraftFailed(owner.draft);
                }

            } else {
                owner.draft.score++;
                PublishDraftStore.saveDraft(owner.draft);
                owner.uploadBlogImage(owner.index);
            }

        }
    }
}
