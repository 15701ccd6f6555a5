/*
 * Turns URL-encoded JSON command strings sent by a WebView page into native actions, and answers
 * the page by loading a javascript: URL built in sendCallback. dispatchJsBridgeCommand decodes the
 * string and reads callbackId, commandName and the optional arguments, then runs the matching
 * branch. Some branches reply at once. Others pass a callback object holding this handler and the
 * id to a helper. Others start an activity through the fragment and keep the id in a field, so the
 * host must forward results to onActivityResult, which replies using that stored id and the
 * compressImages flag set at dispatch time. Each stored-id field keeps only the latest request of
 * its kind.
 */
package com.mia.miababy.module.webview;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.api.BunnyFarmApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.ConsultingInfo;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.shopping.pay.newpay.NewPayActivity;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.module.webview.sharing.ImageUploader;
import com.mia.miababy.module.webview.sharing.PayHelper;
import com.mia.miababy.module.webview.sharing.ShareHelper;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.ImageSaver;
import com.mia.miababy.utils.JsonUtils;
import com.mia.miababy.utils.LocationUtils;
import com.mia.miababy.utils.PermissionUtils;
import com.mia.miababy.utils.TypeHolders;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS bridge：解析页面发来的 miajsbridge: 命令，调用 Native 功能，并通过 __miaJs_callback 回调 JS
 */
final class JsBridgeHandler {
    /**
     * A URL counts as a bridge call only if its raw, undecoded form starts with this prefix; after
     * decoding, exactly this many characters are dropped before JSON parsing.
     */
    private static final String JS_BRIDGE_PREFIX = "miajsbridge:";
    /**
     * Matched against commandName in the dispatch switch; a name with no matching case does
     * nothing, yet dispatch still reports the URL as handled.
     */
    private static final String INVOKE_COMMAND_IS_USER_LOGIN = "isUserLoggedIn";
    private static final String INVOKE_COMMAND_GET_USERINFO = "getUserInfo";
    private static final String INVOKE_COMMAND_GET_BIDVC_ID = "getBIDvcId";
    private static final String INVOKE_COMMAND_IS_SUBSCRIBED = "isSignInRemindSubscribed";
    private static final String INVOKE_COMMAND_SET_SUBSCRIBE = "setSignInRemind";
    private static final String INVOKE_COMMAND_UPDATE_SIGN_IN_REMIND = "updateSignInRemindBecauseTodaySigned";
    private static final String INVOKE_COMMAND_DOWNLOAD_IMAGE = "downloadImage";
    private static final String INVOKE_COMMAND_PAY_MENTION_YEAR = "packYearPay";
    private static final String INVOKE_COMMAND_SHARE = "share";
    private static final String INVOKE_COMMAND_CHOOSE_IMAGE = "chooseImage";
    private static final String INVOKE_COMMAND_UPLOAD_IMAGE = "uploadImage";
    private static final String INVOKE_COMMAND_REFRESH_TITLE = "refreshTitle";
    private static final String INVOKE_COMMAND_HEADER_BAR_TRANSPARENT = "headerBarTransparent";
    private static final String INVOKE_COMMAND_CONTACT_LIST = "contactList";
    private static final String INVOKE_COMMAND_GET_CONTACT_PERMISSION = "getContactPermission";
    private static final String INVOKE_COMMAND_REFRESH_FUNCTION = "moveRefreshFunction";
    private static final String INVOKE_COMMAND_CANCEL_AFTER_SALE = "cancelAfterSale";
    private static final String INVOKE_COMMAND_CONSULTING_SERVICES = "consultingServices";
    private static final String INVOKE_COMMAND_GET_LOCATION = "location";
    private static final String INVOKE_COMMAND_CAMERA = "camera";
    private static final String INVOKE_COMMAND_PAYMENT = "payment";
    private static final String INVOKE_COMMAND_NEED_DELETE_CACHE = "needDeleteCache";
    private static final String INVOKE_COMMAND_NEED_DELETE_COOKIE = "needDeleteCookie";


