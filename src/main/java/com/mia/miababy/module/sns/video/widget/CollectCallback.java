/*
 * Handles the server's reply to a request that adds a video subject to the user's collection. On
 * success it copies the flag and the count from the response into the item's subject and redraws
 * the collect state. It shows the server message only when that message has text. An alert or a
 * network error shows a fixed toast instead.
 */
package com.mia.miababy.module.sns.video.widget;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupCollectDTO;

final class CollectCallback extends ApiCallbacks.ResponseCallback<MYGroupCollectDTO> {

    final ShortVideoItemView itemView;

    CollectCallback(ShortVideoItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Makes the collect area clickable again once the request starts.
        this.itemView.collectLayout.setClickable(true);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.showCollectFailTip();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        MYGroupCollectDTO.Content content = ((MYGroupCollectDTO) baseDTO).content;
        // Both values are taken from the response, not incremented locally.
        itemView.subject.collected_by_me = content.isCollectedByMe();
        itemView.subject.collect_count = content.collected_count;
        itemView.updateCollectState();
        // If msg is null or empty, no toast appears.
        if(!TextUtils.isEmpty(baseDTO.msg)) {
            Toast.makeText(itemView.getContext().getApplicationContext(), baseDTO.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.showCollectFailTip();
    }

    private void showCollectFailTip() {
        Toast.makeText(itemView.getContext().getApplicationContext(), R.string.sns_video_cancle_collect_tip, Toast.LENGTH_SHORT).show();
    }
}
