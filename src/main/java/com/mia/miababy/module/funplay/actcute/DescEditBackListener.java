package com.mia.miababy.module.funplay.actcute;

import com.mia.miababy.R;
import com.mia.miababy.module.sns.detail.CommentEditText;

/** The back key that closes the keyboard also ends the description's editing. */
final class DescEditBackListener implements CommentEditText.EditBackListener {
    final PublishMengActivity activity;

    DescEditBackListener(PublishMengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHidden() {
        activity.findViewById(R.id.mond_desc_edit).clearFocus();
    }
}
