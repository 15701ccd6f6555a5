/*
 * Checks and requests Android runtime permissions, and sends the user to the app's settings page
 * when a request can no longer be shown by the system. Every grant check goes through
 * hasPermission against the application context, and filterGrantedPermissions narrows a list to
 * the denied entries for the getMissing methods. The per-permission request methods share
 * requestPermissionWithRationale, which uses the process-wide sRequestedPermissions set to choose
 * between the system prompt and showPermissionRationaleDialog. That dialog's positive button
 * reaches openAppSettings through SettingsClickListener. Overlay permission is checked separately
 * for each API level, with reflection into the app-ops service from KitKat up to Marshmallow.
 */
package com.mia.miababy.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MiaPermissonDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {
    /**
     * Name of the app-ops method that checkAppOps looks up by reflection with (int, int, String)
     * parameters.
     */
    private static final String IN_APPOPS_STRING = "checkOp";
    /**
     * Operation code passed as the first argument of that reflective checkOp call.
     */
    private static final int IN_APPOPS_VALUE = 24;

    // 本进程内已通过系统弹窗申请过的权限
    private static final Set<String> sRequestedPermissions = new HashSet<String>();

    /**
     * Permissions checked by getMissingPermissions; showPermissionDialog has display names only
     * for these two, so a permission added here would be left out of that dialog's text.
     */
    public static String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    //权限集合

    public static String[] noPermissions = new String[]{};

    /**
     * The activity's onRequestPermissionsResult receives request code 1001 for this call, which is
     * distinct from the 10086 used by requestPermissionWithRationale, so the two flows can be told
     * apart there.
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 1001);
    }


    /**
     * Checks against the application context from AppInitializer, so no activity is needed; any
     * result other than PERMISSION_GRANTED counts as missing.
     */
    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(AppInitializer.getApplication(), permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Keeps the permissions that are not granted in their input order.
     */
    private static String[] filterGrantedPermissions(String[] requirePermissions) {
        ArrayList<String> notGrantedPermissions = new ArrayList<String>();
        for (String requiredPermission: requirePermissions) {
            if (!hasPermission(requiredPermission)) {
                notGrantedPermissions.add(requiredPermission);
            }
        }

        // Returns null rather than an empty array when nothing is missing, so callers must test
        // for null; for example, with both required permissions granted getMissingPermissions
        // returns null, and with only storage denied it returns a one-element array.
        if (notGrantedPermissions.isEmpty()) {
            return null;
        }

        String[] retPermissions = new String[notGrantedPermissions.size()];
        notGrantedPermissions.toArray(retPermissions);
        return retPermissions;
    }

    public static String[] getMissingPermissions() {
        return filterGrantedPermissions(requiredPermissions);
    }

    /**
     * noPermissions is empty, so the loop adds nothing and this returns null.
     */
    public static String[] getMissingOptionalPermissions() {
        return filterGrantedPermissions(noPermissions);
    }


    public static void showPermissionDialog(Activity activity, String[] missingPermissions) {
        final MiaPermissonDialog dialog = new MiaPermissonDialog(activity);
        dialog.show();

        // Joins the display names with "、", adding the separator only after the first name; both
        // required permissions missing gives "电话权限、手机存储权限", and any other permission in the array
        // is skipped.
        String permissionNames = "";
        for (String missingPermission: missingPermissions) {
            if (Manifest.permission.READ_PHONE_STATE.equals(missingPermission)) {
                permissionNames += (TextUtils.isEmpty(permissionNames) ? "" :  "、") + "电话权限";
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(missingPermission)) {
                permissionNames += (TextUtils.isEmpty(permissionNames) ? "" : "、") + "手机存储权限";
            }
        }

        // The dialog is not cancelable, so the user must act on it.
        dialog.setData(ResourceStrings.getString(R.string.permission_dialog_message, permissionNames), BaseActivity.SETTING_REQUEST_CODE);
        dialog.setCancelable(false);
    }


    /**
     * The result of the settings screen comes back to the activity's onActivityResult with the
     * given requestCode.
     */
    public static void openAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));

        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            // 无法打开应用详情页时改为打开系统设置页
            intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivityForResult(intent, requestCode);
        }
    }


    // 可再次申请时直接申请权限，否则提示用户前往设置页开启
    // All the given permissions are requested together; the first one alone decides between the
    // system prompt and the settings dialog, and names the permission in that dialog.
    private static void requestPermissionWithRationale(Activity activity, String... permissions) {

        // A null activity makes the call do nothing.
        if (activity == null) return;

        // An empty permissions array throws ArrayIndexOutOfBoundsException here.
        String permission = permissions[0];

        // The rationale flag is false both on the first request and after "don't ask again", so the
        // first request in this process always goes to the system prompt; later ones with the flag
        // false go to the settings dialog.
        if(sRequestedPermissions.add(permission)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // Both branches use request code 10086, and the settings dialog passes that code on to
            // openAppSettings, so results from either path arrive under the same code.
            ActivityCompat.requestPermissions(activity, permissions, 10086);
        } else {
            showPermissionRationaleDialog(activity, permission, 10086);
        }

    }

    /**
     * Maps the permission to a display name for the permission_instruction message; a permission
     * not listed leaves the name empty. The dialog cannot be cancelled by back or outside touch,
     * so the user has to pick a button.
     */
    public static void showPermissionRationaleDialog(final Activity activity, String permission, final int requestCode) {
        MYAlertDialog dialog = new MYAlertDialog(activity);
        dialog.setTitle("权限说明");
        String value = "";
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            value = "电话权限";
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            value = "手机存储权限";
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            value = "相机权限";
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            value = "录音权限";
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            value = "位置信息权限";
        } else if (Manifest.permission.READ_CONTACTS.equals(permission)) {
            value = "读取联系人权限";
        }
        dialog.setMessage(ResourceStrings.getString(R.string.permission_instruction, value));
        dialog.setCancelable(false);

        // The positive button opens the settings page for result with requestCode, and the
        // negative button only cancels the dialog.
        dialog.setPositiveButton("去设置", new SettingsClickListener(activity, requestCode));
        dialog.setNegativeButton("取消", new CancelClickListener());
        dialog.show();
    }

    //存储权限
    public static boolean hasStoragePermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestStoragePermission(Activity activity) {
        requestPermissionWithRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //相机权限
    public static boolean hasCameraPermission() {
        return hasPermission(Manifest.permission.CAMERA);
    }

    public static void requestCameraPermission(Activity activity) {
        requestPermissionWithRationale(activity, Manifest.permission.CAMERA);
    }


    //读联系人权限
    public static boolean hasContactsPermission() {
        return hasPermission(Manifest.permission.READ_CONTACTS);
    }

    public static void requestContactsPermission(Activity activity) {
        requestPermissionWithRationale(activity, Manifest.permission.READ_CONTACTS);
    }

    //位置信息权限
    public static boolean hasLocationPermission() {
        // Only coarse location is checked, while requestLocationPermission asks for both coarse
        // and fine.
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestLocationPermission(Activity activity) {
        // Coarse is listed first, so its state alone decides whether the system prompt or the
        // settings dialog appears.
        requestPermissionWithRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }


    //判断该Activity当前是否位于任务栈顶
    public static boolean isAppInForeground(Context context) {
        // Looks only at the top activity of the most recent task and compares its class name with
        // the class of the given context, so the result is true only when that context is the
        // activity currently on top.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        // An empty task list gives false.
        if (!taskInfo.isEmpty()) {
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo != null && componentInfo.getClassName().equals(context.getClass().getName())) {
                return true;
            }
        }
        return false;
    }


    //    悬浮框权限检测，Android API19及以后才有AppOps机制
    public static boolean hasOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android6.0及以上的适配
            return Settings.canDrawOverlays(AppInitializer.getApplication());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android6.0到Android4.4的适配
            return checkAppOps();
        } else {
            // Below KitKat there is no check, so the permission counts as granted.
            return true;
        }

    }

    //   通过AppOps处理Android4.4到Android6.0的适配
    private static boolean checkAppOps() {
        // A missing service or method, any exception from lookup or invocation, or a mode other
        // than MODE_ALLOWED all give false.
        try {
            Object service = AppInitializer.getApplication().getSystemService(Context.APP_OPS_SERVICE);
            if (service == null) {
                return false;
            }

            Class<?> c = service.getClass();
            // The parameter types must match exactly for getMethod to find the (int, int, String)
            // signature.
            Class<?>[] cArg = new Class<?>[3];
            cArg[0] = int.class;
            cArg[1] = int.class;
            cArg[2] = String.class;

            Method lMethod = c.getMethod(IN_APPOPS_STRING, cArg);
            if (lMethod == null) {
                return false;
            }

            Object[] param = new Object[3];
            param[0] = IN_APPOPS_VALUE;
            param[1] = Binder.getCallingUid();
            param[2] = AppInitializer.getApplication().getPackageName();
            int res = (Integer) lMethod.invoke(service, param);
            if (res != AppOpsManager.MODE_ALLOWED) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
