/*
 * Shows one product's detail page. onCreate reads the product id from the launching intent's data
 * URI or extras, builds the header's favorite and share buttons, and starts loadProduct; its
 * callback fills the product field that the display, action and share methods read. A
 * SnapPageLayout splits the page into a top page and a bottom page that is refreshed lazily, and
 * an action bar handles cart, checkout, wish list, subscribe and customer service. Actions that
 * need a signed-in user open the login screen and post a numeric code, which onEventLogin uses to
 * run the action again.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.core.Analytics;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.AddToCartParams;
import com.mia.miababy.api.ApiClient2;
import com.mia.miababy.api.ApiRequestManager2;
import com.mia.miababy.api.AuthCallbackHolder;
import com.mia.miababy.api.BrandFavoriteApi;
import com.mia.miababy.api.QQShare;
import com.mia.miababy.api.RecommendApi;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.db.ProductHistoryStore;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.dto.ProductInfo;
import com.mia.miababy.dto.ProductStock;
import com.mia.miababy.model.MYProduct;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductStock;
import com.mia.miababy.model.RecommendProductContent.RecommendType;
import com.mia.miababy.uiwidget.ProductDetailActionView;
import com.mia.miababy.uiwidget.ProductDetailBottomPage;
import com.mia.miababy.uiwidget.ProductDetailTopPage;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.SnapScrollView.SnapPageLayout;
import com.mia.miababy.uiwidget.ViewWrapper;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.util.ImagePreloader;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.utils.ToastUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;

import java.util.Date;

/**
 * 商品详情
 *
 */
