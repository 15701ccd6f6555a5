/*
 * Shows a support-invite block with a digit-highlighted title, a countdown and three share
 * buttons, and turns a button click into a share. bindShareInfo must run first, because it stores
 * the face-to-face data that the buttons read. The wechat and moments buttons show a blocking
 * progress dialog and ask GrouponSupportSharePosters.loadImages to fetch the item and wechat
 * images, with this view as the listener. onLoaded then renders a poster into a PNG and shares it
 * to the button remembered in clickedView, while onLoadFailed only closes the dialog and shows a
 * toast. The face button opens a SupportPosterDialog instead.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.GrouponFaceToFace;
import com.mia.miababy.module.groupon.detail.GrouponCountDownView;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;

public class GrouponSupportShareView extends LinearLayout implements View.OnClickListener, GrouponSupportSharePosters.LoadListener {

    private TextView titleView;
    private GrouponCountDownView countDownView;
    /**
     * Set by bindShareInfo and null until then; while it is null the wechat and moments buttons
     * only show a toast.
     */
    private GrouponFaceToFace faceToFaceInfo;
    /**
     * Created anew on each wechat or moments click and dismissed by either onLoaded or
     * onLoadFailed.
     */
    private MYProgressDialog progressDialog;
    /**
     * Remembers which button started the image load, so the later onLoaded callback knows where to
     * share.
     */
    private View clickedView;
    private LinearLayout wechatButton;
    private LinearLayout faceButton;
    private LinearLayout momentsButton;

    public GrouponSupportShareView(Context context) {
        this(context, null);
    }

    public GrouponSupportShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrouponSupportShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.groupon_support_share, this);
        this.setOrientation(VERTICAL);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.countDownView = (GrouponCountDownView) this.findViewById(R.id.count_down);
        this.wechatButton = (LinearLayout) this.findViewById(R.id.share_to_wechat);
        this.wechatButton.setOnClickListener(this);
        this.faceButton = (LinearLayout) this.findViewById(R.id.share_to_face);
        this.faceButton.setOnClickListener(this);
        this.momentsButton = (LinearLayout) this.findViewById(R.id.share_to_moments);
        this.momentsButton.setOnClickListener(this);
    }

    /**
     * A null shareInfo returns early and leaves the previous title, countdown and face-to-face
     * data in place.
     */
    public final void bindShareInfo(long serverTime, GrouponDetailShareInfo shareInfo) {
        if(shareInfo == null) return;
        this.faceToFaceInfo = shareInfo.face_to_face;

        // highlight the numbers in the title
        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(shareInfo.display_title, "(\\d)+");
        // Opaque red is applied to each digit run the pattern matches, e.g. the 3 in "need 3
        // more".
        builder.setColor(0xFFFF4A4A);
        this.titleView.setText(builder.build());

        // Starts the countdown from the server-supplied time and the remaining seconds of this
        // share info.
        this.countDownView.start(serverTime, shareInfo.remaining_second);
    }

    @Override
    public void onClick(View v) {
        this.clickedView = v;
        switch (v.getId()) {
            case R.id.share_to_wechat:
            case R.id.share_to_moments:
                if(this.faceToFaceInfo == null) {
                    AppUtils.showToast("暂无可分享内容");
                    return;
                }
                this.progressDialog = new MYProgressDialog(this.getContext());
                this.progressDialog.setMessage(R.string.sns_card_share_going);
                // Not cancelable, so the user cannot start a second load before a listener
                // callback dismisses the dialog.
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                // Both images are loaded before the poster is built; the result arrives in
                // onLoaded or onLoadFailed.
                GrouponSupportSharePosters.loadImages(this.faceToFaceInfo.item_pic, this.faceToFaceInfo.wechat_img, this);
                break;
            case R.id.share_to_face:
                SupportPosterDialog dialog = new SupportPosterDialog(this.getContext());
                dialog.show();
                // The dialog is shown first and the poster data is bound to it afterwards.
                dialog.showPoster(this.faceToFaceInfo);
            default:
                break;
        }
    }

    @Override
    public final void onLoaded() {
        this.progressDialog.dismiss();
        GrouponSupportSharePosters sharePosters = new GrouponSupportSharePosters(getContext());
        sharePosters.bind(this.faceToFaceInfo);
        // The poster is never attached to a window, so it is measured by hand: exactly 282 dp
        // wide, with an unspecified height so it takes its full content height.
        sharePosters.measure(View.MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(282), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Renders the measured view to a PNG in a new randomly named download file; the 282
        // matches the width measured above.
        String filePath = AppUtils.saveViewAsImage(sharePosters, 282, Bitmap.CompressFormat.PNG, FileUtils.newRandomDownloadFile(".png"));
        // clickedView was set in onClick; shareImageFileDefault gets false for the wechat button
        // and true for the moments button.
        switch (this.clickedView.getId()) {
            case R.id.share_to_wechat:
                ShareHelper.shareImageFileDefault(filePath, null, false);
                break;
            case R.id.share_to_moments:
                ShareHelper.shareImageFileDefault(filePath, null, true);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onLoadFailed() {
        this.progressDialog.dismiss();
        AppUtils.showToast(R.string.sns_card_share_failed);
    }
}
