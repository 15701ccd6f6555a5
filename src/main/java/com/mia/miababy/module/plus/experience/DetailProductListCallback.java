package com.mia.miababy.module.plus.experience;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.PlusExperienceProductListDTO;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

/**
 * One page of recommended products, appended under the recommend title (added with the first
 * non-empty page); an empty page ends the loading of more.
 */
final class DetailProductListCallback extends ApiCallbacks.ResponseCallback<PlusExperienceProductListDTO> {
    final PlusExperienceDetailActivity activity;
    final int page;

    DetailProductListCallback(PlusExperienceDetailActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onStart() {
        super.onStart();
        PlusExperienceDetailActivity.clearLoading(this.activity);
    }

    @Override
    public final void onData(PlusExperienceProductListDTO dto) {
        super.onData(dto);
        ArrayList<MYProductInfo> products = dto.content == null ? null : dto.content.items;
        this.activity.hasMore = products != null && !products.isEmpty();
        if (this.activity.hasMore) {
            if (this.page == 1) {
                this.activity.items.add(this.activity.new SectionItem(PlusExperienceDetailActivity.SectionItem.TYPE_RECOMMEND));
            }
            this.activity.items.addAll(products);
            this.activity.page = this.page + 1;
            this.activity.adapter.notifyDataSetChanged();
        }
        this.activity.mListView.onLoadMoreComplete(!this.activity.hasMore);
    }
}
