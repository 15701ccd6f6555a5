/*
 * Builds a home screen list made of a header view, then module rows from a template request, then
 * a paged list of outlets from a loader, plus an optional floating ad. process creates the list
 * and adapter, then loadData starts the module, float-ad and outlet requests. Rows appear only
 * once the module load and the outlet load have both set their done flags. HomeAdapter places
 * mModules ahead of the loader's items, and HomeViewProvider maps each item to one of nine row
 * view types. Pull-to-refresh, error retry and resuming after ten minutes paused all reload.
 * OutletDelegate keeps stored outlet reminders in step with the fetched start times.
 */
package com.mia.miababy.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.db.LocalNotificationDao;
import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ResponseDelegate;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiClient2;
import com.mia.miababy.api.ApiRequest;
import com.mia.miababy.dao.LocalNotification;
import com.mia.miababy.dto.HomeAdDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.dto.Outlets;
import com.mia.miababy.stat.AdStatistics;
import com.mia.miababy.image.ImageLoadUtil;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeAd;
import com.mia.miababy.model.MYHomeModule;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.OutletsTab;
import com.mia.miababy.uiwidget.OutletHeaderView;
import com.mia.miababy.uiwidget.OutletHomeModuleBaseView;
import com.mia.miababy.uiwidget.OutletHomeModuleImageGalleryView;
import com.mia.miababy.uiwidget.OutletHomeModuleImageSlideView;
import com.mia.miababy.uiwidget.OutletHomeModuleImageTitleView;
import com.mia.miababy.uiwidget.OutletHomeModuleNetworkImageTitleView;
import com.mia.miababy.uiwidget.OutletHomeModuleOneBig4SmallView;
import com.mia.miababy.uiwidget.OutletHomeModuleSingleRowImageView;
import com.mia.miababy.uiwidget.OutletHomeModuleTitleView;
import com.mia.miababy.uiwidget.OutletHomeModuleTwoGouponView;
import com.mia.miababy.uiwidget.OutletItemNewView;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.util.PageLifecycleUtil;
import com.mia.miababy.util.TimeFormatter;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class HomeFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Ten minutes in milliseconds (1000 * 60 * 10 = 600,000). A pause at least this long makes
	 * onResume trigger a refresh.
	 */
	static final long REFRESH_INTERVAL = 1000 * 60 * 10;

	PageLoadingView mPageLoadingView;
	PullToRefreshListView mListView;
	private HomeAdapter mAdapter;

	private HomeActionListener mActionListener;
	/**
	 * Stays null until the first onPause, so the first onResume never triggers a refresh.
	 */
	private Long mOnPauseTime;

    private OutletHeaderView mHeaderView;
	/**
	 * This same list instance is handed to HomeAdapter, so requestModules changes the adapter's
	 * rows by mutating it in place and then notifying.
	 */
	ArrayList<MYData> mModules = new ArrayList<MYData>();

	MYImage mOutletSectionImage;

	/**
	 * Both flags must be true before notifyDataSetChangeIfDataLoadDone shows content. The module
	 * request sets the first and the outlet loader sets the second.
	 */
	boolean mModuleDataLoadDone;
	boolean mOutletDataLoadDone;

    /**
     * Holds the last valid float ad. requestFloatAd skips the network while this is non-null, and
     * the click handler reads its url.
     */
    MYHomeAd mFloatAd;
    View mFloatAdView;
    View mFloatAdCloseView;
    SimpleDraweeView mFloatAdImageView;

	@Override
	public int getContentLayout() {
		return R.layout.fragment_home;
	}

	@Override
	public void findViews(View parentView) {
		mPageLoadingView = (PageLoadingView)parentView.findViewById(R.id.page_loading);
		mListView = (PullToRefreshListView)parentView.findViewById(R.id.outlet_list_view);
		// The loading view wraps the list so it can switch between the spinner, the network error
		// state and the list content.
		mPageLoadingView.setContentView(mListView);
		mPageLoadingView.showLoading();

        mFloatAdView = parentView.findViewById(R.id.float_ad_view);
        mFloatAdCloseView = parentView.findViewById(R.id.float_ad_close);
        mFloatAdImageView = (SimpleDraweeView)parentView.findViewById(R.id.float_ad_image);
	}

	@Override
	public void setListeners() {
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadMoreListener(this);
		mPageLoadingView.subscribeRefreshEvent(this);
		mListView.setOnScrollListener(new SimpleOnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

        mFloatAdCloseView.setOnClickListener(this);
        mFloatAdImageView.setOnClickListener(this);
	}

	@Override
	public void process() {
        initListView();
		loadData(false);
	}

    private void initListView() {
        mHeaderView = new OutletHeaderView(getActivity());
        // The header is added as a non-selectable row. It sits above every adapter position, so
        // adapter positions start after it.
        mListView.getRefreshableView().addHeaderView(mHeaderView, null, false);
        mListView.setPtrEnabled(true);

        // The two ints are passed through as click event ids for outlet rows and module rows
        // respectively.
        mAdapter = new HomeAdapter(new OutletListLoader(this), new HomeViewProvider(2029, 2004), mModules);
        mListView.setAdapter(mAdapter);
    }

    /**
     * forceUpdate picks adapter.refresh, used by pull-to-refresh, over adapter.loadData, used for
     * the first load and error retry. Any exception from the header or the requests is printed and
     * swallowed, so the screen keeps its current state.
     */
    private void loadData(final boolean forceUpdate) {
        try {
            mHeaderView.refresh();
            requestModules();
            requestFloatAd();
            if(forceUpdate){
                mAdapter.refresh();
            } else{
                mAdapter.loadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the modules and the outlets feed the same adapter. Showing content after only one has
     * finished would briefly show a partial list, so both done flags are required.
     */
    final void notifyDataSetChangeIfDataLoadDone() {
		if (this.mModuleDataLoadDone && this.mOutletDataLoadDone) {
			this.mPageLoadingView.showContent();
			this.mAdapter.notifyDataSetChanged();
		}
	}

    private void refreshIfNeed(){
        // Example: paused at t and resumed at t + 600,000 ms triggers a refresh, while t + 599,999
        // ms does not.
        if (this.mOnPauseTime != null && System.currentTimeMillis() - this.mOnPauseTime >= REFRESH_INTERVAL) {
            mListView.setRefreshing();
        }
    }

	@Override
	public void onResume() {
		super.onResume();
		if(mHeaderView != null){
            mHeaderView.onResume();
        }
        refreshIfNeed();
		PageLifecycleUtil.onPageResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
        if(mHeaderView != null){
            mHeaderView.onPuase();
        }
		// Recorded on every pause, so only the most recent pause is measured against
		// REFRESH_INTERVAL.
		this.mOnPauseTime = System.currentTimeMillis();
		PageLifecycleUtil.onPagePause();
	}

	@Override
	public void onDestroy() {
		// Dropping the listener keeps a late refresh callback from reaching the host after
		// destruction.
		this.mActionListener = null;
		super.onDestroy();
	}

	@Override
	public void scrollToTop() {
		mListView.getRefreshableView().setSelection(0);
	}

	@Override
	public void onLoadMore() {
		mAdapter.loadMore();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The host is told about a user or timed refresh before the data reload starts.
		if (mActionListener != null) {
			mActionListener.onHomeFragmentRefresh();
		}
		loadData(true);
	}

	public void onEventErrorRefresh() {
		loadData(false);
	}

    public void onEventUserTypeChanged(){
        mAdapter.refresh();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.logo:
				scrollToTop();
				break;
            case R.id.float_ad_close:
                // Closing only hides the view. mFloatAd stays set, so a later loadData will not
                // fetch or show the ad again.
                mFloatAdView.setVisibility(View.GONE);
                break;

            case R.id.float_ad_image:
                // Clicks before an ad has loaded, or after an invalid response cleared it, do
                // nothing.
                if(mFloatAd != null){
                    AnalyticsUtil.onEventHomeFloatAdClick(mFloatAd.url);
                    ActivityNavigator.openUrl(getActivity(), mFloatAd.url);
                }
                break;
		}
	}

	/**
	 * Merges two sources into one list: positions below mModules.size() map to module rows, and
	 * the rest map to the loader's items shifted down by that size.
	 */
	static class HomeAdapter extends RequestAdapter {
        private ArrayList<MYData> mModules;
		public HomeAdapter(DataLoader dataLoader, ViewProvider viewProvider, ArrayList<MYData> modules) {
			super(dataLoader, viewProvider);
            mModules = modules;
		}

		@Override
		public int getCount() {
			return super.getCount() + mModules.size();
		}

		@Override
		public MYData getItem(int position) {
			// Example: with 3 module rows and 10 outlets, getCount is 13 and position 4 returns
			// the loader's item at index 1.
			return position < mModules.size() ? mModules.get(position) : super.getItem(position - mModules.size());
		}
	}

    /**
     * Maps each adapter item to a row view type and binds it. The TYPE_ constants run from 0 to 8,
     * and TYPE_COUNT of 9 tells the ListView how many recycling pools to keep.
     */
    static class HomeViewProvider extends ViewProvider {

        private final int TYPE_TITLE = 0;
        private final int TYPE_1BIG_4SMALL = 1;
        private final int TYPE_IMAGE_SLIDE = 2;
        private final int TYPE_TWO_GROUPON = 3;
        private final int TYPE_SINGLE_ROW_IMAGE = 4;
        private final int TYPE_IMAGE_GALLERY = 5;
        private final int TYPE_OUTLET = 6;
        private final int TYPE_IMAGE_TITLE = 7;
        private final int TYPE_NET_IMAGE_TITLE = 8;
        private final int TYPE_COUNT = 9;

        /**
         * Must be set through setAdapter before getItemViewType runs, because the type lookup
         * reads items from this adapter.
         */
        private RequestAdapter mAdapter;

        private int mOutletClickEventId;
        private int mModuleClickEventId;

        HomeViewProvider(int outletClickEventId, int moduleClickEventId){
            this.mOutletClickEventId = outletClickEventId;
            this.mModuleClickEventId = moduleClickEventId;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            int itemViewType;
            // Any item that is not an outlet is cast to MYHomeSubModule, so the module list must
            // hold only sub-modules.
            MYData itemData = mAdapter.getItem(position);
            if (itemData instanceof MYOutlet) {
                itemViewType = TYPE_OUTLET;
            } else {
                MYHomeSubModule subModule = (MYHomeSubModule) itemData;
                // A non-null titleType marks a synthetic title row, which is decided before the
                // content type. Text and tip titles share the plain title view.
                if (subModule.titleType != null) {
                    switch (subModule.titleType) {
                        case NetworkImageTitle:
                            itemViewType = TYPE_NET_IMAGE_TITLE;
                            break;
                        case ImageTitle:
                            itemViewType = TYPE_IMAGE_TITLE;
                            break;
                        case TextTitle:
                        case ImageTipTitle:
                        default:
                            itemViewType = TYPE_TITLE;
                            break;
                    }
                } else {
                    // Several layouts share one view class here: the one, two and three column
                    // types all map to the single-row image view, and both gallery types map to
                    // the gallery view.
                    switch (subModule.type) {
                        case ImageSlide:
                            itemViewType = TYPE_IMAGE_SLIDE;
                            break;

                        case SingleColumn:
                        case TwoColumn:
                        case ThreeColumn:
                            itemViewType = TYPE_SINGLE_ROW_IMAGE;
                            break;

                        case TwoColumnGoupon:
                            itemViewType = TYPE_TWO_GROUPON;
                            break;

                        case OneBig4Small:
                            itemViewType = TYPE_1BIG_4SMALL;
                            break;

                        case ImageGallery:
                        case FixedFirstGallery:
                            itemViewType = TYPE_IMAGE_GALLERY;
                            break;

                        default:
                            itemViewType = TYPE_TITLE;
                            break;
                    }
                }
            }
            return itemViewType;
        }

        @Override
        public View getView(MYData data, int position, boolean bottom, boolean right, View convertview, ViewGroup root) {
            // The type is recomputed from the position rather than the passed data. A recycled
            // convertview is reused without a type check, which relies on the ListView only
            // handing back views from the same type pool.
            int itemViewType = getItemViewType(position);
            if (convertview == null) {
                convertview = createViewByType(root.getContext(), itemViewType);
            }

            switch (itemViewType) {
                case TYPE_OUTLET:
                    OutletItemNewView outletItemNewView = (OutletItemNewView) convertview;
                    outletItemNewView.setClickEventId(mOutletClickEventId);
                    outletItemNewView.setData((MYOutlet) data);
                    // Outlet rows get bottom spacing only, and no top spacing.
                    outletItemNewView.setVerticalSpacingVisible(false, true);
                    break;

                case TYPE_TITLE:
                    OutletHomeModuleTitleView titleView = (OutletHomeModuleTitleView) convertview;
                    titleView.setTitle((MYHomeSubModule)data);
                    break;

                case TYPE_NET_IMAGE_TITLE:
                    OutletHomeModuleNetworkImageTitleView netTitleView = (OutletHomeModuleNetworkImageTitleView) convertview;
                    netTitleView.setTitle((MYHomeSubModule)data);
                    // The user type is read fresh on each bind, so onEventUserTypeChanged's
                    // refresh can change what these rows show.
                    netTitleView.setUserType(AdStatistics.getUserType());
                    break;

                case TYPE_IMAGE_TITLE:
                    OutletHomeModuleImageTitleView imageTitleView = (OutletHomeModuleImageTitleView) convertview;
                    imageTitleView.setTitle((MYHomeSubModule)data);
                    break;

                case TYPE_1BIG_4SMALL:
                case TYPE_IMAGE_SLIDE:
                case TYPE_TWO_GROUPON:
                case TYPE_SINGLE_ROW_IMAGE:
                    OutletHomeModuleBaseView baseView = (OutletHomeModuleBaseView)convertview;
                    baseView.setData((MYHomeSubModule)data);
                    baseView.setModuleClickEventId(mModuleClickEventId);
                    break;
                case TYPE_IMAGE_GALLERY:
                    OutletHomeModuleImageGalleryView imageGalleryView = (OutletHomeModuleImageGalleryView) convertview;
                    imageGalleryView.setModuleClickEventId(mModuleClickEventId);
                    MYHomeSubModule model = (MYHomeSubModule)data;
                    // Gallery rows must learn whether the first image is pinned before setData
                    // runs, because the same view class serves both gallery types.
                    imageGalleryView.setFirstFixed( model.type == MYHomeSubModule.SubModuleType.FixedFirstGallery);
                    imageGalleryView.setData(model);
                    break;
                default:
                    break;
            }
            return convertview;
        }

        /**
         * Builds a fresh view for each type value that getItemViewType can return. An unknown type
         * leaves the result null.
         */
        private View createViewByType(Context parent, int type){
            ViewGroup view = null;
            switch (type){
                case TYPE_OUTLET:
                    view = new OutletItemNewView(parent);
                    break;

                case TYPE_TITLE:
                    view = new OutletHomeModuleTitleView(parent);
                    break;

                case TYPE_IMAGE_TITLE:
                    view = new OutletHomeModuleImageTitleView(parent);
                    break;

                case TYPE_NET_IMAGE_TITLE:
                    view = new OutletHomeModuleNetworkImageTitleView(parent);
                    break;

                case TYPE_1BIG_4SMALL:
                    view = new OutletHomeModuleOneBig4SmallView(parent);
                    break;

                case TYPE_IMAGE_SLIDE:
                    view = new OutletHomeModuleImageSlideView(parent);
                    break;

                case TYPE_TWO_GROUPON:
                    view = new OutletHomeModuleTwoGouponView(parent);
                    break;

                case TYPE_SINGLE_ROW_IMAGE:
                    view = new OutletHomeModuleSingleRowImageView(parent);
                    break;

                case TYPE_IMAGE_GALLERY:
                    view = new OutletHomeModuleImageGalleryView(parent);
                    break;
            }
            return view;
        }

        @Override
        public void setAdapter(RequestAdapter adapter) {
            this.mAdapter = adapter;
        }
    }

	/**
	 * Feeds the outlet part of the list and reports back into the fragment's shared state: it
	 * captures the section image, sets the outlet done flag, and drives the loading, error and
	 * refresh-complete UI.
	 */
	static class OutletListLoader extends DataLoader {
		final HomeFragment fragment;
		OutletListLoader(final HomeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void requestLoadMore(DataCallback callback, String timeStamp) {
			// Load-more ignores the timestamp and goes through the same outlet request as refresh.
			// Paging comes from getPageIndex.
			this.requestRefresh(callback);
		}

		@Override
		public void requestRefresh(DataCallback callback) {
			ApiClient2.requestOutlets(OutletsTab.Newest, this.getPageIndex(), new OutletDelegate(callback){
                @Override
                protected ArrayList<? extends MYData> getArray(Outlets object) {
                    // A response without divide_pic keeps the image from an earlier response, so
                    // the section header does not revert to the bundled drawable.
                    fragment.mOutletSectionImage = object.content.divide_pic != null ? object.content.divide_pic 
                    		: fragment.mOutletSectionImage;
                    return super.getArray(object);
                }
			});
		}

		@Override
		protected void beforeLoadData() {
			this.fragment.mPageLoadingView.showLoading();
		}

		@Override
		protected void loadMoreDone(ArrayList<? extends MYData> result) {
			this.loadDataDone(result);
		}

		@Override
		protected void refreshDone(ArrayList<? extends MYData> result) {
			this.loadDataDone(result);
		}

		@Override
		protected void loadDataDone(ArrayList<? extends MYData> result) {
			// Skipped when the fragment is detached, which also leaves the outlet done flag unset.
			if (fragment.getActivity() != null) {
				this.fragment.mOutletDataLoadDone = true;
				this.fragment.notifyDataSetChangeIfDataLoadDone();
			}
		}

		@Override
		protected void replace(ArrayList<? extends MYData> newData) {
			super.replace(newData);

			// After the outlets replace the list, a section header row is put in front of them. It
			// uses the fetched section image if there is one, otherwise the bundled drawable. An
			// empty or null result adds no header.
			if (newData != null && !newData.isEmpty()) {
				if (fragment.mOutletSectionImage != null) {
					this.addDataToHead(new MYHomeSubModule(fragment.mOutletSectionImage));
				} else {
					this.addDataToHead(new MYHomeSubModule(R.drawable.upcoming_splash));
				}
			}
		}

		@Override
		protected void handleFinish() {
			this.fragment.mListView.onRefreshComplete();
		}

		@Override
		protected void handleFailure(Throwable error) {
			// With no items at all, the whole page switches to the network error view. Otherwise
			// the existing rows stay and a retry toast is shown.
			if (isEmpty()) {
				this.fragment.mPageLoadingView.showNetworkError();
			} else {
				ToastUtil.show(R.string.fail_and_retry);
			}
		}
	}

	static class OutletDelegate extends ResponseDelegate<Outlets> {
		public OutletDelegate(DataCallback callback) {
			super(callback);
		}

		@Override
		protected ArrayList<? extends MYData> getArray(Outlets result) {
			// For each outlet, a stored reminder under the outlet's id means the user subscribed.
			// The reminder is then rescheduled, for example a 20:00 start moves to 19:55, and the
			// outlet is flagged subscribed. Outlets with no stored reminder are flagged not
			// subscribed.
			if (result.content.outlets_infos != null) {
				for (MYOutlet outlet : result.content.outlets_infos) {
					LocalNotification dbOutlet = LocalNotificationDao.query(outlet.id);
					boolean subscribed = false;
					if(dbOutlet != null){
						// move the stored notification to five minutes before the outlet starts
						Calendar moment = Calendar.getInstance();
						moment.setTimeInMillis(TimeFormatter.toMillis(outlet.start_time));
						moment.add(Calendar.MINUTE, -5);
	                    dbOutlet.setStartdate(moment.getTime());
	                    LocalNotificationDao.update(dbOutlet);
	                    subscribed = true;
					}
					outlet.subscribed_by_me = subscribed;
				}
			    // Expired reminders are pruned only when the response includes an outlet list.
			    LocalNotificationDao.deleteExpired();
			}
			return result.content.outlets_infos;
		}
	}

	public interface HomeActionListener {
		void onHomeFragmentRefresh();
	}

	public void setActionListener(HomeActionListener listener) {
		this.mActionListener = listener;
	}

    /**
     * Flattens the modules into list rows: one title row per module, followed by its valid
     * sub-modules. Null or empty input returns null, not an empty list. Modules with no
     * sub-modules add no title row.
     */
    static ArrayList<MYData> convertModuleData(ArrayList<MYHomeModule> result, int changeBgColor) {
        ArrayList<MYData> moduleData = result != null && !result.isEmpty() ? new ArrayList<MYData>() : null;
        if (moduleData != null) {
            for (int i = 0; i < result.size(); i++) {
                MYHomeModule module = result.get(i);
                if (module != null && module.subModules != null && !module.subModules.isEmpty()) {
                    moduleData.add(new MYHomeSubModule(module.title, changeBgColor));
                    for (int j = 0; j < module.subModules.size(); j++) {
                        MYHomeSubModule subModule = module.subModules.get(j);
                        if (subModule == null || subModule.isInvalid()) continue;
                        subModule.changeBgColor = changeBgColor;
                        // Spacing uses the raw index j, which counts skipped entries. For 3
                        // sub-modules, index 0 has no top spacing and index 2 has bottom spacing,
                        // so if the last one is invalid, no remaining row gets bottom spacing.
                        subModule.showTopSpacing = j != 0;
                        subModule.showBottomSpacing = j == module.subModules.size() - 1;
                        moduleData.add(subModule);
                    }
                }
            }
        }
        return moduleData;
    }

	private void requestModules() {
		ApiClient2.get("https://api.shop.example/index/template/",
				HomeModules.class, new ApiCallback<HomeModules>() {

			@Override
			protected boolean needShowError() {
				return false;
			}

			@Override
			public void onRequestSuccess2(HomeModules result) {
				if (getActivity() != null) {
					// The old rows are cleared even if the new result converts to null, which
					// leaves the list with no module rows.
					mModules.clear();
					ArrayList<MYData> moduleData = convertModuleData(result.getModules(),result.needChangeColor());
					if (moduleData != null) {
						mModules.addAll(moduleData);
					}
					// mModuleDataLoadDone is set only in onRequestFinish, so on the first load
					// this check passes only if that flag was already set earlier.
					notifyDataSetChangeIfDataLoadDone();
				}
			}

			@Override
			public void onNetworkFailure(VolleyError error) {
				notifyDataSetChangeIfDataLoadDone();
			}

			@Override
			public void onRequestFinish() {
				// The module side counts as done whether the request succeeded or failed, so a
				// failed module request still lets the outlets show.
				mModuleDataLoadDone = true;
				if (getActivity() != null) notifyDataSetChangeIfDataLoadDone();
			}
		});
	}

    private void requestFloatAd(){
        // Once a valid ad is held, refreshes do not request it again.
        if(mFloatAd != null){
            return;
        }
        ApiRequest.get("https://api.shop.example/index/floatad/", HomeAdDTO.class, new ApiCallback<HomeAdDTO>() {
            @Override
            protected boolean needShowError() {
                return false;
            }

            @Override
            public void onRequestSuccess2(HomeAdDTO result) {
                // Only a present, valid ad is shown. Any other response clears mFloatAd and hides
                // the float view, so a later loadData will request again.
                if(result.content != null && result.content.float_ad != null && result.content.float_ad.isValid()){
                    mFloatAd = result.content.float_ad;
                    mFloatAdView.setVisibility(View.VISIBLE);
                    mFloatAdCloseView.setVisibility(mFloatAd.showClose() ? View.VISIBLE : View.GONE);
                    // The image's reported pixel size is halved with integer division before
                    // conversion to dp. Example: an image 301 wide becomes 150 dp.
                    int width = UiUtils.dpToPx((float)(mFloatAd.image.getWidth() / 2));
                    int height = UiUtils.dpToPx((float)(mFloatAd.image.getHeight() / 2));
                    UiUtils.setLayoutSize(mFloatAdImageView,width,height);
                    // The new size is applied before loading the image so the image view is laid
                    // out at the ad's size.
                    mFloatAdImageView.requestLayout();
                    ImageLoadUtil.displayImage(mFloatAd.image.getUrl(), mFloatAdImageView);
                }else{
                    mFloatAd = null;
                    mFloatAdView.setVisibility(View.GONE);
                }
            }
        });
    }
}
