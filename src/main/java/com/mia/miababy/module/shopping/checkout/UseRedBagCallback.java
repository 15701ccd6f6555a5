/*
 * Handles the red-bag list request for UseRedBagActivity, for both the first page and later pages.
 * When showProgress is set, the response replaces the held list and refreshes it. When it is not
 * set, the new page is merged into the held list. It also stores the next-page cursor, shows a
 * notice when no red bags remain, and registers the activity as a login target when the login has
 * expired.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RedBagAvailableList;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

final class UseRedBagCallback extends ApiCallbacks.ResponseCallback<RedBagAvailableList> {
    final UseRedBagActivity activity;

    UseRedBagCallback(UseRedBagActivity useRedBagActivity) {
        this.activity = useRedBagActivity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        RedBagAvailableList redBagAvailableList = (RedBagAvailableList) baseDTO;
        super.onSuccess(redBagAvailableList);
        if (redBagAvailableList.content != null) {
            // Only a load with showProgress set overwrites redBags. Other loads keep the list and
            // merge into it further down.
            if (this.activity.showProgress) {
                this.activity.redBags = redBagAvailableList.content.redbag_lists;
            }
            String notice = redBagAvailableList.content.notice;
            // Cursor values for the next page are stored for UseRedBagLoadMoreListener. With no
            // next_page the page index is set to -1.
            if (redBagAvailableList.content.next_page != null) {
                this.activity.selectedPosition = redBagAvailableList.content.next_page.count;
                this.activity.pageIndex = redBagAvailableList.content.next_page.start;
                this.activity.lastPosition = redBagAvailableList.content.next_page.type;
            } else {
                this.activity.pageIndex = -1;
            }
            // The empty check runs on the held list. For a page that is not the first, an earlier
            // non-empty list therefore skips the notice.
            if (this.activity.redBags == null || this.activity.redBags.size() <= 0) {
                UseRedBagActivity.showNoRedBagTips(this.activity, notice);
                return;
            }
            // On a replacing load the notice becomes the footer text and the whole list is
            // refreshed; no merge happens.
            if (this.activity.showProgress) {
                this.activity.footerTips.setText(notice);
                UseRedBagActivity.refreshList(this.activity);
                return;
            }
            // The new page's items are combined into the existing list, and the adapter is told
            // its data changed.
            AppUtils.mergeUnique(this.activity.redBags, redBagAvailableList.content.redbag_lists);
            this.activity.adapter.notifyDataSetChanged();
        } else {
            // A response without content shows the no-red-bag notice with no message.
            UseRedBagActivity.showNoRedBagTips(this.activity, null);
        }
    }

    @Override
    public final void onLoginExpired() {
        super.onLoginExpired();
        // After the base expired-login handling, the activity is registered with EventDispatcher
        // as a login target.
        EventDispatcher.registerLoginTarget(this.activity);
    }
}
