/*
 * Feeds the search result list. Callers append rows through the add methods, and each row is a
 * MultipleItem holding a type code from 1 to 15, a payload and a width value of 1 or 2. convert
 * then binds each row's view according to its type code. appendItems turns server records into
 * product, ad, top-list, package and brand rows, and addItemsWithQuery also places one
 * related-query row a given number of rows into the product area. lastLocateIndex and
 * extraItemCount carry state between calls: header rows added by the filter and correction-tip
 * methods shift that placement, and clearItems resets both. Of the methods that add rows, only
 * addItemsWithQuery notifies the RecyclerView, and clearItems notifies as well.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.CategorySearchBannerInfo;
import com.mia.miababy.model.CategoryShowDataInfo;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYCategoryQueryItem;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.SearchPackageModule;
import com.mia.miababy.model.SearchTopBrandInfo;
import com.mia.miababy.module.category.CategoryBannerForListView;
import com.mia.miababy.module.product.list.OutletProductView;
import com.mia.miababy.module.product.list.SingleColumnProductItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Row type codes are plain literals repeated in the constructor, convert, appendItems and both
 * filter click handlers, so a code changed in one place must be changed in all of them.
 */
public class HomeSearchProductAdapter extends BaseMultiItemQuickAdapter {

    //素材的插入位置
    private int lastLocateIndex;
    /**
     * Counts header rows added by addCategoryFilterItem, addBrandFilterItem and
     * addCorrectTipsItem. addItemsWithQuery adds this count to rs_locate and starts its row count
     * at minus ten per header, so those full-width rows are not counted as product rows. The field
     * above starts at -1, meaning nothing has been placed yet; afterwards it holds the realIndex
     * of the last placed query row, or the list index when that row was appended at the end.
     */
    private int extraItemCount;

    /**
     * Has package visibility and is assigned only through setResultListener.
     */
    HomeSearchProductFragment.OnCorrectTipsClickListener resultListener;

    /**
     * Maps each type code to its layout. Codes 6 and 7 share the banner layout and codes 10 and 11
     * share the filter strip layout, so those pairs differ only in how convert binds them. Both
     * state fields start at the same values that clearItems restores.
     */
    public HomeSearchProductAdapter(List data) {
        super(data);
        this.lastLocateIndex = -1;
        this.extraItemCount = 0;
        addItemType(1, R.layout.search_error_correction_view);
        addItemType(2, R.layout.search_product_associate);
        addItemType(3, R.layout.search_empty_view);
        addItemType(5, R.layout.search_outletproductview);
        addItemType(4, R.layout.search_recommend_view);
        addItemType(6, R.layout.search_categorybannerforlistview);
        addItemType(7, R.layout.search_categorybannerforlistview);
        addItemType(8, R.layout.search_toplistenteritemview);
        addItemType(9, R.layout.search_errorcorrectionassociational);
        addItemType(10, R.layout.search_filter_ext_item);
        addItemType(11, R.layout.search_filter_ext_item);
        addItemType(12, R.layout.search_recommend_item);
        addItemType(13, R.layout.search_enlarge_title_view);
        addItemType(14, R.layout.search_pro_package_item);
        addItemType(15, R.layout.search_top_brand_item);
    }

