/*
 * Receives one page of the expired red-bag list for HasExpiredRedBagFragment and stores it in the
 * fragment before asking it to show that page. onStart stops the refresh indicator, hides loading
 * and clears isLoading. A network error shows the full-page error view when the adapter is empty,
 * otherwise a toast. Login expiry registers the fragment as the login target.
 */
package com.mia.miababy.module.personal.redbag;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MyReceiveRedBagList;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

final class HasExpiredListCallback extends ApiCallbacks.ResponseCallback<MyReceiveRedBagList>
{
    /**
     * The requested page; it is used by showData and to detect the first page.
     */
    final int pageIndex;
    final HasExpiredRedBagFragment owner;
    HasExpiredListCallback(HasExpiredRedBagFragment owner, int i)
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
            // An empty page sets needRefresh for onLoadMoreComplete; a null list changes nothing.
            owner.needRefresh = owner.redBags.size() == 0 || owner.redBags.isEmpty();
            owner.listView.onLoadMoreComplete(owner.needRefresh);
            owner.showData(pageIndex);
        }
        
        // Only page 1 sends redbagHelp to the listener, and it does so even when redbag_lists is
        // null.
        if(pageIndex == 1 && owner.listener != null && owner.receivedContent != null){
        	owner.listener.onText(owner.receivedContent.redbagHelp);
        }
	}
}
