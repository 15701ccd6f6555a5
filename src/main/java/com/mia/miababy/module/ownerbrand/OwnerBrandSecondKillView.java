/*
 * Shows one page module as a horizontally scrolling row of product cards with a spacer below it.
 * bindModule copies the module's data entries into dataList, which the inner SecondKillAdapter
 * reads for its count and for binding each card, then sizes the spacer from the module's spacing
 * code. The main color is kept as a string and applied to cards as the adapter creates them.
 */
package com.mia.miababy.module.ownerbrand;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.OwnerBrandDataInfo;
import com.mia.miababy.model.OwnerBrandModuleInfo;

import java.util.ArrayList;

public class OwnerBrandSecondKillView extends LinearLayout {

    RecyclerView mRecyclerView;
    View mDivider;

    /**
     * Read only in onCreateViewHolder, so cards created before setMainColor keep the default tint;
     * call it before the first bindModule.
     */
    private String mainColor;
    private SecondKillAdapter adapter;
    private ArrayList<OwnerBrandDataInfo> dataList = new ArrayList<>();

    public OwnerBrandSecondKillView(Context context) {
        super(context);
        inflate(getContext(), R.layout.owner_brand_second_kill_item, this);

        ButterKnife.bind(this);

        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.mRecyclerView.addItemDecoration(new SecondKillItemDecoration(this));

        this.adapter = new SecondKillAdapter();
        this.mRecyclerView.setAdapter(adapter);
    }

    public void setMainColor(String colorStr) {
        this.mainColor = colorStr;
    }

    public final void bindModule(OwnerBrandModuleInfo moduleInfo) {
        // Refilling the same list keeps the adapter reading one ArrayList; notifyDataSetChanged
        // then refreshes every card.
        this.dataList.clear();
        this.dataList.addAll(moduleInfo.data);
        this.adapter.notifyDataSetChanged();

        // modular_spacing 1 gives a 1dp spacer, 2 gives 10dp, and any other value collapses it to
        // zero height.
        switch (moduleInfo.modular_spacing) {
            case 1:
                mDivider.getLayoutParams().height = UiUtils.dpToPx(1);
                break;
            case 2:
                mDivider.getLayoutParams().height = UiUtils.dpToPx(10);
                break;
            default:
                mDivider.getLayoutParams().height = 0;
                break;
        }
    }

    final class SecondKillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            OwnerBrandSecondKillProductItemView mProductItem = new OwnerBrandSecondKillProductItemView(getContext());
            // An empty or null color string leaves the card's own default tint.
            if(!TextUtils.isEmpty(mainColor)) {
                mProductItem.setMainColor(mainColor);
            }
            return new SecondKillViewHolder(this, mProductItem);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OwnerBrandDataInfo dataInfo = dataList.get(position);
            ((OwnerBrandSecondKillProductItemView)holder.itemView).bindProduct(dataInfo.item_info);
        }

        @Override
        public final int getItemCount() {
            return dataList.size();
        }
    }
}
