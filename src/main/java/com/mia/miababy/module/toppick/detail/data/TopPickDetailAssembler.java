/*
 * Turns one product's detail, sale, brand and recommendation models into an ordered list of view
 * rows for a top-pick detail page. buildItems stores its detail and sale arguments in static
 * fields, and the private create helpers read those fields, so the helpers only work while a build
 * is running. addressList and channelType must be set through their setters before the build for
 * them to take effect. Each optional row is added as null when its data is absent, and the nulls
 * are stripped out. The build also publishes koubeiStartIndex and detailStartIndex, the list
 * positions where the review rows and the detail rows begin.
 */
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

public final class TopPickDetailAssembler {
    /**
     * Set from the buildItems argument and read by the create helpers; cleared to null before
     * buildItems returns.
     */
    private static MYProductDetail productDetail;
    /**
     * The productDetailInfo of productDetail. It is non-null while buildItems runs, because the
     * method returns early otherwise, and it is also cleared before returning.
     */
    private static MYProductDetailInfo productInfo;
    /**
     * Set by buildItems and read by the helpers. Unlike the two fields above it is not cleared, so
     * it keeps the last sale info passed in.
     */
    private static MYProductDetailSaleInfo productSaleInfo;
    /**
     * Stays set across builds until it is replaced; when it is null, buildItems adds no address
     * and freight row.
     */
    private static MYProductDetailAddressList addressList;
    /**
     * Stays set across builds. The value 8 selects the benefit and freight variants checked in
     * buildItems, and the value is also passed to ThemeStyle.isSpecialTheme.
     */
    private static int channelType;

    /**
     * Must be called before buildItems for the address row to reflect this value.
     */
    public static void setAddressList(MYProductDetailAddressList value) {
        TopPickDetailAssembler.addressList = value;
    }

    /**
     * Must be called before buildItems, which reads the value while choosing rows and filling
     * isEnabled on benefit rows.
     */
    public static void setChannelType(int value) {
        TopPickDetailAssembler.channelType = value;
    }

    /**
     * Written by each buildItems call: the index of the first review row in the returned list, or
     * 0 when there are no review rows.
     */
    public static int koubeiStartIndex;
    /**
     * Written by each buildItems call. It holds the index of the attribute row when attributes
     * exist; otherwise it holds the index after the optional label-value row, where the detail
     * images begin.
     */
    public static int detailStartIndex;

