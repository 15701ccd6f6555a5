/*
 * Shows the flash-sale section of the kid clothing channel: a countdown, a state label and a list
 * of products followed by a "more" tile. bindInfo starts the countdown, sets the label and copies
 * the product list that the inner adapter reads. The adapter reports one position more than there
 * are products, and that last position is the footer tile. Tapping the title area opens the
 * flash-sale page through ActivityLauncher.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.SecondKillAssembleInfo;
import com.mia.miababy.model.SecondKillListInfo;
import com.mia.miababy.module.groupon.home.GrouponSupportCountDownView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

/**
 * 儿童服装频道-闪购
 */
public class KidClothesSecondKillView extends LinearLayout implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SecondKillAdapter adapter;

    private GrouponSupportCountDownView countDownView;
    private TextView stateView;

    /**
     * A copy of the last bound products, owned by this view; the adapter indexes into it.
     */
    private ArrayList<SecondKillAssembleInfo> products = new ArrayList<>();
    private LayoutInflater inflater;

    public KidClothesSecondKillView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(getContext());
        inflate(getContext(), R.layout.kid_clothes_second_kill_view, this);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new SecondKillLayoutManager(this, getContext()));
        recyclerView.addItemDecoration(new SecondKillSpacingDecoration(this));
        adapter = new SecondKillAdapter();
        recyclerView.setAdapter(adapter);

        countDownView = (GrouponSupportCountDownView) findViewById(R.id.count_down);
        stateView = (TextView) findViewById(R.id.state);
        findViewById(R.id.title_container).setOnClickListener(this);
    }

    public final void bindInfo(SecondKillListInfo info) {
        countDownView.start(info.startTime, info.remainingSecond);
        // The label is chosen again from isStart on every bind.
        stateView.setText(info.isStart() ? R.string.kid_clothes_count_down_end : R.string.kid_clothes_count_down_start);

        // Cleared first, so a null product list leaves only the more tile.
        products.clear();
        if (info.mProductList != null) {
            products.addAll(info.mProductList);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openKidClothesSecondKill(getContext());
    }

    final class SecondKillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final KidClothesSecondKillView secondKillView = KidClothesSecondKillView.this;
        private final int itemViewType = 0;
        private final int moreViewType = 1;

        @Override
        public final int getItemViewType(int position) {
            // Positions inside the product list are items, and the one past the end is the footer.
            // With 3 products, positions 0 to 2 are items and position 3 is the footer.
            if (position < products.size()) return itemViewType;
            return moreViewType;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                // The two type fields are final ints with constant initializers, which makes them
                // compile-time constants and allows them as case labels.
                case itemViewType:
                    return new SecondKillItemHolder(this, new KidClothesSecondKillItemView(getContext()));
                case moreViewType:
                    // Inflated with a null parent, so the layout params are set by hand: a fixed
                    // 100 by 168 dp tile, converted to pixels.
                    View view = inflater.inflate(R.layout.kid_clothes_suit_more, null, false);
                    view.setLayoutParams(new RecyclerView.LayoutParams(UiUtils.dpToPx(100), UiUtils.dpToPx(168)));
                    view.setOnClickListener(new SecondKillActionClickListener(this));
                    return new SecondKillFooterHolder(this, view);
            }

            return null;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer needs no binding, because its content and click listener are fixed when
            // it is created.
            if (getItemViewType(position) == itemViewType) {
                KidClothesSecondKillItemView itemView = (KidClothesSecondKillItemView) holder.itemView;
                itemView.bindInfo(products.get(position).mProductInfo);
            }
        }

        @Override
        public final int getItemCount() {
            // One more than the product count, so the footer still shows when there are no
            // products.
            return products.size() + 1;
        }

    }

}