    /**
     * Binds one row by its view type. The type code picks the branch, not the payload class, and
     * several branches cast the payload or the item view without an instanceof check. Rows must
     * therefore be built by this class's add methods so that each code carries the payload its
     * branch expects.
     */
    @Override
    protected void convert(final BaseViewHolder holder, Object data) {

        MultipleItem item = (MultipleItem) data;
        final MYData dataContent = item.getDataContent();

        // The page value passed to every ProductClickParam assumes 20 rows per page: positions 0
        // to 19 give page 1, and position 45 gives ceil(46 / 20) = ceil(2.3) = 3.
        final int page = (int) Math.ceil((holder.getAdapterPosition() + 1) / (float) 20);
        View view = holder.itemView;
        final int viewType = holder.getItemViewType();
        switch (viewType) {
            case 1: // 纠错提示
                if (dataContent instanceof CategoryDto.SearchCorrectTips) {
                    CategoryDto.SearchCorrectTips tips = (CategoryDto.SearchCorrectTips) dataContent;
                    TextView textView = (TextView) view;
                    // Needs a template and at least two tip values; otherwise the method returns
                    // early and the TextView keeps whatever it showed before.
                    if (tips == null || tips.tips_template == null || tips.tips_data == null || tips.tips_data.size() < 2) {
                        return;
                    }
                    // Turns {%s} placeholders into plain %s so that String.format can fill them.
                    String rule = tips.tips_template.replace("{%s}", "%s");

                    // Empty values are dropped here, so the remaining names fill the placeholders
                    // in their original order.
                    List<String> nameList = new ArrayList<>();
                    for (int index = 0; index < tips.tips_data.size(); index++) {
                        String value = tips.tips_data.get(index);
                        if (TextUtils.isEmpty(value)) {
                            continue;
                        }
                        nameList.add(value);
                    }

                    final String text = String.format(rule, nameList.toArray());
                    SpannableString spannableString = new SpannableString(text);


                    for (int index = 0; index < nameList.size(); index++) {
                        final String currentName = nameList.get(index);
                        if (TextUtils.isEmpty(currentName)) {
                            continue;
                        }

                        // Finds which occurrence of this name in the final text gets the span,
                        // with Pattern.quote making the name match literally. matchIndex is the
                        // number of earlier matches to skip. For the first name it is always 1;
                        // for a later name it counts the earlier names that contain it. Example:
                        // with names "abc" then "ab", for "ab" the loop finds that "abc" contains
                        // it, so matchIndex is 1, the "ab" inside "abc" is skipped and the next
                        // match is spanned.
                        Pattern p = Pattern.compile(Pattern.quote(currentName));
                        Matcher m = p.matcher(text);
                        int matchIndex = 0;
                        for (int i = 0; i < nameList.size(); i++) {
                            if (index == 0) {
                                matchIndex++;
                                break;
                            }

                            if (i == index) {
                                //计算到当前要寻找的名字，不再继续
                                break;
                            }

                            String name = nameList.get(i);
                            if (name.contains(currentName)) {
                                //包含当前查找的字符串
                                matchIndex++;
                            }
                        }
                        //matchIndex = 需要跳过的匹配次数
                        while (m.find()) {
                            // Spans only the first match left after skipping. If the text has
                            // fewer matches than that, no span is set for this name.
                            if (matchIndex == 0) {
                                spannableString.setSpan(new HomeSearchProductCorrectTipSpan(this, currentName), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                break;
                            } else {
                                matchIndex--;
                            }
                        }
                    }
                    textView.setText(spannableString);
                    // LinkMovementMethod is what routes taps on the text to the clickable spans
                    // inside it.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
            case 2: // 素材，搜索条中的数据
                if (dataContent instanceof MYCategoryQueryItem) {
                    // The position comes from the adapter row. The key listener cast requires the
                    // hosting context to be HomeSearchProductActivity; any other context throws
                    // ClassCastException.
                    ProductSearchKeyFlowItemView flowItemView = (ProductSearchKeyFlowItemView) view;
                    flowItemView.setPosition(holder.getAdapterPosition());
                    flowItemView.setKeys(((MYCategoryQueryItem) dataContent).rs_query);
                    flowItemView.setKeyClickListener((HomeSearchProductActivity) mContext);
                }

                break;
            case 3: // 空数据
                if (dataContent instanceof EmptyTextData) {
                    EmptyTextData emptyTextData = (EmptyTextData) dataContent;
                    // Empty text returns early and leaves the layout's own text in place.
                    if (TextUtils.isEmpty(emptyTextData.text)) {
                        return;
                    }
                    TextView textView = view.findViewById(R.id.search_result_empty_text);
                    textView.setText(emptyTextData.text);
                }
                break;
            case 5: // 单列商品
                MYProductInfo productInfo;
                // The payload is either a bare MYProductInfo or a CategoryShowDataInfo that wraps
                // one in item_info. appendItems builds type 5 rows only from the second form.
                if (dataContent instanceof MYProductInfo) {
                    productInfo = (MYProductInfo) dataContent;
                } else {
                    productInfo = ((CategoryShowDataInfo) dataContent).item_info;
                }
                SingleColumnProductItemView productView = (SingleColumnProductItemView) view;
                productView.setData(productInfo);

                int adapterPosition = holder.getAdapterPosition();
                // The divider shows only when the next row is also a single-column product. The
                // last product before a different row type, or before the end of the list, gets no
                // divider.
                productView.setLineVisible(adapterPosition < getData().size() - 1 && ((MultipleItem) getData().get(adapterPosition + 1)).getItemType() == 5);
                ProductClickParam params = null;
                if (dataContent instanceof CategoryShowDataInfo) {
                    CategoryShowDataInfo itemData = (CategoryShowDataInfo) dataContent;
                    // Server rows also pass is_ad and type to the click parameters; bare products
                    // use the shorter constructor.
                    params = new ProductClickParam(2047, holder.getAdapterPosition(), productInfo == null ? null : productInfo.getId(), page, itemData.is_ad, itemData.type, null);
                } else {
                    params = new ProductClickParam(2047, holder.getAdapterPosition(), productInfo == null ? null : productInfo.getId(), page);
                }
                productView.setClickParam(params);


                break;
            case 6: // 大图广告
                if (dataContent instanceof CategoryShowDataInfo) {
                    CategoryShowDataInfo itemData = (CategoryShowDataInfo) dataContent;
                    CategorySearchBannerInfo search_banner_info = itemData.search_banner_info;

                    CategoryBannerForListView bannerView = (CategoryBannerForListView) view;
                    // Type 6 binds with display model true and type 7 with false. appendItems
                    // picks type 7 when search_banner_info.type is 1 and type 6 otherwise.
                    bannerView.setDisplayModel(true);
                    bannerView.bindBanner(search_banner_info == null ? null : search_banner_info.banner_info);

                    // Click parameters are attached only when banner info exists, and the banner
                    // url is passed as the last argument.
                    if(search_banner_info != null && search_banner_info.banner_info != null){
                        ProductClickParam bannerParam = new ProductClickParam(2047, holder.getAdapterPosition(),null, page, itemData.is_ad, itemData.type, search_banner_info.banner_info.url);
                        bannerView.setClickParam(bannerParam);
                    }
                }

                break;
            case 7: // 小图广告
                if (dataContent instanceof CategoryShowDataInfo) {
                    CategoryShowDataInfo itemData = (CategoryShowDataInfo) dataContent;
                    CategorySearchBannerInfo search_banner_info = itemData.search_banner_info;

                    CategoryBannerForListView bannerView = (CategoryBannerForListView) view;
                    bannerView.setDisplayModel(false);
                    bannerView.bindBanner(search_banner_info == null ? null : search_banner_info.banner_info);
                    if(search_banner_info != null && search_banner_info.banner_info != null){
                        ProductClickParam bannerParam = new ProductClickParam(2047,holder.getAdapterPosition(), null, page, itemData.is_ad, itemData.type, search_banner_info.banner_info.url);
                        bannerView.setClickParam(bannerParam);
                    }
                }


                break;
            case 8: // 热销榜单入口
                //MYProductTopListInfo

                if (dataContent instanceof CategoryShowDataInfo) {
                    CategoryShowDataInfo itemData = (CategoryShowDataInfo) dataContent;
                    MYProductTopListInfo productTopListInfo = itemData.rank_info;

                    TopListEnterItemView topListView = (TopListEnterItemView) view;
                    topListView.setTopListInfo(productTopListInfo);
                    if (productTopListInfo != null) {
                        // The last argument is rank_id when goToTopListActivity() returns true,
                        // and the list url otherwise.
                        ProductClickParam topListParam = new ProductClickParam(2047, holder.getAdapterPosition(), null, page, itemData.is_ad, itemData.type, productTopListInfo.goToTopListActivity() ? productTopListInfo.rank_id : productTopListInfo.url);
                        topListView.setClickParam(topListParam);
                    }
                }

                break;
            case 4: // 推荐视图，无需绑定数据
                break;
            case 9: // 关联搜索项
                if (dataContent instanceof AssociateData) {
                    ArrayList<String> items = ((AssociateData) dataContent).keywords;
                    // Keywords are shown only when present, and they are handed to the view as a
                    // String array.
                    if (items != null && !items.isEmpty()) {
                        HomeSearchAssociateView associateView = (HomeSearchAssociateView) view;
                        associateView.setKeyClickListener((HomeSearchProductActivity) mContext);
                        associateView.showKeywords(items.toArray(new String[items.size()]));
                    }
                }

                break;
            case 10: // 分类筛选
                RecyclerView categoryList = (RecyclerView) view;
                categoryList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                CategoryFilterExtAdapter adapter = null;
                // The layout manager is set on every bind. The inner adapter, its decoration and
                // its click listener are created only the first time this recycled view is bound,
                // when it has no adapter yet, so decorations do not pile up across rebinds.
                if (categoryList.getAdapter() != null) {
                    adapter = (CategoryFilterExtAdapter) categoryList.getAdapter();
                } else {
                    ArrayList<CategoryDto.CategoryConditionExt> categories = new ArrayList<>();
                    adapter = new CategoryFilterExtAdapter(categories);
                    categoryList.setAdapter(adapter);
                    int margin = UiUtils.dpToPx(5f);
                    categoryList.addItemDecoration(new HomeSearchProductAdapterPaddingDecoration(this, margin));
                    final CategoryFilterExtAdapter finalAdapter = adapter;
                    // finalAdapter gives the lambda a fixed reference to the inner adapter, whose
                    // items onCategoryItemClick reads.
                    adapter.setOnItemClickListener((clickedAdapter, clickedView, position) -> HomeSearchProductAdapter.this.onCategoryItemClick(finalAdapter, clickedAdapter, clickedView, position));
                }
                // Cast without a check: a type 10 row must carry CategoryFilterData.
                CategoryFilterData categoryFilterData = (CategoryFilterData) dataContent;
                adapter.setCategories(categoryFilterData.conditions);
                break;

            case 11: // 品牌筛选
                // Follows the same one-time setup as the category strip, but uses the gap
                // decoration and the brand click handler.
                RecyclerView brandList = (RecyclerView) view;
                brandList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                BrandFilterExtAdapter brandAdapter = null;
                if (brandList.getAdapter() != null) {
                    brandAdapter = (BrandFilterExtAdapter) brandList.getAdapter();
                } else {
                    ArrayList<MYBrand> brands = new ArrayList<>();
                    brandAdapter = new BrandFilterExtAdapter(brands);
                    brandList.setAdapter(brandAdapter);
                    int margin = UiUtils.dpToPx(5f);
                    brandList.addItemDecoration(new HomeSearchProductAdapterGapDecoration(this, margin));
                    final BrandFilterExtAdapter finalBrandAdapter = brandAdapter;
                    brandAdapter.setOnItemClickListener((clickedAdapter, clickedView, position) -> HomeSearchProductAdapter.this.onBrandItemClick(finalBrandAdapter, clickedAdapter, clickedView, position));
                }
                // Cast without a check: a type 11 row must carry BrandFilterData.
                BrandFilterData brandFilterData = (BrandFilterData) dataContent;
                brandAdapter.setBrands(brandFilterData.brands);
                break;

            case 12: { // 推荐商品
                MYProductInfo outletInfo;
                // Uses the same payload and click-parameter rules as the single-column product
                // branch, bound into an OutletProductView.
                if (dataContent instanceof MYProductInfo) {
                    outletInfo = (MYProductInfo) dataContent;
                } else {
                    outletInfo = ((CategoryShowDataInfo) dataContent).item_info;
                }
                OutletProductView outletView = (OutletProductView) view;
                outletView.setData(outletInfo);
                ProductClickParam outletParams;
                if (dataContent instanceof CategoryShowDataInfo) {
                    CategoryShowDataInfo itemData = (CategoryShowDataInfo) dataContent;
                    outletParams = new ProductClickParam(2047, holder.getAdapterPosition(), outletInfo == null ? null : outletInfo.getId(), page, itemData.is_ad, itemData.type, null);
                } else {
                    outletParams = new ProductClickParam(2047, holder.getAdapterPosition(), outletInfo == null ? null : outletInfo.getId(), page);
                }
                outletView.setClickParam(outletParams);
                break;
            }
            case 13: // 标题
                if (dataContent instanceof CategoryDto.EnlagedataTitle) {
                    CategoryDto.EnlagedataTitle enlagedataTitle = (CategoryDto.EnlagedataTitle) dataContent;
                    TextView textView = view.findViewById(R.id.title);
                    textView.setText(enlagedataTitle.tips);
                }
                break;
            case 14: // 搭配购
                ProPackageView proPackageView = (ProPackageView) view;
                SearchPackageModule packageModule = (SearchPackageModule) dataContent;
                proPackageView.mTitle.setText(packageModule.text);
                // One product shows the left card and keeps the right card INVISIBLE, so it still
                // takes its space. Two or more products show the first two only. No products hide
                // both cards with GONE, while the title is still set.
                if (packageModule.pro_package != null && !packageModule.pro_package.isEmpty()) {
                    if (packageModule.pro_package.size() == 1) {
                        proPackageView.mLeftProduct.setVisibility(View.VISIBLE);
                        proPackageView.mLeftProduct.bindPackageInfo(packageModule.pro_package.get(0));
                        proPackageView.mRightProduct.setVisibility(View.INVISIBLE);
                    } else {
                        proPackageView.mLeftProduct.setVisibility(View.VISIBLE);
                        proPackageView.mLeftProduct.bindPackageInfo(packageModule.pro_package.get(0));
                        proPackageView.mRightProduct.setVisibility(View.VISIBLE);
                        proPackageView.mRightProduct.bindPackageInfo(packageModule.pro_package.get(1));
                    }

                } else {
                    proPackageView.mLeftProduct.setVisibility(View.GONE);
                    proPackageView.mRightProduct.setVisibility(View.GONE);
                }
                break;
            case 15: // 品牌
                SearchTopBrandView topBrandView = (SearchTopBrandView) view;
                SearchTopBrandInfo searchTopBrandInfo = (SearchTopBrandInfo) dataContent;
                topBrandView.mTitle.setText(searchTopBrandInfo.top_title);
                // The image updates only when brand_pic exists. The brand url is stored as the
                // view's tag in every case.
                if (searchTopBrandInfo.brand_pic != null) {
                    topBrandView.mBrandImage.setAspectRatio(searchTopBrandInfo.brand_pic.getAspectRatio());
                    ImageHelper.display(searchTopBrandInfo.brand_pic.getUrl(), topBrandView.mBrandImage);
                }
                topBrandView.setTag(searchTopBrandInfo.brand_url);
                break;
        }
    }

    /**
     * Handles a tap in the category strip. It reads the MultipleItem at the tapped position of the
     * inner adapter and hands its payload to the activity as the chosen condition. It then removes
     * the first type 10 row from this outer list. Nothing happens when the context is not
     * HomeSearchProductActivity.
     */
    private void onCategoryItemClick(CategoryFilterExtAdapter adapter, BaseQuickAdapter clickedAdapter, View clickedView, int position) {
        Object item = adapter.getItem(position);
        if (mContext instanceof HomeSearchProductActivity) {
            ((HomeSearchProductActivity) mContext).onCategoryExtSelected((CategoryDto.CategoryConditionExt) ((MultipleItem) item).getDataContent());
            //选中后移除分类筛选条目
            for (int i = 0; i < getData().size(); i++) {
                MultipleItem row = (MultipleItem) getData().get(i);
                if (row.getItemType() == 10) {
                    // Breaking right after remove stops the loop from reading indices that the
                    // removal has shifted.
                    remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Brand counterpart of onCategoryItemClick: it passes the chosen MYBrand to onBrandSelected,
     * then removes the first type 11 row.
     */
    private void onBrandItemClick(BrandFilterExtAdapter adapter, BaseQuickAdapter clickedAdapter, View clickedView, int position) {
        Object item = adapter.getItem(position);
        if (mContext instanceof HomeSearchProductActivity) {
            ((HomeSearchProductActivity) mContext).onBrandSelected((MYBrand) ((MultipleItem) item).getDataContent());
            //选中后移除品牌筛选条目
            for (int i = 0; i < getData().size(); i++) {
                MultipleItem row = (MultipleItem) getData().get(i);
                if (row.getItemType() == 11) {
                    remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Appends a full-width type 4 row, which convert leaves unbound. Like the other single-row add
     * methods, it does not notify the view.
     */
    public final void addRecommendItem() {
        //添加推荐内容
        getData().add(new MultipleItem(4, new RecommendData(), 2));
    }

    /**
     * Null or empty lists add nothing; otherwise one type 9 row is added, holding the given list.
     */
    public final void addAssociateItem(ArrayList<String> associations) {
        if (associations == null || associations.isEmpty()) {
            return;
        }
        getData().add(new MultipleItem(9, new AssociateData(associations), 2));
    }

    /**
     * Adds the type 3 row even when text is null or empty; in that case convert leaves the
     * layout's default text.
     */
    public final void addEmptyItem(String text) {
        getData().add(new MultipleItem(3, new EmptyTextData(text), 2));
    }

    /**
     * Each filter or tip header that is actually added increments extraItemCount. Null or empty
     * input adds nothing and leaves the count unchanged.
     */
    public final void addCategoryFilterItem(ArrayList<CategoryDto.CategoryConditionExt> categories) {
        if (categories == null || categories.isEmpty()) {
            return;
        }

        extraItemCount++;
        CategoryFilterData data = new CategoryFilterData(categories);
        getData().add(new MultipleItem(10, data, 2));
    }

    public final void addBrandFilterItem(ArrayList<MYBrand> brands) {
        if (brands == null || brands.isEmpty()) {
            return;
        }
        extraItemCount++;
        BrandFilterData data = new BrandFilterData(brands);
        getData().add(new MultipleItem(11, data, 2));
    }

    /**
     * Only null is rejected here; convert later checks the template and the minimum of two values.
     */
    public final void addCorrectTipsItem(CategoryDto.SearchCorrectTips tips) {
        if (tips == null) {
            return;
        }
        extraItemCount++;
        getData().add(new MultipleItem(1, tips, 2));
    }

    /**
     * Appends server rows without notifying; null or empty input is ignored.
     */
    public final void addProductItems(ArrayList modelData) {
        if (modelData == null || modelData.isEmpty()) {
            return;
        }
        appendItems(modelData);
    }


    /**
     * Maps each record to a row. A CategoryShowDataInfo is mapped by its type field: 1 is a
     * product at width 2, 2 is an ad, 3 is a top list at width 1, 4 is a package module and 5 is a
     * brand museum. Any other MYData becomes a type 12 row at width 1. Records with other type
     * values, and ads without search_banner_info, are dropped. Every element must be MYData, or
     * the cast throws.
     */
    private void appendItems(ArrayList modelData) {
        if (modelData != null) {
            for (int i = 0; i < modelData.size(); i++) {
                MYData item = (MYData) modelData.get(i);
                if (item instanceof CategoryShowDataInfo) {
                    CategoryShowDataInfo showDataInfo = (CategoryShowDataInfo) item;
                    switch (showDataInfo.type) {
                        case 1: // 商品资源
                            getData().add(new MultipleItem(5, showDataInfo, 2));
                            break;
                        case 2: // 广告
                            if (showDataInfo.search_banner_info != null) {
                                // Banner type 1 becomes the small-image row 7 at width 2; any
                                // other banner type becomes the large-image row 6 at width 1.
                                if (showDataInfo.search_banner_info.type == 1) {
                                    getData().add(new MultipleItem(7, showDataInfo, 2));
                                } else {
                                    getData().add(new MultipleItem(6, showDataInfo, 1));
                                }
                            }
                            break;
                        case 3: // top list
                            getData().add(new MultipleItem(8, showDataInfo, 1));
                            break;
                        case 4: //搭配购
                            getData().add(new MultipleItem(14, showDataInfo.pro_module, 2));
                            break;
                        case 5:
                            getData().add(new MultipleItem(15, showDataInfo.brand_museum, 2));
                            break;
                        default:
                            break;
                    }
                } else {
                    getData().add(new MultipleItem(12, item, 1));
                }
            }
        }
    }

    /**
     * Appends the records, then inserts the related-query row (type 2) rs_locate rows into the
     * product area, then notifies the whole list once. It returns without notifying when modelData
     * is null or empty.
     */
    public final void addItemsWithQuery(ArrayList modelData, MYCategoryQueryItem query) {
        if (modelData == null || modelData.isEmpty()) {
            return;
        }
        appendItems(modelData);

        // 有素材时，按rs_locate插入素材内容
        if (query != null && query.rs_query != null && query.rs_query.length > 0) {
            // realIndex shifts rs_locate by the header count. A query whose realIndex is not past
            // the last placed one is not inserted again.
            int realIndex = query.rs_locate + extraItemCount;
            //已插入过的位置不再插入
            if (realIndex > lastLocateIndex) {

                //半行记5，整行记10，累计当前所在位置
                int checkOffset = 0 - extraItemCount * 10;
                // Example: one header (extraItemCount 1), rs_locate 2, and rows [header width 2, A
                // width 1, B width 1, C width 1, D width 2]. checkOffset starts at -10, and the
                // header brings it to 0. A brings it to 5 and B to 10. C brings it to 15, then to
                // 20 because D is full width. 20 matches 2 * 10, so the query row goes in at index
                // 4, between C and D.
                for (int index = 0; index < getData().size(); index++) {
                    MultipleItem obj = (MultipleItem) getData().get(index);

                    // A half-width item adds 5. If that leaves a row half filled and the next item
                    // is full width, the empty half is counted too, because the full-width item
                    // starts a new row.
                    if (obj != null && obj.getSpanSize() == 1) {
                        checkOffset += 5;
                        int nextIndex = index + 1;
                        if (nextIndex <= getData().size() - 1) {
                            MultipleItem nextObj = (MultipleItem) getData().get(nextIndex);
                            if (nextObj.getSpanSize() == 2 && checkOffset % 10 == 5) {
                                //半行后紧跟整行，补齐剩下的半行
                                checkOffset += 5;
                            }
                        }
                    } else if (obj != null && obj.getSpanSize() == 2) {
                        checkOffset += 10;
                    }

                    // The query row is inserted right after the item that completes the target
                    // row, and lastLocateIndex records realIndex.
                    if (checkOffset == query.rs_locate * 10) {
                        getData().add(index + 1, new MultipleItem(2, query, 2));
                        this.lastLocateIndex = realIndex;
                        break;
                    }

                    // Reaching the last item still short of the target appends the row at the end
                    // and records the last list index instead of realIndex.
                    if (index == getData().size() - 1 && checkOffset < query.rs_locate * 10) {
                        //没有找到 &不够插入索引的位置了,直接放到列表中
                        getData().add(new MultipleItem(2, query, 2));
                        this.lastLocateIndex = index;
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list and resets both position fields, so the next search starts its counting
     * from scratch.
     */
    public final void clearItems() {
        getData().clear();
        this.lastLocateIndex = -1;
        this.extraItemCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Payload for type 3 rows. Like the other payload classes below, it is an inner class, so each
     * instance keeps a reference to this adapter.
     */
    public final class EmptyTextData extends MYData {
        public String text;

        public EmptyTextData(String text) {
            this.text = text;
        }
    }

    /**
     * Marker payload for the type 4 row; it has no fields because convert binds nothing for that
     * type.
     */
    public final class RecommendData extends MYData {
    }

    /**
     * Payload for type 9 rows; convert shows keywords only when the list is non-empty.
     */
    public final class AssociateData extends MYData {
        public ArrayList<String> keywords;

        public AssociateData(ArrayList<String> keywords) {
            this.keywords = keywords;
        }
    }

    /**
     * Payload for type 10 rows; conditions is handed to the inner category adapter on every bind.
     */
    public final class CategoryFilterData extends MYData {
        public ArrayList<CategoryDto.CategoryConditionExt> conditions;

        public CategoryFilterData(ArrayList<CategoryDto.CategoryConditionExt> conditions) {
            this.conditions = conditions;
        }
    }

    /**
     * Payload for type 11 rows; brands is handed to the inner brand adapter on every bind.
     */
    public final class BrandFilterData extends MYData {
        public ArrayList<MYBrand> brands;

        public BrandFilterData(ArrayList<MYBrand> brands) {
            this.brands = brands;
        }
    }

    /**
     * Replaces any listener set before.
     */
    public final void setResultListener(HomeSearchProductFragment.OnCorrectTipsClickListener resultListener) {
        this.resultListener = resultListener;
    }
}
