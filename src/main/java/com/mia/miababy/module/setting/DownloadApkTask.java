/*
 * Downloads the update APK off the main thread, then decides on the main thread whether to install
 * it. doInBackground calls downloadApkFile and maps any exception to false. onPostExecute always
 * cancels the progress dialog first. It then installs straight away when
 * AppInitializer.isOtherPackage is true, and otherwise only after the archive's signature matches
 * the running app's.
 */
package com.mia.miababy.module.setting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mia.commons.util.SignatureUtil;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.AppUtils;

final class DownloadApkTask extends AsyncTask<Void, Void, Boolean> {

    final AppUpdateDownloader downloader;

    DownloadApkTask(final AppUpdateDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    protected Boolean doInBackground(Void[] params) {
        return this.downloadApk();
    }

    @Override
    protected void onPostExecute(Boolean result) {

        // The dialog is closed on failure too, so a failed download leaves no dialog and no
        // install.
        if(this.downloader.alertDialog != null) {
            this.downloader.alertDialog.cancel();
        }

        try {
            // result is never null, because downloadApk always returns a boxed boolean, so
            // unboxing it here cannot throw.
            if (result && AppInitializer.isOtherPackage()) {
                this.downloader.installApk();
            } else if (result) {
                Context context = this.downloader.context;
                String apkPath = this.downloader.apkFile.toString();
                String appSignature = SignatureUtil.getAppSignature(context);
                // Stays true when the app's own signature is empty; in that case no comparison is
                // made and the APK is installed.
                boolean canInstall = true;
                // When the app's own signature is known, the downloaded package must carry the same one.
                if (!TextUtils.isEmpty(appSignature)) {
                    PackageInfo packageArchiveInfo;
                    String apkSignature;
                    if (!TextUtils.isEmpty(apkPath)
                            && (packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES)) != null
                            && packageArchiveInfo.signatures != null && packageArchiveInfo.signatures.length > 0) {
                        // Only the first signer is compared, in its Signature.toCharsString form.
                        apkSignature = packageArchiveInfo.signatures[0].toCharsString();
                    } else {
                        apkSignature = null;
                    }
                    // An archive that cannot be parsed, or that has no signatures, gives a null
                    // signature and is rejected the same way as a mismatch.
                    if (TextUtils.isEmpty(apkSignature) || !appSignature.equals(apkSignature)) {
                        AppUtils.showToast(R.string.sign_different);
                        canInstall = false;
                    }
                }
                if (canInstall) {
                    this.downloader.installApk();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false whenever downloadApkFile throws; the exception is only logged.
     */
    private Boolean downloadApk() {

        boolean result = false;

        try{
            this.downloader.downloadApkFile(this.downloader.version.url);
            result = true;
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return result;
    }
}
