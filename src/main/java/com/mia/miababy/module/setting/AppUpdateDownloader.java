/*
 * Drives an in-app update from prompt to install. showUpdateDialog shows an UpdateVersionDialog,
 * which calls back into onExitApp or onUpdate. onUpdate opens a progress dialog that cannot be
 * cancelled and starts DownloadApkTask. That task's background thread runs downloadApkFile while
 * DownloadProgressHandler repaints the bar from the shared progress field. When the task ends it
 * closes alertDialog and may call installApk. onUpdate must run before any download, because the
 * handler writes to progressBar and progressText, which only onUpdate assigns.
 */
package com.mia.miababy.module.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYVersion;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class AppUpdateDownloader implements UpdateVersionDialog.UpdateDialogListener {

    /**
     * Message codes shared with DownloadProgressHandler: UPDATE_MAX is sent once,
     * UPDATE_PROGRESS_TEXT once per chunk read and UPDATE_FINISH at the end.
     */
    static final int UPDATE_MAX = 0;
    static final int UPDATE_PROGRESS_TEXT = 1;
    static final int UPDATE_FINISH = 2;

    Context context;
    File apkFile;
    /**
     * Percent written on the download thread and read on the handler's thread when a progress
     * message is handled.
     */
    int progress;
    SeekBar progressBar;
    TextView progressText;
    AlertDialog alertDialog;
    MYVersion version;
    private String apkFileName = "miyababy.apk";
    private MYAlertDialog progressDialog;
    /**
     * Built with the creating thread's Looper, so its messages are handled there and not on the
     * download thread.
     */
    Handler handler = new DownloadProgressHandler(this);

    public AppUpdateDownloader(Context context, MYVersion version){
        this.context = context;
        this.version = version;
        // The APK always gets the same name in the public Downloads directory, which is why the
        // update button checks storage permission before onUpdate runs.
        this.apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkFileName);
    }

    public final void showUpdateDialog() {
        UpdateVersionDialog updateDialog = new UpdateVersionDialog(this.context, this);
        updateDialog.showVersion(this.version);
        updateDialog.show();
    }

    @Override
    public void onExitApp() {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("exit", true);
        context.startActivity(intent);
    }

    @Override
    public void onUpdate() {
        View view = View.inflate(context, R.layout.update_version_download_dialog, null);
        this.progressText = (TextView) view.findViewById(R.id.update_version_download_progress_text);
        this.progressBar = (SeekBar) view.findViewById(R.id.update_version_download_seek_bar);
        this.progressBar.setEnabled(false);
        this.progressDialog = new MYAlertDialog(this.context, R.string.downloading);
        this.progressDialog.setView(view);
        this.progressDialog.setCancelable(false);
        // Kept so DownloadApkTask can cancel the dialog once the download ends, whether it
        // succeeded or failed.
        this.alertDialog = this.progressDialog.show();
        new DownloadApkTask(this).execute();
    }

    /**
     * Runs on the AsyncTask's background thread; any exception, such as a failed connection, goes
     * up to DownloadApkTask, which turns it into a false result.
     */
    void downloadApkFile(String url) throws Exception {
        Message message = new Message();
        this.apkFile.delete();

        URL connectUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) connectUrl.openConnection();
        conn.setConnectTimeout(10000);
        conn.connect();

        int fileSize = conn.getContentLength();

        message.what = UPDATE_MAX;
        this.handler.sendMessage(message);

        BufferedInputStream inputStream = new BufferedInputStream(conn.getInputStream());
        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(this.apkFile));

        byte[] buffer = new byte[100 * 1024];
        int length;
        long total = 0;
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);

            total += length;
            // Whole-number percent of bytes read so far: after 51200 of 204800 bytes, 51200 * 100
            // / 204800 = 25. total is a long, so total * 100 does not overflow for large files.
            this.progress = (int) (total * 100 / fileSize);

            message = new Message();
            message.what = UPDATE_PROGRESS_TEXT;
            // Each message is delayed 500 ms, so the handler shows whatever progress holds when
            // the message is delivered, not when it was sent.
            this.handler.sendMessageDelayed(message, 500);
        }

        message = new Message();
        message.what = UPDATE_FINISH;
        this.handler.sendMessage(message);

        inputStream.close();
        outputStream.close();
        conn.disconnect();
    }

    void installApk() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(FileProvider.getUriForFile(
                        this.context,
                        this.context.getApplicationContext().getPackageName() + ".fileprovider",
                        this.apkFile), "application/vnd.android.package-archive");
                this.context.startActivity(intent);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(this.apkFile), "application/vnd.android.package-archive");
            this.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
