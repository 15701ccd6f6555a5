package com.mia.miababy.module.product.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.PermissionUtils;

/**
 * Bottom sheet of share actions; setCommission must be called with a listener before any button is
 * tapped.
 */
public final class ShareDialog2 extends Dialog implements View.OnClickListener {

    private TextView commissionView;
    private TextView shareDescView;
    private Context context;

    public interface ShareListener {
        void shareToWx();
        void shareToFriends();
        void saveLocal();
        void saveLink();
    }

    private ShareListener shareListener = null;
    public ShareDialog2(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plus_product_share);

        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Makes the sheet span the full display width.
        lp.width = UiUtils.getDisplayWidth();
        commissionView = (TextView) this.findViewById(R.id.commission_proportion);
        shareDescView = (TextView) this.findViewById(R.id.shareDesc);

        this.findViewById(R.id.gotoWx).setOnClickListener(this);
        this.findViewById(R.id.gotoFriends).setOnClickListener(this);
        this.findViewById(R.id.save_local).setOnClickListener(this);
        this.findViewById(R.id.save_link).setOnClickListener(this);
    }

    public final void setCommission(String text, ShareListener listener) {
        // A null listener leaves the old listener and commission text in place.
        if(listener == null){
            return;
        }
        shareListener = listener;
        // The text is hidden when empty but still formatted into the string resource.
        commissionView.setText(getContext().getString(R.string.share_plus_commission, text));
        commissionView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {

        // Every action except saving the link needs storage permission. When the context is an
        // Activity, permission is requested and the tap ends without dismissing.
        if (view.getId() != R.id.save_link && !PermissionUtils.hasStoragePermission()) {
            if(context != null && context instanceof Activity){
                PermissionUtils.requestStoragePermission((Activity) context);
                return;
            }
        }

        switch (view.getId()) {
            case R.id.gotoFriends:
                shareListener.shareToFriends();
                break;
            case R.id.save_local:
                shareListener.saveLocal();
                break;
            case R.id.gotoWx:
                shareListener.shareToWx();
                break;
            case R.id.save_link:
                shareListener.saveLink();
                break;
            default:
                break;
        }

        // Dismissed after the action; it also runs when permission is missing but the context is
        // not an Activity.
        dismiss();
    }
}
