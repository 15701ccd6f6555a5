/*
 * Fills the channel header's message area from a MiaGroupNewDto response. The area is hidden when
 * the response, its content or its count is empty or zero; otherwise it shows the content image
 * and a message text, and keeps the content on the view for later clicks.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MiaGroupNewDto;

final class ChannelHeaderCallback extends ApiCallbacks.ResponseCallback {
    final MYGroupChannelHeaderView view;

    ChannelHeaderCallback(MYGroupChannelHeaderView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        MiaGroupNewDto dto = (MiaGroupNewDto) data;
        if (dto == null || dto.content == null || dto.content.count == 0) {
            view.messageLayout.setVisibility(View.GONE);
        } else {
            view.messageLayout.setVisibility(View.VISIBLE);
            view.group = dto.content;
            ImageHelper.display(view.group.img, view.subjectImage);
            // A single new message shows its own text, and a count of 3 shows the formatted
            // three-message line; a negative count matches neither branch and leaves the previous
            // text in place.
            if (view.group.count == 1) {
                view.contentText.setText(view.group.text);
            } else if (view.group.count > 1) {
                view.contentText.setText(String.format("您有%d条新消息", view.group.count));
            }
        }

    }
}
