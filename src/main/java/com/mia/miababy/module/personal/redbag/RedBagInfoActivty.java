/*
 * Shows who received one red bag, chosen by the "redBagId" extra, as a paged list under a header
 * with total money and send time. onCreate wires the views and requests page 1.
 * loadRedBagReceiveList sends a 20-item page request, and onReceiveListLoaded merges each result,
 * advances pageIndex and updates the header, the empty footer and shareInfo. Load-more, error
 * refresh and login reuse the same request, while the loading and noMoreData flags stop repeats.
 * shareInfo from the latest page feeds the optional share button, and a successful share with a
 * matching id asks the server for a share notice.
 */
package com.mia.miababy.module.personal.redbag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReceiveRedBagList;
import com.mia.miababy.dto.ReceiverRedBagDto;
import com.mia.miababy.model.MYRedBagReceive;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ItemLoadingFooterView;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.NumberFormatter;

public class RedBagInfoActivty extends BaseActivity implements View.OnClickListener,ShareDialog.OnShareClickListener{

    ReceivedRedBagAdapter adapter;
	PullToRefreshListView listView;
    ItemLoadingFooterView footerView;

    PageLoadingView pageLoadingView;

    CommonHeader header;

    /**
     * Listview 顶部的header
     */
    private View headerView;
    TextView totalMoneyTextView;
    TextView sendTimeTextView;

    View emptyView;

    /**
     * 是否显示分享按钮
     */
    private boolean showShare;

    private final int loadMoreRemainCount = 4;
    /**
     * loading blocks overlapping requests, noMoreData stops load-more after an empty page, and
     * pageIndex is the next page to request, starting at 1.
     */
    boolean loading;
    boolean noMoreData;
    int pageIndex = 1;

    /**
     * Comes from the most recent page that had content and stays null until then; both share
     * buttons pass it on unchanged.
     */
    MyRedBagShareInfo shareInfo;

