/*
 * Shows one shared red bag's money, time and subtitle in a list header, and pages through the
 * people who received it. recordChannel posts a page request for the current pageIndex, guarded by
 * a loading flag that finishLoading clears. onReceiveListLoaded appends rows, advances pageIndex
 * and fills the header. Later pages come through loadMoreIfNeeded, which stops once a page arrives
 * empty. A login event with code 1000 reloads from page 1.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.RedBagReceiveAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.RedBagReceiveParams;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReceiverRedBagDto;
import com.mia.miababy.model.MYRedBagReceive;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.network.JsonRequest;
import com.mia.miababy.uiwidget.ItemLoadingFooterView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.util.LoadMoreUtils;
import com.mia.miababy.utils.PriceUtils;
import com.mia.miababy.util.TimeUtils;

import java.util.HashMap;

/**
 * 红包邀请人列表
 */
public class RedBagInfoActivty extends BaseActivity {
    /**
     * True while a request is pending. recordChannel ignores calls until finishLoading resets it.
     */
    boolean loading;
    /**
     * Set when a response has no content, no list or an empty list. After that, loadMoreIfNeeded
     * sends nothing.
     */
    boolean noMoreData;
    private final int loadMoreRemainCount = 4;
    /**
     * Next page to request, starting at 1. It advances only after a page that has rows, so a value
     * of 1 also means no rows have loaded yet.
     */
    int pageIndex = 1;
    PageLoadingView loadingView;
    PullToRefreshListView listView;
    RedBagReceiveAdapter adapter;
    private String shareId;
    CommonHeader titleHeader;
    private View headerView;
    TextView timeText;
    TextView moneyText;
    TextView subtitleText;
    View receiverEmptyView;
    ItemLoadingFooterView footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_red_bag_info);
        // This extra is sent as share_id in every page request.
        this.shareId = this.getIntent().getStringExtra("redBagId");
        this.listView = (PullToRefreshListView) this.findViewById(R.id.picturePublishListView);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.loading_view);
        this.loadingView.setContentView(listView);
        this.titleHeader = (CommonHeader) this.findViewById(R.id.header);
        this.headerView = this.getLayoutInflater().inflate(R.layout.activity_red_hearder_info, null);
        this.timeText = (TextView) this.headerView.findViewById(R.id.receiver_count);
        this.moneyText = (TextView) this.headerView.findViewById(R.id.user_name);
        this.subtitleText = (TextView) this.headerView.findViewById(R.id.fill_product_headview_title);
        this.receiverEmptyView = this.headerView.findViewById(R.id.receiverEmptyDescContainer);
        this.footerView = new ItemLoadingFooterView(this);
        this.footerView.getPageView().setEmptyText(R.string.promot_content_empty2);
        // The footer's page view stays hidden until the first page comes back empty.
        this.footerView.getPageView().setVisibility(View.GONE);
        this.listView.setLoadMoreRemainCount(loadMoreRemainCount);
        this.listView.setOnLoadMoreListener(new RedBagLoadMoreListener(this));
        this.titleHeader.getLeftButton().setOnClickListener(new RedBagBackClickListener(this));
        this.titleHeader.getRightButton().setVisibility(View.GONE);
        this.titleHeader.getTitleTextView().setText(R.string.redbag_details);

        // Pull-to-refresh is off; rows arrive only through load-more paging.
        this.listView.setPtrEnabled(false);
        this.adapter = new RedBagReceiveAdapter(this);
        // Neither the info header nor the loading footer is selectable as a list item.
        this.listView.getRefreshableView().addHeaderView(this.headerView, null, false);
        this.listView.getRefreshableView().addFooterView(this.footerView, null, false);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new ReceiverItemClickListener(this));
        this.loadingView.showLoading();
        this.loadingView.subscribeRefreshEvent(this);
        // Reset to page 1 as onEventLogin does before a fresh load.
        this.pageIndex = 1;
        this.recordChannel();
    }

    public void onEventErrorRefresh() {
        this.recordChannel();
    }

    public void onEventLogin(Integer muiIndex) {
        // Only event code 1000 restarts from page 1; other codes do nothing.
        if (muiIndex.intValue() == 1000) {
            this.loadingView.showLoading();
            this.loadingView.subscribeRefreshEvent(this);
            this.pageIndex = 1;
            this.recordChannel();
        }
    }

    final void recordChannel() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        RedBagReceiveParams redBagReceiveParams = new RedBagReceiveParams();
        redBagReceiveParams.page = this.pageIndex;
        // Pages hold 20 rows.
        redBagReceiveParams.pageSize = 20;
        redBagReceiveParams.shareId = this.shareId;
        Class dtoClass = ReceiverRedBagDto.class;
        ApiCallback callback = new RedBagReceiveCallback(this);
        // The JSON body is built from a string map holding page, iPageSize and share_id.
        // String.valueOf turns a null shareId into the text "null".
        JsonRequest request = new JsonRequest<>("https://api.shop.example/redbag/listShareReceive/", dtoClass,
                callback.getListener(), callback.getErrorListener());
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(redBagReceiveParams.page));
        params.put("iPageSize", String.valueOf(redBagReceiveParams.pageSize));
        params.put("share_id", String.valueOf(redBagReceiveParams.shareId));
        request.setBody(GsonUtil.getGson().toJson(params));
        RedBagApi.addRequest(request);
    }

    static void loadMoreIfNeeded(RedBagInfoActivty activity) {
        // Once noMoreData is set, load-more calls send nothing.
        if (!activity.noMoreData) {
            activity.recordChannel();
        }
    }

    // 填充领取列表，并在列表头部显示红包金额、时间和副标题
    static void onReceiveListLoaded(RedBagInfoActivty activity, BaseDTO dto) {
        if (dto != null) {
            ReceiverRedBagDto receiverDto = (ReceiverRedBagDto) dto;
            // No content, a null list, or an empty list all mark the end of the data.
            activity.noMoreData = receiverDto.content == null || receiverDto.content.redbag_receive_list == null
                    || receiverDto.content.redbag_receive_list.isEmpty();
            if (receiverDto.content != null) {
                // A first-page response replaces the old rows instead of appending to them.
                if (activity.pageIndex == 1) {
                    activity.adapter.clearData();
                }
                activity.adapter.addData(receiverDto.content.redbag_receive_list);
                if (receiverDto.content.redbag_receive_list != null && receiverDto.content.redbag_receive_list.size() > 0) {
                    // For example, page 1 with 20 rows moves pageIndex to 2, while an empty page 3
                    // leaves it at 3 and sets noMoreData.
                    activity.pageIndex++;
                }
            }
            // The empty message shows only when the very first page is empty. An empty later page
            // just hides the footer view.
            if (activity.noMoreData && activity.pageIndex == 1) {
                activity.footerView.getPageView().showEmpty();
                activity.footerView.getPageView().setVisibility(View.VISIBLE);
            } else {
                activity.footerView.getPageView().setVisibility(View.GONE);
            }
            LoadMoreUtils.update(activity.noMoreData, activity.adapter);
            if (receiverDto.content != null) {
                MyRedBagShareInfo shareInfo = receiverDto.content.redbag_share_info;
                // Same first-page-empty test. receiverEmptyView is hidden in that case and shown
                // whenever receivers exist.
                boolean empty = activity.noMoreData && activity.pageIndex == 1;
                if (shareInfo != null) {
                    String moneyString = ResourceStrings.getString(R.string.redbag_share_money, PriceUtils.formatPrice(shareInfo.money));
                    // Two passes over the money text: the first colours everything from the first
                    // digit to the end, and the second resizes each run of digits and dots, so the
                    // amount ends up both coloured and enlarged.
                    SpannableString colored = new SpannableBuilder(moneyString, "\\d.*").setColorRes(R.color.redbag_money_color).build();
                    activity.moneyText.setText(new SpannableBuilder(colored, "[\\d.]+").setSizeRes(R.dimen.redbag_money_size).build());
                    String timeString = ResourceStrings.getString(R.string.redbag_share_time,
                            TimeUtils.formatDateTime(shareInfo.share_time));
                    activity.subtitleText.setText(shareInfo.subtitle);
                    activity.timeText.setText(timeString);
                    activity.receiverEmptyView.setVisibility(empty ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * A null, empty or "0" user id all count as no user.
     */
    static boolean isUserIdEmpty(MYRedBagReceive receive) {
        return TextUtils.isEmpty(receive.user_id) || "0".equals(receive.user_id);
    }

    static boolean finishLoading(RedBagInfoActivty activity) {
        activity.loading = false;
        // Clears the in-flight flag and always returns false.
        return false;
    }
}
