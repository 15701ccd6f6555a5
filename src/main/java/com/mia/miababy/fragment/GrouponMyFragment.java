/*
 * Shows the signed-in user's group-buy list in a pull-to-refresh list that loads 20 rows per page.
 * A PageLoadingView switches between the loading state, a login prompt, the list with its empty
 * view, and a network error. update() picks the state: with no user it shows the login prompt;
 * with a user and either no rows or the static isUpdate flag set, it reloads from page 1;
 * otherwise it only redraws. requestData() sends the current page, and processResponseData()
 * replaces rows on page 1, appends them on later pages, and advances mPage only when rows arrive.
 * Pull-to-refresh, load-more near the list end, the error refresh and the login event all lead
 * back to requestData().
 */
package com.mia.miababy.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponListDto;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.module.groupon.GrouponMyAdapter;
import com.mia.miababy.module.groupon.GrouponMyListener;
import com.mia.miababy.track.GrouponTracker;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.EventDispatcher;

/**
 * 用户中心-团购
 */
public class GrouponMyFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>{

    /**
     * Static, so it is shared by every instance; setIsUpdate sets it, and update() checks and
     * clears it to force one reload from page 1.
     */
    public static boolean isUpdate = false;

    private static final int mPageCount =20;
    /**
     * Rows left below the visible area when load-more fires; passed to setLoadMoreRemainCount in
     * setListeners.
     */
    private static final int mReloadNumber = 4;
    /**
     * Next page to request. It starts at 1 and rises only after a page that holds rows, so after
     * two such pages it is 3.
     */
    private int mPage = 1;
    /**
     * Set when a response brings no rows; checkReload then stops asking for more pages until a
     * refresh or firstLoad clears it.
     */
    private boolean mNoMoreDate;
    /**
     * Stays null when the host activity does not implement GrouponMyListener; onClick checks for
     * that before using it.
     */
    private GrouponMyListener mCallBack;

    PullToRefreshListView mListView;
    GrouponMyAdapter mAdapter;
    View mScrollToTop;
    PageLoadingView mPageLoadingView;
    /**
     * Guard that keeps requestData from sending a second request while one is in flight.
     */
    boolean mIsLoading;

    /**
     * Load-more entry point; it asks for the next page only while the last response still held
     * rows.
     */
    final void checkReload() {
        if (!mNoMoreDate) {
            this.requestData();
        }
    }

    /**
     * Full reload: resets paging, shows the loading state and requests page 1; used by update()
     * and after login.
     */
    private void firstLoad() {
        mPage = 1;
        mNoMoreDate = false;
        mPageLoadingView.showLoading();
        this.requestData();
    }

