/*
 * After a successful exchange, shows a fixed toast and posts an EmptyMarkerN event on the default
 * EventBus for its subscribers. The stored item view is not used, and other outcomes fall to the
 * default handling.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class RedBagExchangeCallback2 extends ApiCallbacks.ResponseCallback<BaseDTO>
{
    final MyRedBagItemView view;
    RedBagExchangeCallback2(MyRedBagItemView view)
    {
            super();
            this.view = view;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO)
    {
        AppUtils.showToast("红包已兑换成功，快去使用吧~");
        EventBus.getDefault().post(new TypeHolders.EmptyMarkerN());
    }
    
}
