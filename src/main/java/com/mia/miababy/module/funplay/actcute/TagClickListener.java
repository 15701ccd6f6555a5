package com.mia.miababy.module.funplay.actcute;

import android.view.View;

import com.mia.miababy.module.sns.publish.tag.TagView;

/** A tap on a tag of the act-cute photo edits the price and shout again. */
final class TagClickListener implements View.OnClickListener {
    final CuteTagLayer layer;
    final TagView tagView;

    TagClickListener(CuteTagLayer layer, TagView tagView) {
        this.layer = layer;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        layer.onTagClicked(tagView);
    }
}
