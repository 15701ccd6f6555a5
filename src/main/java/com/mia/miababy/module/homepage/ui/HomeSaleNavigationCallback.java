/*
 * Shows the category navigation entrance on the home activity when the response marks it enabled,
 * storing the content and loading its icon.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeSaleNavigationDTO;

/**
 * 分类导航入口
 */
final class HomeSaleNavigationCallback extends ApiCallbacks.ResponseCallback {
    final HomeActivity activity;

    HomeSaleNavigationCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO obj) {
        HomeSaleNavigationDTO dto = (HomeSaleNavigationDTO) obj;
        // A null or disabled response leaves the entrance untouched; it is not hidden here.
        if (dto != null && dto.isEnable()){
            activity.saleNavigationContent = dto.content;
            activity.navigationEntranceImage.setVisibility(View.VISIBLE);
            // The content must be stored first, because the icon URL is read back from the
            // activity.
            ImageHelper.display(activity.saleNavigationContent.enter_icon, activity.navigationEntranceImage);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}
