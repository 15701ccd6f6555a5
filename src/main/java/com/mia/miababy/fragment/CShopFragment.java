/*
 * Shows a shop screen: a pull-to-refresh list whose header holds a tappable top image and a
 * sliding banner, followed by product items loaded page by page. A refresh resets paging and
 * fetches the index data first, and only when that succeeds is a product page requested; that
 * result rebuilds the header and list together. Load-more then fetches further pages until a page
 * comes back empty. The mIsLoading flag keeps product requests from overlapping, and taps on the
 * top image or banner tiles open the URL kept in the tapped view's tag.
 */
package com.mia.miababy.fragment;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.CShopAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiClient3;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CShopIndexDTO;
import com.mia.miababy.dto.CShopProductListDTO;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYPromote;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.ImageRequestListener;

import java.util.HashMap;
import java.util.List;

public class CShopFragment extends BaseFragment implements View.OnClickListener{
	
	/**当前页码*/
	int page = 1;
	
	/**数据加载*/
	boolean mIsLoading;
	
	/**列表数据加载完毕*/
	boolean loadEnd = false;
	
	/**header数据*/
	CShopIndexDTO mHeaderDto;
	
	/**headerView*/
	private MYSlideImageView mBannerView;
	/** 顶部广告图 */
	SimpleDraweeView mTopImage;

	PageLoadingView mPageLoadingView;
	
	PullToRefreshListView mList;
	
	CShopAdapter mCShopAdapter;

    /**
     * Width in pixels of one of the three banner tiles, computed in initBanner.
     */
    private int imageWidth;

    /**
     * Holds 6dp in pixels and serves as the gap unit in countImageWidth.
     */
    private int px12;

    @Override
    public int getContentLayout() {
        // initBanner reads px12 through countImageWidth, so it must be set before findViews runs.
        px12 = UiUtils.dpToPx(6);
        return R.layout.fragment_cshop;
    }
    
    @Override
	public void findViews(View v) {
		// Inflated without a parent and added to the list as its header view further down.
		LinearLayout headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_cshop, null);
		mTopImage = (SimpleDraweeView) headerView.findViewById(R.id.top_image);
        mBannerView = (MYSlideImageView) headerView.findViewById(R.id.med_banner);
        // Three tiles per banner page, matching the three image views filled in
        // createViewpagerItem.
        mBannerView.setRowCount(3);
        initBanner();
		
		mPageLoadingView = (PageLoadingView) v.findViewById(R.id.page_loading_view);
		mList = (PullToRefreshListView) v.findViewById(R.id.cshop_list);
		mList.setPtrEnabled(true);
		mPageLoadingView.setContentView(mList);
		// Subscribing routes the error view's retry to onEventErrorRefresh.
		mPageLoadingView.subscribeRefreshEvent(this);
		mPageLoadingView.showLoading();
		mPageLoadingView.setEmptyText(R.string.cshop_none_empty);
		mList.addHeaderView(headerView);
		