    /**
     * Returns null, without touching any static state, when the detail, its info or the sale info
     * is missing. productBrand and recommendProductContent may be null; their rows are then
     * skipped. Calls share the static fields, so builds must not overlap.
     */
    public static ArrayList<ToppickItemBase> buildItems(MYProductDetail productDetail, MYProductDetailSaleInfo productSaleInfo, ProductBrand productBrand, RecommendProductContent recommendProductContent) {
        if (productDetail == null || productDetail.productDetailInfo == null || productSaleInfo == null) {
            return null;
        }
        // Publish the arguments to the static fields before any helper runs, because
        // createGrouponItem, createProductInfoItem and the other helpers read only these fields.
        TopPickDetailAssembler.productDetail = productDetail;
        TopPickDetailAssembler.productInfo = productDetail.productDetailInfo;
        TopPickDetailAssembler.productSaleInfo = productSaleInfo;

        // holds items of both the toppick and the product detail data types
        ArrayList data = new ArrayList<>();

        // The header row is always added. The plus-member commission text goes into its title only
        // when saleInfo exists.
        ProductDetailInfoData infoData = new ProductDetailInfoData();
        infoData.images = productInfo.item_top_pics;
        if (UserSession.isPlusMember() && productSaleInfo.saleInfo != null) {
            infoData.title = productSaleInfo.saleInfo.getCommissionProportion();
        }
        infoData.subtitle = productInfo.top_video;
        infoData.brandName = productDetail.customMark;
        infoData.rollingKoubeis = productDetail.rolling_koubei;
        infoData.isRolling = productSaleInfo.isGrouponProduct();
        infoData.preheatInfo = productSaleInfo.preheatInfo;
        if (infoData.preheatInfo != null) {
            // Turns the seconds-based preheating_time into an absolute deadline on the
            // elapsedRealtime clock, which does not jump with wall-clock changes. Example: 90
            // seconds at elapsedRealtime 5,000,000 gives 5,090,000. The value is written into the
            // sale info's own preheatInfo object.
            infoData.preheatInfo.preheating_end = infoData.preheatInfo.preheating_time * 1000L + SystemClock.elapsedRealtime();
        }
        data.add(infoData);


        // Optional rows such as this one are added even when null; the null entries are removed
        // before the review rows are indexed.
        CentItem centItem = productSaleInfo != null && productSaleInfo.centInfo != null ? new CentItem() : null;
        if (centItem != null) {
            centItem.centInfo = productSaleInfo.centInfo;
        }
        data.add(centItem);

        // Built only when presaleInfo exists. With no saleInfo, both texts become empty strings
        // rather than null.
        PreSaleInfoData preSaleInfoData = productSaleInfo != null && productSaleInfo.presaleInfo != null ? new PreSaleInfoData() : null;
        if (preSaleInfoData != null) {
            preSaleInfoData.preSaleInfo = productSaleInfo.presaleInfo;
            preSaleInfoData.timeText = productSaleInfo.saleInfo != null ? productSaleInfo.saleInfo.getCommissionProportion() : "";
            preSaleInfoData.tipText = productSaleInfo.saleInfo != null ? productSaleInfo.saleInfo.market_price : "";
        }
        data.add(preSaleInfoData);

        // Built only for new-goods presale. The buy button gets a DiscountItem only when the sale
        // has a discount; otherwise it stays unset.
        PreSaleData preSaleData = productSaleInfo != null && productSaleInfo.newGoodsPresaleInfo != null ? new PreSaleData() : null;
        if (preSaleData != null) {
            preSaleData.newGoodsPreSaleInfo = productSaleInfo.newGoodsPresaleInfo;
            // setRemainingSecond is called on the sale info's own newGoodsPresaleInfo, since the
            // row holds that same object.
            preSaleData.newGoodsPreSaleInfo.setRemainingSecond();
            preSaleData.saleText = productSaleInfo.getMarketPrice();
            if (productSaleInfo.saleInfo != null) {
                preSaleData.saleTime = productSaleInfo.getProductSalePrice();
                preSaleData.tipText = productSaleInfo.saleInfo.getCommissionProportion();
            }
            if (productSaleInfo.isHaveDiscount()) {
                DiscountItem discountItem = new DiscountItem();
                discountItem.discountPrice = productSaleInfo.saleInfo.discount_price;
                discountItem.discountText = productSaleInfo.saleInfo.discount_text;
                discountItem.salePrice = productSaleInfo.getProductSalePrice();
                preSaleData.buyButton = discountItem;
            }
        }
        data.add(preSaleData);

        // createGrouponItem returns null when there is no grouponInfo, so this adds either a
        // groupon row or a null that is stripped later.
        data.add(createGrouponItem());

        // Second-kill rows are shown only when there is no groupon row. secondKillPriceData needs the second
        // kill to be past "not started"; secondKillInfoData needs it to be "not started".
        if (createGrouponItem() == null) {
            SecondKillPriceData secondKillPriceData = productSaleInfo.secondKillInfo != null && !productSaleInfo.secondKillInfo.isNotStart() ? new SecondKillPriceData() : null;
            if (secondKillPriceData != null) {
                secondKillPriceData.secondKillInfo = productSaleInfo.secondKillInfo;
                secondKillPriceData.secondKillInfo.setRemainingSecond();
                secondKillPriceData.startText = productInfo.id;
                secondKillPriceData.price = productSaleInfo.getMarketPrice();
                if (productSaleInfo.saleInfo != null) {
                    secondKillPriceData.endText = productSaleInfo.saleInfo.getCommissionProportion();
                    secondKillPriceData.remainingText = productSaleInfo.saleInfo.getCommissionNote();
                }
            }
            data.add(secondKillPriceData);

            SecondKillInfoData secondKillInfoData = productSaleInfo.secondKillInfo != null && !productSaleInfo.secondKillInfo.isStart() ? new SecondKillInfoData() : null;
            if (secondKillInfoData != null) {
                secondKillInfoData.secondKillInfo = productSaleInfo.secondKillInfo;
                secondKillInfoData.secondKillInfo.setRemainingSecond();
                secondKillInfoData.priceText = productInfo.id;
            }
            data.add(secondKillInfoData);
        }

        // The brand-sale row needs a nonzero is_brand_sale and none of the second-kill, groupon or
        // new-goods-presale modes. Its discount sub-item additionally needs saleInfo and a
        // discount.
        BrandSaleItem brandSaleItem = productInfo.is_brand_sale == 0 || productSaleInfo.isSecondKillProduct() || productSaleInfo.isGrouponProduct() || productSaleInfo.isNewGoodsPreSale() ? null : new BrandSaleItem();
        if (brandSaleItem != null) {
            brandSaleItem.price = productSaleInfo.getProductSalePrice();
            brandSaleItem.markPrice = productSaleInfo.getMarketPrice();
            brandSaleItem.postTaxMarkPlus = productInfo.post_tax_mark_plus;
            brandSaleItem.promotionText = productInfo.activity_word;
            brandSaleItem.chooseText = productInfo.activity_word_plus;
            if (productSaleInfo.saleInfo != null) {
                brandSaleItem.commissionText = productSaleInfo.saleInfo.getCommissionProportion();
                brandSaleItem.commissionUrl = productSaleInfo.saleInfo.getCommissionNote();
                if (productSaleInfo.isHaveDiscount()) {
                    DiscountItem discountItem = new DiscountItem();
                    discountItem.discountPrice = productSaleInfo.saleInfo.discount_price;
                    discountItem.discountText = productSaleInfo.saleInfo.discount_text;
                    discountItem.levelIcon = productSaleInfo.saleInfo.discount_level_icon;
                    discountItem.salePrice = productSaleInfo.getProductSalePrice();
                    discountItem.activityWord = productInfo.activity_word;
                    brandSaleItem.discountItem = discountItem;
                }
            }
        }
        data.add(brandSaleItem);

        // The normal-sale row needs a special theme and an is_brand_sale other than 1, and it also
        // excludes deposit presale. For is_brand_sale values 0 and 1, at most one of this row and
        // the brand-sale row is built: the value 1 rules this row out and the value 0 rules the
        // brand row out.
        NormalSaleItem normalSaleItem = ThemeStyle.isSpecialTheme(channelType) && productInfo.is_brand_sale != 1 && !productSaleInfo.isSecondKillProduct() && !productSaleInfo.isGrouponProduct() && !productSaleInfo.isDepositPreSale() && !productSaleInfo.isNewGoodsPreSale() ? new NormalSaleItem() : null;
        if (normalSaleItem != null) {
            normalSaleItem.price = productSaleInfo.getProductSalePrice();
            normalSaleItem.markPrice = productSaleInfo.getMarketPrice();
            normalSaleItem.postTaxMarkPlus = productInfo.post_tax_mark_plus;
            normalSaleItem.promotionText = productInfo.activity_word;
            normalSaleItem.chooseText = productInfo.activity_word_plus;
            if (productSaleInfo.saleInfo != null) {
                normalSaleItem.commissionText = productSaleInfo.saleInfo.getCommissionProportion();
                normalSaleItem.commissionUrl = productSaleInfo.saleInfo.getCommissionNote();
                if (productSaleInfo.isHaveDiscount()) {
                    DiscountItem discountItem = new DiscountItem();
                    discountItem.discountPrice = productSaleInfo.saleInfo.discount_price;
                    discountItem.discountText = productSaleInfo.saleInfo.discount_text;
                    discountItem.levelIcon = productSaleInfo.saleInfo.discount_level_icon;
                    discountItem.salePrice = productSaleInfo.getProductSalePrice();
                    discountItem.activityWord = productInfo.activity_word;
                    normalSaleItem.discountItem = discountItem;
                }
            }
        }
        data.add(normalSaleItem);

        // Built only when isSuningActivity is true. The end time and the texts from saleInfo stay
        // unset when saleInfo is missing.
        CountdownData countdownData = productSaleInfo != null && productSaleInfo.isSuningActivity() ? new CountdownData() : null;
        if (countdownData != null) {
            countdownData.id = productSaleInfo.getProductSalePrice();
            countdownData.title = productSaleInfo.getMarketPrice();
            if (productSaleInfo.saleInfo != null) {
                countdownData.subtitle = productSaleInfo.saleInfo.getCommissionProportion();
                countdownData.tip = productSaleInfo.saleInfo.getCommissionNote();
                countdownData.link = productSaleInfo.saleInfo.limit_buy_str;
                // Uses the same seconds-to-elapsedRealtime conversion as the preheat deadline: a
                // countdown of 60 at elapsedRealtime 1,000,000 ends at 1,060,000.
                countdownData.endTime = productSaleInfo.saleInfo.countdown * 1000L + SystemClock.elapsedRealtime();
            }
        }
        data.add(countdownData);

        // The standalone discount row appears only when the product info row has no price tag. A
        // throwaway ProductInfoItem is built just to ask hasPriceTag, and the row actually added
        // below comes from a second createProductInfoItem call.
        DiscountItem discount = productSaleInfo != null && productSaleInfo.saleInfo != null && productSaleInfo.isHaveDiscount() && !((ProductInfoItem) createProductInfoItem()).hasPriceTag() ? new DiscountItem() : null;
        if (discount != null) {
            discount.discountPrice = productSaleInfo.saleInfo.discount_price;
            discount.discountText = productSaleInfo.saleInfo.discount_text;
            discount.levelIcon = productSaleInfo.saleInfo.discount_level_icon;
            discount.salePrice = productSaleInfo.getProductSalePrice();
            discount.activityWord = productInfo.activity_word;
        }
        data.add(discount);

        // The product info row is always added and always follows the optional discount row.
        data.add(createProductInfoItem());
        // A cent notice needs a non-empty notice_title; cent info alone gives only the cent row
        // above.
        CentNoticeItem centNoticeItem = productSaleInfo != null && productSaleInfo.centInfo != null && !TextUtils.isEmpty(productSaleInfo.centInfo.notice_title) ? new CentNoticeItem() : null;
        if (centNoticeItem != null) {
            MYCentInfo centInfo = productSaleInfo.centInfo;
            centNoticeItem.title = centInfo.notice_title;
            centNoticeItem.content = centInfo.notice;
        }
        data.add(centNoticeItem);

        FreeGrouponData freeGrouponData = productSaleInfo.free_groupon_promotion == null ? null : new FreeGrouponData();
        if (freeGrouponData != null) {
            freeGrouponData.grouponInfo = productSaleInfo.free_groupon_promotion;
            freeGrouponData.tracked = true;
        }
        data.add(freeGrouponData);

        ProductImageData banner_image = productDetail.activity_banner == null ? null : new ProductImageData();
        if (banner_image != null) {
            banner_image.image = productDetail.activity_banner;
        }
        data.add(banner_image);

        // Shown only to plus members, and only when the plus sales activity info exists.
        ProductLinkData productLinkData = productDetail.plus_sales_activity_info == null || !UserSession.isPlusMember() ? null : new ProductLinkData();
        if (productLinkData != null) {
            productLinkData.linkText = productDetail.plus_sales_activity_info.activity_id;
            productLinkData.linkUrl = productDetail.plus_sales_activity_info.activity_info_text;
        }
        data.add(productLinkData);


        // The groupon promotion title row survives only for a groupon product with at least one
        // non-coupon benefit; otherwise it is reset to null, so non-empty benefits alone are not
        // enough. The promotion items built for this test are discarded, and the rows added below
        // are built again.
        ProductTitleData productTitleData = productDetail.benefits == null || productDetail.benefits.isEmpty() ? null : new ProductTitleData();
        if (productTitleData != null) {
            ArrayList<ProductDetailBaseData> giftItems = createPromotionBenefitItems();
            if (productSaleInfo.isGrouponProduct() && !giftItems.isEmpty()) {
                productTitleData.title = ResourceStrings.getString(R.string.product_detail_groupon_promotion_title);
                productTitleData.hasGroupon = true;
            } else {
                productTitleData = null;
            }
        }
        data.add(productTitleData);

        // channel type 8 is the Suning channel
        if (channelType == 8 && productDetail.suning_benefit_list != null) {
            // With channel 8 and a benefit list of that type, only those benefit rows are added
            // and productDetail.benefits is ignored. Otherwise coupon rows come first, then
            // promotion rows.
            data.addAll(createSuningBenefitItems());
        } else if (productDetail.benefits != null && !productDetail.benefits.isEmpty()) {
            data.addAll(createCouponBenefitItems());
            data.addAll(createPromotionBenefitItems());
        }

        ProductGrouponData productGrouponData = productSaleInfo == null || productSaleInfo.group_modular_info == null ? null : new ProductGrouponData();
        if (productGrouponData != null) {
            productGrouponData.grouponModule = productSaleInfo.group_modular_info;
            // Falls back to the product id when the sale info has no item_id.
            productGrouponData.grouponTitle = TextUtils.isEmpty(productSaleInfo.item_id) ? productInfo.id : productSaleInfo.item_id;
            productGrouponData.toppickInfo = ThemeStyle.normalStyle();
            productGrouponData.hasVideo = true;
            productGrouponData.hasCoupon = true;
        }
        data.add(productGrouponData);

        PropertyItem propertyItem = new PropertyItem();
        // New products show the full property info or nothing. The chosen-spec string is used only
        // for products that are not new, wrapped in a fresh MYProductPropertyInfo that holds just
        // the title.
        boolean is_new = productSaleInfo.new_product == 1;
        if (is_new) {
            if (productDetail.property != null) {
                propertyItem.propertyInfo = productDetail.property;
                propertyItem.tracked = true;
            } else {
                propertyItem = null;
            }
        } else if (!TextUtils.isEmpty(productSaleInfo.item_choosed_string)) {
            propertyItem.propertyInfo = new MYProductPropertyInfo();
            propertyItem.propertyInfo.title = productSaleInfo.item_choosed_string;
            propertyItem.tracked = true;
        } else {
            propertyItem = null;
        }
        data.add(propertyItem);

        // The two list rows below differ only in their items, title text and sourceType.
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

        BuyInfoData buyInfoData = null;
        // A logged-in plus-system user sees only plusBuyInfo. When that list is empty the row is
        // dropped, and buyInfo is not used as a fallback.
        if (UserSession.isLoggedIn() && UserSession.getCurrentUser().isPlusSystem()) {
            if (productDetail.plusBuyInfo != null && !productDetail.plusBuyInfo.isEmpty()) {
                buyInfoData = new BuyInfoData();
                buyInfoData.buyInfos = productDetail.plusBuyInfo;
            }
        } else if (productDetail.buyInfo != null && !productDetail.buyInfo.isEmpty()) {
            buyInfoData = new BuyInfoData();
            buyInfoData.buyInfos = productDetail.buyInfo;
        }
        if (buyInfoData != null) {
            // Only cent products get the list shown in full and visible; the row is always marked
            // expanded.
            buyInfoData.showAll = productSaleInfo != null && productSaleInfo.isCentProduct();
            buyInfoData.visible = buyInfoData.showAll;
            buyInfoData.expanded = true;
        }
        data.add(buyInfoData);

        // Depends on setAddressList having been called; with a null addressList no row is built.
        ProductDetailData productDetailData = addressList == null ? null : new ProductDetailData();
        if (productDetailData != null) {
            productDetailData.address = addressList.default_address;
            productDetailData.addressList = addressList.address_list;

            // Channel 8 with a freight notice shows the tip instead of the freight prices; the two
            // sets of fields are never both filled.
            if (channelType == 8 && productSaleInfo.freight_notice != null) {
                productDetailData.freightTip = productSaleInfo.freight_notice;
                productDetailData.showFreightTip = true;
            } else {
                productDetailData.freight = productSaleInfo.freight;
                productDetailData.plusFreight = productSaleInfo.freight_plus;
            }

            // The address row is expanded only when no notice row follows; when a notice row
            // follows, it is tracked instead. createNoticeItem builds a new object on each call,
            // so this check and the add below use separate instances.
            if (createNoticeItem() == null) {
                productDetailData.expanded = true;
            } else {
                productDetailData.tracked = true;
            }
        }
        data.add(productDetailData);

        data.add(createNoticeItem());

        // The groupon note banner needs both grouponInfo and its groupon_note, and it is the last
        // row before the review rows.
        ProductBannerData productBannerData = productSaleInfo.grouponInfo == null || productSaleInfo.grouponInfo.groupon_note == null ? null : new ProductBannerData();
        if (productBannerData != null) {
            productBannerData.banner = productSaleInfo.grouponInfo.groupon_note;
            productBannerData.hasCoupon = true;
        }
        data.add(productBannerData);

        // Nulls must be stripped here so that koubeiStartIndex counts only real rows. Example: 6
        // rows left and 3 reviews give a koubeiStartIndex of 6, with the reviews at positions 6 to
        // 8.
        data.removeAll(Collections.singleton(null));

        ArrayList<ToppickItemBase> rateItems = createKoubeiItems();
        if (!rateItems.isEmpty()) {
            koubeiStartIndex = data.size();
        } else {
            koubeiStartIndex = 0;
        }
        data.addAll(rateItems);

        // The brand row needs item_brand_extend_info. The product list and ids are copied into
        // that same info object only when item_brand_items carries productInfos, and productId is
        // set only in that case.
        BrandExtendData brandExtendData = productBrand == null || productBrand.item_brand_extend_info == null ? null : new BrandExtendData();
        if (brandExtendData != null) {
            brandExtendData.brandExtendInfo = productBrand.item_brand_extend_info;
            if (productBrand.item_brand_items != null && productBrand.item_brand_items.productInfos != null) {
                brandExtendData.brandExtendInfo.brandExtendProductList = productBrand.item_brand_items.productInfos;
                brandExtendData.brandExtendInfo.exp_id = productBrand.item_brand_items.exp_id;
                brandExtendData.brandExtendInfo.recs_id = productBrand.item_brand_items.recs_id;
                brandExtendData.brandExtendInfo.ruuid = productBrand.item_brand_items.ruuid;
                brandExtendData.brandExtendInfo.sku = productBrand.item_brand_items.sku;
                brandExtendData.brandExtendInfo.productId = productInfo.id;
            }
            brandExtendData.expanded = true;
        }

        // May add null; the next strip happens before detailStartIndex is taken.
        data.add(brandExtendData);


        // The null check is repeated in the if below, so productRecommendData is dereferenced only when it was
        // created.
        ProductRecommendData productRecommendData = recommendProductContent == null || recommendProductContent.recommend_module == null || recommendProductContent.recommend_module.isEmpty() ? null : new ProductRecommendData();
        if (recommendProductContent != null && recommendProductContent.recommend_module != null && !recommendProductContent.recommend_module.isEmpty()) {
            productRecommendData.title = recommendProductContent.title;
            productRecommendData.recommendModules = recommendProductContent.recommend_module;
            productRecommendData.subtitle = recommendProductContent.exp_id;
            productRecommendData.moreUrl = recommendProductContent.recs_id;
            productRecommendData.style = recommendProductContent.sku;
            productRecommendData.type = recommendProductContent.ruuid;
            productRecommendData.expanded = true;
        }
        data.add(productRecommendData);


        // detailStartIndex is set in exactly one of the two branches below, after nulls are
        // stripped. Example with 12 rows before this point: with attributes, the attribute row is
        // at 12 and detailStartIndex is 12. Without them, a label-value row takes 12,
        // detailStartIndex becomes 13 and the images start there.
        if (productDetail.attributes != null && !productDetail.attributes.isEmpty()) {
            data.removeAll(Collections.singleton(null));
            detailStartIndex = data.size();
            AttributeData attributeData = new AttributeData();
            attributeData.title = productDetail.license_url;
            attributeData.attributes = productDetail.attributes;
            data.add(attributeData);
        }

        // Added only when pick_short_content is non-empty; the label comes from pick_factory_url.
        if (!TextUtils.isEmpty(productInfo.pick_short_content)) {
            LabelValueData labelValueData = new LabelValueData();
            labelValueData.label = productInfo.pick_factory_url;
            labelValueData.value = productInfo.pick_short_content;
            data.add(labelValueData);
        }

        if (productDetail.attributes == null || productDetail.attributes.isEmpty()) {
            data.removeAll(Collections.singleton(null));
            detailStartIndex = data.size();
        }

        // Adds one image row per detail picture. They are appended after detailStartIndex was
        // taken, so they never shift it.
        if (productInfo != null && productInfo.detail_pic_list != null) {
            for (MYImage detail_info_list : productInfo.detail_pic_list) {
                ImageData listItem = new ImageData();
                listItem.image = detail_info_list;
                data.add(listItem);
            }
        }


        // Clears the detail references; productSaleInfo keeps its value after the build.
        TopPickDetailAssembler.productInfo = null;
        TopPickDetailAssembler.productDetail = null;

        // A final strip, so the returned list holds no null entries.
        data.removeAll(Collections.singleton(null));
        return data;
    }

