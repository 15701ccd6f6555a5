package com.mia.miababy.module.toppick.detail.data;

import android.os.SystemClock;
import android.text.TextUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYCentInfo;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailAddressList;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.model.MYProductDetailRateInfo;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductPropertyInfo;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.model.MYSuningBenefits;
import com.mia.miababy.model.ProductBenefits;
import com.mia.miababy.model.ProductBrand;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.product.detail.data.ItemBenefitInfo;
import com.mia.miababy.module.product.detail.data.ProductAttributeData;
import com.mia.miababy.module.product.detail.data.ProductBannerData;
import com.mia.miababy.module.product.detail.data.ProductDetailBaseData;
import com.mia.miababy.module.product.detail.data.ProductGrouponData;
import com.mia.miababy.module.product.detail.data.ProductImageData;
import com.mia.miababy.module.product.detail.data.ProductLinkData;
import com.mia.miababy.module.product.detail.data.ProductRecommendData;
import com.mia.miababy.module.product.detail.data.ProductTitleData;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds the ordered row list for the top-pick detail page. State lives in static fields, so
 * buildItems and the private helpers must run on one thread, one product at a time. The helpers
 * read productDetail, productInfo and productSaleInfo and are only valid while buildItems is
 * running.
 */
public final class TopPickDetailAssembler {
    /**
     * Set at the start of buildItems and cleared to null before it returns. productSaleInfo is not
     * cleared and keeps the last product's sale info.
     */
    private static MYProductDetail productDetail;
    private static MYProductDetailInfo productInfo;
    private static MYProductDetailSaleInfo productSaleInfo;
    /**
     * Set from outside before buildItems is called. When it is null, the address/freight row is
     * left out.
     */
    private static MYProductDetailAddressList addressList;
    /**
     * Checked by ThemeStyle.isSpecialTheme and compared with 8 to choose the Suning paths. It
     * keeps its value across builds until it is set again.
     */
    private static int channelType;

    public static void setAddressList(MYProductDetailAddressList value) {
        TopPickDetailAssembler.addressList = value;
    }

    public static void setChannelType(int value) {
        TopPickDetailAssembler.channelType = value;
    }

    /**
     * Position in the returned list of the first rate (koubei) row, or 0 when there are no rate
     * rows.
     */
    public static int koubeiStartIndex;
    /**
     * Position in the returned list where the detail section (attributes, label or detail images)
     * starts.
     */
    public static int detailStartIndex;

