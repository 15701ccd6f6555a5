/*
 * Renders text as a QR code bitmap. zxing encodes the text at 300 by 300 with UTF-8 and low error
 * correction. addQuietZone then trims zxing's own margin and adds a fixed 5-module border, and the
 * result is copied pixel by pixel into an ARGB bitmap.
 */
package com.mia.miababy.utils.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public final class QrCodeGenerator {

    public static Bitmap encodeToBitmap(String text) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // L 错误修正容量
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        BitMatrix bitMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, hints);
        bitMatrix = addQuietZone(bitMatrix);

        // The size comes from the trimmed matrix, so the bitmap is usually not 300 by 300.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set bits become opaque black and clear bits become opaque white.
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 裁掉 zxing 生成矩阵的原有边距，再在四周加上固定宽度的空白边。
     * */
    private static BitMatrix addQuietZone(BitMatrix bitMatrix) {
        final int QUITE_SIZE = 5;
        // edges holds the left, top, width and height of the set area. For example, a symbol at
        // left 20 with width 260 gives an output width of 270, and source column 20 is copied to
        // output column 5.
        int[] edges = bitMatrix.getEnclosingRectangle();
        int qrWidth = edges[2] + QUITE_SIZE * 2;
        int qrHeight = edges[3] + QUITE_SIZE * 2;
        BitMatrix output = new BitMatrix(qrWidth, qrHeight);
        output.clear();
        // Only the inner region is written, so the 5-wide border on every side stays clear.
        for (int i = QUITE_SIZE; i < qrWidth - QUITE_SIZE; i++) {
            for (int j = QUITE_SIZE; j < qrHeight - QUITE_SIZE; j++) {
                if (bitMatrix.get(edges[0] + i - QUITE_SIZE, edges[1] + j - QUITE_SIZE)) {
                    output.set(i, j);
                }
            }
        }
        return output;

    }



}
