/*
 * Shows one community post: the user's avatar and name, optional text, and a grid of images inside
 * a NewPlusShopCardView whose style the caller picks. The grid's adapter reads imageList, which
 * setData points at the post's image list before notifying. Each cell is a NewPlusShopImageView
 * given its position and the whole list.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.NewPlusCommunityInfo;
import com.mia.miababy.module.parenting.caneat.index.GridSpacingItemDecoration;

import java.util.ArrayList;

public class NewPlusShopGridView extends LinearLayout {

    SimpleDraweeView mUserIcon; // 用户头像
    TextView mContentView; // 内容
    NewPlusShopCardView mCardView;
    TextView mUserNameView;
    RecyclerView mRecycleView; // 图片
    private ArrayList<MYImage> imageList;
    private ImageAdapter adapter;

    public NewPlusShopGridView(Context context) {
        super(context);
        inflate(getContext(), R.layout.new_plus_shop_grid_img_layout, this);
        ButterKnife.bind(this);

        // Layout uses a GridManager built with this view. Cells get 2dp spacing in both
        // directions, and nested scrolling is off so the grid does not take part in its parent's
        // nested scrolling.
        GridManager gridManager = new GridManager(this, getContext());
        mRecycleView.addItemDecoration(new GridSpacingItemDecoration(UiUtils.dpToPx(2), UiUtils.dpToPx(2)));
        mRecycleView.setLayoutManager(gridManager);
        mRecycleView.setNestedScrollingEnabled(false);
        adapter = new ImageAdapter();
        mRecycleView.setAdapter(adapter);
    }

    /**
     * item.imgs is used by reference, not copied, and must be non-null; an empty list hides the
     * grid.
     */
    public void setData(NewPlusCommunityInfo item, int style) {
        ImageHelper.display(item.icon, mUserIcon);
        mCardView.setStyle(style);
        mUserNameView.setText(item.nick_name);
        mContentView.setText(item.intro);
        // With an empty intro, the content view is GONE so it takes no space.
        mContentView.setVisibility(TextUtils.isEmpty(item.intro) ? View.GONE : View.VISIBLE);
        if (item != null && !item.imgs.isEmpty()) {
            mRecycleView.setVisibility(View.VISIBLE);
            imageList = item.imgs;
            adapter.notifyDataSetChanged();
        } else {
            mRecycleView.setVisibility(View.GONE);
        }
    }

    final class ImageAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            NewPlusShopImageView item = new NewPlusShopImageView(getContext());
            return new GridHolder(this, item);
        }

        /**
         * The cell gets the whole list along with its position, so it picks its own image from it.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((NewPlusShopImageView) holder.itemView).bindImage(position, imageList);
        }

        @Override
        public final int getItemCount() {
            // The count is 0 before the first setData with images, while imageList is still null.
            return imageList == null ? 0 : imageList.size();
        }
    }
}
