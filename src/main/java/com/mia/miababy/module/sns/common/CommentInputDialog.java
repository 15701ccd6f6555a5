/*
 * A comment-entry dialog that sits at the bottom of the screen at full display width, with emoji
 * input. The cancel button dismisses it, and the send button passes the click to a listener the
 * caller supplies. Views are looked up in onCreate, so setInputHint, clearInput, setSendEnabled
 * and getInputText need the dialog to have been created first. The emoji popup field is
 * package-visible so that EmojiToggleListener can toggle it.
 */
package com.mia.miababy.module.sns.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

public final class CommentInputDialog extends Dialog implements View.OnClickListener {
    private EmojiEditText inputEditText;
    private TextView cancelView;
    private TextView titleView;
    private TextView sendView;
    private View.OnClickListener sendClickListener;
    /**
     * Package-visible so EmojiToggleListener can call toggle on it. It stays null until onCreate
     * has run.
     */
    EmojiPopup emojiController;



    public CommentInputDialog(Context context) {
        super(context, R.style.sns_common_input_dialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sns_publication_dialog);
        // The gravity and the width attribute together make the window a strip along the bottom
        // edge, as wide as the display.
        this.getWindow().setGravity(Gravity.BOTTOM);
        getContext();
        this.getWindow().getAttributes().width = UiUtils.getDisplayWidth();

        this.cancelView = (TextView) this.findViewById(R.id.cancel);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.sendView = (TextView) this.findViewById(R.id.send_reply);
        this.sendView.setOnClickListener(this);
        this.inputEditText = (EmojiEditText) this.findViewById(R.id.input_comment);

        cancelView.setOnClickListener(this);

        View mainView = findViewById(R.id.group_input_dialog_root);
        // The popup is anchored to the dialog's root view and types into inputEditText, so those
        // views must already be found above.
        this.emojiController = EmojiPopup.Builder.fromRootView(mainView).build(this.inputEditText);
        ToggleButton emojiToggle = (ToggleButton) findViewById(R.id.emoji_toggle);
        // Every checked change toggles the popup, so its shown state follows the number of taps
        // and not the button's checked value.
        emojiToggle.setOnCheckedChangeListener(new EmojiToggleListener(this));
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.send_reply:
                // If no send listener has been set, tapping send does nothing.
                if (this.sendClickListener != null) {
                    this.sendClickListener.onClick(v);
                }
                break;
        }
    }

    public final CommentInputDialog setInputHint(String hintText) {
        this.inputEditText.setHint(hintText);
        return this;
    }

    public final void clearInput() {
        this.inputEditText.getText().clear();
    }

    public final void setSendEnabled(boolean enable) {
        // This changes only whether the view is clickable. Its look is left as it is.
        this.sendView.setClickable(enable);
    }

    public final CommentInputDialog setSendClickListener(View.OnClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
        return this;
    }

    public final String getInputText() {
        // The text is trimmed, so input made only of whitespace returns an empty string.
        return this.inputEditText.getText().toString().trim();
    }
}
