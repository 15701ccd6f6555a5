/*
 * Passes every checked change of the emoji toggle to the dialog's emoji popup. It toggles the
 * popup no matter which checked state was reached.
 */
package com.mia.miababy.module.sns.common;

import android.widget.CompoundButton;

final class EmojiToggleListener implements CompoundButton.OnCheckedChangeListener {
    final CommentInputDialog dialog;

    EmojiToggleListener(CommentInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.dialog.emojiController.toggle();
    }
}
