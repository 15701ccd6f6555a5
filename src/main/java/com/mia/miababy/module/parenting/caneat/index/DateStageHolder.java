/*
 * Wraps a horizontally scrolling RecyclerView of stage images, used as one row of the general
 * index list. The holder owns the stage list, and its inner adapter reads that list and the
 * context directly from the outer instance. setStages must therefore notify after swapping the
 * list, or the new stages do not appear.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodStageInfo;

import java.util.ArrayList;

public final class DateStageHolder {
    private Context context;
    private View rootView;

    private RecyclerView recyclerView;

    private DateStageAdapter adapter;
    /**
     * Null until setStages is first called; the adapter reports zero items meanwhile.
     */
    private ArrayList<FoodStageInfo> stages;

    public DateStageHolder(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.caneat_index_date_item_view, null);

        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(mLayoutManager);

        this.adapter = new DateStageAdapter();
        this.recyclerView.setAdapter(this.adapter);
    }

    public final View getView() {
        return this.rootView;
    }

    /**
     * Stores the list and notifies the inner adapter so the RecyclerView rebinds.
     */
    public final void setStages(ArrayList<FoodStageInfo> stages) {
        this.stages = stages;
        this.adapter.notifyDataSetChanged();
    }

    final class DateStageAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item is built in code as a CanEatDateImageView, so viewType is ignored and no
            // layout is inflated.
            CanEatDateImageView imageView = new CanEatDateImageView(context);
            return new DateItemViewHolder(this, imageView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CanEatDateImageView view = (CanEatDateImageView) holder.itemView;
            FoodStageInfo data = stages.get(position);
            view.setData(data);

            // Items after the first get 15 dp of left padding as spacing, and the first gets 0.
            // Padding is set on every bind because holders are reused: a holder moving from
            // position 1 to 0 must drop its 15 dp.
            int leftPadding = position == 0 ? 0 : UiUtils.dpToPx(15F);
            holder.itemView.setPadding(leftPadding, 0, 0, 0);
        }

        @Override
        public final int getItemCount() {
            return stages == null ? 0 : stages.size();
        }
    }
}
