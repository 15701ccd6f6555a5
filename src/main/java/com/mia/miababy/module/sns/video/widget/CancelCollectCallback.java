/*
 * Handles the server's reply to a request that removes a video subject from the user's collection,
 * for one ShortVideoItemView. On success it copies the returned collected flag and count into the
 * item's subject, redraws the collect state and shows a toast. On an alert or a network error it
 * only shows a fixed failure toast, leaving the subject unchanged.
 */
package com.mia.miababy.module.sns.video.widget;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupCollectDTO;

final class CancelCollectCallback extends ApiCallbacks.ResponseCallback<MYGroupCollectDTO> {

    final ShortVideoItemView itemView;

    CancelCollectCallback(ShortVideoItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Makes the collect area clickable again as soon as the request starts.
        itemView.collectLayout.setClickable(true);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.showCancelCollectFailTip();
    }

    @Override
    public final void onSuccess(final BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        MYGroupCollectDTO.Content content = ((MYGroupCollectDTO) baseDTO).content;
        // The flag and the count both come from the response. The praise callbacks work
        // differently: they change the count locally.
        itemView.subject.collected_by_me = content.isCollectedByMe();
        itemView.subject.collect_count = content.collected_count;
        itemView.updateCollectState();
        // Uses the server's message when it has text. If msg is null or empty, it falls back to
        // the local success string, so this path always shows a toast.
        String msg = TextUtils.isEmpty(baseDTO.msg) ? itemView.getResources().getString(R.string.sns_video_cancle_collect_suc_tip) : baseDTO.msg;
        Toast.makeText(itemView.getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.showCancelCollectFailTip();
    }

    private void showCancelCollectFailTip() {
        Toast.makeText(itemView.getContext().getApplicationContext(), R.string.sns_video_cancle_collect_fail_tip, Toast.LENGTH_SHORT).show();
    }
}
