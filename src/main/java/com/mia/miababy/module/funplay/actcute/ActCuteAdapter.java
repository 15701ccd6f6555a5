package com.mia.miababy.module.funplay.actcute;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.utils.image.ImageLoader;

/**
 * The act-cute feed: its loader's items over and over (an endless count, so the feed scrolls both
 * ways), each a cell with the photo and what it earned; a tap opens the act-cute.
 */
final class ActCuteAdapter extends RecyclerView.Adapter<ActCuteAdapter.CuteViewHolder> {
    private final RequestAdapter.ListLoadCallback loader;
    private final RequestAdapter requestAdapter;

    ActCuteAdapter(RequestAdapter.ListLoadCallback loader) {
        this.loader = loader;
        this.requestAdapter = new RequestAdapter(loader);
    }

    final void requestData() {
        requestAdapter.loadData();
    }

    @Override
    public int getItemCount() {
        return loader.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public CuteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CuteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.actcute_feed_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CuteViewHolder holder, int position) {
        holder.bind((MYActCute) loader.getArray().get(position % loader.getCount()));
    }

    static final class CuteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RatioFrescoImageView photo;
        private final TextView income;
        private MYActCute cute;

        CuteViewHolder(View itemView) {
            super(itemView);
            photo = (RatioFrescoImageView) itemView.findViewById(R.id.cute_photo);
            income = (TextView) itemView.findViewById(R.id.cute_income);
            photo.setRatio(1, 1);
            itemView.setOnClickListener(this);
        }

        void bind(MYActCute cute) {
            this.cute = cute;
            income.setText(ResourceStrings.getString(R.string.act_cute_item_earn, PriceFormatter.format(cute.income)));
            ImageLoader.load(cute.getImageUrl(), photo);
        }

        @Override
        public void onClick(View v) {
            ActivityLauncher.openActCuteDetail(v.getContext(), cute.getId());
        }
    }
}
