/*
 * Full-screen QR scanner built on ZXingView from the bingoogolapple library. The camera starts in
 * onStart and stops in onStop, spotting restarts in each onResume, and onDestroy releases the
 * view. A successful scan vibrates, puts the text under "result" and returns RESULT_OK before
 * closing. A failure to open the camera shows a dialog. The light button toggles the flashlight,
 * and lightOn records which state was last asked for.
 */
package com.mia.miababy.module.order.refund;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;

public class ScanCodeActivity extends BaseActivity implements View.OnClickListener, QRCodeView.Delegate {

    private QRCodeView  codeView;
    private ImageView backButton;
    private ImageView lightButton;

    /**
     * Starts false and is changed only by the light button, so it reflects the last request, not a
     * state read from the camera.
     */
    private boolean lightOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_code_main_view);
        this.codeView = (ZXingView) findViewById(R.id.zxingview);
        this.backButton = (ImageView) findViewById(R.id.return_back_btn);
        this.lightButton =(ImageView) findViewById(R.id.return_light_btn);

        this.codeView.setDelegate(this);
        this.backButton.setOnClickListener(this);
        this.lightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.return_back_btn){
            finish();
        }else if(id==R.id.return_light_btn){
            if(this.lightOn){
                // Each tap flips the flashlight and lightOn together, so the next tap does the
                // opposite.
                this.codeView.closeFlashlight();
                this.lightOn=false;
            }else {
                this.lightOn=true;
                this.codeView.openFlashlight();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting here and stopping in onStop reopens the camera each time the screen becomes
        // visible again.
        this.codeView.startCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Spotting is restarted on every resume, so scanning continues after a pause.
        this.codeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is released before super.onStop so it is freed while the activity leaves the
        // screen.
        this.codeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        this.codeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onScanQRCodeSuccess(String result) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration signals the successful read before the screen closes.
        vibrator.vibrate(200);
        Intent intent = getIntent();
        intent.putExtra("result",result);
        // The caller's own intent carries the scanned text back.
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public final void onScanQRCodeOpenCameraError() {
        MYAlertDialog alertDialog = new MYAlertDialog(this, R.string.tips);
        // The dialog reports that the camera could not be opened, and its confirm button is wired
        // to ScanCodeExitListener.
        alertDialog.setMessage(R.string.order_refund_scan_code_error);
        alertDialog.setPositiveButton(ResourceStrings.getString(R.string.confirm), new ScanCodeExitListener(this));
        alertDialog.show();
    }
}
