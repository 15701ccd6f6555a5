/*
 * Shows one story album: a header with its title and intro, followed by one card per story. The
 * album id comes from the intent, and the screen closes when no id is given. loadAlbum is started
 * on create, on pull-to-refresh and on error refresh, and the loading flag lets only one request
 * run at a time. AlbumDataCallback fills albumInfo and storyList, and the adapter shows the header
 * at position 0 and storyList[n-1] at position n.
 */
package com.mia.miababy.module.parenting.story.album;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.model.StoryAlbum;
import com.mia.miababy.model.StoryInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.parenting.story.StoryItemView;
import com.mia.miababy.module.parenting.story.home.MiaDragWindowView;
import com.mia.miababy.module.parenting.story.home.StoryPlayView;

import java.util.ArrayList;

/**
 * 故事 - 专辑
 */

public class StoryAlbumActivity extends BaseActivity {

    /**
     * Package-private so the callback and listener classes can update the activity directly.
     */
    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;

    private String albumId;
    ArrayList<StoryInfo> storyList = new ArrayList<>();
    StoryAlbum albumInfo;
    StoryAlbumAdapter adapter;

    /**
     * Set by loadAlbum and cleared only in AlbumDataCallback.onStart.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.parenting_sotry_album_activity);

        this.parseParams();
        // Finishing before the views are built means no request is sent with an empty id.
        if(TextUtils.isEmpty(this.albumId)) {
            this.finish();
            return;
        }

        this.initTitleBar();
        this.initView();
        this.loadAlbum();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.parent_story_album);
    }

    private void parseParams() {
        // A data URI takes precedence: its "id" query parameter is used, and the "id" extra is
        // read only when the intent has no URI.
        Uri uri = this.getIntent().getData();
        if(uri != null) {
            this.albumId = uri.getQueryParameter("id");
        }else {
            this.albumId = this.getIntent().getStringExtra("id");
        }
    }

    private void initView() {
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.recyclerView = (PullToRefreshRecyclerView) this.findViewById(R.id.recycler_view);
        this.pageLoadingView.setContentView(this.recyclerView);

        this.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.getRefreshableView().addItemDecoration(new ItemSpacingDecoration());
        this.adapter = new StoryAlbumAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.pageLoadingView.showLoading();

        MiaDragWindowView dragWindowView = new MiaDragWindowView(this);
        StoryPlayView playView = new StoryPlayView(this);
        dragWindowView.addView(playView);

        //设置上拉下拉触发
        this.recyclerView.setPtrEnabled(true);
        this.recyclerView.setOnRefreshListener(new StoryAlbumRefreshListener(this));

        //点击刷新
        this.pageLoadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));
    }

    public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        int spacing;
        public ItemSpacingDecoration() {
            this.spacing = UiUtils.dpToPx(10.0F);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildLayoutPosition(view);
            // Position 0 is the header, which gets no spacing.
            if(position == 0) {
                outRect.set(0, 0, 0, 0);
            }else{
                // Stories get 10dp side insets, and the last one also gets 38dp at the bottom;
                // with 5 stories, positions run 1 to 5, so position 5 matches storyList.size().
                outRect.set(this.spacing, 0, this.spacing, position == StoryAlbumActivity.this.storyList.size() ? UiUtils.dpToPx(38.0F) : 0);
            }
        }
    }

    final class StoryAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 is a story card; any other type builds the header.
            if(viewType == 1) {
                StoryItemView itemView = new StoryItemView(StoryAlbumActivity.this);
                // The card is created without a parent, so it is given full width and wrap-content
                // height here.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new StoryItemViewHolder(this, itemView);
            }else {
                StoryAlbumHeaderView headerView = new StoryAlbumHeaderView(StoryAlbumActivity.this);
                return new HeaderViewHolder(this, headerView);
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0:
                    StoryAlbumHeaderView headerView = (StoryAlbumHeaderView) holder.itemView;
                    headerView.setData(StoryAlbumActivity.this.albumInfo);
                    break;
                case 1:
                    StoryItemView storyItemView = (StoryItemView) holder.itemView;
                    // Subtracts 1 because the header takes position 0.
                    storyItemView.setData(StoryAlbumActivity.this.storyList.get(position - 1));
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            // The extra item is the header, so the count is 1 and the header still shows when the
            // story list is empty.
            return StoryAlbumActivity.this.storyList.size() + 1;
        }

        @Override
        public final int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

    }

    final void loadAlbum() {
        // Drops the call while a request is pending.
        if(this.loading) return;
        this.loading = true;
        BabyFoodApi.getStoryAlbum(this.albumId, new AlbumDataCallback(this));
    }

}
