/*
 * Handles the server's reply to a request that likes a video item. On success it takes the liked
 * flag from the response, raises the local like count by one, redraws the like state and shows the
 * server message if there is one. An alert or a network error shows a fixed failure toast.
 */
package com.mia.miababy.module.sns.video.widget;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;

final class PraiseCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {

    final ShortVideoItemView itemView;

    PraiseCallback(ShortVideoItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Makes the like area clickable again as the request starts.
        this.itemView.likeLayout.setClickable(true);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        this.itemView.subject.fancied_by_me = ((PraiseBaseDto)baseDTO).content.fancied_by_me;
        // The count is raised locally, not read from the response. For example, 7 becomes 8.
        this.itemView.subject.fancied_count++;
        this.itemView.updateLikeState();
        // If msg is null or empty, no toast appears.
        if (!TextUtils.isEmpty(baseDTO.msg)) {
            Toast.makeText(itemView.getContext().getApplicationContext(), baseDTO.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.showPraiseFailTip();
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.showPraiseFailTip();
    }

    private void showPraiseFailTip() {
        Toast.makeText(itemView.getContext().getApplicationContext(), R.string.sns_video_praise_fail_tip, Toast.LENGTH_SHORT).show();
    }
}