    public static ArrayList<ToppickItemBase> buildItems(MYProductDetail productDetail, MYProductDetailSaleInfo productSaleInfo, ProductBrand productBrand, RecommendProductContent recommendProductContent) {
        // Returns null rather than an empty list when any of the three required inputs is missing.
        if (productDetail == null || productDetail.productDetailInfo == null || productSaleInfo == null) {
            return null;
        }
        TopPickDetailAssembler.productDetail = productDetail;
        TopPickDetailAssembler.productInfo = productDetail.productDetailInfo;
        TopPickDetailAssembler.productSaleInfo = productSaleInfo;

        // holds items of both the toppick and the product detail data types
        ArrayList data = new ArrayList<>();

        ProductDetailInfoData list1 = new ProductDetailInfoData();
        list1.images = productInfo.item_top_pics;
        // The title comes from the commission proportion only for plus members; for everyone else
        // it stays unset.
        if (UserSession.isPlusMember() && productSaleInfo.saleInfo != null) {
            list1.title = productSaleInfo.saleInfo.getCommissionProportion();
        }
        list1.subtitle = productInfo.top_video;
        list1.brandName = productDetail.customMark;
        list1.rollingKoubeis = productDetail.rolling_koubei;
        list1.isRolling = productSaleInfo.isGrouponProduct();
        list1.preheatInfo = productSaleInfo.preheatInfo;
        // Turns a relative number of seconds into a deadline on the elapsedRealtime clock, which
        // is not affected by wall-clock changes. For example, 90 seconds with elapsedRealtime at
        // 5000 ms gives 95000. This changes the shared preheatInfo object itself.
        if (list1.preheatInfo != null) {
            list1.preheatInfo.preheating_end = list1.preheatInfo.preheating_time * 1000L + SystemClock.elapsedRealtime();
        }
        data.add(list1);


        CentItem list2 = productSaleInfo != null && productSaleInfo.centInfo != null ? new CentItem() : null;
        if (list2 != null) {
            list2.centInfo = productSaleInfo.centInfo;
        }
        data.add(list2);

        PreSaleInfoData list3 = productSaleInfo != null && productSaleInfo.presaleInfo != null ? new PreSaleInfoData() : null;
        if (list3 != null) {
            list3.preSaleInfo = productSaleInfo.presaleInfo;
            list3.timeText = productSaleInfo.saleInfo != null ? productSaleInfo.saleInfo.getCommissionProportion() : "";
            list3.tipText = productSaleInfo.saleInfo != null ? productSaleInfo.saleInfo.market_price : "";
        }
        data.add(list3);

        PreSaleData list4 = productSaleInfo != null && productSaleInfo.newGoodsPresaleInfo != null ? new PreSaleData() : null;
        if (list4 != null) {
            list4.newGoodsPreSaleInfo = productSaleInfo.newGoodsPresaleInfo;
            // setRemainingSecond is called on the model object itself, so the countdown state is
            // shared with any other holder of it.
            list4.newGoodsPreSaleInfo.setRemainingSecond();
            list4.saleText = productSaleInfo.getMarketPrice();
            if (productSaleInfo.saleInfo != null) {
                list4.saleTime = productSaleInfo.getProductSalePrice();
                list4.tipText = productSaleInfo.saleInfo.getCommissionProportion();
            }
            // isHaveDiscount is checked even when saleInfo is null, yet the branch reads saleInfo
            // fields.
            if (productSaleInfo.isHaveDiscount()) {
                DiscountItem discountItem = new DiscountItem();
                discountItem.discountPrice = productSaleInfo.saleInfo.discount_price;
                discountItem.discountText = productSaleInfo.saleInfo.discount_text;
                discountItem.salePrice = productSaleInfo.getProductSalePrice();
                list4.buyButton = discountItem;
            }
        }
        data.add(list4);

        // Each call builds a new groupon row; the second call below is used only as a check that
        // grouponInfo is present.
        data.add(createGrouponItem());

        // Second-kill rows are shown only when there is no groupon row. list5 needs the second
        // kill to be past "not started"; list6 needs it to be "not started".
        if (createGrouponItem() == null) {
            SecondKillPriceData list5 = productSaleInfo.secondKillInfo != null && !productSaleInfo.secondKillInfo.isNotStart() ? new SecondKillPriceData() : null;
            if (list5 != null) {
                list5.secondKillInfo = productSaleInfo.secondKillInfo;
                list5.secondKillInfo.setRemainingSecond();
                list5.startText = productInfo.id;
                list5.price = productSaleInfo.getMarketPrice();
                if (productSaleInfo.saleInfo != null) {
                    list5.endText = productSaleInfo.saleInfo.getCommissionProportion();
                    list5.remainingText = productSaleInfo.saleInfo.getCommissionNote();
                }
            }
            data.add(list5);

            SecondKillInfoData list6 = productSaleInfo.secondKillInfo != null && !productSaleInfo.secondKillInfo.isStart() ? new SecondKillInfoData() : null;
            if (list6 != null) {
                list6.secondKillInfo = productSaleInfo.secondKillInfo;
                list6.secondKillInfo.setRemainingSecond();
                list6.priceText = productInfo.id;
            }
            data.add(list6);
        }

        // The brand-sale price row is skipped for second-kill, groupon and new-goods presale
        // products, because those have their own price rows above.
        BrandSaleItem list7 = productInfo.is_brand_sale == 0 || productSaleInfo.isSecondKillProduct() || productSaleInfo.isGrouponProduct() || productSaleInfo.isNewGoodsPreSale() ? null : new BrandSaleItem();
        if (list7 != null) {
            list7.price = productSaleInfo.getProductSalePrice();
            list7.markPrice = productSaleInfo.getMarketPrice();
            list7.postTaxMarkPlus = productInfo.post_tax_mark_plus;
            list7.promotionText = productInfo.activity_word;
            list7.chooseText = productInfo.activity_word_plus;
            if (productSaleInfo.saleInfo != null) {
                list7.commissionText = productSaleInfo.saleInfo.getCommissionProportion();
                list7.commissionUrl = productSaleInfo.saleInfo.getCommissionNote();
                if (productSaleInfo.isHaveDiscount()) {
                    DiscountItem discountItem = new DiscountItem();
                    discountItem.discountPrice = productSaleInfo.saleInfo.discount_price;
                    discountItem.discountText = productSaleInfo.saleInfo.discount_text;
                    discountItem.levelIcon = productSaleInfo.saleInfo.discount_level_icon;
                    discountItem.salePrice = productSaleInfo.getProductSalePrice();
                    discountItem.activityWord = productInfo.activity_word;
                    list7.discountItem = discountItem;
                }
            }
        }
        data.add(list7);

        // The plain price row needs a special theme and must not overlap any of the other price
        // row types, including deposit presale.
        NormalSaleItem list8 = ThemeStyle.isSpecialTheme(channelType) && productInfo.is_brand_sale != 1 && !productSaleInfo.isSecondKillProduct() && !productSaleInfo.isGrouponProduct() && !productSaleInfo.isDepositPreSale() && !productSaleInfo.isNewGoodsPreSale() ? new NormalSaleItem() : null;
        if (list8 != null) {
            list8.price = productSaleInfo.getProductSalePrice();
            list8.markPrice = productSaleInfo.getMarketPrice();
            list8.postTaxMarkPlus = productInfo.post_tax_mark_plus;
            list8.promotionText = productInfo.activity_word;
            list8.chooseText = productInfo.activity_word_plus;
            if (productSaleInfo.saleInfo != null) {
                list8.commissionText = productSaleInfo.saleInfo.getCommissionProportion();
                list8.commissionUrl = productSaleInfo.saleInfo.getCommissionNote();
                if (productSaleInfo.isHaveDiscount()) {
                    DiscountItem discountItem = new DiscountItem();
                    discountItem.discountPrice = productSaleInfo.saleInfo.discount_price;
                    discountItem.discountText = productSaleInfo.saleInfo.discount_text;
                    discountItem.levelIcon = productSaleInfo.saleInfo.discount_level_icon;
                    discountItem.salePrice = productSaleInfo.getProductSalePrice();
                    discountItem.activityWord = productInfo.activity_word;
                    list8.discountItem = discountItem;
                }
            }
        }
        data.add(list8);

        CountdownData list9 = productSaleInfo != null && productSaleInfo.isSuningActivity() ? new CountdownData() : null;
        if (list9 != null) {
            list9.id = productSaleInfo.getProductSalePrice();
            list9.title = productSaleInfo.getMarketPrice();
            if (productSaleInfo.saleInfo != null) {
                list9.subtitle = productSaleInfo.saleInfo.getCommissionProportion();
                list9.tip = productSaleInfo.saleInfo.getCommissionNote();
                list9.link = productSaleInfo.saleInfo.limit_buy_str;
                // Deadline on the elapsedRealtime clock, built the same way as preheating_end. For
                // example, countdown 60 becomes 60000 ms after now.
                list9.endTime = productSaleInfo.saleInfo.countdown * 1000L + SystemClock.elapsedRealtime();
            }
        }
        data.add(list9);

        // A separate discount row is added only when the product info row will not show a price
        // tag itself. A throwaway info item is built just to ask that.
        DiscountItem list10 = productSaleInfo != null && productSaleInfo.saleInfo != null && productSaleInfo.isHaveDiscount() && !((ProductInfoItem) createProductInfoItem()).hasPriceTag() ? new DiscountItem() : null;
        if (list10 != null) {
            list10.discountPrice = productSaleInfo.saleInfo.discount_price;
            list10.discountText = productSaleInfo.saleInfo.discount_text;
            list10.levelIcon = productSaleInfo.saleInfo.discount_level_icon;
            list10.salePrice = productSaleInfo.getProductSalePrice();
            list10.activityWord = productInfo.activity_word;
        }
        data.add(list10);

        // The product info row is always present and is placed after every price or discount row.
        data.add(createProductInfoItem());
        CentNoticeItem list11 = productSaleInfo != null && productSaleInfo.centInfo != null && !TextUtils.isEmpty(productSaleInfo.centInfo.notice_title) ? new CentNoticeItem() : null;
        if (list11 != null) {
            MYCentInfo centInfo = productSaleInfo.centInfo;
            list11.title = centInfo.notice_title;
            list11.content = centInfo.notice;
        }
        data.add(list11);

        FreeGrouponData list12 = productSaleInfo.free_groupon_promotion == null ? null : new FreeGrouponData();
        if (list12 != null) {
            list12.grouponInfo = productSaleInfo.free_groupon_promotion;
            list12.tracked = true;
        }
        data.add(list12);

        ProductImageData banner_image = productDetail.activity_banner == null ? null : new ProductImageData();
        if (banner_image != null) {
            banner_image.image = productDetail.activity_banner;
        }
        data.add(banner_image);

        ProductLinkData list13 = productDetail.plus_sales_activity_info == null || !UserSession.isPlusMember() ? null : new ProductLinkData();
        if (list13 != null) {
            list13.linkText = productDetail.plus_sales_activity_info.activity_id;
            list13.linkUrl = productDetail.plus_sales_activity_info.activity_info_text;
        }
        data.add(list13);


        // The groupon promotion title is kept only for groupon products that have at least one
        // non-coupon benefit. Otherwise the row is dropped.
        ProductTitleData list14 = productDetail.benefits == null || productDetail.benefits.isEmpty() ? null : new ProductTitleData();
        if (list14 != null) {
            ArrayList<ProductDetailBaseData> giftItems = createPromotionBenefitItems();
            if (productSaleInfo.isGrouponProduct() && !giftItems.isEmpty()) {
                list14.title = ResourceStrings.getString(R.string.product_detail_groupon_promotion_title);
                list14.hasGroupon = true;
            } else {
                list14 = null;
            }
        }
        data.add(list14);

        // channel type 8 is the Suning channel
        if (channelType == 8 && productDetail.suning_benefit_list != null) {
            data.addAll(createSuningBenefitItems());
        } else if (productDetail.benefits != null && !productDetail.benefits.isEmpty()) {
            // Coupon rows come before promotion rows. In each group, only the first row gets the
            // link text.
            data.addAll(createCouponBenefitItems());
            data.addAll(createPromotionBenefitItems());
        }

        ProductGrouponData list21 = productSaleInfo == null || productSaleInfo.group_modular_info == null ? null : new ProductGrouponData();
        if (list21 != null) {
            list21.grouponModule = productSaleInfo.group_modular_info;
            // Uses the sale info item_id when it is present, otherwise the product id.
            list21.grouponTitle = TextUtils.isEmpty(productSaleInfo.item_id) ? productInfo.id : productSaleInfo.item_id;
            list21.toppickInfo = ThemeStyle.normalStyle();
            list21.hasVideo = true;
            list21.hasCoupon = true;
        }
        data.add(list21);

        PropertyItem list3_0 = new PropertyItem();
        // For a new product, the property row needs productDetail.property. Otherwise it shows the
        // chosen-spec string, and is dropped when that string is empty.
        boolean is_new = productSaleInfo.new_product == 1;
        if (is_new) {
            if (productDetail.property != null) {
                list3_0.propertyInfo = productDetail.property;
                list3_0.tracked = true;
            } else {
                list3_0 = null;
            }
        } else if (!TextUtils.isEmpty(productSaleInfo.item_choosed_string)) {
            list3_0.propertyInfo = new MYProductPropertyInfo();
            list3_0.propertyInfo.title = productSaleInfo.item_choosed_string;
            list3_0.tracked = true;
        } else {
            list3_0 = null;
        }
        data.add(list3_0);

        ProductSpuListInfo spu_list = productDetail.spu_list == null ? null : new ProductSpuListInfo();
        if (spu_list != null) {
            spu_list.items = productDetail.spu_list;
            spu_list.productId = productInfo.id;
            spu_list.title = "套装";
            spu_list.sourceType = ProductSpuListInfo.SourceType.spu;
            spu_list.isShown = true;
        }
        data.add(spu_list);

        ProductSpuListInfo item_recommend = productDetail.item_recommend == null ? null : new ProductSpuListInfo();
        if (item_recommend != null) {
            item_recommend.items = productDetail.item_recommend;
            item_recommend.productId = productInfo.id;
            item_recommend.isShown = true;
            item_recommend.title = "推荐";
            item_recommend.sourceType = ProductSpuListInfo.SourceType.recommend;
        }
        data.add(item_recommend);

        BuyInfoData list16 = null;
        // Plus-system users see only plusBuyInfo. If that list is empty, no row is shown, and
        // there is no fallback to buyInfo.
        if (UserSession.isLoggedIn() && UserSession.getCurrentUser().isPlusSystem()) {
            if (productDetail.plusBuyInfo != null && !productDetail.plusBuyInfo.isEmpty()) {
                list16 = new BuyInfoData();
                list16.buyInfos = productDetail.plusBuyInfo;
            }
        } else if (productDetail.buyInfo != null && !productDetail.buyInfo.isEmpty()) {
            list16 = new BuyInfoData();
            list16.buyInfos = productDetail.buyInfo;
        }
        if (list16 != null) {
            // The row is shown in full and made visible only for cent products.
            list16.showAll = productSaleInfo != null && productSaleInfo.isCentProduct();
            list16.visible = list16.showAll;
            list16.expanded = true;
        }
        data.add(list16);

        ProductDetailData list17 = addressList == null ? null : new ProductDetailData();
        if (list17 != null) {
            list17.address = addressList.default_address;
            list17.addressList = addressList.address_list;

            // Channel 8 shows the freight notice when it exists. Otherwise it shows the regular
            // and plus freight values.
            if (channelType == 8 && productSaleInfo.freight_notice != null) {
                list17.freightTip = productSaleInfo.freight_notice;
                list17.showFreightTip = true;
            } else {
                list17.freight = productSaleInfo.freight;
                list17.plusFreight = productSaleInfo.freight_plus;
            }

            // The address row is expanded only when no notice row follows it; otherwise it is
            // tracked instead.
            if (createNoticeItem() == null) {
                list17.expanded = true;
            } else {
                list17.tracked = true;
            }
        }
        data.add(list17);

        data.add(createNoticeItem());

        ProductBannerData list18 = productSaleInfo.grouponInfo == null || productSaleInfo.grouponInfo.groupon_note == null ? null : new ProductBannerData();
        if (list18 != null) {
            list18.banner = productSaleInfo.grouponInfo.groupon_note;
            list18.hasCoupon = true;
        }
        data.add(list18);

        // Nulls must be removed before data.size() is read, so that koubeiStartIndex is a real
        // position in the final list. The rows added later are appended after it and do not shift
        // it.
        data.removeAll(Collections.singleton(null));

        ArrayList<ToppickItemBase> rateItems = createKoubeiItems();
        if (!rateItems.isEmpty()) {
            koubeiStartIndex = data.size();
        } else {
            koubeiStartIndex = 0;
        }
        data.addAll(rateItems);

        BrandExtendData list19 = productBrand == null || productBrand.item_brand_extend_info == null ? null : new BrandExtendData();
        if (list19 != null) {
            list19.brandExtendInfo = productBrand.item_brand_extend_info;
            if (productBrand.item_brand_items != null && productBrand.item_brand_items.productInfos != null) {
                list19.brandExtendInfo.brandExtendProductList = productBrand.item_brand_items.productInfos;
                list19.brandExtendInfo.exp_id = productBrand.item_brand_items.exp_id;
                list19.brandExtendInfo.recs_id = productBrand.item_brand_items.recs_id;
                list19.brandExtendInfo.ruuid = productBrand.item_brand_items.ruuid;
                list19.brandExtendInfo.sku = productBrand.item_brand_items.sku;
                list19.brandExtendInfo.productId = productInfo.id;
            }
            list19.expanded = true;
        }

        data.add(list19);


        // The null check is repeated in the if below, so list20 is dereferenced only when it was
        // created.
        ProductRecommendData list20 = recommendProductContent == null || recommendProductContent.recommend_module == null || recommendProductContent.recommend_module.isEmpty() ? null : new ProductRecommendData();
        if (recommendProductContent != null && recommendProductContent.recommend_module != null && !recommendProductContent.recommend_module.isEmpty()) {
            list20.title = recommendProductContent.title;
            list20.recommendModules = recommendProductContent.recommend_module;
            list20.subtitle = recommendProductContent.exp_id;
            list20.moreUrl = recommendProductContent.recs_id;
            list20.style = recommendProductContent.sku;
            list20.type = recommendProductContent.ruuid;
            list20.expanded = true;
        }
        data.add(list20);


        if (productDetail.attributes != null && !productDetail.attributes.isEmpty()) {
            // Nulls are stripped again so that detailStartIndex counts only real rows. With
            // attributes, the detail section starts at the attribute row.
            data.removeAll(Collections.singleton(null));
            detailStartIndex = data.size();
            AttributeData list21_0 = new AttributeData();
            list21_0.title = productDetail.license_url;
            list21_0.attributes = productDetail.attributes;
            data.add(list21_0);
        }

        if (!TextUtils.isEmpty(productInfo.pick_short_content)) {
            LabelValueData list24 = new LabelValueData();
            list24.label = productInfo.pick_factory_url;
            list24.value = productInfo.pick_short_content;
            data.add(list24);
        }

        // Without attributes, the detail section starts after the label row, at the first detail
        // image.
        if (productDetail.attributes == null || productDetail.attributes.isEmpty()) {
            data.removeAll(Collections.singleton(null));
            detailStartIndex = data.size();
        }

        if (productInfo != null && productInfo.detail_pic_list != null) {
            // One image row per detail picture, in server order.
            for (MYImage detail_info_list : productInfo.detail_pic_list) {
                ImageData listItem = new ImageData();
                listItem.image = detail_info_list;
                data.add(listItem);
            }
        }


        TopPickDetailAssembler.productInfo = null;
        TopPickDetailAssembler.productDetail = null;

        data.removeAll(Collections.singleton(null));
        return data;
    }

