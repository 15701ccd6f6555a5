/*
 * Lists mibean play coupons from MemberApi.getMiLandCouponList, mixing coupon rows, full-width
 * images and an empty row in one RecyclerView behind a page loading view. initView sets up the
 * list and the loading view, and initData then adds the load-more listener. lazyLoad and the error
 * refresh always fetch page 1, and loadPage lets only one request run at a time through the
 * loading flag, which resetLoading clears. markLoaded sets loaded and always returns true, and
 * MiBeanPlayListCallback receives the page number that was requested.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class MiBeanPlayFragment extends BaseFragment {
    private PullToRefreshRecyclerView recyclerView;
    MibeanPlayAdapter adapter;

    /**
     * Starts at 1; unlike in the coupon fragment, lazyLoad ignores this field and always loads
     * page 1.
     */
    int page = 1;
    /**
     * Adapter data: a MemberMiBeanCouponList gives a coupon row, a MYImage gives an image row, and
     * anything else gives the empty row.
     */
    ArrayList<MYData> items = new ArrayList<MYData>();
    boolean loading;
    PageLoadingView pageLoadingView;
    /**
     * Set only by markLoaded and never cleared in this class.
     */
    boolean loaded;

    static boolean markLoaded(MiBeanPlayFragment fragment) {
        fragment.loaded = true;
        return true;
    }

    /**
     * Clears loading and always returns false.
     */
    static boolean resetLoading(MiBeanPlayFragment fragment) {
        fragment.loading = false;
        return false;
    }

    public static MiBeanPlayFragment newInstance() {
        return new MiBeanPlayFragment();
    }

    @Override
    public final int getLayoutResId() {
        // Reuses the coupon fragment's layout, which provides the recyclerView and page_view ids
        // read in initView.
        return R.layout.fragment_mibean_coupon;
    }

    @Override
    public final void initData() {
        // Uses the recyclerView assigned in initView, so initView must run first.
        this.recyclerView.setOnLoadMoreListener(new MiBeanPlayLoadMoreListener(this));
    }

    @Override
    public final void initView(View view) {

        this.recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);

        adapter = new MibeanPlayAdapter();
        this.recyclerView.setAdapter(adapter);
        RecyclerView listView = recyclerView.getRefreshableView();
        listView.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.setEmptyText(R.string.mibean_empty);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();
    }

    @Override
    public final void lazyLoad() {
        // Always page 1, so a retry restarts the list instead of resuming at the page field.
        this.loadPage(1);
    }

    public void onEventErrorRefresh() {
        loadPage(1);
    }

    /**
     * While loading is true, calls return without sending a request; the page parameter, not the
     * field, goes to the API and to the callback.
     */
    public final void loadPage(int page) {
        if(loading) {
            return;
        }

        loading = true;
        MemberApi.getMiLandCouponList(page, new MiBeanPlayListCallback(this, page));
    }

    final class MibeanPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_ITEM = 0;
        private final int TYPE_EMPTY = 1;
        private final int TYPE_IMAGE = 2;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            RecyclerView.ViewHolder holder = null;
            switch (type) {
                case TYPE_ITEM:
                    holder = new MiBeanPlayViewHolder(this, new MemberMibeanPlayItem(getActivity()));
                    break;

                case TYPE_EMPTY :
                    View resultView = View.inflate(getActivity(), R.layout.mia_commons_page_view_empty, null);
                    // The MATCH_PARENT height makes the empty view fill the list.
                    resultView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                    TextView textView = (TextView)resultView.findViewById(R.id.page_view_empty_text);
                    textView.setText(R.string.mibean_empty);
                    holder = new MiBeanPlayFooterHolder(this, resultView);
                    break;

                case TYPE_IMAGE:
                    // Width matches the list and height wraps; onBindViewHolder sets the aspect
                    // ratio so the drawee can derive its height from its width.
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    View resultView1  = new SimpleDraweeView(getActivity());
                    resultView1.setLayoutParams(layoutParams);
                    holder = new MiBeanPlayHeaderHolder(this, (SimpleDraweeView) resultView1);
                    break;
            }

            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type){
                case TYPE_ITEM:
                    MemberMibeanPlayItem item = (MemberMibeanPlayItem) holder.itemView;
                    item.setData((MemberMiBeanCouponList) items.get(position));
                    break;
                case TYPE_IMAGE:
                    SimpleDraweeView itemView = (SimpleDraweeView) holder.itemView;
                    MYImage myImage = (MYImage) items.get(position);
                    // The aspect ratio comes from the image data; for example, 2.0 on a 720px-wide
                    // list gives a 360px-high row.
                    itemView.setAspectRatio(myImage.getAspectRatio());
                    ImageHelper.display(myImage.getUrl(), itemView);
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            return MiBeanPlayFragment.this.items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Checks MemberMiBeanCouponList first, then MYImage; any other entry falls through to
            // TYPE_EMPTY.
            return items.get(position) instanceof MemberMiBeanCouponList ? TYPE_ITEM : items.get(position) instanceof MYImage ? TYPE_IMAGE : TYPE_EMPTY;
        }
    }
}
