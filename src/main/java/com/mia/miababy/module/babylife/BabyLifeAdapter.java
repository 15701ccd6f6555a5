/*
 * Builds a baby timeline for a RecyclerView from one flat list of MYData rows: an optional baby
 * header, then an age header before each run of cycle themes. addBabyHeader and addCycles append
 * to items. getItemViewType maps each row to one of four view types, and onCreateViewHolder builds
 * the matching view. onBindViewHolder then has the holder cast its row in bind. lastMatchAge is
 * kept across addCycles calls, so pages loaded one after another do not repeat an age header.
 * release stops music on the held birthday view, if there is one.
 */
package com.mia.miababy.module.babylife;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBabyCycle;
import com.mia.miababy.model.MYBabyCycleTheme;
import com.mia.miababy.model.MYData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class BabyLifeAdapter extends RecyclerView.Adapter implements BabyLifeActivity.Releasable, BabyLifeBirthDayItemView.PlayingItemListener {

    /**
     * Only read by release; while it is null, release does nothing.
     */
    private BabyLifeBirthDayItemView birthDayItemView;

    /**
     * Holder for themes whose type is 0, which is view type 3.
     */
    public final class BirthDayViewHolder extends ItemViewHolder {
        public BirthDayViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(MYData item) {
            final MYBabyCycleTheme cycleTheme = (MYBabyCycleTheme) item;
            ((BabyLifeBirthDayItemView) itemView).bind(cycleTheme);
        }
    }

    public final class AgeHeaderViewHolder extends ItemViewHolder {

        public AgeHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(MYData item) {
            final int position = getLayoutPosition();
            AgeHeaderItem headerItem = (AgeHeaderItem) item;
            ((BabyLifeAgeHeaderView) itemView).setAgeText(headerItem.matchAge);
        }
    }

    /**
     * Holder for themes with any nonzero type, which is view type 2.
     */
    public final class DetailViewHolder extends ItemViewHolder {
        public DetailViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(MYData item) {
            final MYBabyCycleTheme cycleTheme = (MYBabyCycleTheme) item;
            ((BabyLifeDetailItemView) itemView).bind(cycleTheme);
        }
    }

    public final class HeaderViewHolder extends ItemViewHolder {

        SimpleDraweeView avatarView;
        private final TextView nameView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.babyHeader);
            nameView = (TextView) itemView.findViewById(R.id.babyName);
        }

        @Override
        public final void bind(MYData item) {
            final BabyHeaderItem headerItem = (BabyHeaderItem) item;
            ImageHelper.display(headerItem.avatarUrl, avatarView);
            nameView.setText(headerItem.babyName);
        }
    }

    /**
     * A weak reference, so the adapter does not keep the Context alive; each view built in
     * onCreateViewHolder uses whatever it currently refers to.
     */
    private WeakReference<Context> contextRef;

    private ArrayList<MYData> items = new ArrayList<>();

    public BabyLifeAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    public final void addBabyHeader(BabyHeaderItem headerItem) {
        items.add(headerItem);
    }

    public final boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Cycles whose listing_info is null or empty are skipped and do not change lastMatchAge.
     * Before each kept cycle, an AgeHeaderItem is added only when its match_age differs from the
     * last one written. For example, cycles aged A, A, B give header A, both A theme lists, header
     * B, then the B themes. A later call that starts with B adds no new header. New rows go after
     * the existing ones, then the whole list is refreshed.
     */
    public final void addCycles(ArrayList<MYBabyCycle> result) {
        if (result == null || result.isEmpty()) {
            return;
        }

        final ArrayList<MYData> array = this.items;

        final ArrayList<MYData> latestItems = new ArrayList<>();
        for (MYBabyCycle myData : result) {
            if (myData.listing_info == null || myData.listing_info.isEmpty()) {
                continue;
            }

            if (!TextUtils.equals(lastMatchAge, myData.match_age)) {
                AgeHeaderItem headerItem = new AgeHeaderItem();
                headerItem.matchAge = myData.match_age;
                latestItems.add(headerItem);
                lastMatchAge = myData.match_age;
            }
            latestItems.addAll(myData.listing_info);
        }
        array.addAll(latestItems);

        notifyDataSetChanged();
    }

    private String lastMatchAge;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder;
        // The numbers match getItemViewType: 0 is the baby header, 1 an age header and 2 a detail
        // theme. Any other value, in practice 3, gives a birthday view that registers this adapter
        // as its playing-item listener.
        if (viewType == 0) {
            viewHolder = new HeaderViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.activity_baby_life_header_item, parent, false));
        } else if (viewType == 1) {
            viewHolder = new AgeHeaderViewHolder(new BabyLifeAgeHeaderView(contextRef.get()));
        } else if (viewType == 2) {
            viewHolder = new DetailViewHolder(new BabyLifeDetailItemView(contextRef.get()));
        } else {
            BabyLifeBirthDayItemView itemView = new BabyLifeBirthDayItemView(contextRef.get());
            itemView.setRegisterPlayingItem(this);
            viewHolder = new BirthDayViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A detail row that directly follows an age header hides its separator line, and other
        // detail rows show it. The line is set on every bind because recycled views keep their
        // last setting.
        if (holder instanceof DetailViewHolder) {
            if (getItemViewType(position - 1) == 1) {
                (((BabyLifeDetailItemView)((DetailViewHolder) holder).itemView)).setSeparateLineVisible(View.GONE);
            } else {
                (((BabyLifeDetailItemView)((DetailViewHolder) holder).itemView)).setSeparateLineVisible(View.VISIBLE);
            }
        }
        ((ItemViewHolder) holder).bind(items.get(position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        final MYData data = items.get(position);
        if (data instanceof BabyHeaderItem) {
            return 0;
        } else if (data instanceof AgeHeaderItem) {
            return 1;
        } else {
            // Rows that are neither header kind are cast to MYBabyCycleTheme, so items may hold
            // only these three kinds of row.
            return ((MYBabyCycleTheme) data).type == 0 ? 3 : 2;
        }
    }

    /**
     * Base for the four holders; bind does nothing unless a holder overrides it.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(MYData item) {
        }
    }

    public static final class BabyHeaderItem extends MYData {
        public String babyName;
        public String avatarUrl;
    }

    public final class AgeHeaderItem extends MYData {
        public String matchAge;
    }

    @Override
    public final void release() {
        if (birthDayItemView != null) {
            birthDayItemView.stopMusic();
        }
    }
}