    /**
     * Returns null when the product has no groupon info. Otherwise builds the groupon price row
     * from grouponInfo and saleInfo.
     */
    private static ProductDetailData2 createGrouponItem() {
        if (productSaleInfo.grouponInfo == null) {
            return null;
        }
        ProductDetailData2 res = new ProductDetailData2();
        res.id = productSaleInfo.grouponInfo.getToppickGrouponPriceTag();
        res.name = productSaleInfo.grouponInfo.getPrice();
        if (productSaleInfo.saleInfo != null) {
            res.itemFullName = productSaleInfo.saleInfo.getCommissionProportion();
            res.nameAdded = productSaleInfo.saleInfo.getCommissionNote();
        }
        res.priceText = productSaleInfo.getMarketPrice();
        res.marks = productSaleInfo.grouponInfo.groupon_sign_lists;
        res.countdownEnd = productSaleInfo.grouponInfo.groupon_end_time;
        res.picUrl = productSaleInfo.grouponInfo.total_person;
        res.shareDesc = productSaleInfo.grouponInfo.groupon_sold_text;
        res.brandName = productSaleInfo.grouponInfo.groupon_notice;
        res.count = productSaleInfo.grouponInfo.groupon_type;
        res.factoryName = productSaleInfo.grouponInfo.getFlashPrice();
        return res;
    }

