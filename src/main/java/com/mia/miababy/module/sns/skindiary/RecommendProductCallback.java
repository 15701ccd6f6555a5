/*
 * Loads recommended products for the home screen. onStart runs the base start handling, then calls
 * clearRecommendLoaded. onData stores the product list and title, marks recommendations loaded,
 * refreshes the adapter and calls fillRecommendProducts. Both Volley errors and alerts show the
 * same network error view.
 */
package com.mia.miababy.module.sns.skindiary;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SkinRecommendProductDTO;
import com.mia.miababy.model.SkinRecommendProductInfo;

final class RecommendProductCallback extends ApiCallbacks.ResponseCallback {
    final SkinDiaryHomeActivity activity;

    RecommendProductCallback(SkinDiaryHomeActivity skinDiaryHomeActivity) {
        this.activity = skinDiaryHomeActivity;
    }

    public void onData(BaseDTO baseDTO){
        // The response content is read without a null check, so onData expects a body that carries
        // content.
        SkinRecommendProductInfo recommendProductInfo = ((SkinRecommendProductDTO)baseDTO).content;
        this.activity.recommendProducts = recommendProductInfo.beauty_product;
        this.activity.recommendTitle = recommendProductInfo.title;
        this.activity.recommendLoaded = true;
        this.activity.adapter.notifyDataSetChanged();
        SkinDiaryHomeActivity.fillRecommendProducts(this.activity);
    }

    public void onStart(){
        super.onStart();
        SkinDiaryHomeActivity.clearRecommendLoaded(this.activity);
    }

    public void onError(VolleyError volleyError){
        SkinDiaryHomeActivity.showNetworkError(this.activity);
    }

    public void onAlert(BaseDTO baseDTO){
        SkinDiaryHomeActivity.showNetworkError(this.activity);
    }
}
