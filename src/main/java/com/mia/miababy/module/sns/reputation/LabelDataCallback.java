/*
 * Fills the publish screen from a label-data response. Group labels go into the label view, and
 * the product's first picture is shown in the product photo. The brand group name and the category
 * name are each added as a label. Each step is skipped when its source is null or empty, and a
 * missing response or content leaves the screen untouched.
 */
package com.mia.miababy.module.sns.reputation;

import android.text.TextUtils;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReputationLableDto;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ReputationLableInfo;

final class LabelDataCallback extends ResponseCallback<ReputationLableDto> {
    final PublishReputationActivity activity;

    LabelDataCallback(PublishReputationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        ReputationLableDto result = (ReputationLableDto)dto;
        if (result == null || result.content == null) {
            return;
        }

        ReputationLableInfo data = result.content;
        if (data.group_labels != null && data.group_labels.size() > 0) {
            this.activity.labelView.setData(data.group_labels);
        }

        if (data.item_info != null) {
            MYProductInfo goods = data.item_info;
            if (goods.pic != null && goods.pic.size() > 0) {
                ImageHelper.display(goods.pic.get(0), this.activity.productPhoto);
            }

            if (!TextUtils.isEmpty(goods.brand_group_name)) {
                MYLabel brandLabel = new MYLabel();
                // The brand name is trimmed before use, while the category name is added as
                // received.
                brandLabel.title = goods.brand_group_name.trim();
                this.activity.labelView.setAddLabel(brandLabel);
            }
            // A category object without a name adds no label.
            if (goods.item_category_info != null) {
                MYLabel categoryLabel = new MYLabel();
                if (!TextUtils.isEmpty(goods.item_category_info.name)) {
                    categoryLabel.title = goods.item_category_info.name;
                    this.activity.labelView.setAddLabel(categoryLabel);
                }
            }
        }
    }
}
