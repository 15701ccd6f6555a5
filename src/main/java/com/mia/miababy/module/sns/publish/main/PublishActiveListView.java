/*
 * Presents a titled, horizontally scrolling row of activities that can be attached to a post, with
 * at most one selected at a time. Each item is a PublishActiveView card that reports join taps
 * back through onActiveJoined. That method stores the single selected activity, rebinds every card
 * so only that one shows as joined, and forwards the choice to the OnActiveSelectedListener.
 * Callers fill the row with showActives and read the choice with getSelectedActive, which is null
 * until a card is joined and again after it is un-joined.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYActive;

import java.util.ArrayList;

public class PublishActiveListView extends LinearLayout implements PublishActiveView.OnActiveJoinedListener {

    private TextView titleView;
    private RecyclerView recyclerView;
    private ActiveAdapter adapter;

    /**
     * Backing list for the adapter; it is only ever appended to, never cleared.
     */
    private ArrayList<MYActive> actives = new ArrayList<MYActive>();
    /**
     * Compared by reference in onBindViewHolder, so it has to be one of the instances held in
     * actives.
     */
    private MYActive selectedActive;
    private OnActiveSelectedListener activeSelectedListener;

    private int itemSpacing = UiUtils.dpToPx(15f);

    public PublishActiveListView(Context context) {
        this(context, null);
    }

    public PublishActiveListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishActiveListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), R.layout.publish_active_list_view, this);

        this.setOrientation(VERTICAL);
        this.setBackgroundResource(R.color.white);

        this.titleView = (TextView)findViewById(R.id.title);

        this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
        this.recyclerView.addItemDecoration(new ActiveItemDecoration());
        this.adapter = new ActiveAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setActiveSelected(OnActiveSelectedListener activeSelectedListener) {
        this.activeSelectedListener = activeSelectedListener;
    }

    /**
     * Null or empty input hides the whole view and leaves any earlier items in place. Otherwise
     * items are appended, so calling this twice with the same three activities shows six cards.
     */
    public final void showActives(String title, ArrayList<MYActive> actives) {
        if (actives == null || actives.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }
        // An empty or null title keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        this.setVisibility(VISIBLE);

        this.actives.addAll(actives);
        this.adapter.notifyDataSetChanged();
    }

    public MYActive getSelectedActive() {
        return this.selectedActive;
    }

    @Override
    public final void onActiveJoined(MYActive active) {
        this.selectedActive = active;
        this.adapter.notifyDataSetChanged();

        if (this.activeSelectedListener != null) this.activeSelectedListener.onActiveSelected(this.selectedActive);
    }

    public interface OnActiveSelectedListener {
        void onActiveSelected(MYActive active);
    }

    final class ActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ActiveViewHolder(this, new PublishActiveView(getContext()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PublishActiveView activeView = (PublishActiveView)holder.itemView;

            // Set at bind time because the cards are created without a listener.
            activeView.setActiveJoinedListener(PublishActiveListView.this);
            activeView.setActive(actives.get(position));
            // setJoined only restyles the button and does not call the listener, so rebinding
            // cannot loop back into onActiveJoined.
            activeView.setJoined(selectedActive == actives.get(position));
        }

        @Override
        public final int getItemCount() {
            return actives.size();
        }
    }

    private final class ActiveItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only cards after the first get a 15dp left offset, so the gaps fall between cards
            // and not before the first one: three cards yield two 15dp gaps.
            if (parent.getChildLayoutPosition(view) > 0)
                outRect.set(itemSpacing, 0, 0, 0);
            else
                outRect.set(0, 0, 0, 0);
        }
    }
}
