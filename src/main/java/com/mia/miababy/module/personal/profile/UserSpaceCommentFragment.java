/*
 * Lists the comments a user has made, page by page, in a pull-to-refresh RecyclerView. lazyLoad
 * and the error view's retry both call loadPage with pageIndex, and GroupApi.getMyComments hands
 * the result to CommentListCallback along with the requested page. CommentLoadMoreListener and
 * CommentLayoutManager also receive this fragment. CommentAdapter shows each MYComment in dataList
 * as a UserSpaceCommentItemView and any other entry as the comments-empty placeholder.
 */
package com.mia.miababy.module.personal.profile;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class UserSpaceCommentFragment extends BaseFragment {
    PageLoadingView pageLoadingView;
    private String userId;
    private PullToRefreshRecyclerView recyclerView;

    CommentAdapter adapter;

    /**
     * Page to request, starting at 1; this class only reads it.
     */
    int pageIndex = 1;
    ArrayList<MYData> dataList = new ArrayList<>();
    boolean loading;
    boolean loaded;

    /**
     * initView reads userId from these arguments, so the fragment must be built here.
     */
    public static UserSpaceCommentFragment newInstance(String userId) {
        UserSpaceCommentFragment fragment = new UserSpaceCommentFragment();
        Bundle arguments = new Bundle();
        arguments.putString("userId", userId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void initView(View view) {
        Bundle arguments = this.getArguments();
        userId = arguments.getString("userId");

        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);
        RecyclerView refreshableView = recyclerView.getRefreshableView();
        refreshableView.setLayoutManager(new CommentLayoutManager(UserSpaceCommentFragment.this, getActivity()));
        recyclerView.setOnLoadMoreListener(new CommentLoadMoreListener(this));

        pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.subscribeRefreshEvent(UserSpaceCommentFragment.this);
        // The loading view starts in its loading state, and subscribeRefreshEvent sends error
        // retries to onEventErrorRefresh.
        pageLoadingView.showLoading();
    }


    @Override
    public final int getLayoutResId() {
        return R.layout.personal_user_space_comment_fragment;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void lazyLoad() {
        loadPage(pageIndex);
    }

    public void onEventErrorRefresh() {
        loadPage(pageIndex);
    }

    public final void loadPage(int page) {
        // While loading is true, further calls return at once, even for another page.
        if(loading){
            return;
        }
        loading = true;
        GroupApi.getMyComments(userId,page, new CommentListCallback(this, page));
    }
    final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int typeItem = 0;
        private final int typeEmpty = 1;

        @Override
        public int getItemViewType(int position) {
            // Any entry that is not a comment, such as an empty marker, selects the placeholder
            // type.
            Object obj = dataList.get(position);
            if (obj instanceof MYComment) {
                return typeItem;
            }
            return typeEmpty;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            RecyclerView.ViewHolder temp = null;
            switch (viewType) {
                case typeItem: {
                     // Comment rows use UserSpaceCommentItemView; the placeholder gets the
                     // comments-empty text and icon when it is created.
                     temp = new CommentViewHolder(CommentAdapter.this, new UserSpaceCommentItemView(getActivity()));
                }
                break;
                case typeEmpty: {
                    view = new UserSpaceEmptyItemView(parent.getContext());
                    ((UserSpaceEmptyItemView) view).setEmptyContent(R.string.personal_user_space_comment_empty,
                            R.drawable.personal_comment_empty_icon);
                    temp = new CommentViewHolderAlt(CommentAdapter.this,view);
                }
                break;
            }
            return temp;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only comment rows are bound, because the placeholder needs no data.
            switch (getItemViewType(position)) {
                case typeItem:
                    ((UserSpaceCommentItemView)holder.itemView).bind((MYComment)dataList.get(position));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // dataList is created with the fragment, so before any page arrives the list has zero
            // rows.
            return dataList.size();
        }
    }
}
