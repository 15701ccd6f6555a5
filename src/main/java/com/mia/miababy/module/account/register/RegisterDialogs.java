/*
 * Static factory methods that build, wire up and show MYAlertDialog prompts for the account
 * screens. Each method makes a dialog titled by a string resource, or by the given title in
 * showMessageDialog, adds a message where needed and puts one of this package's small listener
 * classes on the acting button before showing it. Two-button dialogs pass null as the cancel
 * button's listener. Depending on the dialog, the confirm listeners cancel it, finish or launch
 * activities, log the phone, or dial a number.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.Context;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.uiwidget.MYAlertDialog;

public final class RegisterDialogs {

    public static void showVerifyErrorDialog(Activity activity, String phone) {
        // The phone is added directly after the verify prefix string with no separator;
        // RegisterCheckCallback supplies the country code and space itself.
        String message = activity.getString(R.string.detiverify) + phone;

        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.faverify);
        dialog.setMessage(message);
        dialog.setSingleButton(activity.getString(R.string.I_get_it), new CancelDialogListener(dialog));
        dialog.show();
    }

    public static void showVerifyWarningDialog(Activity activity, String phone) {
        // Same message as showVerifyErrorDialog, with a notice string added after the phone.
        String message = activity.getString(R.string.detiverify) + phone + activity.getString(R.string.zhuyi);

        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.faverify);
        dialog.setMessage(message);
        dialog.setSingleButton(activity.getString(R.string.I_get_it), new CancelOnlyListener(dialog));
        dialog.show();
    }

    public static void showPhoneInUseDialog(Activity activity, String countryCode, String user_phone) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.phone_nouse_tip);
        dialog.setNegativeButton(activity.getString(R.string.cancel), null);
        // Confirming logs countryCode and user_phone, opens login and finishes this activity.
        dialog.setPositiveButton(activity.getString(R.string.confirm), new LogoutFinishListener(dialog, countryCode, user_phone, activity));
        dialog.show();
    }

    public static void showBindAccountDialog(Activity activity, String countryCode, final ThreeLoginParameters threeLoginParameters) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.bind_tip);
        dialog.setNegativeButton(activity.getString(R.string.cancel), null);
        // countryCode goes to openBindOldAccount as its source argument.
        dialog.setPositiveButton(activity.getString(R.string.go_bind), new BindAccountListener(dialog, activity, threeLoginParameters, countryCode));
        dialog.show();
    }

    public static void showOfflineDialog(Activity activity) {
        // Reuses the out-five dialog instead of building one of its own.
        showOutFiveDialog(activity);
    }

    public static void showOutFiveDialog(Activity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.outfive);
        dialog.setMessage(activity.getString(R.string.outfive_text));
        // The listener's finishMode is 0, so this button only cancels the dialog.
        dialog.setSingleButton(activity.getString(R.string.I_get_it), new FinishOptionalListener(activity, dialog));
        dialog.show();
    }

    public static void showReloginDialog(Activity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.chongxin);
        dialog.setNegativeButton(activity.getString(R.string.cancel), null);
        // Confirming finishes the calling activity.
        dialog.setPositiveButton(activity.getString(R.string.confirm), new ReloginCancelListener(activity));
        dialog.show();
    }

    /**
     * 解除绑定二次确认弹窗
     */
    public static void showCancelBindDialog(Activity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.cancel_bind_account);
        dialog.setMessage(R.string.cancel_bind_title);
        dialog.setNegativeButton(activity.getString(R.string.cancel),null);
        // Confirming only finishes the calling activity; UnbindFinishListener does nothing else.
        dialog.setPositiveButton(activity.getString(R.string.confirm), new UnbindFinishListener(activity));
        dialog.show();
    }

    public static void showNoticeDialog(Activity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.cha);
        dialog.setNegativeButton(activity.getString(R.string.cancel), null);
        // Confirming finishes the calling activity through FinishActivityListener.
        dialog.setPositiveButton(activity.getString(R.string.confirm), new FinishActivityListener(activity));
        dialog.show();
    }

    /**
     * 呼叫对话框
     * @param phoneNumber 呼叫的电话号码
     */
    public static void showCallDialog(Context context, String phoneNumber) {
        // Only a Context is given here, so the buttons are labelled through the resource-id
        // overloads instead of activity.getString.
        MYAlertDialog dialog = new MYAlertDialog(context, R.string.phone_line);
        dialog.setMessage(phoneNumber);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.call, new PhoneCallListener(context, phoneNumber));
        dialog.show();
    }

    /**
     * 登录态过期提示对话框
     */
    public static void showLoginExpiredDialog(Activity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.Againlogin);
        dialog.setSingleButton(activity.getString(R.string.aLogin), new GoToLoginListener(activity));
        // Outside touches and cancelling are both turned off, so the dialog stays until its login
        // button is pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showMessageDialog(Context context, String title, String message) {
        MYAlertDialog dialog = new MYAlertDialog(context, title);
        dialog.setMessage(message);
        // The button label comes from ResourceStrings, since the caller passes a plain Context.
        dialog.setSingleButton(ResourceStrings.getString(R.string.I_get_it), new CancelAlertListener(dialog));
        dialog.show();
    }
}
