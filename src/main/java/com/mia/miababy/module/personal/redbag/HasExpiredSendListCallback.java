/*
 * Receives one page of the sent red-bag list for HasExpiredSendRedBagFragment, stores it in the
 * fragment and asks the fragment to show that page. onStart stops the refresh indicator, hides
 * loading and clears isLoading. A network error shows the full-page error view when the adapter is
 * empty, otherwise a toast. Login expiry registers the fragment as the login target.
 */
package com.mia.miababy.module.personal.redbag;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MySendRedBagList;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

final class HasExpiredSendListCallback extends ApiCallbacks.ResponseCallback<MySendRedBagList>
{
    /**
     * The requested page; it is used by showData and to detect the first page.
     */
    final int pageIndex;
    final HasExpiredSendRedBagFragment owner;
    HasExpiredSendListCallback(HasExpiredSendRedBagFragment owner, int i)
    {
        super();
        this.owner = owner;
        pageIndex = i;
    }

    @Override
    public final void onError(VolleyError volleyError)
    {
        if (owner.adapter.getSendList().isEmpty())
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
        owner.sendContent = ((MySendRedBagList)baseDTO).content;
        owner.redBagShareInfos = owner.sendContent == null ? null : owner.sendContent.redbag_share_lists;
        if (owner.redBagShareInfos != null)
        {
            // An empty page sets needRefresh for onLoadMoreComplete; a null list changes nothing.
            owner.needRefresh = owner.redBagShareInfos.size() == 0 || owner.redBagShareInfos.isEmpty();
            owner.listView.onLoadMoreComplete(owner.needRefresh);
            owner.showData(pageIndex);
        }
        
        // For page 1 only, and only when a listener is set, the send status, description and
        // highlight go to onStatusChanged, followed by the help text.
        if(owner.listener != null && pageIndex == 1 && owner.sendContent != null){
	        owner.listener.onStatusChanged(owner.sendContent.isSendButton, owner.sendContent.activityDesc, owner.sendContent.highLight);
	        owner.listener.onText(owner.sendContent.redbagHelp);
        }
	}
}
