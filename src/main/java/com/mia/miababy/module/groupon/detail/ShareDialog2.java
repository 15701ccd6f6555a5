/*
 * Bottom share sheet for a groupon. It shows a title with its first number highlighted, a
 * plus-member price line, a countdown, and buttons for WeChat, save to local, copy link and
 * face-to-face. Taps are passed to an optional ShareListener, and every button except face-to-face
 * then closes the sheet. Dismissing pauses the countdown. When the countdown finishes,
 * ShareDialogCountDownListener replaces the title text.
 */
package com.mia.miababy.module.groupon.detail;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShareDialog2 extends Dialog implements View.OnClickListener {

    /**
     * Package-visible so ShareDialogCountDownListener can replace the title when the countdown
     * ends.
     */
    TextView titleView;
    private TextView plusLabel;
    private TextView copyLinkView;
    private TextView faceToFaceView;
    private GrouponCountDownView countDownView;

    public ShareDialog2(Context context, String title, long startTime, int timeRemain, String plusMoney, String tip, boolean isGrouponFinished) {
        super(context, R.style.ShareDialog);
        this.getWindow().setGravity(Gravity.BOTTOM);
        super.setContentView(R.layout.groupon_detail_share_dialog);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().getAttributes().width = UiUtils.getDisplayWidth();

        titleView = (TextView) this.findViewById(R.id.title);
        plusLabel = (TextView) this.findViewById(R.id.plus_label);
        this.copyLinkView = (TextView) this.findViewById(R.id.copy_link);
        this.faceToFaceView = (TextView) this.findViewById(R.id.face_to_face);

        // Copy link and face-to-face are hidden once the groupon is finished, which leaves WeChat
        // and save to local.
        this.copyLinkView.setVisibility(isGrouponFinished? View.GONE : View.VISIBLE);
        this.faceToFaceView.setVisibility(isGrouponFinished? View.GONE : View.VISIBLE);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString(title);
            // Only the first run of digits is colored: for a title like "Need 3 more, 12 left",
            // only "3" gets the highlight color.
            Matcher matcher = Pattern.compile("\\d+").matcher(title);
            if (matcher.find()) {
                ss.setSpan(new ForegroundColorSpan(0xffe74291), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleView.setText(ss);
        }

        // The plus label appears only for plus members who have a non-empty plusMoney or tip. The
        // money is shown as plain text, and the tip follows it in its own color.
        if (!UserSession.isPlusMember()) {
            plusLabel.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(plusMoney) || !TextUtils.isEmpty(tip)) {
                // Cleared so that the appends below start from empty text.
                plusLabel.setText("");
                if (!TextUtils.isEmpty(plusMoney)) {
                    plusLabel.append(plusMoney);
                }
                if (!TextUtils.isEmpty(tip)) {
                    SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(tip, 0, tip.length());
                    int color = 0xFFff1e1e;
                    builder.setColor(color);

                    plusLabel.append(builder.build());
                }
            } else {
                plusLabel.setVisibility(View.GONE);
            }
        }
        this.countDownView = (GrouponCountDownView) this.findViewById(R.id.count_down);
        this.countDownView.start(startTime, timeRemain);
        this.countDownView.setCountDownFinishListener(new ShareDialogCountDownListener(this));

        View wechatBtn = this.findViewById(R.id.wechat);
        View saveToLocalBtn = this.findViewById(R.id.save_to_local);
        wechatBtn.setOnClickListener(this);
        saveToLocalBtn.setOnClickListener(this);
        copyLinkView.setOnClickListener(this);
        faceToFaceView.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Each time the sheet is shown, a share click event is recorded.
        EventTracker.onEventShareClick();
    }

    public interface ShareListener {
        void onWechatShare();
        void onSaveToLocal();
        void onCopyLink();
        void onFaceToFace();
    }

    /**
     * Returns this so the call can be chained. With no listener set, taps are still tracked and
     * still close the sheet.
     */
    public ShareDialog2 setShareListener(ShareListener shareListener){
        this.shareListener = shareListener;
        return this;
    }
    private ShareListener shareListener;


    @Override
    public void dismiss() {
        super.dismiss();
        // The countdown is paused on every dismissal, including the one that follows a button tap.
        countDownView.pause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat:
                // 分享给微信好友数
                EventTracker.onEventShareToClick(1);
                if (shareListener != null) {
                    shareListener.onWechatShare();
                }
                break;
            case R.id.face_to_face:
                // 面对面购买点击数
                EventTracker.onEventShareToClick(6);
                if (shareListener != null) {
                    shareListener.onFaceToFace();
                }
                return;
            // Saving to local sends no tracking event, unlike the other three buttons.
            case R.id.save_to_local:
                if (shareListener != null) {
                    shareListener.onSaveToLocal();
                }
                break;
            case R.id.copy_link:
                // 复制链接
                EventTracker.onEventCopyClick();
                if (shareListener != null) {
                    shareListener.onCopyLink();
                }
                break;
        }
        // Reached for WeChat, save to local, copy link and any unmatched id; face-to-face skips
        // it.
        this.dismiss();
    }
}
