/*
 * Handles the verify reply for an item view's red bag. A positive money value in the reply
 * overwrites the bag's money. The bag is then passed as selected to the view's changeListener, if
 * one is set.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RedBagVerify;
import com.mia.miababy.model.MyRedBag;

final class RedBagVerifyCallback extends ApiCallbacks.ResponseCallback<RedBagVerify>
{
    final MyRedBagItemView view;
    RedBagVerifyCallback(MyRedBagItemView myredbagitemview)
    {
        super();
        view = myredbagitemview;
    }

    @Override
    public final void onSuccess(BaseDTO basedto)
    {
        RedBagVerify redbagverify = (RedBagVerify)basedto;
        MyRedBag myredbag = redbagverify.content;
        // Zero, negative or missing money keeps the local amount. Example: a reply of 0.0 leaves
        // 5.0 unchanged.
        if (myredbag != null && myredbag.money > 0.0F)
        {
            view.redBag.money = myredbag.money;
        }
        if (view.changeListener != null)
        {
            view.changeListener.onRedBagSelected(view.redBag);
        }
    }
}
