/*
 * Home-page block that shows a title picture, a clickable banner picture and a four-column grid of
 * image buttons, each opening its own link. setData copies the plan's button list into a field
 * that the inner adapter reads on every bind and count. It also loads the two pictures. The grid
 * decoration spaces the cells, and each button carries its link in its view tag, which the
 * adapter's click handler reads back.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeChannelBabyPlan;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class HomeChannelBabyProjectView extends FrameLayout {

    /**
     * Link for the banner picture, set in setData. It keeps its previous value when a new plan has
     * no banner_info.
     */
    String bannerUrl;

    SimpleDraweeView mTitleImageView;

    SimpleDraweeView mBabyDataImageView;

    RecyclerView mRecyclerView;

    private HomeChannelBabyPlan plan;
    /**
     * Shared with ButtonAdapter, which reads it for item count and binding. A null list yields an
     * empty grid.
     */
    private ArrayList<HomeChannelBabyPlan.ButtonInfo> buttonInfos;
    private ButtonAdapter adapter;

    public HomeChannelBabyProjectView(Context context) {
        this(context, null);
    }

    public HomeChannelBabyProjectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeChannelBabyProjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_baby_project_view,  this);
        ButterKnife.bind(this);

        // The column count of 4 must match the modulus in GridSpacingDecoration, or the left edge
        // would be trimmed on the wrong cells.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        // Every cell gets a 4dp gap on its left and bottom, except the first column, which gets
        // none on the left.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(UiUtils.dpToPx(4.0F)));
        mRecyclerView.setLayoutManager(manager);
        this.adapter = new ButtonAdapter();
        mRecyclerView.setAdapter(adapter);

        mBabyDataImageView.setOnClickListener(new BabyProjectClickListener(this));
    }

    public void setData(HomeChannelBabyPlan data) {
        if (data == null) {
            return;
        }
        // The adapter reads buttonInfos on its next bind. It is notified here, so a changed
        // list shows at once.
        this.buttonInfos = data.button_info;
        adapter.notifyDataSetChanged();
        // The pictures below are only replaced when present. A plan without top_pic or banner_info
        // leaves the previous image and link shown.
        this.plan = data;

        if (plan.top_pic != null) {
            mTitleImageView.setAspectRatio(plan.top_pic.getAspectRatio());
            ImageHelper.display(plan.top_pic.getUrl(), mTitleImageView );
        }
        if (plan.banner_info != null) {
            bannerUrl = plan.banner_info.url;
            if (plan.banner_info.pic != null) {
                mBabyDataImageView.setAspectRatio(plan.banner_info.pic.getAspectRatio());
                ImageHelper.display(plan.banner_info.pic.getUrl(), mBabyDataImageView);
            }
        }
    }

    public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            rect.left = spacing;
            rect.bottom = spacing;
            // Cells at positions 0, 4, 8 start a row, so their left gap is dropped to keep the
            // grid flush with the view's left edge.
            if (recyclerView.getChildLayoutPosition(view) % 4 == 0) {
                rect.left = 0;
            }
        }
    }

    final class ButtonAdapter extends RecyclerView.Adapter implements View.OnClickListener {


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            // Each button is a bare image view with no holder fields; binding works directly on
            // itemView. One listener, the adapter itself, serves all buttons.
            SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
            draweeView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
            // Cells keep a width to height ratio of 1.52; a 76px wide cell is 50px tall.
            draweeView.setAspectRatio(1.52f);
            draweeView.setOnClickListener(this);

            return new BabyProjectViewHolder(this, draweeView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            HomeChannelBabyPlan.ButtonInfo buttonInfo = buttonInfos.get(position);
            SimpleDraweeView draweeView = (SimpleDraweeView) viewHolder.itemView;
            // The link is stored in the tag so onClick can recover it from the clicked view alone,
            // without knowing its position.
            draweeView.setTag(buttonInfo.url);
            ImageHelper.display(buttonInfo.pic, draweeView);
        }

        @Override
        public final int getItemCount() {
            return buttonInfos == null ? 0 : buttonInfos.size();
        }

        @Override
        public final void onClick(View v) {
            if (v != null) {
                String url = (String) v.getTag();
                ActivityLauncher.openUrl(getContext(), url);
            }
        }

    }
}
