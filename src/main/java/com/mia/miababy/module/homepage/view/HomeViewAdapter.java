package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeBrandSaleList;
import com.mia.miababy.model.HomeChannelBabyPlan;
import com.mia.miababy.model.HomeChannelItemModel;
import com.mia.miababy.model.HomeChannelVideoModel;
import com.mia.miababy.model.HomeMainActivityInfo;
import com.mia.miababy.model.HomeModuleSecondKillListItem;
import com.mia.miababy.model.HomeNewModuleInfo;
import com.mia.miababy.model.HomeRecommendCardInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.RankListItemInfo;
import com.mia.miababy.dto.HomeNewerEntranceDTO;
import com.mia.miababy.module.homepage.view.homemodule.HomeChannelBabyProjectView;
import com.mia.miababy.module.homepage.view.homemodule.HomeChannelSecondKillView;
import com.mia.miababy.module.homepage.view.homemodule.HomeChannelTodayNewGoodsView;
import com.mia.miababy.module.homepage.view.homemodule.HomeChannelVideoView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleBaseView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleChannelRecommendView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleExplosiveProductView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleFilletImageGalleryView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleGrouponGalleryView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleImageGalleryView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleImageSlideView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleOneBig2SmallView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleOneBig3SmallView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleOneBig4SmallView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleOwnBrandView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleRankListItemView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleRankListView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleSecondKillListItemView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleSecondKillView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleSingleRowImageView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleSpecialSingleRowImageView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleTitleView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleTwoColumnToppickProductView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleVerticalOneBig2SmallView;
import com.mia.miababy.module.homepage.view.homenewmodule.HomeNewModuleBrandView;
import com.mia.miababy.module.homepage.view.homenewmodule.HomeNewModuleFridayView;
import com.mia.miababy.module.homepage.view.homenewmodule.HomeNewModuleMainActivityView;
import com.mia.miababy.module.homepage.view.homenewmodule.HomeNewModuleSubsidySingleView;
import com.mia.miababy.module.homepage.view.homenewmodule.HomeNewModuleTwoColumnsView;
import com.mia.miababy.module.homepage.view.homesecondkill.HomeModuleBrandSaleItemView;
import com.mia.miababy.module.homepage.view.homesecondkill.HomeModuleSecondKillSpecialItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendBannerItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendBaseView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendBrandItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendContentItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendOutletItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendProductItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendPromotionItemView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendTopListItemView;
import com.mia.miababy.module.homepage.view.recommend.BrandItemView;
import com.mia.miababy.module.homepage.view.recommend.HomeBrandSecondKillView;
import com.mia.miababy.module.homepage.view.recommend.HomeContentCardItemView;
import com.mia.miababy.module.homepage.view.recommend.HomeRecommendCardBaseView;
import com.mia.miababy.module.homepage.view.recommend.OutletItemNewView;
import com.mia.miababy.module.homepage.view.recommend.PromotionItemView;
import com.mia.miababy.module.homepage.view.recommend.SingleProductItemView;
import com.mia.miababy.module.homepage.view.recommend.TopListItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The home feed's adapter (home, recommend, channel and list pages): template modules, the new
 * activity modules, second-kill rows, brand sales, channel blocks and recommend cards, each in its
 * own view. Recommend cards take one column of the staggered grid, every other row the full width.
 */
public class HomeViewAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {

    public interface BannerListener {
        void onHeaderScrollEnd();
    }

