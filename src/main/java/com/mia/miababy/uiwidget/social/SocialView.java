/*
 * A text view that keeps its text as a Spannable so callers can lay clickable spans over character
 * ranges, and that handles touches itself. On a press it finds the ClickableSpan under the finger,
 * selects its range and marks it pressed. Moving off that span cancels the press, and lifting the
 * finger fires the span's onClick. The span helpers build MiYaClickSpan objects whose listeners
 * open screens through ActivityLauncher using the stored context. Spans must be added after the
 * text is set, because setText swaps in a new buffer without them.
 */
package com.mia.miababy.uiwidget.social;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;

public class SocialView extends MiaTextView {
    Context mContext;
    /**
     * Span under the current gesture: set on ACTION_DOWN and cleared on up, cancel or a move off
     * it. While it is null, no span gesture is in progress and ACTION_UP fires nothing.
     */
    private ClickableSpan mPressedSpan;

    private void init(Context context) {
        this.mContext = context;
    }

    public SocialView(Context context) {
        super(context);
        init(context);
    }

    public SocialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SocialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init(context);
    }
    /**
     * 设置字符
     * @param text 文本
     */
    public void setClickText(String text) {
        this.setText(text, BufferType.SPANNABLE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The requested type is ignored and null becomes an empty string, so getText() is always a
        // Spannable that setSpan and onTouchEvent can cast.
        super.setText(text == null ? "" : text,BufferType.SPANNABLE);
    }

    /**
     * 设置Span
     * @param start 开始位置
     * @param length 长度
     * @param what span对象
     */
    public void setSpan(int start , int length , Object what){
        String content = String.valueOf(getText());
        int len = content.length();
        // Out-of-range spans are silently skipped. Example: with text length 10, start 8 and
        // length 2 pass (10 > 8, 10 >= 10) and cover [8,10), while length 3 fails (10 < 11).
        if(len > start && len >= start + length){
            Spannable span = (Spannable)getText();
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            span.setSpan(what, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 处理span的按下状态与点击
     * @param event 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = this.getText();
        boolean isClickable = false;
        if (text instanceof Spanned) {
            Spannable clickSpannable;
            try {
                clickSpannable = (Spannable) text;
            } catch (ClassCastException e) {
                e.printStackTrace();
                return false;
            }
            switch (event.getAction()) {
                // The click fires only if the press began on a span and no move has cancelled it.
                // The pressed look is reset before the field is cleared so it reaches the same
                // span.
                case MotionEvent.ACTION_UP:
                    if (mPressedSpan != null) {
                        mPressedSpan.onClick(this);
                        invalidateClickSpan(false, this);
                    }
                    mPressedSpan = null;
                    Selection.removeSelection(clickSpannable);
                    break;
                case MotionEvent.ACTION_DOWN:
                    // A press on a span sets isClickable, so this event returns true directly and
                    // the view keeps getting the gesture. A press elsewhere is left to the
                    // superclass.
                    mPressedSpan = getPressedSpan(this, clickSpannable, event);
                    if (mPressedSpan != null) {
                        // Selecting the span's range highlights it while pressed.
                        Selection.setSelection(clickSpannable, clickSpannable.getSpanStart(mPressedSpan), clickSpannable.getSpanEnd(mPressedSpan));
                        isClickable = true;
                        invalidateClickSpan(true, this);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    ClickableSpan moveSpan = getPressedSpan(this, clickSpannable, event);
                    // Moving onto plain text or onto a different span cancels the press for good;
                    // moving back does not restore it, since moveSpan is only compared here.
                    if (mPressedSpan != null) {
                        if (moveSpan != mPressedSpan) {
                            invalidateClickSpan(false, this);
                            mPressedSpan = null;
                            Selection.removeSelection(clickSpannable);
                        }
                    }
                    break;
                // Covers ACTION_CANCEL and any other action by dropping the pressed state and the
                // selection.
                default:
                    if (mPressedSpan != null) {
                        invalidateClickSpan(false, this);
                    }
                    mPressedSpan = null;
                    Selection.removeSelection(clickSpannable);
                    break;
            }
        }
        if (isClickable) {
            return true;
        }
        // Only a down on a span returns early; moves and the up that fired a span still reach the
        // superclass.
        return super.onTouchEvent(event);
    }

    /**
     * Only MiYaClickSpan carries a pressed flag. Other ClickableSpans just get the redraw.
     */
    private void invalidateClickSpan(boolean isPressed, TextView textView) {
        if (mPressedSpan instanceof MiYaClickSpan) {
            ((MiYaClickSpan) mPressedSpan).isPressed = isPressed;
        }
        textView.invalidate();
    }

    private ClickableSpan getPressedSpan(TextView widget, Spannable spannable, MotionEvent event) {
        try {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into layout coordinates: remove the total padding, then add
            // the scroll. Example: touch x 50, total left padding 10, scrollX 0, giving layout x
            // 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            // Finds the line under the touch, then the character offset nearest x on that line.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // An offset at the end of the text has no character after it, so no span is reported.
            if (off >= widget.getText().length()) {
                return null;
            }

            // getSpans(off, off) returns the spans covering that offset. Where spans overlap, the
            // first one returned wins.
            ClickableSpan[] span = spannable.getSpans(off, off, ClickableSpan.class);
            ClickableSpan pressedSpan = null;
            if (span.length > 0) {
                pressedSpan = span[0];
            }
            return pressedSpan;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 灰色昵称span
     * @param start 开始位置
     * @param length 长度
     * @param user 用户信息
     */
    public void setNickNameSpan(int start ,int length , final MYUser user){
    	// Grey variant: sets the 666666 name colour resource and opens the given user's space on
    	// click.
    	MiYaClickSpan clickSpan = new MiYaClickSpan().setClickResColor(R.color.name_color666666).setClickSpanListener(new MiYaClickSpan.OnClickSpanListener() {
            @Override
            public void onClickSpan(View widget) {
                if(mContext != null && user != null){
                    ActivityLauncher.openUserSpaceDefault(mContext, user);
                }
            }
        });
    	setSpan(start,length,clickSpan);
    }

    /**
     * 粉色昵称span
     * @param start 开始位置
     * @param length 长度
     * @param userId 用户id
     * @param nickname 用户昵称
     */
    public void setPinkNickNameSpan(int start ,int length , final String userId, final String nickname){
        // Builds a user holding only the id and nickname so the same user-space launcher can be
        // used. Unlike the grey variant, no colour is set here.
        final MYUser user = new MYUser();
        user.id = userId;
        user.nickname = nickname;
        MiYaClickSpan clickSpan = new MiYaClickSpan().setClickSpanListener(new MiYaClickSpan.OnClickSpanListener() {
            @Override
            public void onClickSpan(View widget) {
                if(mContext != null && user != null){
                    ActivityLauncher.openUserSpaceDefault(mContext, user);
                }
            }
        });
        setSpan(start,length,clickSpan);
    }

    public void setServiceBrandSpan(int start, int length, final String id, final String name, final MYCity city) {
        MiYaClickSpan clickSpan = new MiYaClickSpan().setClickSpanListener(new MiYaClickSpan.OnClickSpanListener() {
            @Override
            public void onClickSpan(View widget) {
                // The click does nothing unless both id and city are present.
                if (mContext != null && id != null && city != null) {
                    ActivityLauncher.openServiceBrandDetail(mContext, id, city);
                }
            }
        });
        setSpan(start, length, clickSpan);
    }

    /**
     * 活动span: a tap opens the activity (nothing without one)
     */
    public void setActivitySpan(int start, int length, final MYActive active) {
        MiYaClickSpan clickSpan = new MiYaClickSpan().setClickSpanListener(new MiYaClickSpan.OnClickSpanListener() {
            @Override
            public void onClickSpan(View widget) {
                if (mContext != null && active != null) {
                    ActivityLauncher.openActiveInfo(mContext, active);
                }
            }
        });
        setSpan(start, length, clickSpan);
    }

    /**
     * 品牌span: a tap opens the brand (nothing without an id)
     */
    public void setBrandSpan(int start, int length, final String id, final String name) {
        MiYaClickSpan clickSpan = new MiYaClickSpan().setClickSpanListener(new MiYaClickSpan.OnClickSpanListener() {
            @Override
            public void onClickSpan(View widget) {
                if (mContext != null && id != null) {
                    ActivityLauncher.openBrandDetail(mContext, id, name);
                }
            }
        });
        setSpan(start, length, clickSpan);
    }

    /**
     * 评论内容：评论者（回复被回复者）及评论，两个昵称可点
     */
    public void setCommentContentAReplayB(MYComment talky) {
        // With no comment_user nothing happens and the current text stays. talkyB can still be
        // null when reply_user has a null nickname, hence the checks below.
        if (talky.comment_user != null) {
            String talkyA = talky.comment_user.nickname == null ? "" : talky.comment_user.nickname;
            String talkyB = talky.reply_user == null ? "" : talky.reply_user.nickname;
            if (talkyB != null && talkyB.length() > 0) {
                setClickText(getResources().getString(R.string.talkies_listreply_twoname_talkycontent, talkyA, talkyB, talky.comment));
            } else {
                setClickText(getResources().getString(R.string.talkies_listreply_oneman_talkycontent, talkyA, talky.comment));
            }
            if (talkyA.length() > 0) {
                // Assumes the format string puts the commenter's nickname at offset 0.
                setPinkNickNameSpan(0, talkyA.length(), talky.comment_user.id, talkyA);
            }
            if (talkyB != null && talkyB.length() > 0) {
                // The replied-to name's offset is rebuilt as nickname + space + reply word +
                // space, which must match the two-name string resource. Example: "Ann" plus a
                // two-character reply word gives "Ann xx ", length 7, so the second span starts at
                // 7. If the layout differs, the span lands on the wrong text or setSpan's range
                // check drops it.
                String replayName = talkyA + " " + getResources().getString(R.string.mia_daily_reply) + " ";
                setPinkNickNameSpan(replayName.length(), talkyB.length(), talky.reply_user.id, talkyB);
            }
        }
    }
}