    public static GrouponMyFragment newInstance(Bundle bundle) {
        GrouponMyFragment instance = new GrouponMyFragment();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Expects a GrouponListDto; a null response leaves the list and mPage unchanged.
     */
    final void processResponseData(BaseDTO baseDto) {
        if(baseDto == null){
            return;
        }

        GrouponListDto dto = (GrouponListDto)baseDto;
        // A missing content block, a missing list or an empty list all count as the end of the
        // data.
        mNoMoreDate = dto.content == null || dto.content.my_groupon_list == null || dto.content.my_groupon_list.isEmpty();

        // An empty first page means the user has no group buys, so old rows are cleared and the
        // list's empty view can show.
        if(mNoMoreDate && mPage == 1){
            mPageLoadingView.showContent();
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
        }else{
            if (dto.content != null && dto.content.my_groupon_list != null) {
                if(mPage == 1){
                    // Page 1 wipes the old rows first, so a refresh replaces the list instead of
                    // duplicating it.
                    mAdapter.getData().clear();
                }
                int size = dto.content.my_groupon_list.size();
                if(size > 0){
                    mPageLoadingView.showContent();
                    mAdapter.addData(dto.content.my_groupon_list);
                    mAdapter.notifyDataSetChanged();
                    // Advancing only on a page with rows means a page that comes back empty is
                    // never skipped; for example, after page 1 holds 20 rows the next request asks
                    // for page 2.
                    mPage ++;
                }else if(mPage == 1){
                    GrouponTracker.trackEmptyGroupon();
                }
                // Each returned row is reported with its groupon id and password.
                for(int i=0;i<size;i++){
                    GrouponTracker.trackGroupon(dto.content.my_groupon_list.get(i).groupon_id,dto.content.my_groupon_list.get(i).groupon_password);
                }

            }
        }

    }

    /**
     * Builds a callback that updates the page state and sends a request for mPage with mPageCount
     * rows.
     */
    private void requestData() {
        if (mIsLoading) return;
        mIsLoading = true;

        ApiCallbacks.ResponseCallback<GrouponListDto> listener = new ApiCallbacks.ResponseCallback<GrouponListDto>() {
            @Override
            public void onError(VolleyError error) {
                // With no rows on screen, a failure takes over the whole page as a network error;
                // with rows, they stay visible.
                if(mAdapter.getData().isEmpty()){
                    mPageLoadingView.showNetworkError();
                }else {
                    mPageLoadingView.showContent();
                    mAdapter.notifyDataSetChanged();
                    super.onError(error);
                }
            }

            @Override
            public void onAlert(BaseDTO baseDTO) {
                super.onAlert(baseDTO);
                if(mAdapter.getData().isEmpty()){
                    mPageLoadingView.showNetworkError();
                }else {
                    mPageLoadingView.showContent();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onStart() {
                mListView.onRefreshComplete();
                mIsLoading = false;
            }

            @Override
            public void onSuccess(BaseDTO baseDto) {
                // The loading state is hidden before the data is handled, so processResponseData
                // only has to choose between content and the empty case.
                mPageLoadingView.hideLoading();
                processResponseData(baseDto);
            }
        };

        // Page and count go as strings, e.g. "page":"2","count":"20".
        GrouponApi.loadUserGrouponList(mPage, mPageCount, listener);
    }

    /**
     * 设置是否需要更新
     */
    public static void setIsUpdate(boolean update){
        isUpdate = update;
    }

    @SuppressLint("InflateParams")
    @Override
    public void findViews(View view) {
        mScrollToTop = view.findViewById(R.id.scrollToTop);
        mListView = (PullToRefreshListView) view.findViewById(R.id.grouponListView);
        mPageLoadingView = (PageLoadingView) view.findViewById(R.id.page_loading_view);

        // The list is the content that showContent reveals.
        mPageLoadingView.setContentView(mListView);

        // Two separate inflations of the same layout: loginView becomes the logged-out view with login
        // and register buttons, emptyview becomes the logged-in empty list with a button that
        // jumps to another tab.
        View loginView = LayoutInflater.from(this.getActivity()).inflate(R.layout.empty_view_with_login_and_register_button, null);
        View emptyview = LayoutInflater.from(this.getActivity()).inflate(R.layout.empty_view_with_login_and_register_button, null);
        // The login prompt becomes the "other" view, which update() shows through showOtherView
        // when no user is signed in.
        mPageLoadingView.addView(loginView);
        mPageLoadingView.setOtherView(loginView);
        mListView.setEmptyView(emptyview);
        // Both login buttons lead to the same branch of onClick.
        loginView.findViewById(R.id.btn_right).setOnClickListener(this);
        loginView.findViewById(R.id.btn_right_login).setOnClickListener(this);
        ((TextView)loginView.findViewById(R.id.tip_empty_txt)).setText(R.string.groupon_login_tip);
        // In the empty view only the left button stays; it asks the host activity to switch to the
        // list tab.
        emptyview.findViewById(R.id.btn_left).setOnClickListener(this);
        emptyview.findViewById(R.id.btn_right).setVisibility(View.GONE);
        emptyview.findViewById(R.id.btn_right_login).setVisibility(View.GONE);
        Button button = (Button) emptyview.findViewById(R.id.btn_left);
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.goto_groupon);

        ImageView imageView = (ImageView) emptyview.findViewById(R.id.empty_image);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.groupon_empty);

        TextView textView = (TextView) emptyview.findViewById(R.id.tip_empty_txt);
        textView.setText(R.string.groupon_empty);

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_groupon_my;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try{
            // A host that is not a GrouponMyListener throws here; the exception is caught and
            // mCallBack stays null.
            mCallBack = (GrouponMyListener) activity;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                if(mCallBack != null){
                    mCallBack.selectListTab();
                }
                break;
            case R.id.btn_right:
            case R.id.btn_right_login:
                // Rows are dropped and event delivery to this fragment is removed before the login
                // screen opens.
                mAdapter.clearData();
                EventDispatcher.removeTarget(this);
                ActivityNavigator.openLogin(this.getActivity());
                break;
        }
    }

    public void onEventErrorRefresh() {
        this.requestData();
    }

    public void onEventLogin() {
        this.firstLoad();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets paging but keeps the current rows until page 1 arrives and processResponseData
        // replaces them.
        mPage = 1;
        mNoMoreDate = false;
        this.requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on resume only when the base class reports lazy-load status as true.
        if(getLazyLoadStatus()){
            this.update();
        }
    }

    @Override
    public void process() {
        this.update();
    }

    @Override
    public void scrollToTop() {
        if(mListView != null) mListView.getRefreshableView().setSelection(0);
    }

    @Override
    public void setListeners() {
        // Load-more fires once four rows remain below the visible area and goes through
        // checkReload.
        mListView.setLoadMoreRemainCount(mReloadNumber);
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                checkReload();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are MYGrouponInfo objects; a row whose id is null opens nothing.
                MYGrouponInfo grouponInfo = (MYGrouponInfo) parent.getAdapter().getItem(position);
                if(grouponInfo.getId() != null){
                    ActivityNavigator.startGrouponDetail(GrouponMyFragment.this.getActivity(),grouponInfo.getId(), null, false, 0, grouponInfo.name);
                }

            }
        });
        mListView.setOnScrollListener(new SimpleOnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The scroll-to-top button appears once the first visible row index passes 3; at
                // index 4 it shows, and at index 3 it hides.
                mScrollToTop.setVisibility(firstVisibleItem > 3 ? View.VISIBLE : View.GONE);
            }
        });
        mScrollToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
        mListView.setPtrEnabled(true);
        mListView.setOnRefreshListener(this);
        // mAdapter is created here, so update(), onClick and the request callbacks, which all use
        // it, depend on setListeners having run first.
        mAdapter = new GrouponMyAdapter(getActivity(),false);
        mListView.setAdapter(mAdapter);
        // Registers this fragment with the loading view's refresh event.
        mPageLoadingView.subscribeRefreshEvent(this);
        mPageLoadingView.showLoading();
    }

    /**
     * Chooses between the login prompt and the list from whether UserSession has a current user;
     * signing out also clears any rows already loaded.
     */
    public void update() {
        if(UserSession.getCurrentUser() == null){
            mPageLoadingView.showOtherView(true);
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        } else{
            mPageLoadingView.showContent();
            // A cached list is reused unless it is empty or isUpdate asks for a reload, and the
            // flag is cleared so the reload happens only once.
            if(mAdapter.isEmpty() || isUpdate){
                isUpdate = false;
                firstLoad();
            }else{
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public interface GrouponMyEmptyCallBack{
        public void onTab(int position);
    }
}
