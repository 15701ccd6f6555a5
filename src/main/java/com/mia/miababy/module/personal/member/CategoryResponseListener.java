package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberExchangeGoodsCategoryDto;
import com.mia.miababy.utils.AppUtils;

/**
 * Fills the goods screen's header, banner and categories; its errors never use the base error
 * display.
 */
final class CategoryResponseListener extends ApiCallbacks.ResponseCallback {
    final MemberMibeanGoodsActivity activity;

    CategoryResponseListener(MemberMibeanGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dtoResult) {
        MemberExchangeGoodsCategoryDto dto = (MemberExchangeGoodsCategoryDto) dtoResult;
        // The base handler runs before the screen is filled from dto.content.
        super.onData(dto);
        this.activity.loadingView.showContent();
        MemberMibeanGoodsActivity.showHeader(this.activity, dto.content.member_info, dto.content.banner);
        MemberMibeanGoodsActivity.setCategories(this.activity, dto.content.categorys);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        // The activity's start hook runs on every request.
        super.onStart();
        this.activity.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
