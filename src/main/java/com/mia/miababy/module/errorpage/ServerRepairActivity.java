/*
 * Shows a page with an image whose URL arrives in the "image" intent extra, reloads the image on
 * each new intent, and ignores the back key. The refresh button disables itself and requests the
 * transition page from HomeApi through RepairRequestCallback, which opens home and finishes the
 * page on success.
 */
package com.mia.miababy.module.errorpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;

@SwipeBackActivity.NoSwipeBack
public class ServerRepairActivity extends BaseActivity implements View.OnClickListener {

    private SimpleDraweeView image;
    /**
     * Package-private so that RepairRequestCallback can make it clickable again.
     */
    View refreshButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.server_repair);
        this.image = (SimpleDraweeView) this.findViewById(R.id.image);
        this.refreshButton = this.findViewById(R.id.refresh);
        this.refreshButton.setOnClickListener(this);

        this.loadImage(this.getIntent());
    }

    private void loadImage(Intent intent) {
        String url = intent.getStringExtra("image");
        ImageHelper.display(url, this.image);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.loadImage(intent);
    }

    @Override
    public void onClick(View v) {
        // Disabled before the request is sent, so a second tap is blocked until the callback
        // re-enables the button.
        this.refreshButton.setClickable(false);

        HomeApi.getTransitionPage(new RepairRequestCallback(this));
    }

    /**
     * The empty override makes the back key do nothing on this page.
     */
    @Override
    public void onBackPressed() {
    }
}
