package com.mia.miababy.module.wishlist.create;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.EventDispatcher;

/**
 * Answer to /wish/add/: the product is in the wish list and the screen closes. A refusal takes
 * the wish list off the screen's list (the server would not take the product into it); an
 * expired login sends the product again (login code 1) once the user has logged in.
 */
final class AddWishCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final WishListCreateActivity activity;
    final String wishId;

    AddWishCallback(WishListCreateActivity activity, String wishId) {
        this.activity = activity;
        this.wishId = wishId;
    }

    private void finish() {
        activity.dismissProgressLoading();
        activity.submitButton.setEnabled(true);
    }

    @Override
    public void onSuccess(BaseDTO result) {
        finish();
        activity.finish();
    }

    @Override
    public void onAlert(BaseDTO result) {
        super.onAlert(result);
        finish();
        WishListCreateActivity.removeWishlist(activity, wishId);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        finish();
    }

    @Override
    public void onLoginExpired() {
        finish();
        EventDispatcher.setLoginTarget(activity, 1);
        super.onLoginExpired();
    }
}
