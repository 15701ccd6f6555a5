/*
 * Handles the similar-items API response for a SingleProductItemView. When the response has items,
 * each one is stamped with the response's rec info string and handed to the view's listener, using
 * the view's tag as the position. The card's SamePage counter then advances, so the next request
 * asks for the next page. When the response has no items, the card is marked isHaveSame = 1 and
 * the view's button is refreshed to its disabled state.
 */
package com.mia.miababy.module.homepage.view.recommend;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeRecommendSameItemDTO;
import com.mia.miababy.model.HomeRecommendCardInfo;

import java.util.ArrayList;

final class SameItemCallback extends ApiCallbacks.ResponseCallback {
    private final SingleProductItemView view;
    SameItemCallback(SingleProductItemView view) {
        this.view = view;
    }

    @Override
    public void onData(BaseDTO result) {
        HomeRecommendSameItemDTO sameItemDTO = (HomeRecommendSameItemDTO) result;
        if(sameItemDTO == null || sameItemDTO.content == null) {
            return;
        }
        sameItemDTO.content.covertRecToString();

        ArrayList<HomeRecommendCardInfo> info = sameItemDTO.content.list;
        // The view's tag must hold its list position as an Integer.
        int position = (int) view.getTag();
        if (info != null && !info.isEmpty()) {
            for (int i = 0; i < info.size(); i++) {
                info.get(i).rec_info = sameItemDTO.content.recInfoString;
            }
            this.view.listener.onItemAction(position, info);
            this.view.cardInfo.single_product_card.SamePage ++;
            return;
        }
        this.view.cardInfo.single_product_card.isHaveSame = 1;
        this.view.updateLookSameButton();
    }
}