    private String redBagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_redbag_info);
        // Both extras are read once here; unless "showShare" is true the share button stays
        // hidden.
        redBagId = getIntent().getStringExtra("redBagId");
        showShare = getIntent().getBooleanExtra("showShare", false);
        listView = (PullToRefreshListView) this.findViewById(R.id.list);
	    pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
	    pageLoadingView.setContentView(listView);
        
        header =  (CommonHeader) this.findViewById(R.id.commonHeader);

        headerView = this.getLayoutInflater().inflate(R.layout.activity_redbag_info_listview_header,null);
        totalMoneyTextView = (TextView) headerView.findViewById(R.id.redbagMoneyTotal);
        sendTimeTextView = (TextView) headerView.findViewById(R.id.RedbagSendTime);
        emptyView = headerView.findViewById(R.id.hideEmopty);

        footerView = new ItemLoadingFooterView(this);
	    footerView.getPageView().setEmptyText(R.string.receive_redbaglist_empoty_tip);
	    footerView.getPageView().setVisibility(View.GONE);

        if(showShare){
	        View share_button = this.findViewById(R.id.share_button);
	        share_button.setVisibility(View.VISIBLE);
	        share_button.setOnClickListener(this);
        }

        listView.setLoadMoreRemainCount(loadMoreRemainCount);
        listView.setOnLoadMoreListener(new RedBagInfoLoadMoreListener(this));

        header.getLeftButton().setOnClickListener(new RedBagInfoFinishListener(this));

        header.getRightButton().setVisibility(View.GONE);
        header.getTitleTextView().setText("红包领取记录");
        listView.setPtrEnabled(false);

        adapter = new ReceivedRedBagAdapter(this);
        // Header and footer are added before setAdapter, which older ListView versions require,
        // and the false flag keeps them from being selectable rows.
        listView.getRefreshableView().addHeaderView(headerView,null,false);
        listView.getRefreshableView().addFooterView(footerView,null,false);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new RedBagReceiverItemClickListener(this));

	    // Shows the loading state and subscribes to refresh events, then resets to page 1 before
	    // the first request.
	    pageLoadingView.showLoading();
	    pageLoadingView.subscribeRefreshEvent(this);

	    pageIndex = 1;
	    loadRedBagReceiveList();
    }
    
    public void onEventErrorRefresh() {
    	loadRedBagReceiveList();
    }

    /**
     * Returns at once while a request is in flight, so load-more, refresh and login triggers
     * cannot send duplicate requests; pageIndex is read at send time and must already point at the
     * wanted page.
     */
    final void loadRedBagReceiveList() {
    	if(loading){
		    return;
	    }
    	
		loading = true;
		RedBagApi.ShareReceiveParams params = new RedBagApi.ShareReceiveParams();
		params.page = pageIndex;
		params.pageSize = 20;
		params.shareId = redBagId;
		RedBagApi.listShareReceivers(params, new RedBagInfoRequestCallback(this));
	}

    public void onEventLogin(Integer loginstatus) {
    	// Only status 1000 reloads; since pageIndex is reset to 1, the adapter is cleared when
    	// that page arrives.
    	if (loginstatus == 1000) {
    		pageLoadingView.showLoading();
		    pageLoadingView.subscribeRefreshEvent(this);
		    pageIndex = 1;
		    loadRedBagReceiveList();
        }
    }

	private void shareRedBag(MyRedBagShareInfo info, boolean isShareToMoments){
		if(info != null){
			// Falls back to share_id when redbag_id is empty, so onEventShare still has an id to
			// compare the share result against.
			if (TextUtils.isEmpty(info.redbag_id)) {
				info.redbag_id = info.share_id;
			}

			ShareHelper.shareRedBag(info, isShareToMoments);
			EventDispatcher.setShareTarget(this);
		}
	}

	@Override
	public void onClick(View view) {
		int  id = view.getId();
		switch (id){
			case R.id.share_button:
				ShareDialog dialog = new ShareDialog(this);
				dialog.setOnShareClickListener(this);
				dialog.show();
				break;
		}
	}

	@Override
	public void onShareToWechatClick() {
		shareRedBag(shareInfo, false);
	}

	@Override
	public void onShareToMomentsClick() {
		shareRedBag(shareInfo, true);
	}

	public void onEventShare(String shareId, ShareApi.SharePlatfromType platform, boolean succes) {
		// Only a successful share whose id equals the current redbag_id triggers the notice
		// request; results for other ids are ignored.
		if((succes) && (shareId != null)){
			if(shareId.equals(shareInfo.redbag_id)) {
				RedBagApi.getShareNotice(shareInfo.redbag_id, new RedBagInfoVerifyCallback(this));
			}
		}
	}

	void loadMoreIfNeeded() {
		// After an empty page has set noMoreData, load-more triggers do nothing until a reload
		// resets the page.
		if (!noMoreData) {
			loadRedBagReceiveList();
		}
	}

	static boolean hasNoUserId(MYRedBagReceive receive) {
		return TextUtils.isEmpty(receive.user_id) || "0".equals(receive.user_id);
	}

	/**
	 * A null dto changes nothing; noMoreData becomes true when content, its list, or the list
	 * contents are missing.
	 */
	void onReceiveListLoaded(BaseDTO dto) {
		if (dto != null) {
			ReceiverRedBagDto receiverDto = (ReceiverRedBagDto) dto;
			ReceiveRedBagList content = receiverDto.content;
			noMoreData = content == null || content.redbag_receive_list == null
					|| content.redbag_receive_list.isEmpty();
			listView.onLoadMoreComplete(noMoreData);
			if (content != null) {
				// Example: page 1 with 20 items clears the adapter, appends them and sets
				// pageIndex to 2; if page 2 is then empty, noMoreData turns true and pageIndex
				// stays 2.
				if (pageIndex == 1) {
					adapter.clearItems();
				}
				adapter.appendItems(content.redbag_receive_list);
				if (content.redbag_receive_list != null && content.redbag_receive_list.size() > 0) {
					pageIndex++;
				}
				shareInfo = content.redbag_share_info;
			}
			// The empty tip appears only when the very first page is empty, because pageIndex
			// stays 1 in that case; an empty later page hides the footer.
			if (noMoreData && pageIndex == 1) {
				footerView.getPageView().showEmpty();
				footerView.getPageView().setVisibility(View.VISIBLE);
			} else {
				footerView.getPageView().setVisibility(View.GONE);
			}
			if (content != null) {
				// Errors while formatting the header are caught and printed, so the list update
				// already made above still stands.
				try {
					MyRedBagShareInfo info = content.redbag_share_info;
					// Uses the same test as the footer: when the first page is empty the header's
					// emptyView is hidden.
					boolean listEmpty = noMoreData && pageIndex == 1;
					if (info != null) {
						String money = String.format("%s元", NumberFormatter.formatPrice(info.money));
						// The second argument, money.length() - 1, is the index of the trailing 元,
						// and the size is 17sp converted to pixels.
						totalMoneyTextView.setText(new SpanUtils.SpannableBuilder(money, money.length() - 1)
								.setAbsoluteSize(UiUtils.spToPx(17.0F)).build());
						sendTimeTextView.setText(info.subtitle);
						emptyView.setVisibility(listEmpty ? View.GONE : View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