    /**
     * Builds a new info row on each call. It reads productInfo and productSaleInfo, so it may run
     * only while buildItems holds them.
     */
    private static ToppickItemBase createProductInfoItem() {
        ProductInfoItem data = new ProductInfoItem();
        data.name = productInfo.name;
        data.itemFullName = productInfo.item_full_name;
        data.nameAdded = productInfo.name_added;
        data.salePrice = productSaleInfo.getProductSalePrice();
        data.markPrice = productSaleInfo.getMarketPrice();
        data.superFactoryName = productInfo.pick_factory_name;
        data.postTaxMarkPlus = productInfo.post_tax_mark_plus;
        data.promotionText = productInfo.activity_word;
        data.chooseText = productInfo.activity_word_plus;
        data.preSaleText = productInfo.pre_sale_string;
        data.countyInfo = productInfo.countyInfo;
        data.isGroupon = productSaleInfo.isGrouponProduct();
        data.isDepositPreSale = productSaleInfo.isDepositPreSale();
        data.isCentProduct = productSaleInfo.isCentProduct();
        data.isBrandSale = productInfo.is_brand_sale == 1;
        data.isSuningActivity = productSaleInfo.isSuningActivity();
        data.isSpecialTheme = ThemeStyle.isSpecialTheme(channelType);
        data.priceHidden = productSaleInfo.isHaveDiscount();
        data.isNewGoodsPreSale = productSaleInfo.isNewGoodsPreSale();
        data.plusRights = createUpgradeItem();
        if (productSaleInfo.secondKillInfo != null) {
            data.isSecondKillStarted = productSaleInfo.secondKillInfo.isStart();
        }
        if (productSaleInfo.saleInfo != null) {
            data.commissionText = productSaleInfo.saleInfo.getCommissionProportion();
            data.commissionDesc = productSaleInfo.saleInfo.getCommissionNote();
        }
        data.tracked = true;
        return data;
    }

