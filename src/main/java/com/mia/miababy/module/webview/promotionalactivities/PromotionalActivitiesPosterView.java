/*
 * Assembles a shareable poster from an ActivityShareInfo: text fields, one reward card chosen by
 * info.type, an avatar and optionally a reward image loaded asynchronously, and a QR code encoded
 * from the signed invite URL. loadingUrls holds the URLs still loading, and each load callback
 * reports to onImageLoaded. When the set empties, a PosterRefreshTask is posted 200 ms later; it
 * measures the view at 375×667 dp, saves it as a PNG and passes the path to the listener. A failed
 * load instead clears the set and calls onFailed.
 */
package com.mia.miababy.module.webview.promotionalactivities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.ActivityShareInfo;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.HashSet;
import java.util.Set;

public class PromotionalActivitiesPosterView extends LinearLayout {

    private TextView messageView;
    private RelativeLayout contentLayout;
    private ImageView qrCodeView;
    private RoundedImageView avatarView;
    private TextView nameView;
    private TextView tipsView, shareSayView;

    /**
     * Package-private so PosterRefreshTask can read it; bind stores it before any image load
     * starts, because the load results are reported through it.
     */
    PosterListener listener;
    /**
     * URLs whose image load has not finished yet. Because it is a set, an avatar URL that equals
     * the reward image URL is held once: the first callback empties the set and the second finds
     * nothing to remove.
     */
    public Set<String> loadingUrls = new HashSet<>();

    public interface PosterListener {
        void onSuccess(String path);

        void onFailed();
    }

    public PromotionalActivitiesPosterView(Context context) {
        super(context);
        inflate(getContext(), R.layout.share_poster_promotional_activities_view, this);
        messageView = findViewById(R.id.msg);
        contentLayout = findViewById(R.id.content);
        qrCodeView = findViewById(R.id.qrCode);
        avatarView = findViewById(R.id.head_portrait);
        nameView = findViewById(R.id.name);
        tipsView = findViewById(R.id.tips);
        shareSayView = findViewById(R.id.share_say_msg);
    }

    public final void bind(ActivityShareInfo info, PosterListener listener) {
        this.listener = listener;

        // When the share info has no avatar, the logged-in user's icon is used, so the avatar URL
        // is filled in before it is queued and loaded.
        if (TextUtils.isEmpty(info.sharerAvatar) && UserSession.isLoggedIn()) {
            info.sharerAvatar = UserSession.getCurrentUser().icon;
        }

        // Cleared first, so that pending URLs from an earlier bind do not hold back this poster.
        loadingUrls.clear();
        loadingUrls.add(info.sharerAvatar);

        // Only top-prize posters replace the tips and share texts; otherwise the texts from the
        // layout stay.
        if (info.isTopPrize) {
            tipsView.setText("完成任务收集10张抽奖券，大奖爆率翻10倍");
            shareSayView.setText("现金红包人人有份，大奖就差一步，扫码就能中奖啦~");
        }

        // Types 1 and 3 take redPacketMoney and type 4 takes couponsMoney. Only type 2 adds a
        // second image to wait for. Any other type adds no card.
        if (info.type == 1) {
            ActivitiesFirstRewardView contentView = new ActivitiesFirstRewardView(getContext());
            contentView.setAmount(info.redPacketMoney);
            contentLayout.addView(contentView);
        } else if (info.type == 2) {
            // Queued before either load starts, so a fast avatar load cannot empty the set and
            // trigger the snapshot while the reward image is still missing.
            loadingUrls.add(info.image);
            ActivitiesMaterialRewardView contentView = new ActivitiesMaterialRewardView(getContext());
            contentLayout.addView(contentView);
            SimpleDraweeView draweeView = contentView.bindTitle(info.name);
            this.loadAvatar(info.image, draweeView);
        } else if (info.type == 3){
            ActivitiesCashRewardView contentView = new ActivitiesCashRewardView(getContext());
            contentView.setAmount(info.redPacketMoney);
            contentLayout.addView(contentView);
        } else if (info.type == 4) {
            ActivitiesCouponRewardView contentView = new ActivitiesCouponRewardView(getContext());
            contentView.setAmount(info.couponsMoney);
            contentLayout.addView(contentView);
        }

        this.nameView.setText(info.userName);
        this.messageView.setText(info.title);
        this.loadAvatar(info.sharerAvatar, this.avatarView);
        // Without an invite URL the QR view is left as it is. The image loads have already
        // started, so the poster still completes.
        if (TextUtils.isEmpty(info.inviteQR)) {
            return;
        }
        try {
            // The URL is signed first and then encoded. A WriterException is only printed, so the
            // poster goes on without a new QR bitmap.
            Bitmap bitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(info.inviteQR));
            this.qrCodeView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for both the avatar and the reward image; the URL is handed to the callback so the
     * result can be matched against loadingUrls.
     */
    private void loadAvatar(String fileUrl, SimpleDraweeView draweeView) {
        ImageHelper.loadBitmapWithCallback(fileUrl, new PosterImageLoadCallback(this, draweeView, fileUrl));
    }

    /**
     * Any failure clears the pending set and reports onFailed. Later successful callbacks then
     * find their URL gone and return, so no poster is saved.
     */
    public final void onImageLoaded(String imagePath, boolean result) {
        if (!result) {
            loadingUrls.clear();
            listener.onFailed();
            return;
        }

        // A URL that was never queued or was already removed, such as a duplicate, is ignored.
        if (!loadingUrls.remove(imagePath)) {
            return;
        }

        if (loadingUrls.isEmpty()) {
            // The no-argument Handler uses the calling thread's looper, and the task runs after a
            // 200 ms delay.
            new Handler().postDelayed(new PosterRefreshTask(this), 200);
        }
    }

    /**
     * Forces an exact 375×667 dp measure and then saves the view as a PNG of width 375 to a new
     * randomly named download file; the returned path is what the listener receives.
     */
    public String getImage() {
        this.measure(
                MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(375), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(667), MeasureSpec.EXACTLY)
        );
        return AppUtils.saveViewAsImage(this, 375, Bitmap.CompressFormat.PNG, FileUtils.newRandomDownloadFile(".png"));
    }
}
