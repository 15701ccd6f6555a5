/*
 * Applies the publish init response to ActcutePublishActivity: the server's actcute price limit is
 * stored for the publish checks and shown in the price field hint. A null response or null content
 * leaves the limit at 0, which turns off the upper-bound check.
 */
package com.mia.miababy.module.sns.actcute.publish;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;

final class ActcutePublishInitCallback extends ApiCallbacks.ResponseCallback {
    final ActcutePublishActivity activity;

    ActcutePublishInitCallback(ActcutePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        PublishInitInfoDTO publishInitInfoDTO = (PublishInitInfoDTO) dto;
        if (publishInitInfoDTO != null && publishInitInfoDTO.content != null) {
            this.activity.priceLimit = publishInitInfoDTO.content.actcute_price_limit;
            this.activity.moneyEdit.setHint(this.activity.getString(R.string.sns_actcute_publish_money_Limit,
                    Float.valueOf(this.activity.priceLimit)));
        }
    }
}
