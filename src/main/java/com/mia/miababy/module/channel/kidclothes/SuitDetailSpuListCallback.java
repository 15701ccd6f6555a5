package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.RecommendProduct;

/**
 * Adds recommended items to the end of the suit list.
 */
final class SuitDetailSpuListCallback extends ApiCallbacks.ResponseCallback<RecommendProduct> {
    final int page;
    final KidClothesSuitDetailActivity activity;

    SuitDetailSpuListCallback(KidClothesSuitDetailActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onData(RecommendProduct dto) {
        super.onData(dto);
        this.activity.recommendContent = dto.content;
        this.activity.noMore = dto.content.children_spus == null || dto.content.children_spus.isEmpty();
        if (dto.content.children_spus != null && !dto.content.children_spus.isEmpty()) {
            if (this.page == 1) {
                // On page 1, a spacer goes in before the recommendations, and spuStartPosition
                // records the index of the first one.
                this.activity.items.add(this.activity.new TitleData());
                this.activity.spuStartPosition = this.activity.items.size();
            }
            this.activity.items.addAll(dto.content.children_spus);
        }
        // The page counter advances even on an empty page.
        this.activity.page = this.page + 1;
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.isRequesting = false;
    }
}
