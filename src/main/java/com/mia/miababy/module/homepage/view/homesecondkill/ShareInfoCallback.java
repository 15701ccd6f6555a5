/*
 * Handles the response to a share-info request made from HomeModuleSecondKillItemButton. On data
 * it stores the returned share content on the button. If that content is present, it opens a
 * ShareDialog2 given the decoded extend_f of the button's item and the button itself. The progress
 * dialog is dismissed as soon as the request starts.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShareProductInfoDTO;
import com.mia.miababy.module.product.detail.dialog.ShareDialog2;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.CryptoUtils;

/**
 * 分享
 */

final class ShareInfoCallback extends ApiCallbacks.ResponseCallback {

    final HomeModuleSecondKillItemButton button;
    final MYProgressDialog progressDialog;

    ShareInfoCallback(HomeModuleSecondKillItemButton homeModuleSecondKillItemButton, MYProgressDialog progressDialog) {
        this.button = homeModuleSecondKillItemButton;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onData(BaseDTO data) {
        // Relies on the request answering with a ShareProductInfoDTO.
        ShareProductInfoDTO shareProductInfoDTO = (ShareProductInfoDTO)data;
        this.button.shareProduct = shareProductInfoDTO.content;
        // Null content leaves the field null and shows no dialog.
        if (this.button.shareProduct != null) {
            ShareDialog2 shareDialog2 = new ShareDialog2(this.button.getContext());
            shareDialog2.show();
            shareDialog2.setCommission(CryptoUtils.decodeWithPrefixChecked(this.button.secondKillItem.extend_f), this.button);
        }
    }

    @Override
    public final void onStart() {
        this.progressDialog.dismiss();
    }
}