		mCShopAdapter = new CShopAdapter(getActivity());
		mList.setAdapter(mCShopAdapter);
	}
    
    @Override
    public void process() {
        // The first load goes through the refresh listener, so it also resets page and loadEnd.
        mList.setRefreshing();
    }
    
    @Override
	public void setListeners() {
    	mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				page = 1;
				loadEnd = false;
				loadData();
			}
		});
    	
    	mList.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Once a page comes back empty, no further requests are made until a refresh.
				if (!loadEnd) {
					loadProductListData();
				}
			}
		});
    	
    	mTopImage.setOnClickListener(this);
	}
    
    final void loadData() {
    	ApiClient3.get("http://api.mall.example/shop/index/", CShopIndexDTO.class, new ApiCallback<CShopIndexDTO>() {
			@Override
			public void onNetworkFailure(VolleyError error) {
				// The refresh indicator stops here because no product request follows a failed
				// index request.
				mList.onRefreshComplete();
				// The full-page error is shown only when the list is empty; otherwise the base
				// callback handles it and the existing content stays.
				if (mCShopAdapter.isEmpty()) {
					mPageLoadingView.showNetworkError();
				}
				else {
					super.onNetworkFailure(error);
				}
			}
			
			@Override
			public void onRequestError(BaseDTO baseDto) {
				mList.onRefreshComplete();
				if (mCShopAdapter.isEmpty()) {
					mPageLoadingView.showNetworkError();
				}
				else {
					super.onRequestError(baseDto);
				}
			}
			
			@Override
			public void onRequestFinish() {
				super.onRequestFinish();
				mIsLoading = false;
			}
			
			@Override
			public void onRequestSuccess(BaseDTO baseDto) {
				super.onRequestSuccess(baseDto);
				mHeaderDto = (CShopIndexDTO) baseDto;
				// After a refresh, page is 1 here, so the product result will rebuild both the
				// header and the list.
				loadProductListData();
			}
		});
	}
    
    final void loadProductListData() {
    	// A call made while a product request is pending, for example load-more during a refresh,
    	// is ignored.
    	if (!mIsLoading) {
    		mIsLoading = true;
    		HashMap<String, Object> params = new HashMap<>();
    		params.put("type", "recommend");
    		params.put("order", "sales");
    		params.put("page", page);
    		ApiClient3.getCShopProductList(params, new ApiCallback<CShopProductListDTO>() {
    			@Override
    			public void onNetworkFailure(VolleyError error) {
    				if (mCShopAdapter.isEmpty()) {
    					mPageLoadingView.showNetworkError();
    				}
    				else {
						super.onNetworkFailure(error);
					}
    			}
    			
    			@Override
    			public void onRequestError(BaseDTO baseDto) {
    				if (mCShopAdapter.isEmpty()) {
    					mPageLoadingView.showNetworkError();
    				}
    				else {
						super.onRequestError(baseDto);
					}
    			}
    			
    			@Override
    			public void onRequestFinish() {
    				super.onRequestFinish();
    				// Stops the refresh indicator when the product request ends, whether it
    				// succeeded or failed.
    				mList.onRefreshComplete();
    				mIsLoading = false;
    			};
    			
    			@Override
    			public void onRequestSuccess(BaseDTO baseDto) {
    				super.onRequestSuccess(baseDto);
    				fillListData(baseDto);
    			}
			});
    	}
	}

    final void fillListData(BaseDTO dto) {
        CShopProductListDTO productListDto = (CShopProductListDTO) dto;
        // A null or empty shop_items list marks the end of paging.
        this.loadEnd = productListDto.content.shop_items == null || productListDto.content.shop_items.size() == 0;
        // Only the first page clears the adapter and rebuilds the header, putting imageArray items
        // ahead of the products.
        if (page == 1) {
            mCShopAdapter.clearItems();
            if (mHeaderDto != null && mHeaderDto.content != null) {
            	mBannerView.setData(mHeaderDto.content.banner);
                reSetBannerHeight(mHeaderDto.content.banner);
                if(mHeaderDto.content.topImage != null){
                    mTopImage.setVisibility(View.VISIBLE);
                    ImageLoader.displayWithListener(mHeaderDto.content.topImage.pic, mTopImage, new ImageRequestListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            super.onFinalImageSet(id, imageInfo, anim);
                            if(null != imageInfo && imageInfo.getWidth() > 0){
                                // Aspect ratio comes from the decoded size; for example, a 750x250
                                // image gives 3.0, so the view's height follows its width.
                                mTopImage.setAspectRatio(1.0f * imageInfo.getWidth() / imageInfo.getHeight());
                            }
                        }
                    });
                    // onClick reads this tag as the link to open.
                    mTopImage.setTag(mHeaderDto.content.topImage.url);
                }else{
                    mTopImage.setVisibility(View.GONE);
                }
                mCShopAdapter.addItems(mHeaderDto.content.imageArray);
            }
        }
        // page advances only when items came back, so an empty page leaves it unchanged.
        if (!this.loadEnd) {
            page++;
        }
        mCShopAdapter.addItems(productListDto.content.shop_items);

        // The empty view appears only when there are no items and the header has neither a top
        // image nor a banner.
        if (mCShopAdapter.isEmpty() && (mHeaderDto.content == null || (mHeaderDto.content.topImage == null && mHeaderDto.content.banner == null))) {
            mPageLoadingView.showEmpty();
        }else{
            mPageLoadingView.showContent();
        }
        mCShopAdapter.notifyDataSetChanged();
    }

    private int countImageWidth(){
        getActivity();
        // Screen width minus four gaps, split over three tiles; for example, with a 1080px screen
        // and an 18px gap, (1080-72)/3 gives 336.
        return (UiUtils.getScreenWidth() - px12 * 4)/3;
    }

    private void setHeaderViewHeight(){
        // Tile height is width/0.7048, so 336 gives 476, then 9dp is added for the banner's
        // height.
        int height = (int)(imageWidth / 0.7048);
        mBannerView.getLayoutParams().height = height + UiUtils.dpToPx(9);
    }

    /**
     * Sets the starting banner height and turns on autoplay and looping. The strategy tells the
     * slider how to build each page from a list of promotions.
     */
    private View initBanner(){
        imageWidth = countImageWidth();
        setHeaderViewHeight();


        mBannerView.setAutoPlay(true);
        mBannerView.setLoopSlide(true);

        mBannerView.setStrategy(new MYSlideImageView.Strategy() {
            @Override
            public View instantiateItem(Context context, Object data , int position) {
                 // data is treated as one page's list of promotions, to fill up to three tiles.
                 return createViewpagerItem(context, (List<MYPromote>) data);
            }
        });
        return mBannerView;
    }

    private void reSetBannerHeight(List<MYPromote> banner){
        ViewGroup.LayoutParams lp = mBannerView.getLayoutParams();
        int oldHeight = lp.height;
        // Same base height as setHeaderViewHeight; 32dp is added when there are more than three
        // banners, otherwise 14dp.
        int height = (int)(imageWidth / 0.7048);
        if(banner == null || banner.size() == 0){
            mBannerView.setVisibility(View.GONE);
        }else{
            if(banner.size() > 3){
               height += UiUtils.dpToPx(32);
            }else{
                 height += UiUtils.dpToPx(14);
            }
            // Layout is requested only when the computed height differs from the current one.
            if(height != oldHeight) {
                lp.height = height;
                mBannerView.setVisibility(View.VISIBLE);
                mBannerView.requestLayout();
            }
        }
    }

    final View createViewpagerItem(Context context, List<MYPromote> promotes){
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_v4, null);
        SimpleDraweeView imageFlagship1 = (SimpleDraweeView) view.findViewById(R.id.image_flagship_1);
        SimpleDraweeView image_flag2 = (SimpleDraweeView) view.findViewById(R.id.image_flagship_2);
        SimpleDraweeView image_flag3 = (SimpleDraweeView) view.findViewById(R.id.image_flagship_3);

        imageFlagship1.setOnClickListener(this);
        image_flag2.setOnClickListener(this);
        image_flag3.setOnClickListener(this);
        // Promotions fill the tiles in order; any past the third are skipped, and unfilled tiles
        // keep no tag.
        if(promotes != null && promotes.size() > 0) {
            int count = 0;
            for (MYPromote promote : promotes) {
                if(count == 0){
                    ImageLoader.display(promote.pic, imageFlagship1);
                    imageFlagship1.setTag(promote.url);
                }
                if(count == 1){
                    ImageLoader.display(promote.pic, image_flag2);
                    image_flag2.setTag(promote.url);
                }
                if(count == 2){
                    ImageLoader.display(promote.pic,image_flag3);
                    image_flag3.setTag(promote.url);
                }
                count++;
            }
        }
        return view;
    }
	
	/**
	 * Retry from the error view restarts at the index request without resetting page.
	 */
	public void onEventErrorRefresh() {
		loadData();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
            case R.id.top_image:
                // The tag holds the link URL set when the image was loaded.
                String url = (String) view.getTag();
                ActivityNavigator.navigateToUrl(getActivity(), url);
                break;
            case R.id.image_flagship_1:
            case R.id.image_flagship_2:
            case R.id.image_flagship_3:
                url = (String) view.getTag();
                ActivityNavigator.navigateToUrl(getActivity(), url);
                break;
		}
	}

    @Override
    public void onPause() {
        super.onPause();
        // Banner autoplay is paused and resumed along with the fragment.
        mBannerView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerView.onResume();
    }
}
