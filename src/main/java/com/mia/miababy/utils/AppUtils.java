/*
 * Static helpers used across the app: toasts and alerts, merging MYData lists by id, drawable and
 * view styling, rendering a view to an image file, count and colour formatting, process detection
 * through /proc, QR checks on image files, and small intent and config lookups. The methods do not
 * share state with each other. Those that take no Context, such as showToast and isMainProcess,
 * use AppInitializer.getApplication(), so that application must already be available when they
 * run.
 */
package com.mia.miababy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.mia.commons.AppContext;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.MYData;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AppUtils {

    /**
     * Resolves the resource through the application context, so no Activity is needed; an empty
     * string resource shows nothing because the String overload skips it.
     */
    public static void showToast(int strId) {
        Context application = AppInitializer.getApplication();
        showToast(application.getString(strId));
    }

    public static void showToast(String message) {
        // Null or empty messages are dropped rather than showing a blank toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context application = AppInitializer.getApplication();
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
    }

    public static void showAlert(Context context, String message) {
        MYAlertDialog dialog = new MYAlertDialog(context);
        dialog.setMessage(message);
        dialog.setSingleButton(R.string.i_know, null);
        dialog.show();
    }

    /**
     * Appends each item of additionalList whose id is not yet in sourceList, keeping order. Items
     * with a null or empty id are always appended because they cannot be compared. Duplicates
     * inside additionalList are dropped too, since each added id joins the set. Example: source
     * ids [a, b] and additional ids [b, c, c, ""] give [a, b, c, ""].
     */
    public static <T extends MYData> void mergeUnique(List<T> sourceList, List<? extends T> additionalList) {
        if (sourceList == null || additionalList == null) {
            return;
        }

        Set<String> existIds = new LinkedHashSet<String>();

        for (int i = 0; i < sourceList.size(); i++) {
            T data = sourceList.get(i);
            String dataId = data.getId();
            if (TextUtils.isEmpty(dataId) == false) {
                existIds.add(dataId);
            }
        }

        for (int i = 0; i < additionalList.size(); i++) {
            T data = additionalList.get(i);
            String dataId = data.getId();
            if (TextUtils.isEmpty(dataId)) {
                sourceList.add(data);
                continue;
            }
            if (existIds.contains(dataId) == false) {
                existIds.add(dataId);
                sourceList.add(data);
            }
        }

        existIds.clear();
    }

    /**
     * Uses the same id-based merge as mergeUnique, but addCount rises on every index and so equals
     * i. Only additional items at positions 3 through upTo - 1 are candidates. Example: upTo 5
     * with additional ids [a, b, c, d, e, f] tries only d and e.
     */
    public static <T extends MYData> void mergeUniqueUpTo(List<T> sourceList, List<? extends T> additionalList, int upTo) {
        if (sourceList == null || additionalList == null) {
            return;
        }

        Set<String> existIds = new LinkedHashSet<String>();

        for (int i = 0; i < sourceList.size(); i++) {
            T data = sourceList.get(i);
            String dataId = data.getId();
            if (TextUtils.isEmpty(dataId) == false) {
                existIds.add(dataId);
            }
        }

        int addCount = 0;
        for (int i = 0; i < additionalList.size(); i++) {
            if (addCount >= 3 && i < upTo) {
                T data = additionalList.get(i);
                String dataId = data.getId();
                if (TextUtils.isEmpty(dataId)) {
                    sourceList.add(data);
                    continue;
                }
                if (existIds.contains(dataId) == false) {
                    existIds.add(dataId);
                    sourceList.add(data);
                }
            }

            ++addCount;
        }

        existIds.clear();
    }

    /**
     * Sums file lengths below the folder recursively; directory entries themselves add nothing. If
     * listFiles returns null, as for a plain file or an unreadable folder, the exception is caught
     * and the size gathered so far is returned.
     */
    public static long getFolderSize(File file)throws Exception{
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++)
            {
                // 如果下面还有文件
                if (fileList[i].isDirectory())
                {
                    size = size + getFolderSize(fileList[i]);
                }
                else
                {
                    size = size + fileList[i].length();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 改变drawable颜色
     */
    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        if (drawable == null) {
            return null;
        }

        // wrap lets setTint work on pre-Lollipop drawables. mutate keeps the tint from spreading
        // to other users of the same drawable state, such as other views loaded from the same
        // resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        wrappedDrawable.mutate();

        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * Accepts hex with or without '#'. Strings of up to six digits get an opaque FF alpha prefix.
     * Example: "#FF0000" becomes "FFFF0000", is parsed as a long and is narrowed to the int
     * 0xFFFF0000. Eight digits keep their own alpha. Empty or non-hex input yields defaultColor.
     */
    public static int parseColor(String colorString, int defaultColor) {
        try {
            if (TextUtils.isEmpty(colorString)) return defaultColor;

            colorString = colorString.replaceAll("#", "");
            if (colorString.length() <= 6) {
                colorString = "FF" + colorString;
            }

            return (int) Long.parseLong(colorString, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultColor;
    }

    /**
     * width is in dp. The file gets a random name with a .jpg suffix from FileUtils.
     */
    public static String saveViewAsImage(final View view, final int width) {
        return saveViewAsImage(view, width, FileUtils.newRandomDownloadFile(".jpg"));
    }

    public static String saveViewAsImage(final View view, final int width, final File file) {
        return saveViewAsImage(view, width, Bitmap.CompressFormat.JPEG, file);
    }

    /**
     * Lays the view out off-screen at exactly width dp with free height, draws it into an
     * ARGB_8888 bitmap and writes it at quality 70. Returns the absolute path, or null on bad
     * input, missing permission or a write failure.
     */
    public static String saveViewAsImage(final View view, final int width, final Bitmap.CompressFormat format, final File file) {
        if (view == null || width <= 0) {
            return null;
        }

        // Without storage permission, an Activity context triggers the permission request and the
        // caller gets null, so it has to try again after the grant. Any other context goes on and
        // attempts the write.
        if (!PermissionUtils.hasStoragePermission() && view.getContext() instanceof Activity) {
            PermissionUtils.requestStoragePermission((Activity) view.getContext());
            return null;
        }

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(UiUtils.dpToPx((float) width), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // measure and layout must run before draw. Otherwise a view never attached to a window
        // reports zero size, and createBitmap would throw.
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(format, 70, out);
            out.flush();
            out.close();

            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        return null;
    }

    /**
     * Counts above 9999 are shown in units of 万 (ten thousand), with one decimal rounded half up
     * and trailing zeros removed. Examples: 12345 gives "1.2万", 10000 gives "1万" and 99999 gives
     * "10万". Smaller counts print as they are.
     */
    public static String formatCount(int count) {
        if (count > 9999) {
            double converted = ((double) count) / 10000;
            BigDecimal decimal = new BigDecimal(converted);
            String result = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            return result + "万";
        }
        return String.valueOf(count);
    }

    public static boolean isMainProcess() {
        Context context = AppInitializer.getApplication();
        String name = getProcessName();
        // A null name, returned when /proc could not be read, counts as the main process.
        return name == null || context.getPackageName().equals(name);
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, which holds the process name padded with NUL
     * characters. trim removes them because they sort below the space character. Returns null if
     * the file cannot be read.
     */
    public static String getProcessName() {
        final int nPid = Process.myPid();
        String strMethodName = "/proc/" + nPid + "/cmdline";
        BufferedReader reader = null;
        String strLine = null;
        try {
            reader = new BufferedReader(new FileReader(strMethodName));
            if (null != reader) {
                strLine = reader.readLine();
                if (!TextUtils.isEmpty(strLine)) {
                    strLine = strLine.trim();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return strLine;
    }

    /**
     * Returns true only when the QRCodeDecoder finds text in the image file. An empty path or any
     * exception gives false.
     */
    public static boolean canDecodeQrCode(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }

        // This list lives in the library's shared HINTS map. Narrowing it to QR_CODE therefore
        // changes the formats for every later decode through QRCodeDecoder in this process.
        List<BarcodeFormat> possibleFormats = (List<BarcodeFormat>) cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.HINTS.get(DecodeHintType.POSSIBLE_FORMATS);
        if (possibleFormats.size() > 1) {
            possibleFormats.clear();
            possibleFormats.add(BarcodeFormat.QR_CODE);
        }

        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, opts);
            // Decodes in two passes: the first reads only the bounds, the second samples the image
            // down toward a height of about 500 px. Example: a height of 2400 gives scale 4 and a
            // bitmap about 600 px tall, while heights under 500 give scale 0, which becomes 1.
            // Android rounds inSampleSize down to a power of two.
            int scale = opts.outHeight / 500;
            opts.inSampleSize = scale <= 0 ? 1 : scale;
            opts.inJustDecodeBounds = false;
            // A null bitmap, returned when the file is not an image, ends in an exception at the
            // latest at recycle, and the catch turns that into false.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opts);

            String text = cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.syncDecodeQRCode(bitmap);
            bitmap.recycle();

            return text != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. NEW_TASK lets a non-Activity context start it.
     */
    public static void dialPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * API 17 and up use the WebView default agent. Older versions, or a call that throws, fall
     * back to the JVM http.agent property.
     */
    public static String getUserAgent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                return WebSettings.getDefaultUserAgent(AppContext.getContext());
            } catch(Exception e) {
            }
        }

        return System.getProperty("http.agent");
    }

    /**
     * StateListDrawable picks the first entry whose states match, so order is the rule here.
     * Selected wins even when the view is disabled, and the empty state set matches anything, so
     * it must stay last.
     */
    public static StateListDrawable createSelector(Drawable selected, Drawable disabled, Drawable normal) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        stateListDrawable.addState(new int[]{}, normal);
        return stateListDrawable;
    }

    /**
     * 获取颜色对应的半透明色
     */
    public static int translucentColor(int color) {
        // Keeps the RGB of color and replaces its alpha with 255 * 5 / 100, which integer division
        // makes 12, about 5% opacity. Example: 0xFFFF0000 becomes 0x0CFF0000.
        int r = (color & 0xff0000) >> 16;
        int g = (color & 0x00ff00) >> 8;
        int b = color & 0x0000ff;

        return Color.argb(255 * 5 / 100, r, g, b);
    }

    /**
     * Applies alpha to the view, to its background drawable and, recursively, to every descendant.
     * The background is mutated first so other views sharing that drawable keep their alpha. An
     * alpha of 0.5 sets the drawable alpha to 127.
     */
    public static void setViewAlpha(View view, float alpha) {
        if (view == null) return;

        if (view.getBackground() != null) {
            view.getBackground().mutate().setAlpha((int) (255 * alpha));
        }

        view.setAlpha(alpha);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                setViewAlpha(child, alpha);
            }
        }
    }

    /**
     * Reads the https switch from the online config on every call, so a config change affects URLs
     * built afterwards.
     */
    public static String getHttpScheme() {
        return OnlineConfigCache.getOnlineConfig().useHttps() ? "https://" : "http://";
    }

    public static String getWeChatAppId() {
        // The id depends on AppInitializer.isOtherPackage, that is, on which app package is
        // running.
        return AppInitializer.isOtherPackage() ? "YOUR_WECHAT_APP_ID_OTHER" : "YOUR_WECHAT_APP_ID";
    }

}