    // Template modules (MYHomeSubModule.type)
    private static final int TYPE_GAP = 1;
    private static final int TYPE_TITLE = 2;
    private static final int TYPE_SINGLE_ROW = 3;
    private static final int TYPE_SPECIAL_SINGLE_ROW = 4;
    private static final int TYPE_ONE_BIG_4_SMALL = 5;
    private static final int TYPE_ONE_BIG_3_SMALL = 6;
    private static final int TYPE_ONE_BIG_2_SMALL = 7;
    private static final int TYPE_VERTICAL_ONE_BIG_2_SMALL = 8;
    private static final int TYPE_IMAGE_SLIDE = 9;
    private static final int TYPE_IMAGE_GALLERY = 10;
    private static final int TYPE_GROUPON_GALLERY = 11;
    private static final int TYPE_TOPPICK_PRODUCT = 12;
    private static final int TYPE_SECOND_KILL = 13;
    private static final int TYPE_CHANNEL_RECOMMEND = 14;
    private static final int TYPE_EXPLOSIVE_PRODUCT = 15;
    private static final int TYPE_OWN_BRAND = 16;
    private static final int TYPE_FILLET_GALLERY = 17;
    private static final int TYPE_RANK_LIST = 18;
    private static final int TYPE_SPECIAL_SALE = 19;
    // Other rows
    private static final int TYPE_NEWER_ENTRANCE = 30;
    private static final int TYPE_MAIN_ACTIVITY = 31;
    private static final int TYPE_NEW_MODULE_TWO_COLUMNS = 32;
    private static final int TYPE_NEW_MODULE_BRAND = 33;
    private static final int TYPE_NEW_MODULE_FRIDAY = 34;
    private static final int TYPE_NEW_MODULE_SUBSIDY = 35;
    private static final int TYPE_SECOND_KILL_ITEM = 36;
    private static final int TYPE_SECOND_KILL_SPECIAL = 37;
    private static final int TYPE_BRAND_SALE = 38;
    private static final int TYPE_BABY_PLAN = 39;
    private static final int TYPE_CHANNEL_SECOND_KILL = 40;
    private static final int TYPE_CHANNEL_NEW_GOODS = 41;
    private static final int TYPE_CHANNEL_VIDEO = 42;
    private static final int TYPE_RANK_ITEM = 43;
    // Recommend cards: 100 + card type in the new style, 200 + card type in the old one
    private static final int TYPE_NEW_CARD = 100;
    private static final int TYPE_CARD = 200;

    /** Items of removeItemsOfType(2): the recommend cards and their section titles. */
    private static final int GROUP_RECOMMEND = 2;

    private BannerListener bannerListener;
    private int recommendStyle = 2;
    private int moduleClickEventId, outletClickEventId, brandClickEventId;

    public HomeViewAdapter(ArrayList<MYData> data) {
        super(data);
    }

    public final void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    /** The click event ids the module rows report: modules, outlet sections, brand outlets. */
    public final void setItemTypes(int moduleClickEventId, int outletClickEventId, int brandClickEventId) {
        this.moduleClickEventId = moduleClickEventId;
        this.outletClickEventId = outletClickEventId;
        this.brandClickEventId = brandClickEventId;
    }

    public final void setFullSpanTypes(int moduleClickEventId, int outletClickEventId, int brandClickEventId) {
        setItemTypes(moduleClickEventId, outletClickEventId, brandClickEventId);
    }

    /** 1: the new recommend cards (newrecommend), 2: the earlier ones (recommend). */
    public final void setRecommendStyle(int style) {
        this.recommendStyle = style;
    }

    public final void setData(List<MYData> list) {
        setNewData(new ArrayList<>(list));
    }

    public final void setItems(List<MYData> list) {
        setNewData(new ArrayList<>(list));
    }

    public final void setDataList(List<? extends MYData> list) {
        setNewData(new ArrayList<MYData>(list));
    }

    public final void addItems(List<? extends MYData> list) {
        if (list != null) {
            addData(list);
        }
    }

    public final void appendDataList(List<? extends MYData> list) {
        addItems(list);
    }

