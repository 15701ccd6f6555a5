package com.mia.miababy.module.wishlist.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;

/**
 * Answer to a praise of the wish list: the server's count and state show in the action bar
 * (1102, already praised, shows it praised).
 */
final class FavoriteCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {
    final WishListDetailUserOperationBar bar;

    FavoriteCallback(WishListDetailUserOperationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onData(PraiseBaseDto result) {
        if (result.content != null) {
            bar.showPraise(result.content);
        }
    }

    @Override
    public void onAlert(BaseDTO result) {
        super.onAlert(result);
        if (result != null && result.code == 1102) {
            bar.wrapper.praise_status = 1;
            if (bar.wrapper.praise_num == 0) {
                bar.wrapper.praise_num = 1;
            }
            bar.updatePraiseState();
        }
    }
}
