/*
 * Turns a loaded WebView into a saved image. It draws the view into a bitmap, then places that
 * bitmap and a QR code of the signed url into an inflated layout. It saves the layout to a file,
 * registers the file for media scanning and reports the path. Failure is reported only when no
 * view is given. The progress dialog is dismissed at the end, and through the dismiss listener
 * that also removes the WebView.
 */
package com.mia.miababy.module.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

final class WebViewCaptureCallback implements WebViewManager.PromptListener {
	final WebViewImageSaver.SaveCallback callback;
	final Activity activity;
	final MYProgressDialog progressDialog;

	WebViewCaptureCallback(WebViewImageSaver.SaveCallback callback, Activity activity, MYProgressDialog progressDialog) {
		this.callback = callback;
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void onPrompt(WebView view, String url) {
		if (view == null) {
			if (callback != null) {
				callback.onFailure();
			}
			return;
		}

		// Both sides are clamped to at least 1 so createBitmap never gets a zero size. Height is
		// also capped at maxImageHeight, so longer pages are cut off at the cap.
		int width = Math.max(view.getMeasuredWidth(), 1);
		int height = Math.max(view.getMeasuredHeight(), 1);
		height = Math.min(height, WebViewImageSaver.maxImageHeight);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);

		View partView = View.inflate(activity, R.layout.webview_to_image, null);
		SimpleDraweeView imageView = (SimpleDraweeView) partView.findViewById(R.id.image_view);
		// The aspect ratio follows the captured bitmap; for example, 1080 by 2160 gives 0.5.
		imageView.setAspectRatio(1f*width/height);
		imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		// The bottom margin is added only when the capture plus that margin still fits under the
		// height cap.
		if (height + WebViewImageSaver.bottomMarginThreshold < WebViewImageSaver.maxImageHeight) {
			((FrameLayout.LayoutParams) imageView.getLayoutParams()).bottomMargin = WebViewImageSaver.bottomMarginThreshold;
		}
		ImageView qrcodeView = (ImageView) partView.findViewById(R.id.qrcode_view);
		// A QR failure is only logged, so the image is still saved without it.
		try {
			qrcodeView.setImageBitmap(QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String imgPath = AppUtils.saveViewAsImage(partView, 375);
		BitmapUtils.scanMediaFile(imgPath);
		AppUtils.showToast("保存成功");
		if (callback != null) {
			callback.onSuccess(imgPath);
		}

		// Detach the drawable before recycling so the layout no longer draws from the recycled
		// bitmap.
		imageView.setBackgroundDrawable(null);
		bitmap.recycle();

		progressDialog.dismiss();
	}
}