    /**
     * Builds at most one coupon row and then one row per Suning activity. Only the first activity
     * row gets the link text.
     */
    private static ArrayList<ProductDetailBaseData> createSuningBenefitItems() {
        ArrayList<ProductDetailBaseData> benefitItems = new ArrayList<>();
        MYSuningBenefits suningBenefits = productDetail.suning_benefit_list;
        if (suningBenefits != null && suningBenefits.coupon_info != null) {
            MYSuningBenefits.SuningBenefitsInfo suningBenefitsInfo = suningBenefits.coupon_info;
            ItemBenefitInfo data = new ItemBenefitInfo();
            data.title = productInfo.id;
            data.benefitType = ItemBenefitInfo.ProductBenefitType.coupon;
            data.description = suningBenefitsInfo.benefit_desc;
            data.couponList = new ArrayList<>();
            for (String coupon_list : suningBenefitsInfo.coupon_list) {
                MYCoupon coupon = new MYCoupon();
                coupon.coupon_desc = coupon_list;
                data.couponList.add(coupon);
            }
            data.linkUrl = "领券";
            data.visible = true;
            // This builder runs only on the channel 8 path, so enabled is set to true here.
            data.isEnabled = channelType == 8;
            data.iconUrl = productInfo.suning_code;
            data.tag = productSaleInfo.getProductSalePrice();
            data.remark = productSaleInfo.getSuningMarkType();
            data.count = suningBenefitsInfo.user_coupon_total;
            benefitItems.add(data);
        }
        if (suningBenefits != null && suningBenefits.activity_info != null) {
            ArrayList<MYSuningBenefits.SuningBenefitsInfo> activity_info = suningBenefits.activity_info;
            for (int i = 0; i < activity_info.size(); i++) {
                MYSuningBenefits.SuningBenefitsInfo suningBenefitsInfo = activity_info.get(i);
                ItemBenefitInfo data = new ItemBenefitInfo();
                data.title = productInfo.id;
                data.benefitType = ItemBenefitInfo.ProductBenefitType.promotion;
                data.description = suningBenefitsInfo.benefit_desc;
                data.subtitle = suningBenefitsInfo.mark_name;
                MYPromotion promotion_info = new MYPromotion();
                promotion_info.id = suningBenefitsInfo.activityId;
                data.isEnabled = channelType == 8;
                data.remark = productSaleInfo.getSuningMarkType();
                data.promotion = promotion_info;
                if (i == 0) {
                    data.linkUrl = "活动";
                }
                data.visible = true;
                benefitItems.add(data);
            }
        }
        return benefitItems;
    }

