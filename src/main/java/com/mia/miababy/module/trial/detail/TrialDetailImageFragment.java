/*
 * Image tab of the trial detail page. It shows a vertical list of the item's detail pictures, each
 * sized by its own aspect ratio. The activity passes the pictures in through setImages. With no
 * pictures, the adapter shows a single placeholder row instead.
 */
package com.mia.miababy.module.trial.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class TrialDetailImageFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TrialDetailImageAdapter adapter;

    /**
     * The list the adapter reads; setImages replaces its contents only with a non-empty list.
     */
    private List<MYImage> images = new ArrayList<MYImage>();

    @Override
    public final void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.trial_image_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TrialDetailImageAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.trial_detail_product_details;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void lazyLoad() {
    }

    public static TrialDetailImageFragment newInstance() {
        return new TrialDetailImageFragment();
    }

    /**
     * Only touches the list, so it works before initView has built the adapter. Null or empty
     * input keeps the current pictures.
     */
    public final void setImages(List<MYImage> images) {
        if (images != null && !images.isEmpty()) {
            this.images.clear();
            this.images.addAll(images);
        }
    }

    final class TrialDetailImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private TrialDetailImageAdapter() {
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Type 1 is the inflated placeholder layout; type 0 builds a full-width image view in
            // code.
            if (viewType == 1) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.trial_detail_null_view, parent, false);
                return new TrialImageViewHolder(this, view);
            } else {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                SimpleDraweeView img = new SimpleDraweeView(getContext());
                img.setLayoutParams(params);
                return new TrialImageItemViewHolder(this, img);
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The placeholder row has no data to bind.
            if (getItemViewType(position) == 1) {
                return;
            }
            SimpleDraweeView draweeView = (SimpleDraweeView) holder.itemView;
            MYImage item = images.get(position);
            // Setting the aspect ratio sizes the height from the full width, so each row keeps its
            // proportions while the picture loads.
            draweeView.setAspectRatio(item.getAspectRatio());
            ImageHelper.display(item.getUrl(), draweeView);
        }

        @Override
        public final int getItemCount() {
            // An empty list still reports one row, the placeholder: 0 images give 1 row of type 1,
            // and 3 images give 3 rows of type 0.
            return images.isEmpty() ? 1 : images.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // The type depends only on whether the list is empty, so all rows share one type at
            // any time.
            return images.isEmpty() ? 1 : 0;
        }
    }
}
