/*
 * Screen listing recommended column articles in a pull-to-refresh list behind a page-loading view.
 * onCreate wires up the refresh, load-more and error-retry paths, and each goes through loadPage,
 * which requests a page with a callback that carries that page number. showAlbumData then rebuilds
 * items from the stored albumDto. Page 1 clears the list and puts a header of users and a section
 * title first, later pages only append articles, and the adapter is notified once at the end.
 */
package com.mia.miababy.module.sns.column;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ColumnAlbumApi;
import com.mia.miababy.dto.ColumnAlbumDTO;
import com.mia.miababy.model.ColumnAlbumHeader;
import com.mia.miababy.model.ColumnAlbumTextTitle;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;

import java.util.ArrayList;

@SwipeBackActivity.NoSwipeBack
public class ColumnAlbumActivity extends BaseActivity {
    ColumnAlbumAdapter adapter;
    ColumnAlbumDTO albumDto;
    ArrayList<MYData> items = new ArrayList<MYData>();
    protected RecyclerView.LayoutManager layoutManager;
    PullToRefreshListView listView;
    boolean loading;
    PageLoadingView pageLoadingView;
    int page = 1;
    boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_choice);
        initTitleBar();
        mHeader.getTitleTextView().setText(R.string.sns_column_album_title_string);
        this.pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) findViewById(R.id.list);
        this.layoutManager = new LinearLayoutManager(this);
        this.pageLoadingView.setContentView(this.listView);
        // Registers for the error-retry event, which arrives at onEventErrorRefresh.
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();
        this.listView.setPtrEnabled(true);
        this.listView.setOnRefreshListener(new ColumnAlbumRefreshListener(this));
        this.listView.setOnLoadMoreListener(new ColumnAlbumLoadMoreListener(this));
        this.adapter = new ColumnAlbumAdapter(this, this.items);
        this.listView.setAdapter(this.adapter);
        loadPage(this.page);
    }

    /**
     * A retry from the error view restarts at page 1; loadPage ignores it while a request is still
     * marked as running.
     */
    public void onEventErrorRefresh() {
        this.page = 1;
        loadPage(this.page);
    }

    final void loadPage(int page) {
        // Only one request runs at a time: the flag is set here, and further calls do nothing
        // while it stays true.
        if (!this.loading) {
            this.loading = true;
            ColumnAlbumApi.loadRecommendAlbums(page, new ColumnAlbumRequestCallback(this, page));
        }
    }

    // Fills the list from the last response; the header and section title go in only on the first page.
    static void showAlbumData(ColumnAlbumActivity activity, int page) {
        // Reads albumDto, which must already hold the response for this page; a null DTO or null
        // content leaves items untouched.
        ColumnAlbumDTO albumDto = activity.albumDto;
        if (albumDto != null && albumDto.content != null) {
            if (page == 1) {
                activity.items.clear();
                if (activity.albumDto.content.users != null && !activity.albumDto.content.users.isEmpty()) {
                    ColumnAlbumHeader header = new ColumnAlbumHeader();
                    header.userList = activity.albumDto.content.users;
                    activity.items.add(header);
                }
                // The title is added only when page 1 has articles, so an empty first page shows
                // at most the header.
                if (activity.albumDto.content.article_list != null && !activity.albumDto.content.article_list.isEmpty()) {
                    ColumnAlbumTextTitle title = new ColumnAlbumTextTitle();
                    title.title = activity.getString(R.string.sns_column_album_title_string);
                    activity.items.add(title);
                }
            }
            // Example: page 1 with 2 users and 10 articles gives 12 items (header, title, 10
            // articles); page 2 with 10 more articles brings the list to 22.
            if (activity.albumDto.content.article_list != null && !activity.albumDto.content.article_list.isEmpty()) {
                activity.items.addAll(activity.albumDto.content.article_list);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