    /**
     * Reads the static productSaleInfo, so it is valid only during buildItems. Returns null when
     * there is no grouponInfo; the commission fields stay unset when saleInfo is missing.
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
     * Builds the main product info row from the static state and always returns a new non-null
     * item marked tracked. The boolean flags record which sale mode applies. isSecondKillStarted
     * stays false when there is no second-kill info, and plusRights is null without an upgrade
     * note.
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
     * Called only when channelType is 8, so isEnabled is true on every item here. Produces at most
     * one coupon item, then one promotion item per activity_info entry, in list order.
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
            // Each coupon string becomes a MYCoupon that holds only its description.
            for (String coupon_list : suningBenefitsInfo.coupon_list) {
                MYCoupon coupon = new MYCoupon();
                coupon.coupon_desc = coupon_list;
                data.couponList.add(coupon);
            }
            data.linkUrl = "领券";
            data.visible = true;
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
                // Only the first activity gets the link text, so a list of three activities yields
                // one labeled item and two unlabeled ones.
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
     * Keeps only benefits where isCoupon is true. The link text goes to the first kept item, not
     * the first benefit: for benefits [promotion, coupon, coupon], the coupon at index 1 gets it
     * and the one at index 2 does not.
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
     * The complement of createCouponBenefitItems: it keeps the non-coupon benefits, carrying their
     * promotion, coupons and spu lists, and gives the link text to the first kept item. It expects
     * productDetail.benefits to be non-null and non-empty, which both call sites check first.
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
     * Returns null for a missing or empty notice list. Otherwise it returns one row whose
     * attribute is the first notice and whose attributeList is the whole list.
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
     * Plus members with plus_koubei get those reviews, with the summary title, rate and count
     * taken from normal_koubei when it exists; these values are written into the plus_koubei
     * object itself. Everyone else gets normal_koubei, or no rows. showRate is set only for the
     * plus reviews.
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
     * Returns null when saleInfo or its upgrade_note is missing or empty. Otherwise the note
     * becomes the subtitle and upgrade_url becomes the title.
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
