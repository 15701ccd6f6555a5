/*
 * Receives one page of the exchange red-bag list for ExchangeRedBagFragment and writes it into the
 * fragment's fields before asking the fragment to show that page. onStart stops the refresh
 * indicator, hides loading and clears isLoading. On a network error, an empty adapter gets the
 * full-page network error view, while a filled list keeps its rows and shows a toast. On login
 * expiry, the fragment is registered as the login target.
 */
package com.mia.miababy.module.personal.redbag;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MyReceiveRedBagList;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

final class ExchangeListCallback extends ApiCallbacks.ResponseCallback<MyReceiveRedBagList>
{
    /**
     * The page this request asked for; it is passed to showData so the fragment knows which page
     * arrived.
     */
    final int pageIndex;
    final ExchangeRedBagFragment owner;
    ExchangeListCallback(ExchangeRedBagFragment owner, int i)
    {
        super();
        this.owner = owner;
        pageIndex = i;
    }

    @Override
    public final void onError(VolleyError volleyError)
    {
        if (owner.adapter.getReceiveList().isEmpty())
        {
            owner.pageView.showNetworkError();
            return;
        } else
        {
            
            AppUtils.showToast(R.string.netwrok_error_hint);
            return;
        }
    }

    @Override
    public final void onLoginExpired()
    {
        super.onLoginExpired();
        EventDispatcher.registerLoginTarget(owner);
    }

    @Override
    public final void onStart()
    {
        owner.listView.onRefreshComplete();
        owner.pageView.hideLoading();
        owner.isLoading = false;
    }

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		owner.pageView.showContent();
        owner.receivedContent = ((MyReceiveRedBagList)baseDTO).content;
        owner.redBags = owner.receivedContent == null ? null : owner.receivedContent.redbag_lists;
        if (owner.redBags != null)
        {
            // An empty page sets needRefresh, which is handed to onLoadMoreComplete. A null list
            // leaves needRefresh and the shown rows unchanged.
            owner.needRefresh = owner.redBags.size() == 0 || owner.redBags.isEmpty();
            owner.listView.onLoadMoreComplete(owner.needRefresh);
            owner.showData(pageIndex);
        }
	}
}
