/*
 * Handles the reply to ImageUploadApi's upload-token request: on success it continues the upload,
 * and on failure, error or alert it reports failure to the listener with a null key.
 */
package com.mia.miababy.api;

import com.android.volley.VolleyError;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UploadVideoToken;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.sns.publish.draft.PublishDraftStore;

final class UploadTokenCallback extends ApiCallbacks.ResponseCallback {
    final ImageUploadApi.ImageUploadListener callback;
    final GroupApi.PublishDraft request;
    final LocalMediaFile mediaFile;

    UploadTokenCallback(ImageUploadApi.ImageUploadListener callback, GroupApi.PublishDraft request, LocalMediaFile mediaFile) {
        this.callback = callback;
        this.request = request;
        this.mediaFile = mediaFile;
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        UploadVideoToken tokenDTO = (UploadVideoToken)baseDTO;
        if(tokenDTO.isRequestSuccess()) {
            // The key and token are stored in the draft's subtitle and shareLink and the draft is
            // saved, so a later upload of the same draft skips the token request.
            request.subtitle = tokenDTO.getKey();
            request.shareLink = tokenDTO.getToken();
            PublishDraftStore.saveDraft(request);
            ImageUploadApi.doUpload(mediaFile.path, tokenDTO.getKey(), tokenDTO.getToken(), callback);
        } else {
            callback.onUploadComplete(null, false);
        }
    }

    @Override
    public void onError(VolleyError error) {
        callback.onUploadComplete(null, false);
    }

    @Override
    public void onAlert(BaseDTO mYResponse) {
        callback.onUploadComplete(null, false);
    }
}
