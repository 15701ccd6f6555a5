/*
 * Shows a paged, pull-to-refresh list of groupon product cards for one operation column, taking
 * its id and title from the launch Uri query or, failing that, from intent extras. The column id
 * chooses an extra list header and the pull header slogan, and two ids also ask for a share link.
 * loadData drives loading: loadPage requests a page through GrouponApi, guarded by requesting, and
 * the refresh, load-more and result callbacks call back into this activity. ColumnAdapter renders
 * GrouponCardInfo entries as product rows and any other entry as a load-more row.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.miababy.api.ShareHelper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.GrouponShareLinkInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;

import java.util.ArrayList;

public class GrouponOperationColumnActivity extends BaseActivity {
    /**
     * Column ids compared with columnId: typeTop gets rank badges on its first three rows,
     * typeInvite gets the invite header and top-padding rule, and typeFreeGroupon gets its own
     * header. Only the invite and free columns request a share link.
     */
    private final String  typeTop="3";
    private final String  typeSecond="4";
    private final String  typeThird="5";
    private final String  typeFourth="6";
    private final String  typeInvite="8";
    private final String typeFreeGroupon = "152";

    private String columnId, columnTitle;
    /**
     * Mixed list: GrouponCardInfo entries become product rows, and every other MYData becomes a
     * load-more row.
     */
    ArrayList<MYData> items = new ArrayList<MYData>();

    GrouponInviteNewHeaderView inviteHeader;
    FreeGrouponHeaderView freeGrouponHeader;

    boolean shareRequesting;
    GrouponShareLinkInfo shareInfo;

    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    ColumnAdapter adapter;

    /**
     * requesting is set by loadPage; while it is true, loadPage returns without sending a request.
     */
    boolean requesting, loadedMore;
    int page = 1;

    /**
     * Read only for the invite column: when true, the first row gets 5dp top padding instead of
     * 13dp.
     */
    boolean hasTopSpacing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_operation_column_white_bg);
        // A launch Uri takes precedence; when one is present, the id and title extras are ignored
        // even if the Uri lacks those parameters, which leaves the fields null.
        if(this.getIntent().getData() != null) {
            this.columnId = this.getIntent().getData().getQueryParameter("id");
            this.columnTitle = this.getIntent().getData().getQueryParameter("title");
        }else{
            this.columnId = this.getIntent().getStringExtra("id");
            this.columnTitle = this.getIntent().getStringExtra("title");
        }
        this.initTitleBar();
        mHeader.getTitleTextView().setText(columnTitle);
        mHeader.getRightButton().setBackgroundResource(R.drawable.group_home_share_bg);
        mHeader.getRightContainer().setPadding(0, 0, UiUtils.dpToPx(10f), 0);
        mHeader.getRightButton().setOnClickListener(new OperationColumnClickListener(this));

        //运营入口页面share icon 隐藏
        mHeader.getRightContainer().setVisibility(View.GONE);

        pageLoadingView=(PageLoadingView) this.findViewById(R.id.page_view);
        listView=(PullToRefreshListView) this.findViewById(R.id.list);
        listView.showLoadMoreLoading();

        // The constant is the receiver of equals, so a null columnId compares false everywhere and
        // falls through to the last branch with the default slogan.
        if(typeTop.equals(this.columnId)) {
            PullToRefreshHeader header = (PullToRefreshHeader) this.listView.getHeaderView();
            header.setHeaderSlogan(R.string.groupon_top_pull_to_refresh_text);
        }else if(typeInvite.equals(this.columnId)){
            inviteHeader = new GrouponInviteNewHeaderView(this);
            this.listView.addHeaderView(inviteHeader);
            PullToRefreshHeader header = (PullToRefreshHeader) this.listView.getHeaderView();
            header.setHeaderSlogan(R.string.groupon_home_pull_to_refresh_text);
        }else if (typeFreeGroupon.equals(this.columnId)) {
            freeGrouponHeader = new FreeGrouponHeaderView(this);
            this.listView.addHeaderView(freeGrouponHeader);
        }else{
            PullToRefreshHeader header = (PullToRefreshHeader) this.listView.getHeaderView();
            header.setHeaderSlogan(R.string.groupon_home_pull_to_refresh_text);
        }

        adapter = new ColumnAdapter();
        this.listView.setAdapter(adapter);
        // The loading view wraps the list and shows a loading state first; onEventErrorRefresh
        // below reloads through loadData.
        this.pageLoadingView.setContentView(listView);
        this.pageLoadingView.showLoading();
        this.pageLoadingView.subscribeRefreshEvent(this);

        this.listView.setPtrEnabled(true);

        this.listView.setOnRefreshListener(new OperationColumnRefreshListener(this));
        this.listView.setOnLoadMoreListener(new OperationColumnLoadMoreListener(this));
        this.loadData();
    }

    /**
     * Null hides the share button but leaves the previous shareInfo in place; non-null both stores
     * it and shows the button.
     */
    public final void setShareInfo(GrouponShareLinkInfo shareInfo) {
        if(shareInfo == null) {
            mHeader.getRightContainer().setVisibility(View.GONE);
        }else {
            mHeader.getRightContainer().setVisibility(View.VISIBLE);
            this.shareInfo = shareInfo;
        }
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    final class ColumnAdapter extends BaseAdapter {
        private final int itemType = 0;
        private final int loadMoreItemType = 1;
        private final int typeCount = 2;

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int index) {
            // Returns the position itself, boxed, not the entry in items.
            return index;
        }

        @Override
        public final long getItemId(int index) {
            return index;
        }

        /**
         * The list's view recycling relies on this type, so a convertView handed to getView is
         * already the right class for its row.
         */
        @Override
        public final int getItemViewType(int position) {
            Object data = items.get(position);
            if (data instanceof GrouponCardInfo) {
                return itemType;
            } else {
                return loadMoreItemType;
            }
        }

        @Override
        public final int getViewTypeCount() {
            return typeCount;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            int type = this.getItemViewType(position);
            View view = convertView;
            // New views are built only when none is recycled; a load-more row gets
            // loadMoreComplete once, when it is created.
            if(view == null) {
                if(type == itemType) {
                    view =  new GrouponHomeProductNewItem(GrouponOperationColumnActivity.this);
                }else if(type == loadMoreItemType) {
                    view = new PullToRefreshLoadMoreView(GrouponOperationColumnActivity.this);
                    ((PullToRefreshLoadMoreView)view).loadMoreComplete();
                }
            }

            if(type == itemType) {
                final GrouponHomeProductNewItem productItem = (GrouponHomeProductNewItem) view;
                if(typeInvite.equals(GrouponOperationColumnActivity.this.columnId)) {
                    // For example, position 0 with hasTopSpacing true gets 5dp top padding; every
                    // other invite row, and row 0 when hasTopSpacing is false, gets 13dp.
                    boolean isSpacing = position != 0 || !hasTopSpacing;
                    productItem.setPadding(UiUtils.dpToPx(10f), UiUtils.dpToPx(isSpacing ? 13f : 5f), UiUtils.dpToPx(10f), 0);
                }
                final GrouponProductInfo productInfo = ((GrouponCardInfo) items.get(position)).groupon_card;
                if(GrouponOperationColumnActivity.this.columnId.equals(typeTop) && position < 3){
                    productInfo.mark_url = new MYImage();
                    productInfo.mark_url.url = null;
                    switch (position){
                        case 0:
                            productInfo.mark_url.url = "res://"+getPackageName()+"/"+R.drawable.groupon_top_icon1;
                            break;
                        case 1:
                            productInfo.mark_url.url = "res://"+getPackageName()+"/"+R.drawable.groupon_top_icon2;
                            break;
                        case 2:
                            productInfo.mark_url.url = "res://"+getPackageName()+"/"+R.drawable.groupon_top_icon3;
                            break;
                    }
                    productInfo.mark_url.width = 54;
                    productInfo.mark_url.height = 70;
                }
                // The line also disappears when the next row is of another type; for example, a
                // card followed by the load-more row shows no line.
                productItem.setShowmBottomLine(position < this.getCount() - 1 && this.getItemViewType(position + 1) == type); // 最后一条item不显示底部分割线
                productItem.bindProduct(productInfo);
            }

            return view;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The invite header's notices run only while the activity is resumed and are stopped again
        // in onPause.
        if(inviteHeader != null) {
            inviteHeader.startNotice();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(inviteHeader != null) {
            inviteHeader.stopNotice();
        }
    }

    /**
     * Always reloads from page 1; the share link is requested only for the invite and free
     * columns.
     */
    final void loadData() {
        this.loadPage(1);
        if(typeInvite.equals(this.columnId) || typeFreeGroupon.equals(this.columnId)) {
            this.requestShareLink();
        }
    }

    void requestShareLink() {
        if(shareRequesting) {
            return;
        }

        shareRequesting = true;
        // From loadData, only two columns reach this point: the free column sends scene 3 and the
        // invite column sends scene 1.
        int scene = typeFreeGroupon.equals(this.columnId) ? 3 : 1;
        GrouponApi.getOneGrouponBanner(scene, new InviteNewCallback(this));
    }

    void loadPage(final int p) {
        if (requesting) {
            return;
        }
        requesting = true;
        // The page number goes into the callback, so the result handler knows which page it
        // received.
        GrouponApi.getRecommendItems(this.columnId, p,  new OperationColumnListCallback(this, p));
    }

    final void shareColumn() {
        // Does nothing until share info has been stored. The mini-program call passes
        // share_mia_url in two argument positions.
        if(shareInfo != null) {
            // share_platform "1" shares as a mini program, otherwise as a web page
            if("1".equals(shareInfo.share_platform)) {
                ShareHelper.shareMiniProgram(shareInfo.share_title, shareInfo.share_img_url, shareInfo.share_mia_url,
                        shareInfo.share_mia_url, shareInfo.applets_id);
                return;
            }
            ShareHelper.shareLink(shareInfo.share_title, shareInfo.share_content, shareInfo.share_img_url,
                    shareInfo.share_mia_url, false);
        }
    }
}
