package com.mia.commons.image;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a box blur run across the rows and then down the columns.
 */
public final class FastBlur {
	private static final int RADIUS = 20;

	/**
	 * Returns a blurred ARGB_8888 copy of the bitmap.
	 */
	public static Bitmap blur(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] temp = new int[w * h];
		blurPass(pixels, temp, w, h, 1, w);
		blurPass(temp, pixels, h, w, w, 1);
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * Averages each pixel with its RADIUS neighbours on either side along lines of the given length;
	 * step moves along a line, lineStep from one line to the next.
	 */
	private static void blurPass(int[] in, int[] out, int length, int lines, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				int from = Math.max(0, i - RADIUS);
				int to = Math.min(length - 1, i + RADIUS);
				for (int k = from; k <= to; k++) {
					int p = in[base + k * step];
					a += p >>> 24;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
					n++;
				}
				out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
	}
}
