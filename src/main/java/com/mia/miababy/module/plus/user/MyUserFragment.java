/*
 * Lists one kind of plus member data, chosen by the plus_type of the PlusDataInfo handed to
 * newInstance. initView builds the list, a header with growth counts and filters, and a title view
 * with sort controls, and lazyLoad sends the first request. Sort clicks and filter choices call
 * back here and reload page 1 through loadData with the current sort and filter values. dataList
 * holds the mixed rows that ItemAdapter maps to view types. isLoading keeps a second request from
 * starting while one is running.
 */
package com.mia.miababy.module.plus.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.model.PlusMemberItem;
import com.mia.miababy.model.SelectOption;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.FooterView;

import java.util.ArrayList;

@PageTrack
public class MyUserFragment extends BaseFragment implements PlusUserDataTitleView.OnSortClickListener, SortPopupWindow.OnSortSelectedListener {

    PullToRefreshRecyclerView recyclerView;
    PageLoadingView loadingView;

    /**
     * Turns each dataList entry into a row; the header and title rows reuse the single headerView
     * and titleView built in initView.
     */
    final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_HEADER = 0;
        private final int TYPE_TAB = 1;
        private final int TYPE_ITEM = 2;
        private final int TYPE_EMPTY = 3;
        private final int TYPE_FOOTER = 4;

        //获取Item的类型
        @Override
        public final int getItemViewType(int position) {
            Object object = dataList.get(position);
            if (object instanceof PlusDataInfo) {
                return TYPE_HEADER;
            }
            if (object instanceof SectionItem) {
                SectionItem item = (SectionItem)object;
                // A SectionItem with any other type code falls through to the empty row, like any
                // unrecognised entry.
                if (item.type == 0) {
                    return TYPE_FOOTER;
                }
                if (item.type == 1) {
                    return TYPE_TAB;
                }
            } else  if (object instanceof PlusMemberItem) {
                return TYPE_ITEM;
            }
            return TYPE_EMPTY;
        }

		private void applyFullWidth(View layout) {
			// Each item view needs RecyclerView's own LayoutParams: the width matches the list and
			// the height wraps the content.
			layout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
		}

