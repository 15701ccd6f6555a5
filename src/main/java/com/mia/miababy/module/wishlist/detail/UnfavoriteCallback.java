package com.mia.miababy.module.wishlist.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;

/**
 * Answer to taking back a praise of the wish list: the server's count and state show in the
 * action bar (1110, not praised, shows it not praised).
 */
final class UnfavoriteCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {
    final WishListDetailUserOperationBar bar;

    UnfavoriteCallback(WishListDetailUserOperationBar bar) {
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
        if (result != null && result.code == 1110) {
            bar.wrapper.praise_status = 0;
            if (bar.wrapper.praise_num > 0) {
                bar.wrapper.praise_num--;
            }
            bar.updatePraiseState();
        }
    }
}