@ActivityMarker
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener, ProductDetailActionView.ActionListener, SnapPageLayout.PageSnapedListener {

	PageLoadingView loadingView;
	View flyView;
	/**
	 * Edge length in pixels of the flying view, set to 100dp in onCreate; it is used to center the
	 * view at the start and over the cart at the end.
	 */
	int flyViewSize;
	private View backToTopView;
	SnapPageLayout snapLayout;
	ProductDetailTopPage topPage;
	ProductDetailBottomPage bottomPage;
	ProductDetailActionView actionView;

	/**
	 * While true, loadProduct sends no further info request; loadProduct sets it just before
	 * sending one.
	 */
	boolean requesting;
	MYProduct product;
	int cartCount;
	/**
	 * The add-to-cart animation set is kept here so that a new fly animation can cancel the
	 * previous one before starting.
	 */
	Animator flyAnimator;
	/**
	 * Becomes true once the bottom page has been filled for the current product.
	 * onEventProductChanged clears it so that a new product refreshes the bottom page again.
	 */
	private boolean bottomLoaded;

    /**
     * Returns the product id, preferring the id query parameter of a data URI over the id string
     * extra. The result may be null or empty, which loadProduct shows as the empty state. It is
     * also used for recommendations and analytics.
     */
    final String recordChannel(){
        Uri intentUri=this.getIntent().getData();
        if(null != intentUri){
            return intentUri.getQueryParameter("id");
        }else{
            return this.getIntent().getStringExtra("id");
        }
    }

    /**
     * 更新规格库存,库存上限为商品的限购数量
     */
    void refreshStock(ProductStock stock){
        // Caps each spec's stock at the product's purchase limit, e.g. a limit of 2 with 5 in
        // stock shows 2; a limit of 0 or less leaves stock unchanged. A null result is ignored.
        if(stock == null) return;
        if(stock.stocks != null){
            int stockLimit = this.product.product.stockLimit;
            if(stockLimit > 0){
                for(MYProductStock item : stock.stocks){
                    item.stock = Math.min(stockLimit, item.stock);
                }
            }
        }
        // Sold out when the total stock is not positive or when the product itself is flagged sold
        // out. The same flag drives both the spec picker and the action bar hint.
        boolean soldOut;
        if(stock.getTotalStock() > 0 && !this.product.product.isSoldOut()){
            soldOut = false;
        }else{
            soldOut = true;
        }
        this.topPage.setSpecifications(stock.stocks, soldOut, false, this.product.product.size_url);
        this.actionView.setHintAndAction(this.product.isStarted(), soldOut, this.product.product);
    }

    /**
	 * 加载数据
	 *
	 * @param id
	 */
    private void loadProduct(String id){
        // Loading is shown first in both branches. With no id it switches at once to the empty
        // text, and while a request is already pending it stays on loading.
        loadingView.showLoading();
        if(TextUtils.isEmpty(id)){
            loadingView.setEmptyText(R.string.product_nodata);
            loadingView.showEmpty();
        }else if(!requesting){
            requesting = true;
            BrandFavoriteApi.getProductInfo("http://api.babyshop.example/item/info/",ProductInfo.class,new ProductInfoCallback(this),new RequestParam("id",id));
        }
    }

    /**
     * Creates the top page, gives it the shared header, subscribes it to this activity's events
     * and registers this activity for snap callbacks, which onSnapedCompleted handles.
     */
    void initSnapLayout(){
        this.snapLayout = (SnapPageLayout)this.findViewById(2131427607);
        this.topPage = new ProductDetailTopPage(this);
        this.snapLayout.setSnapTopPage(this.topPage);
        this.topPage.setHeaderView(header);
        this.topPage.subscribeEvent(this);
        this.snapLayout.setPageSnapListener(this);
    }

    /**
     * Product must already be set. This switches from loading to content and fills the top page,
     * favorite state and bottom bar, then posts ContentLoadedRunnable on the loading view 100 ms
     * later.
     */
    void showProduct(){
        this.loadingView.showContent();
        this.topPage.refreshTopContent(this.product);
        this.refreshCollectionState();
        this.actionView.refreshBottomBar(this.product);
        this.loadingView.postDelayed(new ContentLoadedRunnable(this), 100L);
    }

    /**
     * Requires a loaded product, because the id is read from it.
     */
    void requestStock(){
        BrandFavoriteApi.requestProductStock(((MYProductInfo)this.product.product).id, new ProductStockCallback(this));
    }

    /**
     * The right container holds the favorite and share buttons, so it is hidden (GONE) whenever
     * product is null.
     */
    final void updateRightContainer(){
        header.getRightContainer().setVisibility(product == null ? View.GONE : View.VISIBLE);
    }

    void requestRecommend(){
        RecommendApi.getRecommendProducts(RecommendType.item, this.recordChannel(), null, new RecommendCallback(this));
    }

    /**
     * The favorite button's selected state mirrors the product's collection_by_me flag.
     */
    final void refreshCollectionState(){
        header.getRightButton().setSelected(product.product.collection_by_me);
    }

    /**
     * Builds a browsing-history entry from the product id, the current time, name, first picture,
     * type and brand name, then saves it through ProductHistoryStore.
     */
    void saveHistory(){
        ProductHistory history = new ProductHistory();
        history.setId(this.product.product.getId());
        history.setTime(new Date(System.currentTimeMillis()));
        history.setProductName(this.product.product != null ? this.product.product.name : null);
        history.setProductPhoto(this.product.product != null ? this.product.product.getFirstPic() : null);
        history.setProduct_Type(this.product.product != null ? this.product.product.product_type : 0);
        if(this.product.product != null && this.product.product.brand != null){
            history.setBrandName(this.product.product.brand.name);
        }
        ProductHistoryStore.save(history);
    }

    /**
     * 加入购物车的飞入动画
     */
    void startFlyAnimation(){
        // Cancelling the previous set first keeps two fly animations from driving the same view at
        // once.
        if(this.flyAnimator != null){
            this.flyAnimator.cancel();
            this.flyAnimator = null;
        }
        this.flyView.setVisibility(View.VISIBLE);
        // The view starts centered horizontally and 100dp from the top. For example, a 1080 px
        // screen and a 300 px fly view give startX = 390. The subtraction and division are done in
        // int before conversion to float.
        float startX = (UiUtils.getScreenWidth() - this.flyViewSize) / 2;
        float startY = UiUtils.dpToPx(100.0F);
        ViewHelper.setTranslationX(this.flyView, startX);
        ViewHelper.setTranslationY(this.flyView, startY);
        // Phase one runs for 300 ms and fades and scales the view in from 30% to full size at the
        // start point.
        PropertyValuesHolder alphaIn = PropertyValuesHolder.ofFloat("alpha", 0.3F, 1.0F);
        PropertyValuesHolder scaleXIn = PropertyValuesHolder.ofFloat("scaleX", 0.3F, 1.0F);
        PropertyValuesHolder scaleYIn = PropertyValuesHolder.ofFloat("scaleY", 0.3F, 1.0F);
        ObjectAnimator showAnimator = ObjectAnimator.ofPropertyValuesHolder(new ViewWrapper(this.flyView), alphaIn, scaleXIn,
                scaleYIn).setDuration(300L);
        PropertyValuesHolder scaleXOut = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.3F);
        PropertyValuesHolder scaleYOut = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.3F);
        PropertyValuesHolder alphaOut = PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.3F);
        // The target X centers the fly view on the cart layout: the layout's x, plus half its
        // width, minus half the fly view size.
        float endX = ViewHelper.getX(this.actionView.getCartLayout()) + this.actionView.getCartLayout().getWidth() / 2
                - this.flyViewSize / 2;
        // The target Y sits above the action bar's top by half the absolute height difference. For
        // example, a 150 px bar and a 300 px view give offsetY = 75 and endY = top - 75.
        float offsetY = Math.abs(this.actionView.getHeight() - this.flyViewSize) / 2;
        float endY = this.actionView.getTop() - offsetY;
        // These holders have a single value, so the 500 ms move starts from the translation set
        // above and ends at the cart while the view shrinks back to 30%.
        PropertyValuesHolder moveX = PropertyValuesHolder.ofFloat("translationX", endX);
        PropertyValuesHolder moveY = PropertyValuesHolder.ofFloat("translationY", endY);
        Animator flyToCart = ObjectAnimator.ofPropertyValuesHolder(new ViewWrapper(this.flyView), scaleXOut, scaleYOut,
                alphaOut, moveX, moveY).setDuration(500L);
        View cartView = this.actionView.getCartView();
        // The shake moves the cart view to translationX cartX - shakeX, which is -15dp, then back
        // to 0. Each step takes 200 ms.
        float shakeX = UiUtils.dpToPx(15.0F) + ViewHelper.getX(cartView);
        float cartX = ViewHelper.getX(cartView);
        ObjectAnimator shakeOut = ObjectAnimator.ofFloat(new ViewWrapper(cartView), "translationX",
                cartX - shakeX).setDuration(200L);
        ObjectAnimator shakeBack = ObjectAnimator.ofFloat(new ViewWrapper(cartView), "translationX",
                cartX - cartX).setDuration(200L);
        AnimatorSet shakeSet = new AnimatorSet();
        shakeSet.playSequentially(shakeOut, shakeBack);
        AnimatorSet flySet = new AnimatorSet();
        // Show, fly and shake run one after another, about 1.2 s in total. FlyToCartListener
        // watches only the move, and FlyAnimationListener watches the whole set.
        flySet.playSequentially(showAnimator, flyToCart, shakeSet);
        flyToCart.addListener(new FlyToCartListener(this));
        flySet.addListener(new FlyAnimationListener(this));
        this.flyAnimator = flySet;
        this.flyAnimator.start();
    }

    void hideFlyView(){
        this.flyView.setVisibility(View.INVISIBLE);
    }

	@Override
	protected void onDestroy() {
		// The bottom page's web view is destroyed before the activity's own teardown. bottomPage
		// may be null, so it is checked first.
		if(bottomPage != null){
			bottomPage.destroyWebView();
		}
		super.onDestroy();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        header      = (CommonHeader)this.findViewById(R.id.header);
        loadingView = (PageLoadingView) this.findViewById(R.id.pageLoadingView);
        // The loading view switches between its loading, empty and content states around this
        // content view.
        loadingView.setContentView(this.findViewById(2131427451));
        // A retry from the loading view reaches onEventErrorRefresh.
        loadingView.subscribeRefreshEvent(this);

		this.backToTopView = this.findViewById(R.id.backtoTopView);
		this.actionView = (ProductDetailActionView)this.findViewById(R.id.actionView);
		this.flyView = this.findViewById(R.id.flyView);
		this.flyViewSize = UiUtils.dpToPx(100.0F);

		this.actionView.setActionListener(this);
		this.backToTopView.setOnClickListener(this);
		this.header.setOnClickListener(this);

        initHeader();

        int padding = UiUtils.dpToPx(10.0F);
        header.getLeftContainer().setPadding(padding,0,0,0);
        header.getLeftButton().setBackgroundResource(R.drawable.icon_red_back_btn);
        header.getRightButton().setBackgroundResource(R.drawable.selector_icon_product_detail_collection);
        header.getRightButton().setOnClickListener(this);
        // The share button and its spacers are added only when no view with id button1 is already
        // in the right container, which keeps them from being added twice. The order is a 9dp
        // spacer, the share button, then a 15dp spacer; each spacer is 1 px high.
        if(header.getRightContainer().findViewById(android.R.id.button1) == null){

            View spaceLeft = new View(this);
            int space = UiUtils.dpToPx(9.0F);
            spaceLeft.setLayoutParams(new LinearLayout.LayoutParams(space, 1));
            header.getRightContainer().addView(spaceLeft);

            TextView button1 = new TextView(this);
            button1.setId(android.R.id.button1);
            button1.setBackgroundResource(R.drawable.product_detail_share);
            button1.setOnClickListener(this);
            header.getRightContainer().addView(button1);

            View spaceRight = new View(this);
            space = UiUtils.dpToPx(15.0F);
            spaceRight.setLayoutParams(new LinearLayout.LayoutParams(space, 1));
            header.getRightContainer().addView(spaceRight);

            // Product is still null at this point, so this call hides the container.
            updateRightContainer();
        }
        header.invalidate();
		this.loadProduct(this.recordChannel());
	}

    @Override
	public void onClick(View view) {
    	switch (view.getId()){
    	case android.R.id.button2:
    		ActivityNavigator.toProductSku((Context) this, product.product.getSkuId());
    		break;
    	case R.id.header_right_button:
    		AnalyticsUtil.onEventProductFavorite(!product.product.collection_by_me);
    		this.toggleCollection();
    		break;
		// Sharing requires a loaded product. The brand picture is preloaded before the share
		// dialog opens.
		case android.R.id.button1: //分享
			if(this.product != null){
                if(this.product.product.brand != null){
					ImagePreloader.preload(this.product.product.brand.pic);
				}
				ShareDialog shareDialog = new ShareDialog(this);
				shareDialog.subscribeEvent(this);
				shareDialog.show();
			}
			break;

		// Hides the button, snaps back to the previous page and runs BackToTopRunnable after the
		// layout's pending work.
		case R.id.backtoTopView:
			this.backToTopView.setVisibility(View.GONE);
			this.snapLayout.snapToPrev();
            this.snapLayout.post(new BackToTopRunnable(this));
            break;
		}
	}

	/**
	 * Does nothing without a product. Without a session it opens login and posts code 0 for
	 * onEventLogin. Otherwise it disables the favorite button before the request, so repeated taps
	 * cannot send a second toggle.
	 */
	private void toggleCollection(){
		if(this.product == null) return;

		if(!UserSession.isLoggedIn()){
			ActivityNavigator.toLogin((Context) this);
			EventBus.post(this, 0);
		}else{
			header.getRightButton().setEnabled(false);
            BrandFavoriteApi.toggleFavorite(product.product,new CollectionCallback(this));
		}

	}

	/**
	 * The codes match those posted before login opens: 0 for favorite, 1 for add to cart or buy
	 * now, 2 for wish list. Other values are ignored.
	 */
	public void onEventLogin(Integer id){
		switch (id){
		case 0:
			this.toggleCollection();
			break;
		case 1:
			onAddToCartClick();
			break;
		case 2:
			onWishListCreateClick();
			break;
		}
	}


	/**
	 * Retries with the intent's id; the requesting flag still blocks a duplicate request.
	 */
	public void onEventErrorRefresh() {
		this.loadProduct(this.recordChannel());
	}

	@Override
	public void onAddToCartClick() {
		MYProductStock selectedSpec = topPage.getSelectedSpecifition();
		// With no spec chosen, the layout snaps back to the top page, SpecAreaRunnable runs after
		// that, the spec area is highlighted, and a toast asks for size and color.
		if(selectedSpec == null){
			this.snapLayout.snapToPrev();
            this.snapLayout.post(new SpecAreaRunnable(this));
			topPage.highLightSpecificationArea();
			ToastUtil.showToast(R.string.select_size_and_color_first);
		}else if(this.product.product.isDirectCheckout()){
			// Direct-checkout products skip the cart. A user who is not logged in goes to login
			// with code 1; otherwise loading is shown, the action button becomes unclickable, and
			// a checkout request with the item id and size is sent.
			AnalyticsUtil.onEventBuyNowClick(((MYProductInfo)this.product.product).id);
			if (!UserSession.isLoggedIn()) {
				ActivityNavigator.toLogin((Context) this);
				EventBus.post(this, 1);
			} else {
				this.showLoading();
				actionView.getActionButton().setClickable(false);
                ApiRequestManager2.request("http://api.babyshop.example/direct/checkout/", OrderCheckoutInfo.class, new DirectCheckoutCallback(this, selectedSpec),new RequestParam("item_id",((MYProductInfo)this.product.product).id),new RequestParam("item_size",selectedSpec.size));
            }
		}else{
			// A regular add to cart needs no login check here. It sends the id, the chosen size
			// and the amount picked on the top page.
			AnalyticsUtil.onEventAddToCartClick(((MYProductInfo)this.product.product).id);
			actionView.getActionButton().setClickable(false);
			AddToCartParams cartParams = new AddToCartParams();
			cartParams.itemId = ((MYProductInfo)this.product.product).id;
			cartParams.size = selectedSpec.size;
			cartParams.amount = this.topPage.getBuyAmount();
			ApiRequestManager2.addToCart(cartParams, new AddToCartCallback(this,cartParams));
		}
	}

	@Override
	public void onWishListCreateClick() {

		// When the wish entry is shown, this opens the wish list, with login first under code 2.
		// Otherwise it opens the store if store_info has a non-empty id, or else the shop. A
		// store_info with an empty id does nothing, even if shop_info is set.
		if (this.product.isShowWish()) {
			if(!UserSession.isLoggedIn()){
				ActivityNavigator.toLogin((Context) this);
				EventBus.post(this, 2);
			}else{
				ActivityNavigator.toWishList(this,this.product.product);
			}
		} else {
			if(this.product.store_info != null){
				if(!TextUtils.isEmpty(this.product.store_info.getId())){
					ActivityNavigator.toStore(this,this.product.store_info.getId());
				}
			}else if(this.product.shop_info != null){
				ActivityNavigator.toShop(this,this.product.shop_info.shop_id);
			}
		}
	}

	@Override
	public void onCustomerService() {
		ActivityNavigator.toWebPage(this,this.product.getCustomerUrl());
	}

	@Override
	public void onSubscribeClick() {
		actionView.getActionButton().setClickable(false);
		ApiClient2.subscribe(this.product.product, new SubscribeCallback(this));
	}

	@Override
	public void onSnapedCompleted(int currentPage) {
		// On page 1, the title and back-to-top button are shown and the bottom page is filled once
		// per product. On page -1, the title bar alpha is recomputed and the button is hidden.
		// Other values do nothing.
		if(currentPage == 1){
			if(this.topPage != null){
				this.topPage.setTitleVisible(true);
			}
			if(this.backToTopView != null){
				this.backToTopView.setVisibility(View.VISIBLE);
			}
			if(!this.bottomLoaded){
				if(this.bottomPage != null){
					this.bottomPage.refreshTopContent(this.product);
					this.bottomLoaded = true;
				}
			}
		}else if(currentPage == -1){
			if(this.topPage != null){
				this.topPage.refreshTitleBarAlpha();
			}
			if(this.backToTopView != null){
				this.backToTopView.setVisibility(View.GONE);
			}
		}
	}

	public void onEventShareToMoments(){
        RedBagShareHelper.shareProduct(this, this.product);
	}

	public void onEventShareToWechat(){
        if(this.product == null || this.product.product == null) return;

        String name = this.product.product.name;
        String picUrl = this.product.product.getFirstPic();
        String webUrl = this.product.webUrl;
        String salePrice = this.product.product.getSalePrice();
        // The share title is formatted from the sale price and name.
        final String content = ResourceStrings.getString(R.string.product_detail_weixin_share_count, salePrice, name);
        String desc;

        // The description prefers the product's non-empty point info and falls back to the share
        // description.
        if(this.product.point != null && !this.product.point.isEmpty()){
            desc = this.product.point.info;
        }else{
            desc = this.product.product.getShareDescription();
        }

        RedBagShareHelper.share(content,desc,picUrl,webUrl,false);
	}

	public void onEventShareToWeibo(){
		if(this.product == null || this.product.product == null) return;

		String name = this.product.product.name;
		String webUrl = this.product.webUrl;
		String picUrl = this.product.product.getFirstPic();

		// The price here goes through PriceFormatter rather than getSalePrice. The text embeds the
		// name, price and web URL, and the product id goes into the extra.
		String salePrice = PriceFormatter.format(this.product.product.sale_price);
		final String weiboContent = ResourceStrings.getString(R.string.product_detail_weibo_share_count, name, salePrice,webUrl);

		AuthCallbackHolder.share(this,weiboContent,picUrl,AuthCallbackHolder.buildExtra(((MYProductInfo)this.product.product).id));
	}

	public void onEventShareToQQ(){
		if(this.product == null || this.product.product == null) return;

		String webUrl = this.product.webUrl;
		String name = this.product.product.name;
		String picUrl = this.product.product.getFirstPic();

		String salePrice = PriceFormatter.format(this.product.product.sale_price);

		// The title is a fixed string, and the content is formatted from the name and price.
		final String title = getString(R.string.product_detail_qq_share_count);
		final String content = ResourceStrings.getString(R.string.product_detail_qq_share_count_content, name,salePrice);

		QQShare.share(this, picUrl, webUrl, title, content, QQShare.buildExtra(((MYProductInfo)this.product.product).id));
	}

	public void onEventProductChanged(String id){
		// Switches to another product: clears product and bottomLoaded, hides the header buttons,
		// then loads the new id. If a request is still pending, loadProduct sends nothing.
		this.bottomLoaded =false;
		this.product = null;
		this.updateRightContainer();
		this.loadProduct(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The cart amount is requested again on every resume, and the page visit is tracked with
		// the intent's id.
		actionView.requestCartAmount();

        Analytics.trackEvent(this, "skuid", this.recordChannel(), pageId);
        Analytics.resumePage(this, pageId);
	}

}