    /**
     * Keeps only coupon-type benefits and preserves their order from the server. An empty result
     * adds no rows.
     */
    private static ArrayList<ProductDetailBaseData> createCouponBenefitItems() {
        ArrayList<ProductDetailBaseData> couponItems = new ArrayList<>();

        for (int i = 0; i < productDetail.benefits.size(); i++) {
            ProductBenefits productBenefits = productDetail.benefits.get(i);
            if (!productBenefits.isCoupon()) {
                continue;
            }
            ItemBenefitInfo data = new ItemBenefitInfo();
            data.title = productInfo.id;
            data.benefitType = productBenefits.type;
            data.description = productBenefits.benefit_des;
            data.couponList = productBenefits.coupon_lists;
            if (couponItems.isEmpty()) {
                data.linkUrl = "领券";
            }
            data.visible = true;
            data.isEnabled = channelType == 8;
            data.iconUrl = productInfo.suning_code;
            data.tag = productSaleInfo.getProductSalePrice();
            couponItems.add(data);
        }
        return couponItems;
    }


    /**
     * Keeps only the non-coupon benefits, the complement of createCouponBenefitItems, so each
     * benefit is shown exactly once.
     */
    private static ArrayList<ProductDetailBaseData> createPromotionBenefitItems() {
        ArrayList<ProductDetailBaseData> promotionItems = new ArrayList<>();

        for (int i = 0; i < productDetail.benefits.size(); i++) {
            ProductBenefits productBenefits = productDetail.benefits.get(i);
            if (productBenefits.isCoupon()) {
                continue;
            }
            ItemBenefitInfo data = new ItemBenefitInfo();
            data.title = productInfo.id;

            data.benefitType = productBenefits.type;
            data.description = productBenefits.benefit_des;
            data.subtitle = productBenefits.mark_name;
            data.promotion = productBenefits.promotion_info;
            data.couponList = productBenefits.coupon_lists;
            data.spuList = productBenefits.spu_lists;
            if (promotionItems.isEmpty()) {
                data.linkUrl = "活动";
            }
            data.visible = true;
            promotionItems.add(data);
        }
        return promotionItems;
    }

