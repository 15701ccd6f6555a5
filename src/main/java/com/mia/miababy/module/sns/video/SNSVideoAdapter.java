/*
 * Binds each row of the video feed: the row layout's root is a ShortVideoItemView, and each list
 * entry, cast to MYSubject, goes to its setData to fill in author, text, counters and the sized
 * video.
 */
package com.mia.miababy.module.sns.video;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.sns.video.widget.ShortVideoItemView;

import java.util.List;

public class SNSVideoAdapter extends MYBaseQuickAdapter {

    public SNSVideoAdapter(List data) {
        super(R.layout.sns_video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MYSubject subject = (MYSubject) item;
        ShortVideoItemView shortVideoItemView = (ShortVideoItemView) helper.itemView;
        shortVideoItemView.setData(subject);
    }
}