    public final void removeItemsOfType(int group) {
        Iterator<MYData> it = getData().iterator();
        while (it.hasNext()) {
            if (groupOf(it.next()) == group) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    public final void release() {
        bannerListener = null;
    }

    private static int groupOf(MYData data) {
        if (data instanceof HomeRecommendCardInfo) {
            return GROUP_RECOMMEND;
        }
        if (data instanceof MYHomeSubModule && ((MYHomeSubModule) data).isLeftTitle) {
            return GROUP_RECOMMEND;
        }
        return 0;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return resolveItemType(this, getItem(position));
    }

    static int resolveItemType(HomeViewAdapter adapter, MYData data) {
        if (data instanceof MYHomeSubModule) {
            return moduleType((MYHomeSubModule) data);
        }
        if (data instanceof HomeRecommendCardInfo) {
            return (adapter.recommendStyle == 1 ? TYPE_NEW_CARD : TYPE_CARD) + ((HomeRecommendCardInfo) data).type;
        }
        if (data instanceof HomeNewerEntranceDTO.Entrance) {
            return TYPE_NEWER_ENTRANCE;
        }
        if (data instanceof HomeMainActivityInfo) {
            return TYPE_MAIN_ACTIVITY;
        }
        if (data instanceof HomeNewModuleInfo) {
            HomeNewModuleInfo info = (HomeNewModuleInfo) data;
            if (info.isTwoColumn()) {
                return TYPE_NEW_MODULE_TWO_COLUMNS;
            }
            // 5 brand selection, 2 special sale, 7 subsidy (HomeNewModuleInfo.getSubModuleType)
            switch (info.getSubModuleType()) {
                case 5:
                    return TYPE_NEW_MODULE_BRAND;
                case 2:
                    return TYPE_NEW_MODULE_FRIDAY;
                case 7:
                    return TYPE_NEW_MODULE_SUBSIDY;
                default:
                    return TYPE_NEW_MODULE_TWO_COLUMNS;
            }
        }
        if (data instanceof HomeModuleSecondKillListItem) {
            return ((HomeModuleSecondKillListItem) data).type == 1 ? TYPE_SECOND_KILL_ITEM : TYPE_SECOND_KILL_SPECIAL;
        }
        if (data instanceof HomeBrandSaleList.HomeBrandSaleInfo) {
            return TYPE_BRAND_SALE;
        }
        if (data instanceof HomeChannelBabyPlan) {
            return TYPE_BABY_PLAN;
        }
        if (data instanceof HomeChannelItemModel) {
            return ((HomeChannelItemModel) data).isSecondKill ? TYPE_CHANNEL_SECOND_KILL : TYPE_CHANNEL_NEW_GOODS;
        }
        if (data instanceof HomeChannelVideoModel) {
            return TYPE_CHANNEL_VIDEO;
        }
        if (data instanceof RankListItemInfo) {
            return TYPE_RANK_ITEM;
        }
        return TYPE_GAP;
    }

    private static int moduleType(MYHomeSubModule module) {
        if (module.type == null) {
            return TYPE_TITLE;
        }
        switch (module.type) {
            case Gap:
                return TYPE_GAP;
            case SingleColumn:
            case TwoColumn:
            case ThreeColumn:
            case FourColumn:
                return module.sub_type != 2 ? TYPE_SINGLE_ROW : TYPE_SPECIAL_SINGLE_ROW;
            case OneBig4Small:
                return TYPE_ONE_BIG_4_SMALL;
            case OneBig3Small:
                return TYPE_ONE_BIG_3_SMALL;
            case OneBig2Small:
                return TYPE_ONE_BIG_2_SMALL;
            case VerticalOneBig2Small:
                return TYPE_VERTICAL_ONE_BIG_2_SMALL;
            case ImageSlide:
                return TYPE_IMAGE_SLIDE;
            case ImageGallery:
            case FixedFirstGallery:
                return TYPE_IMAGE_GALLERY;
            case GrouponGallery:
                return TYPE_GROUPON_GALLERY;
            case TwoColumnToppickProduct:
                return TYPE_TOPPICK_PRODUCT;
            case SecondKill:
                return TYPE_SECOND_KILL;
            case ChannelRecommend:
                return TYPE_CHANNEL_RECOMMEND;
            case ExplosiveProduct:
                return TYPE_EXPLOSIVE_PRODUCT;
            case OwnBrand:
                return TYPE_OWN_BRAND;
            case FilletImageGallery:
                return TYPE_FILLET_GALLERY;
            case RankList:
                return TYPE_RANK_LIST;
            case SpecialSale:
                return TYPE_SPECIAL_SALE;
            default:
                return TYPE_TITLE;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = createView(parent.getContext(), viewType);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    viewType == TYPE_GAP ? UiUtils.getDimensionPixelSize(R.dimen.outlet_home_module_spacing)
                            : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return createBaseViewHolder(view);
    }

    private static View createView(Context context, int viewType) {
        switch (viewType) {
            case TYPE_TITLE: return new HomeModuleTitleView(context);
            case TYPE_SINGLE_ROW: return new HomeModuleSingleRowImageView(context);
            case TYPE_SPECIAL_SINGLE_ROW: return new HomeModuleSpecialSingleRowImageView(context);
            case TYPE_ONE_BIG_4_SMALL: return new HomeModuleOneBig4SmallView(context);
            case TYPE_ONE_BIG_3_SMALL: return new HomeModuleOneBig3SmallView(context);
            case TYPE_ONE_BIG_2_SMALL: return new HomeModuleOneBig2SmallView(context);
            case TYPE_VERTICAL_ONE_BIG_2_SMALL: return new HomeModuleVerticalOneBig2SmallView(context);
            case TYPE_IMAGE_SLIDE: return new HomeModuleImageSlideView(context);
            case TYPE_IMAGE_GALLERY: return new HomeModuleImageGalleryView(context);
            case TYPE_GROUPON_GALLERY: return new HomeModuleGrouponGalleryView(context);
            case TYPE_TOPPICK_PRODUCT: return new HomeModuleTwoColumnToppickProductView(context);
            case TYPE_SECOND_KILL: return new HomeModuleSecondKillView(context);
            case TYPE_CHANNEL_RECOMMEND: return new HomeModuleChannelRecommendView(context);
            case TYPE_EXPLOSIVE_PRODUCT: return new HomeModuleExplosiveProductView(context);
            case TYPE_OWN_BRAND: return new HomeModuleOwnBrandView(context);
            case TYPE_FILLET_GALLERY: return new HomeModuleFilletImageGalleryView(context);
            case TYPE_RANK_LIST: return new HomeModuleRankListView(context);
            case TYPE_SPECIAL_SALE:
            case TYPE_BRAND_SALE: return new HomeModuleBrandSaleItemView(context);
            case TYPE_NEWER_ENTRANCE: return new HomeNewerEntranceView(context);
            case TYPE_MAIN_ACTIVITY: return new HomeNewModuleMainActivityView(context);
            case TYPE_NEW_MODULE_TWO_COLUMNS: return new HomeNewModuleTwoColumnsView(context);
            case TYPE_NEW_MODULE_BRAND: return new HomeNewModuleBrandView(context);
            case TYPE_NEW_MODULE_FRIDAY: return new HomeNewModuleFridayView(context);
            case TYPE_NEW_MODULE_SUBSIDY: return new HomeNewModuleSubsidySingleView(context);
            case TYPE_SECOND_KILL_ITEM: return new HomeModuleSecondKillListItemView(context);
            case TYPE_SECOND_KILL_SPECIAL: return new HomeModuleSecondKillSpecialItemView(context);
            case TYPE_BABY_PLAN: return new HomeChannelBabyProjectView(context);
            case TYPE_CHANNEL_SECOND_KILL: return new HomeChannelSecondKillView(context);
            case TYPE_CHANNEL_NEW_GOODS: return new HomeChannelTodayNewGoodsView(context);
            case TYPE_CHANNEL_VIDEO: return new HomeChannelVideoView(context);
            case TYPE_RANK_ITEM: return new HomeModuleRankListItemView(context);
            case TYPE_NEW_CARD + 1: return new NewRecommendProductItemView(context);
            case TYPE_NEW_CARD + 2: return new NewRecommendTopListItemView(context);
            case TYPE_NEW_CARD + 3: return new NewRecommendOutletItemView(context);
            case TYPE_NEW_CARD + 4: return new NewRecommendPromotionItemView(context);
            case TYPE_NEW_CARD + 5: return new NewRecommendBrandItemView(context);
            case TYPE_NEW_CARD + 7: return new NewRecommendContentItemView(context);
            case TYPE_NEW_CARD + 8:
            case TYPE_CARD + 8: return new NewRecommendBannerItemView(context);
            case TYPE_NEW_CARD + 9:
            case TYPE_CARD + 9: return new HomeBrandSecondKillView(context);
            case TYPE_CARD + 1: return new SingleProductItemView(context);
            case TYPE_CARD + 2: return new TopListItemView(context);
            case TYPE_CARD + 3: return new OutletItemNewView(context);
            case TYPE_CARD + 4: return new PromotionItemView(context);
            case TYPE_CARD + 5: return new BrandItemView(context);
            case TYPE_CARD + 7: return new HomeContentCardItemView(context);
            default: return new View(context);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MYData item) {
        View view = helper.itemView;
        if (item instanceof MYHomeSubModule) {
            MYHomeSubModule module = (MYHomeSubModule) item;
            if (view instanceof HomeModuleTitleView) {
                ((HomeModuleTitleView) view).setTitle(module);
            } else if (view instanceof HomeModuleImageGalleryView) {
                ((HomeModuleImageGalleryView) view).setModuleClickEventId(moduleClickEventId);
                ((HomeModuleImageGalleryView) view).setFirstFixed(module.type == MYHomeSubModule.SubModuleType.FixedFirstGallery);
                ((HomeModuleImageGalleryView) view).setData(module);
            } else if (view instanceof HomeModuleExplosiveProductView) {
                ((HomeModuleExplosiveProductView) view).bindModule(module);
            } else if (view instanceof HomeModuleOwnBrandView) {
                ((HomeModuleOwnBrandView) view).bindModule(module);
            } else if (view instanceof HomeModuleRankListView) {
                ((HomeModuleRankListView) view).setModuleData(module);
            } else if (view instanceof HomeModuleBrandSaleItemView) {
                ((HomeModuleBrandSaleItemView) view).setClickEventId(brandClickEventId);
                ((HomeModuleBrandSaleItemView) view).setData(module);
            } else if (view instanceof HomeModuleBaseView) {
                ((HomeModuleBaseView) view).setData(module);
                ((HomeModuleBaseView) view).setModuleClickEventId(moduleClickEventId);
            }
        } else if (item instanceof HomeRecommendCardInfo) {
            if (view instanceof NewRecommendBaseView) {
                ((NewRecommendBaseView) view).setData((HomeRecommendCardInfo) item);
            } else if (view instanceof HomeRecommendCardBaseView) {
                ((HomeRecommendCardBaseView) view).bind((HomeRecommendCardInfo) item, false);
            }
        } else if (item instanceof HomeNewerEntranceDTO.Entrance) {
            ((HomeNewerEntranceView) view).setData((HomeNewerEntranceDTO.Entrance) item);
        } else if (item instanceof HomeMainActivityInfo) {
            ((HomeNewModuleMainActivityView) view).setData((HomeMainActivityInfo) item);
        } else if (item instanceof HomeNewModuleInfo) {
            HomeNewModuleInfo info = (HomeNewModuleInfo) item;
            if (view instanceof HomeNewModuleBrandView) {
                ((HomeNewModuleBrandView) view).setSingleColumnData(info);
            } else if (view instanceof HomeNewModuleFridayView) {
                ((HomeNewModuleFridayView) view).setSingleColumnData(info);
            } else if (view instanceof HomeNewModuleSubsidySingleView) {
                ((HomeNewModuleSubsidySingleView) view).setSingleColumnData(info);
            } else {
                ((HomeNewModuleTwoColumnsView) view).setData(info);
            }
        } else if (item instanceof HomeModuleSecondKillListItem) {
            HomeModuleSecondKillListItem listItem = (HomeModuleSecondKillListItem) item;
            if (view instanceof HomeModuleSecondKillListItemView) {
                ((HomeModuleSecondKillListItemView) view).bindData(listItem.secondKillItemInfo, listItem.secondKillItemInfo.promotion_id);
            } else {
                ((HomeModuleSecondKillSpecialItemView) view).setClickEventId(moduleClickEventId);
                ((HomeModuleSecondKillSpecialItemView) view).setData(listItem.modules);
            }
        } else if (item instanceof HomeBrandSaleList.HomeBrandSaleInfo) {
            ((HomeModuleBrandSaleItemView) view).setClickEventId(brandClickEventId);
            ((HomeModuleBrandSaleItemView) view).setDateRefreshView((HomeBrandSaleList.HomeBrandSaleInfo) item);
        } else if (item instanceof HomeChannelBabyPlan) {
            ((HomeChannelBabyProjectView) view).setData((HomeChannelBabyPlan) item);
        } else if (item instanceof HomeChannelItemModel) {
            if (view instanceof HomeChannelSecondKillView) {
                ((HomeChannelSecondKillView) view).setData((HomeChannelItemModel) item);
            } else {
                ((HomeChannelTodayNewGoodsView) view).setData((HomeChannelItemModel) item);
            }
        } else if (item instanceof HomeChannelVideoModel) {
            ((HomeChannelVideoView) view).setData((HomeChannelVideoModel) item);
        } else if (item instanceof RankListItemInfo) {
            ((HomeModuleRankListItemView) view).setData((RankListItemInfo) item);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        int type = holder.getItemViewType();
        boolean fixedType = type == HEADER_VIEW || type == LOADING_VIEW
                || type == FOOTER_VIEW || type == EMPTY_VIEW;
        if (params instanceof StaggeredGridLayoutManager.LayoutParams && !fixedType) {
            boolean card = type > TYPE_NEW_CARD && type != TYPE_NEW_CARD + 9 && type != TYPE_CARD + 9 || type == TYPE_RANK_ITEM;
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(!card);
        }
        // The header (banners) came into sight
        if (holder.getLayoutPosition() == 0 && getHeaderLayoutCount() != 0 && bannerListener != null) {
            bannerListener.onHeaderScrollEnd();
        }
    }
}
