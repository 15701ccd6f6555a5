/*
 * A popup that covers a given view and lets the user pick a wish-list category. The constructor
 * copies that view's size and window position, inflates the layout and records the preselected id;
 * show places the popup at that position and requests the categories through
 * WishListCategoriesDelegate, with the loading view showing progress, an error or the content. The
 * result fills a flow layout with one selectable text item per category except the "0" entry, and
 * a tap on an item or on the close button reports to CategoryChangeListener and dismisses the
 * window. The isRequesting flag is shared by the request, the list builder and the callback.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WishListCategorys;
import com.mia.miababy.model.WishlistCategory;

public class WishListCategorySelectionWindow extends PopupWindow implements OnClickListener {
    
    private Context context;
    private CategoryChangeListener categoryChangeListener;
    private ScrollView catetorySelectionContentView;
    PageLoadingView categorySelectionPageLoadingView;
    private FlowLayout categoryItemsFlowLayout;
    private View parentView;
    private ImageView closeBtn;
    
    /**
     * Id meaning all categories; it is the default selection and is never added as an item.
     */
    public static final String ALL_CATEGORY = "0";
    private String selectedCategoryId = ALL_CATEGORY;
    private CommonHeader commonHeader;
    boolean isRequesting = false;
    private int[] rootViewLocation;
    
    public WishListCategorySelectionWindow(Context context, View viewToShowWidth, String selectedCategoryId, CategoryChangeListener listener) {
        super();
        // Size and location are read once here, so the view must already be laid out; later moves
        // of that view do not move the popup.
        this.setWidth(viewToShowWidth.getWidth());
        this.setHeight(viewToShowWidth.getHeight());
        rootViewLocation = new int[2];
        viewToShowWidth.getLocationInWindow(rootViewLocation);
        this.context = context;
        if (null != selectedCategoryId) {
            this.selectedCategoryId = selectedCategoryId;
        }
        categoryChangeListener = listener;
        parentView = View.inflate(context, R.layout.wishlist_category_selection, null);
        
        findViews();
        initHeader();
        
        this.setContentView(parentView);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // Mostly opaque white while open; onClick switches to fully opaque just before dismissing.
        this.setBackgroundDrawable(new ColorDrawable(0xF2FFFFFF));
    }
    
    private void addCategoryToFlowLayout(WishlistCategory category) {
        TextView categoryItem = (TextView) View.inflate(context, R.layout.wishlist_category_selection_item, null);
        // Every item shares this id so onClick can tell items from the close button; the category
        // itself travels in the tag.
        categoryItem.setId(android.R.id.button1);
        categoryItem.setText(category.name);
        categoryItem.setTag(category);
        
        // Matching is case-insensitive; a category with a null id is never selected.
        if (selectedCategoryId.equalsIgnoreCase(category.id)) {
            categoryItem.setSelected(true);
        } else {
            categoryItem.setSelected(false);
        }
        categoryItem.setOnClickListener(this);
        categoryItemsFlowLayout.addView(categoryItem);
    }
    
    private void findViews() {
        categorySelectionPageLoadingView = (PageLoadingView) parentView.findViewById(R.id.category_selection_loading_view);
        categoryItemsFlowLayout = (FlowLayout) parentView.findViewById(R.id.category_items_flow_layout);
        catetorySelectionContentView = (ScrollView) parentView.findViewById(R.id.category_selection_content);
        categorySelectionPageLoadingView.setContentView(catetorySelectionContentView);
        commonHeader = (CommonHeader) parentView.findViewById(R.id.external_header);
        closeBtn = (ImageView) parentView.findViewById(R.id.category_selection_close_btn);
        closeBtn.setOnClickListener(this);
        categorySelectionPageLoadingView.subscribeRefreshEvent(this);
    }
    
    final void initCategorySelectionView(WishListCategorys cateResult) {
        // Rebuilds only when the flag is clear; the flag set here stays true until onSuccess
        // resets it after this call returns.
        if (!isRequesting) {
            isRequesting = true;
            // Old items are removed first so a repeated result does not duplicate the list.
            categoryItemsFlowLayout.removeAllViews();
            categoryItemsFlowLayout.setMaxLines(-1);
            
            for (WishlistCategory category : cateResult.content.category) {
                if (!ALL_CATEGORY.equalsIgnoreCase(category.id)) {
                    addCategoryToFlowLayout(category);
                }
            }
        }
    }
    
    private void initHeader() {
        commonHeader.getLeftButton().setVisibility(View.GONE);
        commonHeader.getTitleTextView().setText(context.getResources().getString(R.string.wishlist_cate_select));
    }
    
    private void requestWishListCategories() {
        // Shows the loading state and sends the request unless isRequesting is set.
        if (!isRequesting) {
            categorySelectionPageLoadingView.showLoading();
            WishListApis.getHostWithParams("/wish/category/", WishListCategorys.class, new WishListCategoriesDelegate(this));
        }
    }
    
    /**
     * Inner, non-static callback: besides its window field, the bare isRequesting in onSuccess
     * writes the enclosing instance's flag.
     */
    class WishListCategoriesDelegate extends ApiCallbacks.ResponseCallback<WishListCategorys> {
        
        final WishListCategorySelectionWindow window;
        
        WishListCategoriesDelegate(WishListCategorySelectionWindow window) {
            super();
            this.window = window;
        }
        
        @Override
        public void onError(VolleyError error) {
            // On failure only the error state is shown; onEventErrorRefresh reruns the request.
            this.window.categorySelectionPageLoadingView.showNetworkError();
        }
        
        @Override
        public void onSuccess(BaseDTO baseDTO) {
            WishListCategorys cateResult = (WishListCategorys) baseDTO;
            window.categorySelectionPageLoadingView.showContent();
            window.initCategorySelectionView(cateResult);
            isRequesting = false;
        }
    }
    
    public interface CategoryChangeListener {
        public void onChange(WishlistCategory category);
    }
    
    @Override
    public void onClick(View v) {
        // The close button has no tag, so the listener receives null when the window is closed
        // without a choice.
        WishlistCategory category = (WishlistCategory) v.getTag();
        switch (v.getId()) {
            case R.id.category_selection_close_btn:
                categoryChangeListener.onChange(null);
                break;
            case android.R.id.button1:
                categoryChangeListener.onChange(category);
                break;
        }
        // Whatever was clicked, the window turns opaque and dismisses.
        this.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        dismiss();
    }
    
    public void onEventErrorRefresh() {
        // Reruns the category request, subject to the isRequesting check.
        requestWishListCategories();
    }
    
    public void show() {
        // Uses the position captured in the constructor; the request starts after the popup is
        // shown so its loading state is visible.
        this.showAtLocation(parentView, Gravity.NO_GRAVITY, rootViewLocation[0], rootViewLocation[1]);
        requestWishListCategories();
    }
    
}
