package com.mia.miababy.module.personal.certify;

import android.app.Activity;
import android.content.Intent;

import com.mia.miababy.api.CertifyApi;
import com.mia.miababy.model.IDcard;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Handles per-item actions in the certify list: delete, edit, pick for use and set as default.
 */
final class CertifyListItemListener implements CertifyItem.CertifyItemListener {
    final CertifyListActivity activity;

    CertifyListItemListener(CertifyListActivity certifyListActivity) {
        this.activity = certifyListActivity;
    }

    @Override
    public final void onDelete(IDcard iDcard) {
        MYAlertDialog mYAlertDialog = new MYAlertDialog(this.activity);
        // Deleting the last remaining record shows a stronger warning that the order will need
        // certifying again.
        mYAlertDialog.setMessage(this.activity.certifyList.size() == 1 ? "海关要求购买跨境商品需要提供订购人实名信息，若删除所有认证信息，下单时需重新认证，确认删除吗？" : "确定删除该实名认证");
        mYAlertDialog.setPositiveButton("确定", new DeleteConfirmListener(this, iDcard));
        mYAlertDialog.setNegativeButton("取消", new DeleteCancelListener(this));
        mYAlertDialog.show();
    }

    @Override
    public final void onItemClick(IDcard iDcard) {
        ActivityLauncher.openCertifyPhotoWithId(this.activity, iDcard.id);
        this.activity.needRefresh = true;
    }

    @Override
    public final void onUse(IDcard iDcard) {
        Intent intent = new Intent();
        intent.putExtra("id", iDcard.id + "");
        // The chosen id goes back to the caller as a string extra named "id".
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public final void onCheckBoxClick(IDcard iDcard) {
        // Setting the default reloads the list afterwards so the check marks match the server.
        CertifyApi.setDefaultIdCard(iDcard.id, new DeleteRefreshCallback(this));
    }
}
