package com.mia.miababy.module.parenting.story.play.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmap helpers of the share posters: circle crops of head icons, rounded corners of the big
 * images, and saving a bitmap to a file. The callers name the circle crop by several names.
 */
public final class BitmapFileSaver {

    private BitmapFileSaver() {
    }

    /** Crops the centre square of the bitmap into a circle. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        output.setDensity(bitmap.getDensity());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    public static Bitmap roundBitmap(Bitmap bitmap) {
        return toRoundBitmap(bitmap);
    }

    public static Bitmap toRoundedBitmap(Bitmap bitmap) {
        return toRoundBitmap(bitmap);
    }

    public static Bitmap toCircle(Bitmap bitmap) {
        return toRoundBitmap(bitmap);
    }

    public static Bitmap circleCrop(Bitmap bitmap) {
        return toRoundBitmap(bitmap);
    }

    public static Bitmap convert(Bitmap bitmap) {
        return toRoundBitmap(bitmap);
    }

    public static Bitmap transform(Bitmap bitmap) {
        return toRoundBitmap(bitmap);
    }

    public static Bitmap transformBitmap(Bitmap bitmap) {
        return toRoundBitmap(bitmap);
    }

    /** Copy of the bitmap with corners rounded by the given radius in pixels. */
    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        output.setDensity(bitmap.getDensity());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        return toRoundCorner(bitmap, radius);
    }

    /** Writes the bitmap to the file; returns the file's path, or null when writing fails. */
    public static String save(Bitmap bitmap, Bitmap.CompressFormat format, File file) {
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(format, 100, fos);
            fos.flush();
            fos.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
