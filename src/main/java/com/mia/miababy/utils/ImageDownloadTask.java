/*
 * Downloads the image at ImageSaver.imageUrl, saves it to the gallery, and always posts a message
 * to ImageSaver.resultHandler so the result text is shown. It reads and writes ImageSaver's static
 * fields and runs under the lock that saveImageFromUrl takes.
 */
package com.mia.miababy.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class ImageDownloadTask implements Runnable {

	@Override
	public final void run() {
		try {
			//获取网络图片
			if (!TextUtils.isEmpty(ImageSaver.imageUrl)) {
				URL url = new URL(ImageSaver.imageUrl);
				InputStream inputStream = url.openStream();
				ImageSaver.bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
			}

			//保存到系统相册
			ImageSaver.saveBitmapToGallery(ImageSaver.bitmap);
			ImageSaver.saveResultMessage = "图片保存成功！";
		} catch (IOException e) {
			ImageSaver.saveResultMessage = "图片保存失败！";
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		ImageSaver.resultHandler.sendMessage(ImageSaver.resultHandler.obtainMessage());
	}
}
