/*
 * Single chat row that builds one line from an IMMessage, made of an optional sender name followed
 * by the content. SpanUtils colours part or all of the line depending on the message type.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.module.live.im.IMMessage;

import io.rong.imlib.model.UserInfo;

public class LiveMessageItemView extends FrameLayout {

    private MiaTextView textView;
    public LiveMessageItemView(Context context) {
        this(context, null);
    }

    public LiveMessageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMessageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.live_message_item_view, this);
        // The first child of the inflated layout is taken as the text view.
        this.textView = (MiaTextView) this.getChildAt(0);
    }

    public void setMessageTextView(IMMessage message) {
        StringBuilder sb = new StringBuilder();
        UserInfo userInfo = message.getUserInfo();

        String username = null;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            // Types 1 and 8 join the name directly to the content; other types add ": ". Example:
            // name "Ann", type 2 and content "hi" give "Ann: hi".
            if (message.type == 8 || message.type == 1) {
                username = userInfo.getName();
            } else {
                username = userInfo.getName() + ": ";
            }
            sb.append(username);
        }
        sb.append(message.getContent());
        switch (message.type) {
            case 1:
            case 2:
            case 8:
                // Types 1, 2 and 8 colour only the name, from 0 to its length (5 for "Ann: ");
                // with no name the text view keeps its earlier text.
                if (!TextUtils.isEmpty(username)) {
                    CharSequence seqtext = new SpanUtils.SpannableBuilder(sb, 0, username.length())
                            .setColorRes(R.color.live_message_color_sender)
                            .build();
                    this.textView.setText(seqtext);
                }
                break;
            // Types 0, 4 and 10 use the system colour starting at offset 0. Any other type leaves
            // the text view unchanged.
            case 0:
            case 4:
            case 10:
                CharSequence seqtext = new SpanUtils.SpannableBuilder(sb, 0)
                        .setColorRes(R.color.live_message_color_system)
                        .build();
                this.textView.setText(seqtext);
                break;
        }
    }
}
