/*
 * Drives the image uploads of one publish draft, one file at a time, through callbacks. start
 * chooses a mode from draft.retryCount: the value 1 walks draft.blogMetas, and any other value
 * walks the local paths in draft.tags. The current position is held in index, which the listener
 * classes advance before they call back into uploadBlogImage or uploadLocalImage. The final
 * outcome goes to callback.
 */
package com.mia.miababy.module.sns.publish.draft;

import android.text.TextUtils;

import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.UploadPicType;

import java.io.File;
import java.util.ArrayList;

final class ImageUploader {

    /**
     * Told the draft is uploaded when index reaches the end of the list, and told it failed when
     * the retries are used up.
     */
    UploadCallback callback;
    GroupApi.PublishDraft draft;
    ArrayList<String> localPaths = new ArrayList<>();
    int index = 0;

    interface UploadCallback {
        void onDraftUploaded(GroupApi.PublishDraft draft);
        void onDraftFailed(GroupApi.PublishDraft draft);
    }

    final void start(GroupApi.PublishDraft draft, UploadCallback uploadCallback) {
        if (draft == null) {
            return;
        }

        this.draft = draft;
        callback = uploadCallback;

        // A null or empty meta list, or an empty remark, ends start without any callback.
        if (draft.retryCount == 1) {
            if (draft.blogMetas == null || draft.blogMetas.isEmpty() || TextUtils.isEmpty(draft.remark)) {
                return;
            }
            uploadBlogImage(index);

        } else {
            if (draft.tags == null || draft.tags.size() <= 0) {
                return;
            }
            localPaths = draft.tags;
            // The starting position is the number of entries in draft.images: with 2 entries and 5
            // tags, uploading begins at tags.get(2).
            index = draft.images == null ? 0 : draft.images.size();

            uploadLocalImage(localPaths.get(index));
        }
    }

    void uploadBlogImage(int index) {
        MYGroupBlogMeta meta = draft.blogMetas.get(index);
        // A meta with no image, or whose image already has a URL, is skipped without an upload;
        // the skip then recurses to the next meta until the list ends.
        if (meta.blog_image == null || !TextUtils.isEmpty(meta.blog_image.url)) {
            this.index++;
            if (draft.blogMetas.size() == this.index) {
                callback.onDraftUploaded(draft);
            } else {
                uploadBlogImage(this.index);
            }
        } else {
            PicUploadApi.uploadPic(meta.blog_image.local_url, new BlogImageUploadListener(this, meta), UploadPicType.app_group);
        }
    }

    void uploadLocalImage(String path) {
        File file = new File(path);
        // Empty paths and files that don't exist are skipped the same way, recursing to the next
        // path; a skipped path adds nothing to draft.images.
        if (TextUtils.isEmpty(path) || !file.exists()) {
            index++;
            if (localPaths.size() == index) {
                callback.onDraftUploaded(draft);
                return;
            } else {
                path = localPaths.get(index);
                uploadLocalImage(path);
                return;
            }
        }

        PicUploadApi.uploadPic(path, new LocalImageUploadListener(this, path), UploadPicType.app_group);
    }

    interface ImageCallback {
        void onImageResult(boolean success, MYImage image);
    }
}
