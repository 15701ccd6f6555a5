/*
 * Parses a category or search listing and turns its filter conditions into an ordered list of
 * filter buttons. getFilterArray builds one FilterButtonValue per condition group, stores each
 * under a position from getFilterRank, then flattens them in position order. Each button later
 * writes the user's choice into a request parameter map shared by all buttons through
 * generateSearchParams, and price, property and switch filters each use their own encoding.
 * clearDirtyData prunes the show-data list to entries of type 1.
 */
package com.mia.miababy.dto;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.model.CategoryAttrValue;
import com.mia.miababy.model.CategoryBrand;
import com.mia.miababy.model.CategoryFilterRankExtend;
import com.mia.miababy.model.CategoryPrice;
import com.mia.miababy.model.CategoryShowDataInfo;
import com.mia.miababy.model.CommRankData;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.MYBISearchInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYCategoryQueryItem;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.PromotionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CategoryDto extends BaseDTO {

    private static final long serialVersionUID = -9019821437057419825L;

    public Content content;

    /**
     * Switch ids are distinct powers of two, so generateSoParams can sum the active ones into one
     * so value; for example 8 and 32 together give 40.
     */
    public final static int ID_SALE_SELF    = 8;
    public final static int ID_SPECIAL_SALE = 16;
    public final static int ID_CAN_POST     = 32;
    public final static int ID_FREIGHT_INSURANCE = 128;

    /**
     * Fixed ids for buttons built from a whole condition group; property buttons use the server's
     * attrId instead, and button equality compares only this id.
     */
    public final static String ID_CATEGORY = "-100";
    public final static String ID_BRAND = "-200";
    public final static String ID_PRICE = "-300";
    public final static String ID_PROMOTION = "-400";
    public final static String ID_COMMISSION_RANK = "-500";

    public static final String CATEGORY_TYPE_PRICE = "price";
    public static final String CATEGORY_TYPE_SWITCH = "switch";

    /**
     * NORMAL is the default; getFilterArray sets SWITCH on switch buttons and PROMOTION on both
     * the promotion and the commission-rank buttons.
     */
    public enum FilterType {
        NORMAL,
        SWITCH,
        PROMOTION
    }

    /**
     * content must be non-null, and a group is added only when its list is non-null and non-empty.
     * SparseArray.put replaces an existing key, so if two groups resolve to the same rank the one
     * put later wins, in the order promotion, switches, category, brand, price, properties,
     * commission.
     */
    public ArrayList<FilterButtonValue> getFilterArray() {
        // Keys are display positions; values are a single FilterButtonValue or, for properties, a
        // list of them, hence the Object type.
        SparseArray<Object> filterArray = new SparseArray<Object>();

        if (content.promotionCondition != null && !content.promotionCondition.isEmpty()) {
            FilterButtonValue promotionButtonValue = new FilterButtonValue();
            promotionButtonValue.filterId = ID_PROMOTION;
            promotionButtonValue.filterTitleName = "优惠活动";
            promotionButtonValue.filterKey = "promotion_id";
            promotionButtonValue.filterType = FilterType.PROMOTION;
            promotionButtonValue.filterModes = new ArrayList<FilterMode>();
            for (PromotionInfo item : content.promotionCondition) {
                FilterMode filterMode = new FilterMode();
                filterMode.modeName = item.promotion_name;
                filterMode.modeId = item.promotion_id;
                promotionButtonValue.filterModes.add(filterMode);
            }
            filterArray.put(getFilterRank("6"), promotionButtonValue);
        }

        if (content.filterRankExtends != null && !content.filterRankExtends.isEmpty()) {

            for (CategoryFilterRankExtend switchData : content.filterRankExtends) {
                FilterButtonValue filterButtonValue = new FilterButtonValue();
                // Maps the server's switch type to a bit id: 4 gives 8, 8 gives 32, 20 gives 128,
                // and any other type gives 16.
                if (switchData.type == 4) {
                    filterButtonValue.filterId = String.valueOf(ID_SALE_SELF);
                } else if (switchData.type == 8) {
                    filterButtonValue.filterId = String.valueOf(ID_CAN_POST);
                } else if (switchData.type == 20) {
                    filterButtonValue.filterId = String.valueOf(ID_FREIGHT_INSURANCE);
                } else {
                    filterButtonValue.filterId = String.valueOf(ID_SPECIAL_SALE);
                }
                filterButtonValue.filterTitleName = switchData.name;
                filterButtonValue.filterIcon = switchData.pic;
                filterButtonValue.filterKey = CATEGORY_TYPE_SWITCH;
                filterButtonValue.filterType = FilterType.SWITCH;
                // Each switch is its own button ranked by its type code, so without filter_rank
                // type 4 sits at position 4 and type 20 at position 20.
                filterArray.put(getFilterRank(String.valueOf(switchData.type)), filterButtonValue);
            }
        }

        if (content.categoryCondition != null && !content.categoryCondition.isEmpty()) {
            FilterButtonValue categoryButtonValue = new FilterButtonValue();
            categoryButtonValue.filterId = ID_CATEGORY;
            categoryButtonValue.filterTitleName = "分类";
            categoryButtonValue.filterKey = "category_id";
            categoryButtonValue.filterModes = new ArrayList<FilterMode>();
            for (MYCategory item : content.categoryCondition) {
                FilterMode filterMode = new FilterMode();
                filterMode.modeName = item.name;
                // extraId becomes the modeId, so it is the value sent under category_id when this
                // mode is chosen.
                filterMode.modeId = item.extraId;
                categoryButtonValue.filterModes.add(filterMode);
            }
            filterArray.put(getFilterRank("3"), categoryButtonValue);
        }

        if (content.brandCondition != null && !content.brandCondition.isEmpty()) {
            FilterButtonValue brandButtonValue = new FilterButtonValue();
            brandButtonValue.filterId = ID_BRAND;
            brandButtonValue.filterTitleName = "品牌";
            brandButtonValue.filterKey = "brand_id";
            brandButtonValue.filterModes = new ArrayList<FilterMode>();
            for (CategoryBrand categoryBrand : content.brandCondition) {
                FilterMode brandFilterMode = new FilterMode();
                brandFilterMode.modeName = categoryBrand.brandName;
                brandFilterMode.modeId = categoryBrand.brandId;
                brandButtonValue.filterModes.add(brandFilterMode);
            }
            filterArray.put(getFilterRank("0"), brandButtonValue);
        }

        if(content.priceCondition != null && !content.priceCondition.isEmpty()){
            FilterButtonValue priceButtonValue = new FilterButtonValue();
            priceButtonValue.filterId = ID_PRICE;
            priceButtonValue.filterTitleName = "价格区间";
            priceButtonValue.filterKey = CATEGORY_TYPE_PRICE;
            priceButtonValue.filterModes = new ArrayList<FilterMode>();
            for (CategoryPrice categoryPrice : content.priceCondition) {
                StringBuilder priceName = new StringBuilder();
                // A maxPrice of -1 marks an open upper bound: min 200 with max -1 gives ">200",
                // and min 100 with max 200 gives "100-200". The label doubles as the modeId.
                if (-1 == categoryPrice.maxPrice) {
                    priceName.append(">").append(String.valueOf(categoryPrice.minPrice));
                } else {
                    priceName.append(String.valueOf(categoryPrice.minPrice)).append("-").append(String.valueOf(categoryPrice.maxPrice));
                }
                FilterMode priceFilterMode = new FilterMode();
                priceFilterMode.modeName = priceName.toString();
                priceFilterMode.modeId = priceName.toString();
                priceButtonValue.filterModes.add(priceFilterMode);
            }
            filterArray.put(getFilterRank("1"), priceButtonValue);
        }

        if(content.propertyCondition != null && !content.propertyCondition.isEmpty()){
            // Each property becomes its own button; together they fill one rank slot as a list and
            // are spliced in, in server order, when flattening.
            ArrayList<FilterButtonValue> propertyList = new ArrayList<FilterButtonValue>();
            for(CategoryAttr categoryAttr : content.propertyCondition){
                FilterButtonValue propertyValue = new FilterButtonValue();
                propertyValue.filterId = categoryAttr.attrId;
                propertyValue.filterTitleName = categoryAttr.attrName;
                propertyValue.filterKey = "propertyIds";
                propertyValue.filterModes = new ArrayList<FilterMode>();
                // attrValues is iterated directly, so each property must carry a non-null value
                // list.
                for(CategoryAttrValue modeValue : categoryAttr.attrValues){
                    FilterMode filterMode = new FilterMode();
                    filterMode.modeName = modeValue.attrValueName;
                    filterMode.modeId = modeValue.attrValueId;
                    propertyValue.filterModes.add(filterMode);
                }
                propertyList.add(propertyValue);
            }
            filterArray.put(getFilterRank("2"), propertyList);
        }

        // Commission ranking is offered only when UserSession.isPlusMember() is true, whatever the
        // response contains.
        if (UserSession.isPlusMember() && content.commissionRank != null && !content.commissionRank.isEmpty()) {
            FilterButtonValue commRankButtonValue = new FilterButtonValue();
            commRankButtonValue.filterId = ID_COMMISSION_RANK;
            commRankButtonValue.filterTitleName = "佣金排行";
            commRankButtonValue.filterType = FilterType.PROMOTION;
            commRankButtonValue.filterKey = "commission_rank";
            commRankButtonValue.filterModes = new ArrayList<FilterMode>();
            for (CommRankData item : content.commissionRank) {
                FilterMode filterMode = new FilterMode();
                filterMode.modeName = item.comm_rank_name;
                filterMode.modeId = item.comm_rank_id;
                commRankButtonValue.filterModes.add(filterMode);
            }
            filterArray.put(getFilterRank("7"), commRankButtonValue);
        }

        ArrayList<FilterButtonValue> result = new ArrayList<FilterButtonValue>();

        // keyAt walks SparseArray keys in ascending order, so buttons come out sorted by rank.
        for(int i=0;i<filterArray.size();i++) {
            Object obj = filterArray.get(filterArray.keyAt(i));

            if (obj == null)
                continue;

            if (obj instanceof FilterButtonValue)
                result.add((FilterButtonValue)obj);
            else {
                result.addAll((ArrayList<FilterButtonValue>)obj);
            }
        }

        return result;
    }

    /**
     * Returns the index of a rank code in the server's filter_rank; with ["3","0"], "3" gives 0
     * and "0" gives 1. Without that array the code itself is the position, so the default order is
     * brand 0, price 1, properties 2, category 3, promotion 6, commission 7. A code absent from
     * the array returns 0 and shares that slot with the first entry.
     */
    private int getFilterRank(String value) {
        if (content.filterRank == null || content.filterRank.length == 0)
            return Integer.parseInt(value);

        for (int i = 0 ; i < content.filterRank.length; i++) {
            if (content.filterRank[i].equals(value)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Keeps only show-data entries whose type is 1, removing through the iterator so the list can
     * shrink during the loop; does nothing when content or the list is null.
     */
    public void clearDirtyData() {
        if (content != null && content.showDataList != null) {
            for (Iterator<CategoryShowDataInfo> iterator = content.showDataList.iterator(); iterator.hasNext(); ) {
                if (iterator.next().type != 1) iterator.remove();
            }
        }
    }

    public class Content {
        @SerializedName("filter_rank")
        public String[] filterRank; // 筛选项的顺序
        @SerializedName("filter_rank_extend")
        public ArrayList<CategoryFilterRankExtend> filterRankExtends;
        @SerializedName("category_condition")
        public ArrayList<MYCategory> categoryCondition;
        @SerializedName("brand_condition")
        public ArrayList<CategoryBrand> brandCondition;
        @SerializedName("price_condition")
        public ArrayList<CategoryPrice> priceCondition;
        @SerializedName("property_condition")
        public ArrayList<CategoryAttr> propertyCondition;//属性集合
        @SerializedName("items")
        public ArrayList<MYProductInfo> product;//商品的列表
        @SerializedName("showdata_list")
        public ArrayList<CategoryShowDataInfo> showDataList;
        @SerializedName("rs")
        public MYCategoryQueryItem queryItem;//查询项
        public int total;
        @SerializedName("recommend_items")
        public ArrayList<MYProductInfo> recommendProduct;//推荐商品
        @SerializedName("promotion_condition")
        public ArrayList<PromotionInfo> promotionCondition;
        @SerializedName("keyword_banner")
        public MYBannerInfo bannerInfo;
        @SerializedName("desc")
        public String description;
        @SerializedName("comm_rank")
        public ArrayList<CommRankData> commissionRank;
        public MYBISearchInfo search_info;
        public String sku;
        public int is_enlarge;
        public String enlarge_title;
        public ArrayList<GrouponProductInfo> groupon_list;
        public ArrayList<GrouponProductInfo> recommend_groupon_items;
        public String act_title;
        public String recs_id;
        public String ruuid;
        public String exp_id;
        public ArrayList<String> correct_words;
        public ArrayList<CategoryShowDataInfo> enlagedata_list;
        public ArrayList<MYBrand> item_brand_info_list;
        public ArrayList<CategoryConditionExt> category_condition_ext;
        public SearchCorrectTips correct_tips ;
    }

    public static class CategoryConditionExt extends MYData {
        public int category_id;
        public String pic;
        public String category_name;

    }

    public static class SearchCorrectTips extends MYData {
        public String tips_template ;
        public ArrayList<String> tips_data ;
    }


    /**
     * One filter button, with filterModes as its options and clickedFilterMode as the chosen one.
     * clickedFilterMode must be set before turning on any non-switch button, and price buttons
     * read it even when turning off.
     */
    public class FilterButtonValue {
        public String filterId;
        public String filterKey;
        public String filterTitleName;
        public String filterIcon;
        public FilterMode clickedFilterMode;
        public ArrayList<FilterMode> filterModes;
        public FilterType filterType = FilterType.NORMAL;

        @Override
        public FilterButtonValue clone() {
            FilterButtonValue data = new FilterButtonValue();
            data.filterId = filterId;
            data.filterTitleName = filterTitleName;
            data.filterKey = filterKey;
            data.filterModes = new ArrayList<FilterMode>();
            return data;
        }

        /**
         * Dispatches on filterKey. Plain keys store the clicked modeId when on and an explicit
         * null when off, so the key remains with a null value.
         */
        public void generateSearchParams(boolean isOn, HashMap<String, Object> mParams) {
            if (this.filterKey.equals(CATEGORY_TYPE_PRICE)) {
                generatePriceParams(isOn, mParams);
            } else if (this.filterKey.equals("propertyIds")) {
                generatePropertyIdsParams(isOn, mParams);
            } else if (this.filterKey.equals(CATEGORY_TYPE_SWITCH)) {
                generateSoParams(isOn, mParams);
            } else {
                String filterId = isOn ? this.clickedFilterMode.modeId : null;
                mParams.put(this.filterKey, filterId);
            }
        }

        /**
         * Keeps one so entry holding the sum of the switched-on ids: turning on 8 then 32 gives
         * 40, turning 8 off leaves 32, and reaching 0 removes the key. The first id is stored as a
         * String and later sums as an Integer, so the value is read through String.valueOf.
         */
        private void generateSoParams(boolean isOn, HashMap<String, Object> mParams) {
            Object soObj = mParams.get("so");
            if (soObj == null) {
                if (isOn)
                    mParams.put("so", this.filterId);
            } else {
                int so = Integer.parseInt(String.valueOf(soObj));
                if (isOn)
                    so += Integer.parseInt(this.filterId);
                else
                    so -= Integer.parseInt(this.filterId);

                if (so > 0)
                    mParams.put("so", so);
                else
                    mParams.remove("so");
            }
        }

        /**
         * Splits the label built in getFilterArray back into bounds: "100-200" gives min "100" and
         * max "200". Turning off stores null under both keys rather than removing them.
         */
        private void generatePriceParams(boolean isOn, HashMap<String, Object> mParams) {
            // For a label like ">200" there is no "-", so only the minimum price is set.
            String[] array = this.clickedFilterMode.modeName.split("-");
            String minPrice = isOn ? array[0].replace(">", "") : null;
            String maxPrice = isOn && array.length > 1 ? array[1] : null;
            mParams.put("min_price", minPrice);
            mParams.put("max_price", maxPrice);
        }

        /**
         * Keeps a list of single-value CategoryAttr entries under propertyIds. Turning on appends
         * one built from the clicked mode, creating the list on first use; turning off removes the
         * entry whose attrId matches filterId. The list is changed in place and put back.
         */
        private void generatePropertyIdsParams(boolean isOn, HashMap<String, Object> mParams) {
            ArrayList<CategoryAttr> attrs = (ArrayList<CategoryAttr>) mParams.get("propertyIds");
            if (!isOn && attrs == null)
                return;

            if (attrs == null)
                attrs = new ArrayList<CategoryAttr>();

            if (isOn) {
                attrs.add(generateCategoryAttr());
            } else {
                if (attrs.isEmpty())
                    return;

                for (int i = 0; i < attrs.size(); i++) {
                    if (attrs.get(i).attrId.equals(filterId))
                        attrs.remove(i);
                }
            }
            mParams.put("propertyIds", attrs);
        }

        /**
         * Builds a one-value CategoryAttr from this button's id and title and the clicked mode,
         * which must be non-null.
         */
        public CategoryAttr generateCategoryAttr() {
            CategoryAttr categoryAttr = new CategoryAttr();
            categoryAttr.attrId = this.filterId;
            categoryAttr.attrName = this.filterTitleName;
            CategoryAttrValue value = new CategoryAttrValue();
            value.attrValueId = this.clickedFilterMode.modeId;
            value.attrValueName = this.clickedFilterMode.modeName;
            categoryAttr.attrValues = new ArrayList<CategoryAttrValue>();
            categoryAttr.attrValues.add(value);
            return categoryAttr;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            FilterButtonValue that = (FilterButtonValue)o;

            if (!filterId.equals(that.filterId)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return filterId.hashCode();
        }
    }


    /**
     * One selectable option; most filters send its modeId, while price filters parse modeName,
     * which for prices holds the same label.
     */
    public class FilterMode {
        public String modeId;
        public String modeName;
    }

    public static class EnlagedataTitle extends MYData {
        public String tips;

        public EnlagedataTitle(String tips) {
            this.tips = tips;
        }
    }
}