        //创建ViewHolder
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_HEADER:
                    applyFullWidth(headerView);
                    holder = new RecyclerView.ViewHolder(headerView) {};
                    break;
                case TYPE_TAB:
                    applyFullWidth(titleView);
					holder = new RecyclerView.ViewHolder(titleView) {};
                    break;
                case TYPE_ITEM:
                    LinearLayout layout;
                    // The row class depends on plus_type: 1 and 5 use the fans row, 2 the plus
                    // row, 3 the order-user row, and 4 or any other value the invite row.
                    // onBindViewHolder casts each of them to OnMemberChangeListener.
                    switch (dataInfo.plus_type) {
                        case 1:
                            layout = new MyUserFansItemView(getActivity());
                            break;
                        case 2:
                            layout = new MyUserPlusItemView(getActivity());
                            break;
                        case 3:
                            layout = new MyUserOrderUserItemView(getActivity());
                            break;
                        case 4:
                            layout = new MyUserInviteItemView(getActivity());
                            break;
                        case 5:
                            layout = new MyUserFansItemView(getActivity());
                            break;
                        default:
                            layout = new MyUserInviteItemView(getActivity());
                            break;
                    }
                    applyFullWidth(layout);
                    holder = new RecyclerView.ViewHolder(layout) {};
                    break;
                case TYPE_EMPTY:
                    View view = View.inflate(getActivity(), R.layout.mia_commons_page_view_empty, null);
                    // Unlike the other rows, the empty row fills the list's height as well as its
                    // width.
                    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                    TextView textView = (TextView)view.findViewById(R.id.page_view_empty_text);
                    textView.setText("暂无数据");
                    holder = new RecyclerView.ViewHolder(view) {};
                    break;
                case TYPE_FOOTER:
                    FooterView footerView = new FooterView(getActivity());
                    footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(49)));
					holder = new RecyclerView.ViewHolder(footerView) {};
                    break;
            }
            return holder;
        }

        //绑定数据
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only member rows are bound here; header, title, empty and footer rows keep whatever
            // their views already hold.
            int style = getItemViewType(position);
            final View itemView = holder.itemView;
            switch (style) {
                case TYPE_ITEM:
                    OnMemberChangeListener view = (OnMemberChangeListener)itemView;
                    PlusMemberItem item = (PlusMemberItem)dataList.get(position);
                    // With noMore the list ends with a footer, so the last member sits one
                    // earlier: with 10 entries and noMore, position 8 is last; without it, 9.
                    view.onMemberChanged(item, position == dataList.size() - (noMore ? 2 : 1));
                    // In onCreateViewHolder, plus_type 5 creates MyUserFansItemView, so this cast
                    // matches that row. INVISIBLE hides the reward but keeps its space in the row.
                    if(dataInfo.plus_type==5){
                        ((MyUserFansItemView)holder.itemView).mReward.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }

        //返回item的数量
        @Override
        public final int getItemCount() {
            return dataList.size();
        }
    }

    /**
     * A marker entry in dataList: type 0 becomes the footer row and type 1 the sort title row.
     */
    final class SectionItem extends MYData {
        private int type;

        public SectionItem(int type) {
            this.type = type;
        }
    }

    public static MyUserFragment newInstance(PlusDataInfo dataInfo) {
        MyUserFragment fragment = new MyUserFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", dataInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    ItemAdapter adapter;
    PlusUserDataTitleView titleView;
    MyUserDataHeaderView headerView;
    private CalculateHeightLinearLayoutManager layoutManager;

    PlusDataInfo dataInfo;
    ArrayList<MYData> dataList = new ArrayList<>();
    int pageNum = 1;
	int sortOrder;
    private int activeValue;
    private int brandValue;
    private int couponValue;
    String activeName;
    String brandName;
    String couponName;
    /**
     * Set when a request starts; loadData ignores calls while it is true.
     */
    boolean isLoading;
    /**
     * When true the list ends with a footer entry, which moves the last member row one position
     * earlier.
     */
    boolean noMore;

    @Override
    public final int getLayoutResId() {
        return R.layout.plus_user_data_fragment;
    }

    @Override
    public final void initView(View view) {
        // The arguments must hold the "info" entry put there by newInstance; the later branches
        // read dataInfo.plus_type.
        dataInfo = (PlusDataInfo) getArguments().getSerializable("info");

        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter = new ItemAdapter());
        layoutManager = new CalculateHeightLinearLayoutManager(getActivity());
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);

        loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        loadingView.setContentView(recyclerView);
        loadingView.showLoading();

        //关管列表的头部Item
        titleView = new PlusUserDataTitleView(getActivity());
        titleView.setOnSortClickListener(this);//排序的点击回调
        titleView.bindData(dataInfo);

        //关管列表的头部数据，日增控制，筛选条件，筛选的点击回调
        headerView = new MyUserDataHeaderView(getActivity());
        // plus_type 4 shows yesterday's count in the first counter; every other type shows
        // today's.
        if (dataInfo.plus_type == 4) {
            headerView.mTodayAddTitle.setText("昨日新增");
            headerView.mTodayAdd.setText("" + dataInfo.yesterday_add);
        } else {
            headerView.mTodayAdd.setText("" + dataInfo.today_add);
            headerView.mTodayAddTitle.setText("今日新增");
        }
        headerView.mMonthAdd.setText("" + dataInfo.month_add);
        if (dataInfo.plus_type == 5) {
            headerView.mBgView.setVisibility(View.GONE);
            headerView.mIncreaseLayout.setVisibility(View.GONE);
        } else {
            headerView.mBgView.setVisibility(View.VISIBLE);
            headerView.mIncreaseLayout.setVisibility(View.VISIBLE);
        }
        headerView.setItemClickListener(this);
    }

    @Override
    public final void initData() {
        loadingView.setOnErrorRefreshClickListener(new EmptyRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        // The first request uses the field values: page 1, and sort order 0 unless it has been
        // changed.
        loadData(pageNum, sortOrder);
    }

    void loadData(final int pageNum, final int sortOrder) {

        // A call made while a request is running is dropped, not queued; for example, a sort click
        // during the first load has no effect.
        if (isLoading) {
            return;
        }
        isLoading = true;

        // The filter values come from fields, while page and sort come from the arguments; the
        // callback is built with that same page and sort.
        PlusApi.requestMemberList(dataInfo.plus_type, pageNum, sortOrder, activeValue, brandValue, couponValue, new MemberListCallback(this, sortOrder, pageNum));
    }

    @Override
    public final void onSortClick(int type) {
        // A new sort always restarts at page 1, and this call does not change the sortOrder field.
        loadData(1, type);//选择排序类型
    }

    @Override
    public final void onSelected(SelectOption selectOption, int type) {//选择类别(活跃，品牌，优惠券)
        // The type codes match those set in MyUserDataHeaderView.onClick: 1 active, 2 brand, 3
        // coupon. Any other code changes no filter but still reloads.
        if (type == 1) {//活跃
            activeValue = selectOption.value;
            activeName = selectOption.name;
        } else if (type == 2) {//品牌
            brandValue = selectOption.value;
            brandName = selectOption.name;
        } else if (type == 3) {//优惠券
            couponValue = selectOption.value;
            couponName = selectOption.name;
        }
        // Reloads page 1 with the sortOrder field, combining the new filter value with the two
        // other stored ones.
        loadData(1, sortOrder);//加载数据
    }

}
