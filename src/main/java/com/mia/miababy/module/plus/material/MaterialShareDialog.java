/*
 * Bottom sheet for sharing a material, with three actions: share a poster image, share up to eight
 * of the material's images plus a poster, or copy the product's signed link. Binding sets a
 * commission title when the bought record has one, and renders a local poster only when there is
 * no bought record. Sharing images runs ImageDownloadThread, whose result returns through the
 * handler field to ShareDialogHandler. That handler reads subject, boughtRecord, withPoster and
 * posterPath from this dialog. Each click dismisses the sheet, except copy-link without a record,
 * while the started work continues and reports through the progress loader and toasts.
 */
package com.mia.miababy.module.plus.material;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;

import java.util.ArrayList;

public final class MaterialShareDialog extends Dialog implements View.OnClickListener {
    MYSubject subject;
    MYUserBoughtRecord boughtRecord;
    /**
     * True when the poster at posterPath should be appended to the shared images; it is set only
     * through bindSubject.
     */
    boolean withPoster;
    /**
     * Cast to BaseActivity for the progress loader, so the context given to the constructor must
     * be a BaseActivity for those paths.
     */
    Context activity;
    /**
     * Set only by renderPoster, which runs only when no bought record is bound.
     */
    String posterPath;
    private TextView titleView;
    private TextView descView;
    private SimpleDraweeView posterView;
    /**
     * Created on the constructing thread, so ImageDownloadThread's messages are handled on that
     * thread's looper.
     */
    Handler handler = new ShareDialogHandler(this);

    public MaterialShareDialog(Context activity) {
        super(activity, R.style.ShareDialog);
        this.activity = activity;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_plus_material_share);
        this.getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lparams = this.getWindow().getAttributes();
        getContext();
        lparams.width = UiUtils.getDisplayWidth();

        posterView = this.findViewById(R.id.poster); // 海报图
        titleView = this.findViewById(R.id.shareTitle); // 标题
        descView = this.findViewById(R.id.shareDesc); // 描述

        String descContent = getContext().getString(R.string.sns_share_desc);
        // Highlights the quoted phrase inside the description string with the given colour.
        SpanUtils.SpannableBuilder descBuilder = new SpanUtils.SpannableBuilder(descContent, "终身返佣").setColor(-4283276);
        descView.setText(descBuilder.build());

        this.findViewById(R.id.gotoWx).setOnClickListener(this);
        this.findViewById(R.id.gotoFriends).setOnClickListener(this);
        this.findViewById(R.id.copy_link).setOnClickListener(this);
    }

    public void share(MYSubject subject, MYUserBoughtRecord boughtRecord) {
        // Shorthand for binding with the poster included in image shares.
        bindSubject(subject, boughtRecord, true);
    }

    /**
     * Touches titleView, which onCreate assigns, so this must run after the dialog has been shown.
     */
    public void bindSubject(MYSubject subject, MYUserBoughtRecord boughtRecord, boolean withPoster) {
        if (subject == null) {
            return;
        }

        this.withPoster = withPoster;
        this.subject = subject;
        this.boughtRecord = boughtRecord;

        if(this.boughtRecord != null && !TextUtils.isEmpty(this.boughtRecord.commission)) {
            titleView.setVisibility(View.VISIBLE);
            // The stored commission is passed through CryptoUtils.decodeWithPrefixChecked before
            // being formatted into the title.
            titleView.setText(this.getContext().getString(R.string.sns_share_getMoney, CryptoUtils.decodeWithPrefixChecked(this.boughtRecord.commission)));
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Only without a bought record is the poster rendered now; with a record,
        // PlusMaterialShareView builds a poster on demand in the click and handler paths.
        if(boughtRecord == null){
            renderPoster(); // 渲染海报
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        if (id == R.id.gotoWx) {
            // Without a record, the pre-rendered poster file is shared directly. With a record, a
            // fresh poster is built, and ShareDialogDownloadCallback shares it and hides the
            // loader.
            if (this.boughtRecord == null) {
                ShareHelper.shareImageFileDefault(posterPath, "", false);
            } else {
                ((BaseActivity) this.activity).showProgressLoading(getContext().getString(R.string.downloading), false);
                new PlusMaterialShareView(this.getContext()).bindShare(subject, boughtRecord, new ShareDialogDownloadCallback(this));
            }
        } else if (id == R.id.gotoFriends) {
            ((BaseActivity) this.activity).showProgressLoading(getContext().getString(R.string.downloading), false);

            ArrayList<String> urls = new ArrayList<>(); // 图片的地址
            if (subject.image_url != null && subject.image_url.size() > 0) {
                // Caps the share at the first eight images: 11 URLs give indices 0 to 7, while 5
                // URLs are all copied.
                if (subject.image_url.size() > 8) {
                    for (int k = 0; k < 8; k++) {
                        urls.add(subject.image_url.get(k));
                    }
                } else {
                    urls.addAll(subject.image_url);
                }
            }

            // With no images, the loader shown above is hidden and a toast explains that nothing
            // is shared.
            if (urls.size() == 0) {
                ((BaseActivity) this.activity).dismissProgressLoading();
                AppUtils.showToast("没有图片可以分享");
            } else {
                // The downloads run off the UI thread, and ShareDialogHandler receives the outcome
                // and hides the loader.
                new ImageDownloadThread(this, urls).start();
            }
        } else if (id == R.id.copy_link) {
            // This early return skips dismiss, so the sheet stays open after the toast.
            if(this.boughtRecord == null) {
                AppUtils.showToast("没有相关商品，不能分享~");
                return;
            }

            // 复制商品推广的地址
            DeviceInfo.copyToClipboard(CryptoUtils.signUrl(this.boughtRecord.item_url));
            AppUtils.showToast("复制链接成功");
        }

        // Dismissing does not stop the downloads or poster builds already started; their callbacks
        // still run.
        this.dismiss();
    }

    private void renderPoster() {
        // The poster view is never attached to a window; it is measured and drawn off-screen.
        PlusMaterialSharePosterView shareView = new PlusMaterialSharePosterView(this.getContext());
        shareView.bindData(subject, this.boughtRecord);

        // 测量宽高
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(375.0F), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An exact 375dp width with unspecified height lets the view take its natural content
        // height.
        shareView.measure(widthMeasureSpec, heightMeasureSpec);

        float w = shareView.getMeasuredWidth();
        float h = shareView.getMeasuredHeight();
        // For example, 375dp at density 2 measures 750px wide; with a 1200px height the ratio is
        // 0.625, so the preview matches the saved image's shape.
        float ratio = w / h;

        this.posterView.setAspectRatio(ratio); // 宽高比
        // Keeps the saved file's path for the gotoWx share and for the poster that
        // ShareDialogHandler appends.
        this.posterPath = AppUtils.saveViewAsImage(shareView, 375, FileUtils.newRandomDownloadFile(".jpg"));
        // The preview loads the saved file itself, so it shows exactly the image that will be
        // shared.
        ImageHelper.display("file:///" + this.posterPath, this.posterView);
    }
}