    /**
     * Returns null when the notice list is null or empty. Otherwise it returns one row whose
     * headline is the first notice, with the full list attached.
     */
    private static ProductDetailBaseData createNoticeItem() {
        ArrayList<ProductDetailBaseData> noticeItems = new ArrayList<>();

        if (productDetail.item_notice_list == null || productDetail.item_notice_list.isEmpty()) {
            return null;
        }

        ProductAttributeData data = new ProductAttributeData();
        data.attribute = productDetail.item_notice_list.get(0);
        data.attributeList = productDetail.item_notice_list;
        data.hasCoupon = true;
        return data;
    }

    /**
     * Plus members with plus_koubei get the plus reviews. The summary title, rate and count are
     * copied from normal_koubei into that plus object, which changes the model.
     */
    private static ArrayList<ToppickItemBase> createKoubeiItems() {
        MYProductDetailRateInfo rateInfo = null;
        boolean isPlusKoubei = false;
        if (UserSession.isPlusMember() && productDetail.plus_koubei != null) {
            rateInfo = productDetail.plus_koubei;
            if (productDetail.normal_koubei != null) {
                rateInfo.title = productDetail.normal_koubei.title;
                rateInfo.feedback_rate = productDetail.normal_koubei.feedback_rate;
                rateInfo.koubei_counts = productDetail.normal_koubei.koubei_counts;
            }
            isPlusKoubei = true;
        } else if (productDetail.normal_koubei != null) {
            rateInfo = productDetail.normal_koubei;
        }

        ArrayList<ToppickItemBase> data = new ArrayList<>();
        // One row per review. Only the first shows the summary title, only the last is expanded, and
        // every row except the last is tracked. For 3 reviews: tracked, tracked, expanded.
        if (rateInfo != null && rateInfo.koubei_lists != null && !rateInfo.koubei_lists.isEmpty()) {
            for (int i = 0; i < rateInfo.koubei_lists.size(); i++) {
                ProductRateData listItem = new ProductRateData();
                listItem.title = rateInfo.title;
                listItem.desc = rateInfo.feedback_rate;
                listItem.type = rateInfo.koubei_counts;
                listItem.showRate = isPlusKoubei;
                listItem.hasDiscount = i == 0;
                listItem.productRate = rateInfo.koubei_lists.get(i);
                listItem.link = productInfo.id;
                listItem.rank = i;
                listItem.expanded = i == rateInfo.koubei_lists.size() - 1;
                listItem.tracked = i != rateInfo.koubei_lists.size() - 1;
                data.add(listItem);
            }
        }
        return data;
    }

    /**
     * Returns null unless saleInfo has a non-empty upgrade_note.
     */
    private static TitleSubtitleData createUpgradeItem() {
        if (productSaleInfo == null || productSaleInfo.saleInfo == null ||
                TextUtils.isEmpty(productSaleInfo.saleInfo.upgrade_note)) {
            return null;
        }

        TitleSubtitleData data = new TitleSubtitleData();
        data.subtitle = productSaleInfo.saleInfo.upgrade_note;
        data.title = productSaleInfo.saleInfo.upgrade_url;
        return data;
    }
}
