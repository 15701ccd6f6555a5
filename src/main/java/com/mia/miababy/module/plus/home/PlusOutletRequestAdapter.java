/*
 * Parses one page of the plus outlet list for a paged request and returns plus_outlet_list as that
 * page's rows. On the first page it also stores tab_list in the fragment's TabHolder and binds
 * those tabs to the tab layout, with the fragment as listener.
 */
package com.mia.miababy.module.plus.home;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusOutletListDTO;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;

final class PlusOutletRequestAdapter extends RequestAdapter.ResponseCallback {

    final PlusHomeFragment.OutletDataCallback fragmentCallbackHolder;

    PlusOutletRequestAdapter(PlusHomeFragment.OutletDataCallback fragmentCallbackHolder, RequestAdapter.PageRequest pageRequest) {
        super(pageRequest);
        this.fragmentCallbackHolder = fragmentCallbackHolder;
    }

    @Override
    protected final ArrayList parseResponse(BaseDTO dto) {
        PlusOutletListDTO outletListDTO = (PlusOutletListDTO) dto;

        // The holder is created on first use so the first-page branch below always has somewhere
        // to write. Later pages keep the same holder.
        if (this.fragmentCallbackHolder.homeFragment.tabHolder == null) {
            this.fragmentCallbackHolder.homeFragment.tabHolder = new PlusHomeFragment.TabHolder();
        }

        // tabs are only set up from the first page
        if (this.fragmentCallbackHolder.homeFragment.pageMode == 1) {
            // The fragment's tab holder keeps the same list object the tab layout is given, so
            // both refer to one tab list.
            this.fragmentCallbackHolder.homeFragment.tabHolder.tabs = outletListDTO.content.tab_list;
            this.fragmentCallbackHolder.homeFragment.tabLayout.setTabListener(this.fragmentCallbackHolder.homeFragment);
            this.fragmentCallbackHolder.homeFragment.tabLayout.setData(this.fragmentCallbackHolder.homeFragment.tabHolder.tabs);
        }

        // Only the outlet list goes back to the base callback as page items; tabs are handled
        // above as a side effect.
        return outletListDTO.content.plus_outlet_list;
    }

}