    /**
     * Keys of the decoded command object: callbackId and commandName are read with getString,
     * which throws when either is missing (caught in dispatch, so no reply is sent); arguments is
     * read with optJSONObject and may be null.
     */
    private static final String CALLBACKID = "callbackId";
    private static final String COMMAND_NAME = "commandName";
    private static final String ARGUMENTS = "arguments";

    /**
     * Request codes passed to fragment.startActivityForResult and matched in onActivityResult;
     * they must stay distinct so each result reaches the right branch.
     */
    private static final int REQUEST_CODE_PICK_CONTACT = 52002;
    private static final int REQUEST_CODE_GALLERY = 52001;
    private static final int REQUEST_CODE_CAMERA = 52003;
    private static final int REQUEST_ORDER_PAY = 52004;

    private Activity activity;
    private WebView webView;
    /**
     * Set by pickContacts only when it opens the system picker, and read by readPickedContact once
     * the pick result arrives.
     */
    private String contactCallbackId;
    // 是否压缩图片
    private boolean compressImages;
    /**
     * Activities are started through the fragment, so their results return to it rather than to
     * the activity; the host forwards them to onActivityResult.
     */
    private Fragment fragment;

    /**
     * Ids of the latest chooseImage and camera calls; unlike the other ids these fields are
     * package-visible rather than private.
     */
    String imagePickCallbackId;
    String captureCallbackId;
    /**
     * Absolute path of the file the camera app is told to write; set to null when no file could be
     * created, and uploaded as-is in the camera result branch.
     */
    private String capturedImagePath;
    /**
     * Id of the latest payment call, answered in onActivityResult with the pay screen's success
     * flag.
     */
    private String paymentCallbackId;

    /**
     * Keeps references only; nothing is registered or started until dispatchJsBridgeCommand is
     * called.
     */
    JsBridgeHandler(WebView webView, Activity activity, Fragment fragment) {
        this.activity = activity;
        this.webView = webView;
        this.fragment = fragment;
    }

