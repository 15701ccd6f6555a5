/*
 * Bottom sheet dialog for downloading a material. Binding a subject copies its text to the
 * clipboard. For non-video material, binding also saves every image URL to a new local .jpg and
 * generates one poster image. The poster comes from the given PosterInfo when poster-info sharing
 * is requested; otherwise from a plus poster for the subject's first bought record, or from a
 * plain subject poster when there are no records. The poster callbacks only pass the saved file to
 * the media scanner or show a failure toast, and the single button opens an external app and
 * closes the sheet.
 */
package com.mia.miababy.module.plus.material;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.model.PosterInfo;
import com.mia.miababy.module.sns.detail.MiYaGroupCardPosterInfoView;
import com.mia.miababy.module.sns.detail.MiYaGroupCardSharePosterView;

public final class MaterialDialog extends Dialog implements View.OnClickListener {

    private MYSubject subject;
    /**
     * Read in onCreate to swap the texts for video material. It is set in bindSubject, so binding
     * must happen before the first show() for the video texts to apply.
     */
    private boolean isVideo;
    private TextView secondTipsView, copyPasteView;
    private LinearLayout thirdTipsContainer;
    private PosterInfo posterInfo;
    private Context context;
    /**
     * When true, downloadAndShare builds the poster from posterInfo instead of from the subject's
     * records.
     */
    private boolean isPosterInfoShare;

    public MaterialDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_plus_material_download);
        this.getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lparams = this.getWindow().getAttributes();
        getContext();
        // Widens the bottom-anchored window to the display width by editing its attribute object.
        lparams.width = UiUtils.getDisplayWidth();
        this.findViewById(R.id.gotoWx).setOnClickListener(this);

        this.setCanceledOnTouchOutside(true);
        this.secondTipsView = this.findViewById(R.id.second_tips);
        this.thirdTipsContainer = this.findViewById(R.id.third_tips_contenter);
        this.copyPasteView = this.findViewById(R.id.sns_copy_paste);

        // Video material gets download-specific texts and no third tip; non-video material keeps
        // the layout defaults.
        if (this.isVideo) {
            secondTipsView.setText(R.string.sns_video_download);
            thirdTipsContainer.setVisibility(View.GONE);
            copyPasteView.setText(R.string.sns_copy_paste_video);
        }
    }

    /**
     * Stores the poster inputs before binding, because bindSubject may immediately call
     * downloadAndShare, which reads posterInfo and isPosterInfoShare.
     */
    public void showMaterial(MYSubject subject, boolean isVideo, PosterInfo posterInfo, boolean isPosterInfoShare) {
        this.posterInfo = posterInfo;
        this.isPosterInfoShare = isPosterInfoShare;
        this.bindSubject(subject, isVideo);
    }

    public void bindSubject(MYSubject subject, boolean isVideo) {
        // A null subject leaves the dialog unchanged: nothing is copied and nothing is downloaded.
        if (subject == null) {
            return;
        }

        this.subject = subject;
        this.copyToClipboard(subject.getContentDesc());

        this.isVideo = isVideo;
        // Video material is only copied as text; only image material triggers the image saves and
        // poster generation.
        if (!this.isVideo) {
            downloadAndShare();
        }
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // With a null label, only the plain text goes onto the primary clip, replacing what was
        // there.
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gotoWx) {
            Intent intent = new Intent();
            // An explicit component combined with MAIN/LAUNCHER opens that app's home screen;
            // NEW_TASK is added because the dialog's context may not be an activity.
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            this.getContext().startActivity(intent);
            // Dismissing after the launch means the sheet is gone when the user comes back.
            this.dismiss();
        }
    }

    private void downloadAndShare() {
        // Each URL is saved to a new random .jpg with no callback, so the saves are neither
        // awaited nor reported, and the poster step starts right away.
        if (this.subject.image_url != null) {
            for (String url : this.subject.image_url) {
                BitmapUtils.saveToFile(url, FileUtils.newRandomDownloadFile(".jpg"), null);
            }
        }

        if (this.isPosterInfoShare) {
            this.sharePosterInfo(this.posterInfo);
        } else {
            // With no bought records a plain subject poster is made; otherwise only the first
            // record is used.
            if(subject.items == null || subject.items.isEmpty()) {
                this.sharePoster();
            } else {
                this.sharePlusPoster(subject.items.get(0));
            }
        }
    }

    private void sharePosterInfo(PosterInfo posterInfo) {
        // If poster-info sharing is requested but no PosterInfo is given, no poster is made at
        // all.
        if (posterInfo == null) {
            return;
        }

        // The view is created only to render the poster off-screen, and its callback receives the
        // saved file path.
        MiYaGroupCardPosterInfoView posterShareView = new MiYaGroupCardPosterInfoView(getContext());
        posterShareView.bindPoster(posterInfo, new PosterInfoDownloadCallback(this));
    }

    private void sharePoster() {
        MiYaGroupCardSharePosterView posterShareView = new MiYaGroupCardSharePosterView(this.getContext());
        posterShareView.bind(this.subject, new SharePosterDownloadCallback(this));
    }

    private void sharePlusPoster(MYUserBoughtRecord record) {
        PlusMaterialShareView posterShareView = new PlusMaterialShareView(this.getContext());
        posterShareView.bindShare(this.subject, record, new ShareViewDownloadCallback(this));
    }
}
