/*
 * A horizontal strip of anchor chips with at most one selected. setAnchors replaces the list and
 * resets the selection to the first item. Tapping a different chip moves the selection, rebinds
 * every item so only that chip shows the selected background, and passes the chosen anchor id to
 * the change listener. The main colour is applied only when chips are created, so a colour set
 * later affects only chips created afterwards.
 */
package com.mia.miababy.module.ownerbrand;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.OwnerBrandAnchorInfo;

import java.util.ArrayList;

public class OwnerBrandAnchorView extends LinearLayout implements OwnerBrandAnchorItemView.OnAnchorClickListener {

    RecyclerView mRecyclerView;

    ArrayList<OwnerBrandAnchorInfo> anchorInfos = new ArrayList<>();
    private AnchorAdapter adapter;
    /**
     * Index into anchorInfos of the highlighted chip; reset to 0 by every setAnchors call.
     */
    private int selectedIndex;

    final class AnchorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets a fresh chip view whose clicks come back to this strip.
            OwnerBrandAnchorItemView itemView = new OwnerBrandAnchorItemView(getContext());
            if (!TextUtils.isEmpty(mainColor)) {
                itemView.setMainColor(mainColor);
            }
            itemView.setOnAnchorClickListener(OwnerBrandAnchorView.this);
            return new AnchorViewHolder(this, itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OwnerBrandAnchorItemView itemView = (OwnerBrandAnchorItemView) holder.itemView;
            OwnerBrandAnchorInfo anchorInfo = anchorInfos.get(position);
            boolean selected = position == selectedIndex;
            // The position is stored on the view so a click can report it without asking the
            // holder.
            itemView.position = position;
            itemView.setText(anchorInfo.navigation_title);
            // The anchor id travels in the tag and is read back as a String on click.
            itemView.setTag(anchorInfo.id);
            itemView.setSelected(selected);
        }

        @Override
        public final int getItemCount() {
            return anchorInfos.size();
        }

    }

    public OwnerBrandAnchorView(Context context) {
        super(context);
        inflate(getContext(), R.layout.owner_brand_anchor, this);
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new OwnerBrandAnchorDecoration(this));
        adapter = new AnchorAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    private String mainColor;

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public final void setAnchors(ArrayList<OwnerBrandAnchorInfo> anchorInfos) {
        selectedIndex = 0;
        this.anchorInfos.clear();
        // Copies the entries into this view's own list, so later changes to the caller's list do
        // not show here; a null argument throws.
        this.anchorInfos.addAll(anchorInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAnchorClick(String anchorId, int position) {
        // Tapping the chip that is already selected neither rebinds nor notifies the listener.
        if(selectedIndex == position) {
            return;
        }
        selectedIndex = position;
        // All items are rebound because both the previous and the new chip must change state.
        adapter.notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.onAnchorChange(anchorId);
        }
    }

    private OnAnchorChangeListener changeListener;

    public void setOnAnchorChangeListener(OnAnchorChangeListener listener) {
        changeListener = listener;
    }

    public interface OnAnchorChangeListener {
        void onAnchorChange(String anchorId);
    }
}