    /**
     * 将WebView所要调用的接口通过bridge暴露给WebView，让WebView调用Native的代码
     *
     * @param scheme
     *            js调用传过来的字符串
     * @return true 表示已经处理，false表示未处理
     */
    final boolean dispatchJsBridgeCommand(String scheme) {
        // Stays false for a null scheme, a null webView or a non-bridge URL, letting the caller
        // load such URLs normally.
        boolean result = false;
        if (scheme != null && webView != null) {
            if (scheme.startsWith(JS_BRIDGE_PREFIX)) {
                try {
                    // The whole string is decoded before the prefix is cut, e.g. a prefixed
                    // %7B%22callbackId%22%3A%227%22...%7D becomes the prefix followed by
                    // {"callbackId":"7",...}, which then parses as JSON.
                    String jsCall = URLDecoder.decode(scheme, "UTF-8");
                    jsCall = jsCall.substring(JS_BRIDGE_PREFIX.length());
                    JSONObject json = new JSONObject(jsCall);
                    String callbackIdString = json.getString(CALLBACKID);
                    String commandName = json.getString(COMMAND_NAME);
                    JSONObject arguments = json.optJSONObject(ARGUMENTS);
                    switch (commandName){
                        case INVOKE_COMMAND_IS_USER_LOGIN:
                            // 检查用户是否登录
                            JSONObject data = new JSONObject();
                            // Replies {"isUserLoggedIn": true|false} with code 0.
                            boolean isUserLoggedIn = UserSession.isLoggedIn();
                            data.put("isUserLoggedIn", isUserLoggedIn);
                            sendCallback(callbackIdString, 0, null, data);
                            break;
                        case INVOKE_COMMAND_GET_USERINFO:
                            // 获取用户信息
                            json = new JSONObject();
                            MYUser user = UserSession.getCurrentUser();
                            // The host comes from the page currently loaded; userId and sessionId
                            // are added only when a user is logged in and that host passes the
                            // DomainConfig check, otherwise an empty object is sent, still with
                            // code 0.
                            String host = webView.getUrl() == null ? null : Uri.parse(webView.getUrl()).getHost();
                            if (user != null && DomainConfig.isMiaHost(host)) {
                                json.put("userId", user.id);
                                json.put("sessionId", user.auth_session);
                            }
                            sendCallback(callbackIdString, 0, null, json);
                            break;
                        case INVOKE_COMMAND_GET_BIDVC_ID:
                            // 返回设备唯一标识
                            json = new JSONObject();
                            // Replies {"dvc_id": ...} with the value from the analytics library.
                            json.put("dvc_id", Analytics.getDeviceInfo());
                            sendCallback(callbackIdString, 0, null, json);
                            break;
                        case INVOKE_COMMAND_IS_SUBSCRIBED:
                            // 查询签到提醒是否已订阅
                            json = new JSONObject();
                            json.put("isSubscribed", BunnyFarmApi.getFarmFlag());
                            sendCallback(callbackIdString, 0, null, json);
                            break;
                        case INVOKE_COMMAND_SET_SUBSCRIBE:
                            // 设置签到提醒
                            if (arguments != null && arguments.has("isSubscribe")) {
                                BunnyFarmApi.setFarmFlag(arguments.getBoolean("isSubscribe"));
                            }

                            json = new JSONObject();
                            json.put("isSubscribed", BunnyFarmApi.getFarmFlag());
                            sendCallback(callbackIdString, 0, null, json);
                            break;
                        case INVOKE_COMMAND_UPDATE_SIGN_IN_REMIND:
                            // 今日已签到，更新签到提醒
                            BunnyFarmApi.saveSignInDate();
                            sendCallback(callbackIdString, 0, null, null);
                            break;
                        case INVOKE_COMMAND_DOWNLOAD_IMAGE:
                            // Without storage permission it only requests it and returns true with
                            // no reply, so the page gets no answer for this call.
                            if (!PermissionUtils.hasStoragePermission()) {
                                PermissionUtils.requestStoragePermission(activity);
                                return true;
                            }
                            if (arguments != null) {
                                // getString throws when url is missing; the exception is caught in
                                // dispatch and no reply is sent.
                                String url = arguments.getString("url");
                                ImageSaver.saveImageFromUrl(url);
                            }

                            sendCallback(callbackIdString, 0, null, null);
                            break;
                        case INVOKE_COMMAND_PAY_MENTION_YEAR:
                            // No reply is sent here: PaymentCallback holds this handler and the
                            // id, and answers when the helper reports. With null arguments nothing
                            // happens at all.
                            if (arguments != null) {
                                String orderId = arguments.getString("orderId");
                                String payType = arguments.getString("platform");
                                new PayHelper(activity, payType, orderId).setCallback(new PaymentCallback(this, callbackIdString)).pay();
                            }
                            break;
                        case INVOKE_COMMAND_SHARE:
                            // JsShareCallback receives this handler and the id and does the
                            // replying; arguments are passed through even when null.
                            ShareHelper shareHelper = new ShareHelper(activity);
                            shareHelper.setCallback(new JsShareCallback(this, callbackIdString));
                            shareHelper.share(arguments);
                            break;
                        case INVOKE_COMMAND_CHOOSE_IMAGE:
                            // Defaults are one image and compression; compression is off only when
                            // sizeType is exactly "original", so an absent sizeType compresses.
                            // The flag is shared with the camera command, and a later call
                            // overwrites it before an earlier result arrives.
                            imagePickCallbackId = callbackIdString;
                            int count = 1;
                            compressImages = true;
                            if (arguments != null) {
                                count = arguments.optInt("count", 1);
                                String sizeType = arguments.optString("sizeType");
                                compressImages =  !"original".equals(sizeType);
                            }

                            // Unlike downloadImage, the permission request does not stop the flow;
                            // the picker opens regardless.
                            if (!PermissionUtils.hasStoragePermission()) {
                                PermissionUtils.requestStoragePermission(fragment.getActivity());
                            }
                            // The picker allows multiple choice up to count; its selection returns
                            // as REQUEST_CODE_GALLERY in onActivityResult.
                            Intent galleryIntent = new Intent(fragment.getActivity(), CameraActivity.class);
                            galleryIntent.putExtra("mia.pick.max.count", count);
                            galleryIntent.putExtra("mia.multiple.choice", true);
                            galleryIntent.putExtra("mia.pick.allow.qr.code", true);
                            fragment.startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY);
                            break;
                        case INVOKE_COMMAND_UPLOAD_IMAGE:
                            // optString gives an empty string for a missing key, so localPath is
                            // non-null whenever arguments exist.
                            String localPath = null;
                            boolean showProgressTips = false;
                            if (arguments != null) {
                                localPath = arguments.optString("localPath");
                                showProgressTips = arguments.optBoolean("showProgressTips", false);
                            }
                            String prefix = "miaresource://";
                            if (localPath != null)
                                localPath = localPath.substring(prefix.length());
                            if (localPath != null && WebViewFragment.sharedStorageFile(localPath) == null)
                                localPath = null;
                            new ImageUploader(activity).uploadFile(localPath, showProgressTips, new ImageUploadCallback(this, callbackIdString));
                            break;
                        case INVOKE_COMMAND_HEADER_BAR_TRANSPARENT:
                            // Posts both flags as one BooleanPair event, then replies with
                            // statusBarHeight equal to the status bar height in dp plus 48, e.g. a
                            // 24 dp bar gives 72.
                            boolean istransparent = arguments.optBoolean("istransparent",false);
                            boolean isScrollHeader = arguments.optBoolean("isScrollHeader",false);
                            TypeHolders.BooleanPair transparentFlag = new TypeHolders.BooleanPair();
                            transparentFlag.first = istransparent;
                            transparentFlag.second = isScrollHeader;
                            EventBus.getDefault().post(transparentFlag);
                            JSONObject statusBarData = new JSONObject();
                            statusBarData.put("statusBarHeight", UiUtils.pxToDp(UiUtils.getStatusBarHeight()) + 48);
                            sendCallback(callbackIdString, 0, null, statusBarData);
                            break;
                        case INVOKE_COMMAND_CONTACT_LIST:
                            // pickContacts may reply at once, open the system picker, or only
                            // request permission.
                            pickContacts(callbackIdString, arguments);
                            break;
                        case INVOKE_COMMAND_GET_CONTACT_PERMISSION:
                            // Reports the contacts permission state without requesting it.
                            JSONObject obj = new JSONObject();
                            obj.put("permission", PermissionUtils.hasContactsPermission());
                            sendCallback(callbackIdString, 0, null, obj);
                            break;
                        case INVOKE_COMMAND_REFRESH_FUNCTION:
                            // A missing refreshStatus counts as visible.
                            boolean refreshStatus = arguments.optBoolean("refreshStatus", true);
                            TypeHolders.VisibleFlag visibleFlag = new TypeHolders.VisibleFlag();
                            visibleFlag.visible = refreshStatus;
                            EventBus.getDefault().post(visibleFlag);
                            sendCallback(callbackIdString, 0, null, null);
                            break;
                        case INVOKE_COMMAND_CANCEL_AFTER_SALE:
                            // Shows msg only when non-empty, posts the success flag, finishes the
                            // activity and then replies; finish() does not destroy the activity
                            // synchronously, so the reply is still loaded.
                            boolean isSuccess = arguments.optBoolean("isSuccess", false);
                            String msg = arguments.optString("msg");
                            if (!TextUtils.isEmpty(msg)) {
                                AppUtils.showToast(msg);
                            }
                            TypeHolders.EnabledFlag enabledFlag = new TypeHolders.EnabledFlag();
                            enabledFlag.enabled = isSuccess;
                            EventBus.getDefault().post(enabledFlag);
                            activity.finish();
                            sendCallback(callbackIdString, 0, null, null);
                            break;
                        case INVOKE_COMMAND_CONSULTING_SERVICES:
                            // Both values are JSON strings; if either is empty, the selection
                            // screen opens with no info at all rather than with one half parsed.
                            String consultingAccount = arguments.optString("consultingAccount");
                            String consultingOthers = arguments.optString("consultingOthers");
                            if (TextUtils.isEmpty(consultingAccount) || TextUtils.isEmpty(consultingOthers)) {
                                ActivityLauncher.openCustomerServiceSelect(activity, null, null);
                            } else {
                                ConsultingInfo accountInfo = JsonUtils.fromJson(consultingAccount, ConsultingInfo.class);
                                ConsultingInfo othersInfo = JsonUtils.fromJson(consultingOthers, ConsultingInfo.class);
                                ActivityLauncher.openCustomerServiceSelect(activity, accountInfo, othersInfo);
                            }
                            sendCallback(callbackIdString, 0, null, null);
                            break;
                        case INVOKE_COMMAND_GET_LOCATION:
                            // The location request proceeds even when permission was just
                            // requested; JsLocationCallback holds this handler and the id for the
                            // reply.
                            if (!PermissionUtils.hasLocationPermission()) {
                                PermissionUtils.requestLocationPermission(activity);
                            }
                            LocationUtils.requestLocation(new JsLocationCallback(this, callbackIdString));
                            break;
                        case INVOKE_COMMAND_CAMERA:
                            // Shares compressImages with chooseImage: compression is off only for
                            // sizeType "original".
                            captureCallbackId = callbackIdString;
                            compressImages = true;
                            if (arguments != null) {
                                String sizeType = arguments.optString("sizeType");
                                compressImages =  !"original".equals(sizeType);
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // When no download file can be created, the stored path is cleared and
                            // dispatch returns true without starting the camera or replying.
                            File imageFile = FileUtils.newRandomDownloadFile(".jpg");
                            if (imageFile == null) {
                                capturedImagePath = null;
                                return true;
                            }
                            capturedImagePath = imageFile.getAbsolutePath();
                            intent.putExtra("orientation", 0);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            } else {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                            }
                            fragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            break;
                        case INVOKE_COMMAND_PAYMENT:
                            // The id is stored even when arguments are null, but in that case the
                            // pay screen does not start; type defaults to 0 and a missing
                            // orderCode becomes an empty string.
                            paymentCallbackId = callbackIdString;
                            if (arguments != null) {
                                int type = arguments.optInt("type", 0);
                                String orderCode = arguments.optString("orderCode");
                                Intent payIntent = new Intent(activity, NewPayActivity.class);
                                payIntent.putExtra("type", type);
                                payIntent.putExtra("orderCode", orderCode);
                                fragment.startActivityForResult(payIntent, REQUEST_ORDER_PAY);
                            }
                            break;
                        case INVOKE_COMMAND_REFRESH_TITLE:
                            // Only when the fragment is a WebViewFragment and the activity a
                            // MYWebViewActivity is the fragment notified; no reply is sent in any
                            // case.
                            if (fragment instanceof WebViewFragment) {
                                if (activity instanceof MYWebViewActivity) {
                                    ((WebViewFragment) fragment).notifyPageLoaded();
                                }
                            }
                            break;
                        case INVOKE_COMMAND_NEED_DELETE_COOKIE:
                            try {
                                // createInstance must run before CookieSyncManager.getInstance can
                                // be used; any exception is only logged, and no reply is sent.
                                CookieSyncManager.createInstance(activity);
                                CookieManager.getInstance().removeAllCookie();
                                CookieSyncManager.getInstance().sync();
                                CookieSyncManager.getInstance().startSync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case INVOKE_COMMAND_NEED_DELETE_CACHE:
                            // Does nothing and sends no reply, though the call still counts as
                            // handled.
                            break;
                    }
                    // Any bridge URL returns true, even an unknown command or one whose branch
                    // threw, so the caller never loads it as a page.
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = true;
                }
            }
        }
        return result;
    }

