/*
 * Shows a diary's share poster in a dialog-styled activity placed near the top of the screen, with
 * share_to_wechat, share_to_moments and save_to_local buttons. The diary comes in as a
 * serializable intent extra. onCreate shows a non-cancelable progress dialog and binds a poster
 * view to the diary, and dismissProgressDialog is the public hook that closes the progress dialog.
 * Each button checks storage permission before it hands the diary to ShareHelper.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.AppContext;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.health.DiarySharePosterView;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.PermissionUtils;

public class DiaryShareDialog extends Activity implements View.OnClickListener{
    SimpleDraweeView shareImage;
    String shareText;
    private MYProgressDialog progressDialog;
    private MYSubject diary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no null check here: if the diary_info extra is absent, null goes into
        // bindSubject and into every ShareHelper call.
        diary = (MYSubject)getIntent().getSerializableExtra("diary_info");
        setContentView(R.layout.diary_share_dialog);
        findViewById(R.id.share_to_wechat).setOnClickListener(this);
        findViewById(R.id.share_to_moments).setOnClickListener(this);
        findViewById(R.id.save_to_local).setOnClickListener(this);
        shareImage = (SimpleDraweeView) findViewById(R.id.share_image);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // With TOP gravity, verticalMargin is a fraction of the screen height, so the dialog sits
        // 8% down; on a 1920px-tall screen that is about 154px.
        params.verticalMargin = 0.08f;
        // Leaves 52dp free on each side; on a 1080px-wide display at 3x density the dialog is 1080
        // - 312 = 768px wide.
        params.width = UiUtils.getDisplayWidth() - UiUtils.dpToPx(104f);
        // Color 0 is fully transparent, so the window draws no background of its own behind the
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.TOP);
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog = new MYProgressDialog(this);
        // Not cancelable, so back press or an outside touch cannot close it while the poster is
        // being built.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Build the share poster in the background; the callback dismisses the progress dialog
        DiarySharePosterView sharePosterView = new DiarySharePosterView(AppContext.getContext());
        sharePosterView.bindSubject(diary, new PosterCallback(this));
    }

    /**
     * Does nothing when there is no dialog or it is already hidden, so it may be called more than
     * once.
     */
    public final void dismissProgressDialog(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The three buttons differ only in the two flags passed to shareSubjectPoster: (false,
        // false), (true, false) and (true, true). Without storage permission a tap only requests
        // the permission, and this method does not resume the share afterwards, so the user has to
        // tap again.
        switch (v.getId()){
            case R.id.share_to_wechat:
                if(PermissionUtils.hasStoragePermission()){
                    ShareHelper.shareSubjectPoster(diary, false, false);
                }else {
                    PermissionUtils.requestStoragePermission(this);
                }
                break;
            case R.id.share_to_moments:
                if(PermissionUtils.hasStoragePermission()){
                    ShareHelper.shareSubjectPoster(diary, true, false);
                }else {
                    PermissionUtils.requestStoragePermission(this);
                }
                break;
            case R.id.save_to_local:
                if(PermissionUtils.hasStoragePermission()){
                    ShareHelper.shareSubjectPoster(diary, true, true);
                }else {
                    PermissionUtils.requestStoragePermission(this);
                }
                break;
        }
    }
}
