/*
 * Shows a centred share dialog that previews either a cute post or a subject and lets the user
 * share it to WeChat or Moments. A caller creates the dialog, fills it with setContentByMYActCute
 * or setContentByMySubject, registers a subscriber with subscribeEvent, and then shows it. Each
 * share click is passed to that subscriber through EventHelper under one of the event-name
 * constants. Any click, whether a share or cancel, closes the dialog. The constructors must run
 * init before findViews, because the views only exist once the content layout has been set.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.util.EventHelper;

public class MYGroupMergeViewDialog extends Dialog implements View.OnClickListener {

    private TextView mWeiXin;
    private TextView mFriend;
    private Button mDelete;
    private MYGroupWidgetTagPlayPhoto mImagePlayView;
    private MYGroupWidgetTagPhoto mImageView;

    public MYGroupMergeViewDialog(Context context) {
        super(context, R.style.MYDialog);
        // init sets the content layout; findViews must come after it, or every findViewById would
        // return null.
        init();
        findViews();
    }

    private void findViews() {
        mWeiXin = (TextView) findViewById(R.id.wei_xin);
        mFriend = (TextView) findViewById(R.id.friend);
        mWeiXin.setOnClickListener(this);
        mFriend.setOnClickListener(this);
        mImagePlayView = (MYGroupWidgetTagPlayPhoto) findViewById(R.id.merge_layout_play_photo);
        mImageView = (MYGroupWidgetTagPhoto) findViewById(R.id.merge_layout_photo);
        mDelete = (Button) findViewById(R.id.favorite_share_cancel_btn);
        mDelete.setOnClickListener(this);
        mShareTip = (TextView) findViewById(R.id.share_tip);
    }

    public MYGroupMergeViewDialog(Context context, int style) {
        super(context, R.style.MYDialog);
        init();
        findViews();
    }

    private void init() {
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.favorite_share);
        setCanceledOnTouchOutside(false);
        adjustWidth();
    }

    /**
     * Makes the centred window 40dp narrower than the screen, which leaves 20dp on each side. For
     * example, a 1080px-wide screen at 3x density gives 1080 - 120 = 960px.
     */
    private void adjustWidth() {
        int screenWidth = UiUtils.getScreenWidth();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = screenWidth - dip2px(40);
        getWindow().setAttributes(lp);
    }

    private int dip2px(float f) {
        return UiUtils.dpToPx(f);
    }

    @Override
    public void onClick(View view) {
        // Each share branch hands its event name to mSubscriber. The names match methods declared
        // on the subscriber, such as onEventShareToWechat2 in the cute action-bar adapter, which
        // subscribes itself.
        switch (view.getId()) {
            case R.id.weibo:
                EventHelper.invoke(mSubscriber, ShareToWeibo);
                break;
            case R.id.qzone:
                EventHelper.invoke(mSubscriber, ShareToQQ);
                break;
            case R.id.wei_xin:
                EventHelper.invoke(mSubscriber, ShareToWechat);
                break;
            case R.id.friend:
                EventHelper.invoke(mSubscriber, ShareToMoments);
                break;
            case R.id.favorite_share_cancel_btn:
                dismiss();
                break;
        }
        // Runs after every branch, so any click on a wired view closes the dialog.
        dismiss();
    }


    /**
     * Event names passed to EventHelper.invoke; the subscriber must declare methods with these
     * exact names.
     */
    public static final String ShareToWeibo = "onEventShareToWeibo2";
    public static final String ShareToQQ = "onEventShareToQQ2";
    public static final String ShareToWechat = "onEventShareToWechat2";
    public static final String ShareToMoments = "onEventShareToMoments2";
    /**
     * Stays null until subscribeEvent is called, so subscribeEvent should run before the dialog is
     * shown.
     */
    private Object mSubscriber;
    private TextView mShareTip;

    /**
     * Returns this so that the call can be chained after construction.
     */
    public MYGroupMergeViewDialog subscribeEvent(Object subscriber) {
        this.mSubscriber = subscriber;
        return this;
    }

    public void onRefreshData(MYActCute cute) {
        if (cute != null) {
            // Only a cute with sound resizes the static photo view. Its width is the screen width
            // minus 40dp, and its height is that width plus 17.5dp (103.5 - 86).
            if (cute.getSoundsLength() != 0) {
                int width = UiUtils.getScreenWidth() - UiUtils.dpToPx(40);
                int height = width + UiUtils.dpToPx(103.5f - 86);
                RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(width, height);
                mImageView.setLayoutParams(LP);
            }
            mImagePlayView.onRefreshByShareDialog(cute);
            mShareTip.setText(R.string.share_tip_cute);
        }
    }

    public void onRefreshData(MYSubject subject) {
        if (subject != null) {
            mImageView.onRefreshByShareDialog(subject);
            mShareTip.setText(R.string.share_tip_circle);
        }
    }

    /**
     * Shows the play-photo view and hides the static photo before filling, so the cute preview
     * appears in the play view.
     */
    public void setContentByMYActCute(MYActCute cute) {
        hidePlayPhoto(false);
        onRefreshData(cute);
    }

    public void setContentByMySubject(MYSubject subject) {
        hidePlayPhoto(true);
        onRefreshData(subject);
    }

    /**
     * When isPic is true, the static photo is shown and the play-photo view is hidden; when false,
     * the reverse. Exactly one of the two stays visible.
     */
    private void hidePlayPhoto(boolean isPic) {
        if (isPic) {
            mImageView.setVisibility(View.VISIBLE);
            mImagePlayView.setVisibility(View.GONE);
        } else {
            mImageView.setVisibility(View.GONE);
            mImagePlayView.setVisibility(View.VISIBLE);
        }
    }
}