    final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled picker, camera or payment sends no reply
        // to the page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_CONTACT://获取联系人
                    if (data != null) {
                        readPickedContact(data);
                    }
                    break;
                case REQUEST_CODE_GALLERY:
                    if (data == null) {
                        break;
                    }
                    // The picker returns a serialized list of LocalMediaFile; paths are collected
                    // in selection order and uploaded with the flag set when the picker was
                    // opened, and GalleryPickCallback receives this handler for the reply.
                    List<LocalMediaFile> files = (List<LocalMediaFile>)data.getSerializableExtra("output");
                    if (files != null) {
                        List<String> paths = new ArrayList<String>();
                        for (LocalMediaFile media : files) {
                            paths.add(media.path);
                        }
                        new ImageUploader(activity).uploadImages(compressImages, paths, new GalleryPickCallback(this));
                    }
                    break;
                case REQUEST_CODE_CAMERA:
                    // The intent data is not read because the photo was written to
                    // capturedImagePath through EXTRA_OUTPUT.
                    List<String> selectedPaths = new ArrayList<String>();
                    selectedPaths.add(capturedImagePath);
                    new ImageUploader(activity).uploadImages(compressImages, selectedPaths, new CameraCaptureCallback(this));
                    break;
                case REQUEST_ORDER_PAY:
                    if (data != null) {
                        // Replies {"success": true|false} to the stored payment id; a missing
                        // extra counts as false.
                        boolean success = data.getBooleanExtra("isSuccess", false);
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("success", success);
                            sendCallback(paymentCallbackId, 0, null, obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }
        }
    }

    /**
     * js 回调
     *
     * @param callbackId JS 端的回调 id
     */
    final void sendCallback(String callbackId, int status, String reason, JSONObject jsonData) {
        // The envelope is {code, reason, data}; org.json drops a key whose value is null, so with
        // null reason or data those keys are simply absent.
        JSONObject callbackData = new JSONObject();
        try {
            callbackData.put("code", status);
            callbackData.put("reason", reason);
            callbackData.put("data", jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // data becomes a quoted JS string literal, or the bare word null when there is no payload,
        // so the page receives a real null.
        String data = jsonData != null ? "'" + escapeJs(jsonData.toString()) + "'" : null;
        String callback = "'" + escapeJs(callbackData.toString()) + "'";
        // For example id "7" with data {"isUserLoggedIn":true} yields
        // javascript:__miaJs_callback('7', '{"isUserLoggedIn":true}',
        // '{"code":0,"data":{"isUserLoggedIn":true}}'); a null id is written as the text 'null'.
        String callbackScheme = String.format(Locale.getDefault(),"javascript:__miaJs_callback('%s', %s, %s)", escapeJs(callbackId), data, callback);
        webView.loadUrl(callbackScheme);
    }

    // 转义后才能放进 JS 的单引号字符串
    private static String escapeJs(String value) {
        // Backslashes are doubled first so the backslashes added for quotes are not doubled again,
        // e.g. a\b becomes a\\b and it's becomes it\'s.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /*
     * 通信录列表
     */
    private void pickContacts(String callbackId, JSONObject arguments) throws Exception {
        // 获取联系人
        if (!PermissionUtils.hasContactsPermission()) {
            // Without permission it only requests it and returns; no reply is sent and no id is
            // stored.
            PermissionUtils.requestContactsPermission(fragment.getActivity());
            return;
        }
        // getJSONArray throws when phoneNum is missing and the cast throws for a non-string entry;
        // either escapes to dispatch, which sends no reply. Empty numbers are skipped.
        JSONArray array = arguments.getJSONArray("phoneNum");
        ArrayList<String> numberArray = new ArrayList<String>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                String number = (String) array.get(i);
                if (!TextUtils.isEmpty(number))
                    numberArray.add(number);
            }
        }

        // With no usable numbers, the system phone picker opens and the id is kept for
        // readPickedContact; otherwise the numbers are looked up directly.
        if (numberArray.size() == 0) {
            this.contactCallbackId = callbackId;
            Intent localIntent = new Intent();
            localIntent.setAction(Intent.ACTION_PICK);
            localIntent.addCategory("android.intent.category.DEFAULT");
            localIntent.setType("vnd.android.cursor.dir/phone_v2");
            fragment.startActivityForResult(localIntent, REQUEST_CODE_PICK_CONTACT);
            return;
        }
        fetchContactNames(callbackId, numberArray);
    }

    /**
     * 获取通信录名称
     */
    private void fetchContactNames(String callbackId, ArrayList<String> numberArray) throws Exception {
        // Replies {"contact":[{"123":"name"},...]} in input order, one object per number; a number
        // with no match maps to an empty string.
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        for (String number : numberArray) {
            JSONObject phoneObj = new JSONObject();
            String contactName = "";
            if (!TextUtils.isEmpty(number)) {
                // 根据联系人的号码查询到联系人
                String nameUri = "content://com.android.contacts/data/phones/filter/" + number;
                Uri uri = Uri.parse(nameUri);
                ContentResolver res = fragment.getActivity().getContentResolver();
                Cursor cursor = res.query(uri, new String[] { Phone.DISPLAY_NAME }, null, null, null);

                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME);
                    contactName = cursor.getString(nameIndex);
                }
                cursor.close();
            }

            try {
                if (!TextUtils.isEmpty(contactName)) {
                    // Names are URL-encoded as UTF-8 so the page must decode them; the number keys
                    // are left as given.
                    contactName = URLEncoder.encode(contactName, "utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            phoneObj.put(number, contactName);
            array.put(phoneObj);
        }
        object.put("contact", array);
        sendCallback(callbackId, 0, null, object);
    }

    /**
     * 读取用户选择的联系人
     */
    private void readPickedContact(Intent data) {
        // contactId actually holds the display name column, and the loop keeps only the last row's
        // name and number.
        String contactId = null;
        String phoneNum = null;
        String oneContactInfo[] = { Phone.DISPLAY_NAME, Phone.NUMBER };
        Uri contactData = data.getData();
        ContentResolver cr = fragment.getActivity().getContentResolver();
        Cursor cursor = null;
        if (contactData != null) {
            cursor = cr.query(contactData, oneContactInfo, null, null, null);
        }
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            contactId = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
            phoneNum = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
        }
        cursor.close();
        if (phoneNum != null) {
            // Dashes become spaces and then all spaces are removed, e.g. 12-34 56 becomes 123456.
            phoneNum = phoneNum.replaceAll("-", " ");
            phoneNum = phoneNum.replaceAll(" ", "");
        }
        JSONObject json;
        try {
            json = new JSONObject();
            JSONArray array = new JSONArray();
            JSONObject obj = new JSONObject();
            String contactName = contactId == null ? "":contactId;
            try {
                if (!TextUtils.isEmpty(contactName)) {
                    contactName = URLEncoder.encode(contactName, "utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Same reply shape as fetchContactNames with a single entry, sent to the id that
            // pickContacts stored when it opened the picker.
            obj.put(phoneNum, contactName);
            array.put(obj);
            json.put("contact", array);
            sendCallback(contactCallbackId, 0, null, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
