/*
 * Builds a white, shareable card from one MYActCute: a photo or play widget, the user's round
 * icon, a description and a QR code image. The constructor inflates and caches the children.
 * onRefreshData then sizes the photo widget, loads the icon, lets the widget bind the activity,
 * and sets the text and QR bitmap.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;

public class MYGroupMergeViewCute extends FrameLayout {

    /**
     * Public so callers can reach the photo widget after onRefreshData has sized and bound it.
     */
    public MYGroupWidgetTagPlayPhoto mPhoto;
    RoundedImageView mIcon;
    TextView mDescrition;
    ImageView mQrImage;

    /**
     * The context given to the constructor; onRefreshData uses it to look up the fallback
     * description string.
     */
    private Context mContext;

    public MYGroupMergeViewCute(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.mygroup_cute_add_merge_view, this);

        mPhoto = (MYGroupWidgetTagPlayPhoto) findViewById(R.id.merge_play_layout);

        mIcon = (RoundedImageView) findViewById(R.id.user_icon);

        mDescrition = (TextView) findViewById(R.id.cute_description);
        mQrImage = (ImageView) findViewById(R.id.qr_code);

        setBackgroundResource(R.color.white_color);
    }

    /**
     * The photo area is a 290dp square, plus 35dp of extra height when getSoundsLength() is above
     * 0; for example, it is 290x325dp with sound. act.user_info must be non-null because its icon
     * is read directly.
     */
    public void onRefreshData(MYActCute act, Bitmap qrcode, String actUrl) {
        int videoWidth = UiUtils.dipToPx(290);
        int videoHeight = videoWidth ;
        if (act.getSoundsLength() > 0) {
            videoHeight += UiUtils.dipToPx(35);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        mPhoto.setLayoutParams(layoutParams);

        ImageLoader.loadImage(act.user_info.icon, mIcon);
        mPhoto.onRefreshByMerge(act);
        // An empty actUrl shows the default description string instead of the URL.
        mDescrition.setText(TextUtils.isEmpty(actUrl) ? mContext.getString(R.string.mygroup_cute_desc) : actUrl);
        mQrImage.setImageBitmap(qrcode);
    }
}
