/*
 * Feeds brand flash-sale sets into a list, where each row view binds itself using the adapter's
 * brand type. updateData stamps countdown deadlines on type 1 sets before they reach the list,
 * then replaces the list for page 1 or appends for later pages.
 */
package com.mia.miababy.module.secondkill;

import android.os.SystemClock;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.miababy.R;
import com.mia.miababy.model.SecondKillBrandSetData;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.secondkill.customview.SecondKillBrandItemView;

import java.util.ArrayList;
import java.util.List;

public class SecondKillBrandAdapter extends MYBaseQuickAdapter<SecondKillBrandSetData, BaseViewHolder> {
    private int brandType;

    /**
     * brandType is fixed for the adapter's lifetime and decides both deadline stamping in
     * updateData and how each row binds in convert.
     */
    public SecondKillBrandAdapter(int brandType, List<SecondKillBrandSetData> data) {
        super(R.layout.second_kill_brand_list_item, data);
        this.brandType = brandType;
    }

    public final void updateData(ArrayList<SecondKillBrandSetData> data, int pageSize) {
        // A null or empty page changes nothing, so an empty first page does not clear rows already
        // shown.
        if (data == null || data.isEmpty()) { return; }

        if (this.brandType == 1) {
            for (SecondKillBrandSetData info : data) {
                // Turns the server's remaining seconds into an absolute deadline on the monotonic
                // clock; e.g. 90 s left at elapsed 10,000 ms gives 100,000 ms, unaffected by
                // wall-clock changes.
                info.endCountDownTime = SystemClock.elapsedRealtime() + info.remaining_second * 1000L;
            }
        }

        if (pageSize == 1) {
            this.setNewData(data);
        } else {
            this.addData(data);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondKillBrandSetData item) {
        SecondKillBrandItemView itemView = (SecondKillBrandItemView) helper.itemView;
        itemView.bindData(this.brandType, item);
    }
}
